package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 19: filled pill keys on #222831, in the colour last set (default #FF69B4).
 */
public class CustomKeyboard19 extends KeyboardSkin {
    public static String themeColor = "FF69B4";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard19(boolean showKeys) {
        super(showKeys, "222831", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
