package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 5: outlined rounded keys on #2D0B3D, in the colour last set (default #FFD700).
 */
public class CustomKeyboard5 extends KeyboardSkin {
    public static String themeColor = "FFD700";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard5(boolean showKeys) {
        super(showKeys, "2D0B3D", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
