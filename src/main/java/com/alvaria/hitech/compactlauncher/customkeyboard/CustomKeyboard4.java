package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 4: outlined rounded keys on #0B3D2E, in the colour last set (default #FFFFFF).
 */
public class CustomKeyboard4 extends KeyboardSkin {
    public static String themeColor = "FFFFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard4(boolean showKeys) {
        super(showKeys, "0B3D2E", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
