package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 8: outlined rounded keys on #002B36, in the colour last set (default #00BFFF).
 */
public class CustomKeyboard8 extends KeyboardSkin {
    public static String themeColor = "00BFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard8(boolean showKeys) {
        super(showKeys, "002B36", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
