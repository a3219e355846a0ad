/*
 * Builds the folder panel shown at the bottom of the launcher: an editable folder-name row with an
 * edit icon, above a four-column grid of the folder's apps fed by FolderAppAdapter. The editor and
 * the icon sit in static fields so FolderNameEditText and the three editing listeners can reach
 * them. showFolderPanel must therefore run before any of those fire. saveAppName writes a renamed
 * folder to the drag view and to the database.
 */
package app.exit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.utils.WrapContentGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.data.AppDatabase;
import app.folder.BaseIconView;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeConfig;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

public final class FolderPanel {

    /**
     * Both are set anew by each showFolderPanel call and replaced on the next one.
     */
    public static ImageView editIcon;
    public static FolderNameEditText nameEditor;

    @SuppressLint("AppCompatCustomView")
    public static final class FolderNameEditText extends EditText {
        public FolderNameEditText(Context context) {
            super(context);
        }

        @Override
        public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
            if (i == KeyEvent.KEYCODE_BACK) {
                FolderPanel.nameEditor.clearFocus();
                FolderPanel.nameEditor.setBackgroundColor(Color.TRANSPARENT);
                FolderPanel.editIcon.setImageResource(R.drawable.edit);
                FolderPanel.editIcon.setVisibility(View.INVISIBLE);
                FolderPanel.nameEditor.setEnabled(false);
            }
            // Returning false lets the input method still handle the back key.
            return false;
        }
    }

    /**
     * Shows the new name on the drag view and stores it. A drag view with exactly two children,
     * the second a TextView, gets that label updated. The name is then written to every
     * TAB_APP_INFO row whose FOLDER_ID matches the entry's group, and the shortcut list is
     * reloaded.
     */
    public static void saveAppName(Context context, ListEntry listEntry, EditText editText) {
        if (((RelativeLayout) LauncherState.dragView).getChildCount() == 2 && ((RelativeLayout) LauncherState.dragView).getChildAt(1) instanceof TextView) {
            TextView textView = (TextView) ((RelativeLayout) LauncherState.dragView).getChildAt(1);
            textView.setText(editText.getText().toString());
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // A home tile (BaseIconView) draws its label itself.
        ((BaseIconView) LauncherState.dragView).setTitle(editText.getText().toString());
        String folderId = listEntry.group;
        String newName = editText.getText().toString();
        AppDatabase appDatabase = AppDatabase.getInstance();
        Objects.requireNonNull(appDatabase);
        ContentValues contentValues = new ContentValues();
        contentValues.put("APP_NAME", newName);
        // String.valueOf turns a null group into the text null rather than failing.
        appDatabase.db.update("TAB_APP_INFO", contentValues, "FOLDER_ID=?", new String[]{String.valueOf(folderId)});
        // Reloading keeps LauncherState.shortcutList in step with the renamed rows.
        LauncherState.shortcutList = (ArrayList) appDatabase.getAppList(context);
    }

    /**
     * Every size derives from width. With width 1080 the spacing unit is 27, the panel
     * width 945 and the name row height 108.
     */
    public static RelativeLayout showFolderPanel(Context context, Activity activity, int width, List list, String folderName, String folderId, Typeface typeface, int textSize, String textColor, AppPrefs appPrefs) {
        LauncherState.isLocked = false;
        LauncherUtils.setSystemBarColors(activity, "33000000", "33000000");
        int spacing = width / 40;
        int panelHeight = ViewHelper.computeIntRatio(spacing, 6, width, 5);
        int panelWidth = width - (width / 8);
        // A fresh dock layout replaces any earlier one in LauncherState; AddButtonClickListener
        // later hides it.
        LauncherState.dockLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Anchored at the bottom centre with a bottom margin of four spacing units, which is 108
        // at width 1080.
        layoutParams.setMargins(0, panelHeight / 3, 0, spacing * 4);
        LauncherState.dockLayout.setLayoutParams(layoutParams);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        ViewUtils.setLayoutSize(panelWidth, panelHeight, relativeLayout);
        LauncherState.dockLayout.addView(relativeLayout);
        int rowHeight = width / 10;
        nameEditor = new FolderNameEditText(context);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, rowHeight);
        layoutParams2.addRule(RelativeLayout.ALIGN_LEFT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        nameEditor.setLayoutParams(layoutParams2);
        nameEditor.setText(folderName);
        nameEditor.setPadding((spacing * 3) / 2, 0, 0, 0);
        nameEditor.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        nameEditor.setBackgroundColor(Color.TRANSPARENT);
        nameEditor.setSingleLine(true);
        nameEditor.setMaxLines(1);
        nameEditor.setLines(1);
        nameEditor.clearFocus();
        LauncherUtils.styleTextView(nameEditor, 24, textSize, textColor, typeface, 0);
        relativeLayout.addView(nameEditor);
        // The editor starts unfocusable, so it does not take focus when the panel opens; touches
        // on it go to FocusOnTouchListener.
        nameEditor.setFocusable(false);
        nameEditor.hasFocus();
        nameEditor.setOnTouchListener(new FocusOnTouchListener());
        editIcon = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
        layoutParams3.setMargins(0, 0, (spacing * 3) / 2, 0);
        editIcon.setLayoutParams(layoutParams3);
        editIcon.setImageResource(R.drawable.edit);
        // The rules go on the params object already given to the view, so they apply when the icon
        // is laid out.
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        editIcon.setVisibility(View.INVISIBLE);
        relativeLayout.addView(editIcon);
        // Both listeners size the editor to width by rowHeight, which replaces its initial match-parent
        // width.
        editIcon.setOnClickListener(new EditNameClickListener(width, rowHeight, context, list));
        nameEditor.setOnFocusChangeListener(new EditFocusChangeListener(width, rowHeight));
        nameEditor.setOnEditorActionListener(new EditorActionListener(context, list));
        // The grid is moved below the name area with setY(panelHeight) and gets the same amount of
        // bottom padding.
        RecyclerView recyclerView = new RecyclerView(context, null);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(panelWidth, -2);
        recyclerView.setLayoutParams(layoutParams4);
        recyclerView.setY(panelHeight);
        recyclerView.setPadding(0, 0, 0, panelHeight);
        LauncherState.dockLayout.addView(recyclerView);
        // The no-op listener makes the recycler clickable, so taps on its empty area are consumed
        // there.
        recyclerView.setOnClickListener(new NoOpClickListener());
        ThemeConfig themeConfig = LauncherState.themeConfig;
        // The adapter appends its ADD entry to this same list object, so the list held by the edit
        // listeners above gains that entry too.
        recyclerView.setAdapter(new FolderAppAdapter(context, activity, list, themeConfig.width, folderId, themeConfig.typeface, themeConfig.itemWidth, themeConfig.textSize, themeConfig.itemHeight, themeConfig.iconSize, themeConfig.margin, appPrefs.getIconShapeColor(), themeConfig.maxWidth, themeConfig.maxHeight, appPrefs));
        // Four columns, scrolling vertically.
        LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(context, 4);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        LauncherState.dockLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_up));
        // The returned layout is not attached here; its slide-up animation is already started.
        return LauncherState.dockLayout;
    }
}
