package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 28: outlined square keys on #002B36, in the colour last set (default #00BFFF).
 */
public class CustomKeyboard28 extends KeyboardSkin {
    public static String themeColor = "00BFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard28(boolean showKeys) {
        super(showKeys, "002B36", false, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
