/*
 * Commits the edited folder name when the edit icon is tapped. It stores the text as the drag
 * view's name tag and returns the editor to its unfocused, disabled look with no right margin. It
 * then saves the name through FolderPanel.saveAppName.
 */
package app.exit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.model.ListEntry;
import app.util.LauncherState;

public final class EditNameClickListener implements View.OnClickListener {
    public final int width;
    public final int height;
    public final Context context;
    public final List apps;

    public EditNameClickListener(int width, int height, Context context, List list) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.apps = list;
    }

    @Override
    public final void onClick(View view) {
        // The tag is set first, so later reads of TAG_APP_NAME from the drag view, such as in
        // FolderAppAdapter's long press, see the new name.
        LauncherState.dragView.setTag(R.string.TAG_APP_NAME, FolderPanel.nameEditor.getText().toString());
        FolderPanel.nameEditor.clearFocus();
        FolderPanel.nameEditor.setEnabled(false);
        FolderPanel.nameEditor.setBackgroundColor(Color.TRANSPARENT);
        FolderPanel.editIcon.setImageResource(R.drawable.edit);
        FolderPanel.editIcon.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        FolderPanel.nameEditor.setLayoutParams(layoutParams);
        // Only the first list entry is passed, because saveAppName uses its group as the folder
        // id; the list must therefore be non-empty.
        FolderPanel.saveAppName(context, (ListEntry) apps.get(0), FolderPanel.nameEditor);
        // Focusability is restored after the editor was disabled above.
        FolderPanel.nameEditor.setFocusable(true);
        FolderPanel.nameEditor.setFocusableInTouchMode(true);
    }
}
