package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 27: filled square keys on #1A1A1A, in the colour last set (default #ADFF2F).
 */
public class CustomKeyboard27 extends KeyboardSkin {
    public static String themeColor = "ADFF2F";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard27(boolean showKeys) {
        super(showKeys, "1A1A1A", true, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
