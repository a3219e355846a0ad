package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 10: outlined rounded keys on #0F0F0F, in the colour last set (default #00CED1).
 */
public class CustomKeyboard10 extends KeyboardSkin {
    public static String themeColor = "00CED1";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard10(boolean showKeys) {
        super(showKeys, "0F0F0F", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
