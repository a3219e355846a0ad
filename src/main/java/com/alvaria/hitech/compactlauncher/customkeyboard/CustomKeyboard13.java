package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 13: filled pill keys on #1B1B2F, in the colour last set (default #7B68EE).
 */
public class CustomKeyboard13 extends KeyboardSkin {
    public static String themeColor = "7B68EE";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard13(boolean showKeys) {
        super(showKeys, "1B1B2F", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
