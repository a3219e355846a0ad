package com.alvaria.hitech.compactlauncher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.AppPrefs;

/**
 * The launcher's own keyboard: a KeyboardView with the keys of the given xml layout, laid over the
 * bottom of the activity and drawn on the applied skin (KeyboardFactory, pref keyboard number). It
 * types into the EditText registered last and stands in for the system keyboard there.
 */
public class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    /** Tag of the one keyboard view an activity holds; later keyboards reuse it. */
    public static final String VIEW_TAG = "CUSTOM_KEYBOARD_VIEW";

    public final KeyboardView keyboardView;
    public EditText editText;
    private final Keyboard keyboard;

    public CustomKeyboard(Activity activity, Context context, int layoutId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View existing = content.findViewWithTag(VIEW_TAG);
        if (existing instanceof KeyboardView) {
            keyboardView = (KeyboardView) existing;
        } else {
            // The layout clears the keys' own background so the skin below draws the key caps.
            keyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.custom_keyboard_view, content, false);
            keyboardView.setTag(VIEW_TAG);
            keyboardView.setVisibility(View.GONE);
            content.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboard = new Keyboard(context, layoutId);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);
        AppPrefs prefs = new AppPrefs(context);
        int number = prefs.getKeyboardNumber();
        // The skin takes the theme colour before it is drawn, as in the keyboard previews.
        KeyboardFactoryUpdateThemeColor.updateKeyboard(number, prefs.getThemeColor());
        keyboardView.setBackground(KeyboardFactory.getKeyboard(number));
        keyboardView.setOnKeyboardActionListener(this);
    }

    /** Types into edit from now on: a tap on it or its focus shows this keyboard instead of the system one. */
    public void registerEditText(EditText edit) {
        edit.setShowSoftInputOnFocus(false);
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard((EditText) v);
                } else {
                    hideCustomKeyboard();
                }
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard((EditText) v);
            }
        });
    }

    public void showCustomKeyboard(EditText edit) {
        editText = edit;
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.bringToFront();
    }

    public void hideCustomKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // Deletes the selection, or the character before the cursor.
                if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                keyboardView.setShifted(!keyboardView.isShifted());
                break;
            case Keyboard.KEYCODE_CANCEL:
            case Keyboard.KEYCODE_DONE:
                hideCustomKeyboard();
                break;
            default:
                char c = (char) primaryCode;
                if (keyboardView.isShifted()) {
                    c = Character.toUpperCase(c);
                    keyboardView.setShifted(false);
                }
                text.replace(Math.min(start, end), Math.max(start, end), String.valueOf(c));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (editText != null) {
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
