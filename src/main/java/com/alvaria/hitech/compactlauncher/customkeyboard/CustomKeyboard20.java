package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 20: filled pill keys on #0F0F0F, in the colour last set (default #00CED1).
 */
public class CustomKeyboard20 extends KeyboardSkin {
    public static String themeColor = "00CED1";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard20(boolean showKeys) {
        super(showKeys, "0F0F0F", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
