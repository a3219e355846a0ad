package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 30: outlined square keys on #0F0F0F, in the colour last set (default #00CED1).
 */
public class CustomKeyboard30 extends KeyboardSkin {
    public static String themeColor = "00CED1";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard30(boolean showKeys) {
        super(showKeys, "0F0F0F", false, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
