package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 12: filled pill keys on #101820, in the colour last set (default #00FF7F).
 */
public class CustomKeyboard12 extends KeyboardSkin {
    public static String themeColor = "00FF7F";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard12(boolean showKeys) {
        super(showKeys, "101820", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
