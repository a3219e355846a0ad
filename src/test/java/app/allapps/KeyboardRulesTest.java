/*
 * Tests CustomKeyboard built directly on a plain Activity. One test feeds key codes into a
 * registered EditText. The others draw skins into bitmaps under native graphics and read pixels
 * back. The skin number is read from AppPrefs pref_key__keyboard_number when the keyboard is
 * constructed, so it is written first.
 */
package app.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard21;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard7;
import com.alvaria.hitech.compactlauncher.customkeyboard.KeyboardFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.util.AppPrefs;

/** The app's keyboard: typing into the registered field, and the applied skin. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardRulesTest {

    @Test
    public void keysTypeIntoTheRegisteredFieldAndDoneHidesTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field);
        CustomKeyboard keyboard = new CustomKeyboard(activity, activity, R.xml.qwerty_layout);
        // After registration, focus on the field is what shows the keyboard.
        keyboard.registerEditText(field);
        field.requestFocus();
        assertEquals(View.VISIBLE, keyboard.keyboardView.getVisibility());

        // Shift capitalises only the next letter. "camx", then a delete and a space, gives "Cam ".
        keyboard.onKey(Keyboard.KEYCODE_SHIFT, null);
        for (char c : "camx".toCharArray()) {
            keyboard.onKey(c, null);
        }
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        keyboard.onKey(' ', null);
        assertEquals("Cam ", field.getText().toString());

        // DONE hides the key view without typing anything.
        keyboard.onKey(Keyboard.KEYCODE_DONE, null);
        assertEquals(View.GONE, keyboard.keyboardView.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKeyboardIsDrawnInTheAppliedSkinAndEachSkinLooksItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Written before construction, because the background skin is chosen from the stored
        // number.
        new AppPrefs(activity).putInt(R.string.pref_key__keyboard_number, 7);
        CustomKeyboard keyboard = new CustomKeyboard(activity, activity, R.xml.qwerty_layout);
        assertTrue(keyboard.keyboardView.getBackground() instanceof CustomKeyboard7);

        Bitmap previous = null;
        // Skins 1 to 30 are each drawn at 200x80. Each picture is compared only with the one just
        // before it, so neighbouring skins must differ.
        for (int n = 1; n <= 30; n++) {
            Bitmap picture = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
            android.graphics.drawable.Drawable skin = KeyboardFactory.getKeyboard(n);
            skin.setBounds(0, 0, 200, 80);
            skin.draw(new Canvas(picture));
            if (previous != null) {
                assertFalse("skin " + n, picture.sameAs(previous));
            }
            previous = picture;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyKeyShowsTheSkinsCapUnderIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppPrefs(activity).putInt(R.string.pref_key__keyboard_number, 21);
        KeyboardView view = new CustomKeyboard(activity, activity, R.xml.qwerty_layout).keyboardView;
        // The width is exactly the keyboard's minimum width. The height is unspecified, so the
        // view sets its own.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getKeyboard().getMinWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        // Below and beside its label, each key shows the skin's filled square cap.
        int cap = Color.parseColor("#" + CustomKeyboard21.themeColor);
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // The sample point is a fifth across and seven eighths down each key, offset by the
            // padding. A key at (0, 0) sized 50x40 with no padding is sampled at (10, 35).
            int x = view.getPaddingLeft() + key.x + key.width / 5;
            int y = view.getPaddingTop() + key.y + key.height * 7 / 8;
            // Passes when the red, green and blue differences add up to less than 12.
            int seen = picture.getPixel(x, y);
            // The keyboard's buffer may round a channel by a step or two.
            assertTrue(key.label + " at " + x + "," + y + ": " + Integer.toHexString(seen), Math.abs(Color.red(seen) - Color.red(cap))
                    + Math.abs(Color.green(seen) - Color.green(cap)) + Math.abs(Color.blue(seen) - Color.blue(cap)) < 12);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinOneTintsTheKeysInsideItsFrame() {
        Bitmap picture = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable skin = KeyboardFactory.getKeyboard(1);
        skin.setBounds(0, 0, 200, 80);
        skin.draw(new Canvas(picture));
        // The centre pixel of skin 1 must have alpha 0x55, which is 85 of 255.
        assertEquals(0x55, Color.alpha(picture.getPixel(100, 40)));
    }
}
