package com.alvaria.hitech.compactlauncher.customkeyboard;

/**
 * Keyboard skin 6: outlined rounded keys on #3D1F0B, in the colour last set (default #FFA500).
 */
public class CustomKeyboard6 extends KeyboardSkin {
    public static String themeColor = "FFA500";

    public static void setColor(String color) {
        themeColor = color;
    }

    public CustomKeyboard6(boolean showKeys) {
        super(showKeys, "3D1F0B", false, 10);
    }

    @Override
    public String keyColor() {
        return themeColor;
    }
}
