package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 15: filled pill keys on #2D0B3D, in the colour last set (default #FFD700).
 */
public class CustomKeyboard15 extends KeyboardSkin {
    public static String themeColor = "FFD700";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard15(boolean showKeys) {
        super(showKeys, "2D0B3D", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
