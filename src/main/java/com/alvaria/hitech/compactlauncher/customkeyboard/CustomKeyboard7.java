package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 7: outlined rounded keys on #1A1A1A, in the colour last set (default #ADFF2F).
 */
public class CustomKeyboard7 extends KeyboardSkin {
    public static String themeColor = "ADFF2F";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard7(boolean showKeys) {
        super(showKeys, "1A1A1A", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
