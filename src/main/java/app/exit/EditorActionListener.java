/*
 * Saves the folder name when the keyboard sends Enter or the Done action. It does the same tag
 * update and database save as EditNameClickListener, but leaves the editor enabled and its layout
 * unchanged.
 */
package app.exit;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.model.ListEntry;
import app.util.LauncherState;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Context context;
    public final List apps;

    public EditorActionListener(Context context, List list) {
        this.context = context;
        this.apps = list;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent is null for plain IME actions, so the null check guards the Enter test, and
        // actionId covers Done.
        if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (i == EditorInfo.IME_ACTION_DONE)) {
            FolderPanel.nameEditor.clearFocus();
            FolderPanel.editIcon.setVisibility(View.INVISIBLE);
            FolderPanel.editIcon.setImageResource(R.drawable.edit);
            LauncherState.dragView.setTag(R.string.TAG_APP_NAME, FolderPanel.nameEditor.getText().toString());
            FolderPanel.saveAppName(context, (ListEntry) apps.get(0), FolderPanel.nameEditor);
            FolderPanel.nameEditor.setBackgroundColor(Color.TRANSPARENT);
        }
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }
}
