/*
 * Switches the folder-name editor in FolderPanel between its editing look and its display look as
 * focus changes, using the width and row height passed in by FolderPanel.showFolderPanel.
 */
package app.exit;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class EditFocusChangeListener implements View.OnFocusChangeListener {
    public final int width;
    public final int height;

    public EditFocusChangeListener(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            // On focus, a right margin of twice the row height leaves room at the right edge for
            // the edit icon, which is shown with the right drawable.
            layoutParams.setMargins(0, 0, height * 2, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            FolderPanel.nameEditor.setLayoutParams(layoutParams);
            FolderPanel.editIcon.setVisibility(View.VISIBLE);
            FolderPanel.editIcon.setImageResource(R.drawable.right);
            FolderPanel.nameEditor.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            return;
        }
        // On losing focus the editor stays enabled, unlike the back-key path in
        // FolderNameEditText, which disables it.
        FolderPanel.nameEditor.setBackgroundColor(Color.TRANSPARENT);
        FolderPanel.editIcon.setImageResource(R.drawable.edit);
        FolderPanel.editIcon.setVisibility(View.INVISIBLE);
        FolderPanel.nameEditor.setEnabled(true);
    }
}
