package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 3: outlined rounded keys on #1B1B2F, in the colour last set (default #7B68EE).
 */
public class CustomKeyboard3 extends KeyboardSkin {
    public static String themeColor = "7B68EE";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard3(boolean showKeys) {
        super(showKeys, "1B1B2F", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
