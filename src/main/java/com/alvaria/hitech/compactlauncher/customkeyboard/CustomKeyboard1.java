package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 1: outlined rounded keys on #000000, in the colour last set (default #FF0000).
 */
public class CustomKeyboard1 extends KeyboardSkin {
    public static String themeColor = "FF0000";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard1(boolean showKeys) {
        super(showKeys, "000000", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
