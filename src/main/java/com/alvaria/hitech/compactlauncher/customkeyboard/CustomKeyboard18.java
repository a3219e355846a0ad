package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 18: filled pill keys on #002B36, in the colour last set (default #00BFFF).
 */
public class CustomKeyboard18 extends KeyboardSkin {
    public static String themeColor = "00BFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard18(boolean showKeys) {
        super(showKeys, "002B36", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
