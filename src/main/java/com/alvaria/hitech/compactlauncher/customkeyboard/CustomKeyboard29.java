package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 29: filled square keys on #222831, in the colour last set (default #FF69B4).
 */
public class CustomKeyboard29 extends KeyboardSkin {
    public static String themeColor = "FF69B4";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard29(boolean showKeys) {
        super(showKeys, "222831", true, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
