package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 16: filled pill keys on #3D1F0B, in the colour last set (default #FFA500).
 */
public class CustomKeyboard16 extends KeyboardSkin {
    public static String themeColor = "FFA500";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard16(boolean showKeys) {
        super(showKeys, "3D1F0B", true, 50);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
