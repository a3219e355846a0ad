package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 21: filled square keys on #000000, in the colour last set (default #FF0000).
 */
public class CustomKeyboard21 extends KeyboardSkin {
    public static String themeColor = "FF0000";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard21(boolean showKeys) {
        super(showKeys, "000000", true, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
