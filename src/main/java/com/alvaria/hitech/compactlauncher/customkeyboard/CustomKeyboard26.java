package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 26: outlined square keys on #3D1F0B, in the colour last set (default #FFA500).
 */
public class CustomKeyboard26 extends KeyboardSkin {
    public static String themeColor = "FFA500";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard26(boolean showKeys) {
        super(showKeys, "3D1F0B", false, 0);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
