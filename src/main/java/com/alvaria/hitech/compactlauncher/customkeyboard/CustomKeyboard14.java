package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 14: filled pill keys on #0B3D2E, in the colour last set (default #FFFFFF).
 */
public class CustomKeyboard14 extends KeyboardSkin {
    public static String themeColor = "FFFFFF";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard14(boolean showKeys) {
        super(showKeys, "0B3D2E", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
