/*
 * Passes a colour string to the static setColor of the CustomKeyboard class selected by number,
 * using the same 1 to 30 numbering as KeyboardFactory. Because setColor is called on the class
 * rather than on a drawable, no instance is needed and the call is not tied to any object the
 * factory returned. Numbers outside 1 to 30 match no case and the method returns without doing
 * anything, unlike KeyboardFactory, which falls back to keyboard 1 for them.
 */
package com.alvaria.hitech.compactlauncher.customkeyboard;

public class KeyboardFactoryUpdateThemeColor {

    /**
     * The colour string is handed on unchanged; its format is not checked here, so any parsing or
     * rejection is left to each class's setColor.
     */
    public static void updateKeyboard(int keyboard, String color) {
        // Each case ends in break so only the one matching class is updated; removing a break
        // would let the call fall through and also call setColor on the following keyboards.
        switch (keyboard) {
            case 1: {
                CustomKeyboard1.setColor(color);
                break;
            }

            case 2: {
                CustomKeyboard2.setColor(color);
                break;
            }

            case 3: {
                CustomKeyboard3.setColor(color);
                break;
            }

            case 4: {
                CustomKeyboard4.setColor(color);
                break;
            }

            case 5: {
                CustomKeyboard5.setColor(color);
                break;
            }

            case 6: {
                CustomKeyboard6.setColor(color);
                break;
            }

            case 7: {
                CustomKeyboard7.setColor(color);
                break;
            }

            case 8: {
               CustomKeyboard8.setColor(color);
                break;
            }

            case 9: {
                CustomKeyboard9.setColor(color);
                break;
            }

            case 10: {
                CustomKeyboard10.setColor(color);
                break;
            }

            case 11: {
                CustomKeyboard11.setColor(color);
                break;
            }

            case 12: {
                CustomKeyboard12.setColor(color);
                break;
            }

            case 13: {
                CustomKeyboard13.setColor(color);
                break;
            }

            case 14: {
                CustomKeyboard14.setColor(color);
                break;
            }

            case 15: {
                CustomKeyboard15.setColor(color);
                break;
            }

            case 16: {
                CustomKeyboard16.setColor(color);
                break;
            }

            case 17: {
                CustomKeyboard17.setColor(color);
                break;
            }

            case 18: {
                CustomKeyboard18.setColor(color);
                break;
            }

            case 19: {
                CustomKeyboard19.setColor(color);
                break;
            }

            case 20: {
                CustomKeyboard20.setColor(color);
                break;
            }

            case 21: {
                CustomKeyboard21.setColor(color);
                break;
            }

            case 22: {
                CustomKeyboard22.setColor(color);
                break;
            }

            case 23: {
                CustomKeyboard23.setColor(color);
                break;
            }

            case 24: {
               CustomKeyboard24.setColor(color);
                break;
            }

            case 25: {
                CustomKeyboard25.setColor(color);
                break;
            }

            case 26: {
                CustomKeyboard26.setColor(color);
                break;
            }

            case 27: {
                CustomKeyboard27.setColor(color);
                break;
            }

            case 28: {
                CustomKeyboard28.setColor(color);
                break;
            }

            case 29: {
               CustomKeyboard29.setColor(color);
                break;
            }

            case 30: {
                CustomKeyboard30.setColor(color);
                // Keyboard 30 is the last case; a keyboard number added to KeyboardFactory needs a
                // matching case here or its colour update silently does nothing.
                break;
            }
        }

    }
}
