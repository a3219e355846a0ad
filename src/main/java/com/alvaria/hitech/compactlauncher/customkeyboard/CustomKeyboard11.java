package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 11: filled pill keys on #000000, in the colour last set (default #FF0000).
 */
public class CustomKeyboard11 extends KeyboardSkin {
    public static String themeColor = "FF0000";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard11(boolean showKeys) {
        super(showKeys, "000000", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
