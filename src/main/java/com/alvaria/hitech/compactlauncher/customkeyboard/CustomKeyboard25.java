package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 25: filled square keys on #2D0B3D, in the colour last set (default #FFD700).
 */
public class CustomKeyboard25 extends KeyboardSkin {
    public static String themeColor = "FFD700";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard25(boolean showKeys) {
        super(showKeys, "2D0B3D", true, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
