/*
 * Turns a keyboard number into a new drawable: numbers 1 to 30 each map to the CustomKeyboard
 * class with the same number, every one built with the argument true, and any other number yields
 * CustomKeyboard1. Each call constructs a fresh object, so callers never share drawables through
 * this factory. The numbering matches the one used by KeyboardFactoryUpdateThemeColor, so adding a
 * keyboard needs a case in both.
 */
package com.alvaria.hitech.compactlauncher.customkeyboard;

import android.graphics.drawable.Drawable;

public class KeyboardFactory {

    /**
     * Never returns null: the switch covers the mapped numbers and the return after it covers the
     * rest.
     */
    public static Drawable getKeyboard(int keyboard) {
        switch (keyboard) {
            case 1: {
                // Each case returns directly, so no break is needed and no case falls through to
                // the next.
                return new CustomKeyboard1(true);
            }

            case 2: {
                return new CustomKeyboard2(true);
            }

            case 3: {
                return new CustomKeyboard3(true);
            }

            case 4: {
                return new CustomKeyboard4(true);
            }

            case 5: {
                return new CustomKeyboard5(true);
            }

            case 6: {
                return new CustomKeyboard6(true);
            }

            case 7: {
                return new CustomKeyboard7(true);
            }

            case 8: {
                return new CustomKeyboard8(true);
            }

            case 9: {
                return new CustomKeyboard9(true);
            }

            case 10: {
                return new CustomKeyboard10(true);
            }

            case 11: {
                return new CustomKeyboard11(true);
            }

            case 12: {
                return new CustomKeyboard12(true);
            }

            case 13: {
                return new CustomKeyboard13(true);
            }

            case 14: {
                return new CustomKeyboard14(true);
            }

            case 15: {
                return new CustomKeyboard15(true);
            }

            case 16: {
                return new CustomKeyboard16(true);
            }

            case 17: {
                return new CustomKeyboard17(true);
            }

            case 18: {
                return new CustomKeyboard18(true);
            }

            case 19: {
                return new CustomKeyboard19(true);
            }

            case 20: {
                return new CustomKeyboard20(true);
            }

            case 21: {
                return new CustomKeyboard21(true);
            }

            case 22: {
                return new CustomKeyboard22(true);
            }

            case 23: {
                return new CustomKeyboard23(true);
            }

            case 24: {
                return new CustomKeyboard24(true);
            }

            case 25: {
                return new CustomKeyboard25(true);
            }

            case 26: {
                return new CustomKeyboard26(true);
            }

            case 27: {
                return new CustomKeyboard27(true);
            }

            case 28: {
                return new CustomKeyboard28(true);
            }

            case 29: {
                return new CustomKeyboard29(true);
            }

            case 30: {
                return new CustomKeyboard30(true);
            }
        }
        // Fallback for numbers outside 1 to 30, such as 0, negative values or 31, which all get
        // the first keyboard.
        return new CustomKeyboard1(true);
    }
}
