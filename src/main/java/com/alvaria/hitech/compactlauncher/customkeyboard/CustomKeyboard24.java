package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 24: outlined square keys on #0B3D2E, in the colour last set (default #FFFFFF).
 */
public class CustomKeyboard24 extends KeyboardSkin {
    public static String themeColor = "FFFFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard24(boolean showKeys) {
        super(showKeys, "0B3D2E", false, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
