package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 9: outlined rounded keys on #222831, in the colour last set (default #FF69B4).
 */
public class CustomKeyboard9 extends KeyboardSkin {
    public static String themeColor = "FF69B4";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard9(boolean showKeys) {
        super(showKeys, "222831", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
