package app.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.customkeyboard.CustomKeyboard;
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
        keyboard.registerEditText(field);
        field.requestFocus();
        assertEquals(View.VISIBLE, keyboard.keyboardView.getVisibility());

        keyboard.onKey(Keyboard.KEYCODE_SHIFT, null);
        for (char c : "camx".toCharArray()) {
            keyboard.onKey(c, null);
        }
        keyboard.onKey(Keyboard.KEYCODE_DELETE, null);
        keyboard.onKey(' ', null);
        assertEquals("Cam ", field.getText().toString());

        keyboard.onKey(Keyboard.KEYCODE_DONE, null);
        assertEquals(View.GONE, keyboard.keyboardView.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theKeyboardIsDrawnInTheAppliedSkinAndEachSkinLooksItsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppPrefs(activity).putInt2(R.string.pref_key__keyboard_number, 7);
        CustomKeyboard keyboard = new CustomKeyboard(activity, activity, R.xml.qwerty_layout);
        assertTrue(keyboard.keyboardView.getBackground() instanceof CustomKeyboard7);

        Bitmap previous = null;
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
}
