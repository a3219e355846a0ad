package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 22: outlined square keys on #101820, in the colour last set (default #00FF7F).
 */
public class CustomKeyboard22 extends KeyboardSkin {
    public static String themeColor = "00FF7F";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard22(boolean showKeys) {
        super(showKeys, "101820", false, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
