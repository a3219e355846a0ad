package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 17: filled pill keys on #1A1A1A, in the colour last set (default #ADFF2F).
 */
public class CustomKeyboard17 extends KeyboardSkin {
    public static String themeColor = "ADFF2F";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard17(boolean showKeys) {
        super(showKeys, "1A1A1A", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
