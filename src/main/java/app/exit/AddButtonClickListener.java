/*
 * Handles a tap on the folder grid's add button by replacing the folder panel with a full-screen
 * picker built inside the drawer layout. It drops the adapter's trailing ADD entry and hides the
 * dock layout. It then builds a RelativeLayout that holds a new RecyclerView, a bottom button
 * labelled with the update string, and a hidden loading view. Each of these is stored in a static
 * FolderManager field. Finally it starts FolderManager.AppLoadTask, and the button's
 * FolderSaveClickListener gets the context, activity and preferences taken from the adapter.
 */
package app.exit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;
import app.util.LauncherUtils;

public final class AddButtonClickListener implements View.OnClickListener {
    public final FolderAppAdapter adapter;

    public AddButtonClickListener(FolderAppAdapter folderAppAdapter) {
        this.adapter = folderAppAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Drop the trailing "ADD" entry
        List<ListEntry> list = adapter.apps;
        // The list must hold at least one entry here; on an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        list.remove(list.size() - 1);
        // Hides the dock layout that FolderPanel.showFolderPanel stored in LauncherState, so only
        // the picker remains visible.
        LauncherState.dockLayout.setVisibility(View.GONE);
        ViewGroup viewGroup = LauncherState.drawerLayout;
        Context context = adapter.context;
        Activity activity2 = adapter.activity;
        AppPrefs prefs = adapter.settings;
        LauncherUtils.setSystemBarColors(activity2, "D9000000", "D9000000");
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The recycler, border button and loading view are kept in static FolderManager fields
        // that other code can reach, and each tap replaces them with new views.
        FolderManager.appRecycler = new RecyclerView(context, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        FolderManager.appRecycler.setLayoutParams(layoutParams);
        FolderManager.appRecycler.setY(0.0f);
        // The bottom padding equals the button height, 16% of the theme width (172 at width 1080).
        // With clipping to padding turned off, the last rows can scroll clear of the button
        // instead of ending under it.
        FolderManager.appRecycler.setPadding(0, 0, 0, (LauncherState.themeConfig.width * 16) / 100);
        FolderManager.appRecycler.setBackgroundColor(Color.TRANSPARENT);
        FolderManager.appRecycler.setClipToPadding(false);
        relativeLayout.addView(FolderManager.appRecycler);
        // Without a drag view, folderItems keeps whatever value it held before.
        if (LauncherState.dragView != null) {
            FolderManager.folderItems = (List<ListEntry>) LauncherState.dragView.getTag(R.string.TAG_FOLDER_LIST);
        }
        // With a theme width of 1080 the button is 972 by 172, centred at the bottom of the
        // picker.
        int buttonWidth = (LauncherState.themeConfig.width * 90) / 100;
        int buttonHeight = (LauncherState.themeConfig.width * 16) / 100;
        FolderManager.folderBorder = new RoundedBorderView(context, LauncherState.themeConfig.accentColor);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        FolderManager.folderBorder.setLayoutParams(layoutParams2);
        FolderManager.folderBorder.setGravity(Gravity.CENTER_VERTICAL);
        FolderManager.folderBorder.setBackgroundColor(Color.TRANSPARENT);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, buttonHeight));
        textView.setText(context.getResources().getString(R.string.update));
        textView.setGravity(Gravity.CENTER);
        LauncherUtils.styleTextView(textView, 16, LauncherState.themeConfig.textSize, "FFFFFF", LauncherState.themeConfig.typeface, 1);
        FolderManager.folderBorder.addView(textView);
        FolderManager.folderBorder.setOnClickListener(new FolderSaveClickListener(context, activity2, prefs));
        relativeLayout.addView(FolderManager.folderBorder);
        // The loading view is added last so it draws above the recycler and the button, and it
        // starts hidden.
        FolderManager.loadingView = LauncherUtils.createLoadingView(context, LauncherState.themeConfig.width, LauncherState.themeConfig.margin, context.getResources().getString(R.string.please_wait), "#80000000", "#FFFFFF");
        relativeLayout.addView(FolderManager.loadingView);
        FolderManager.loadingView.setVisibility(View.GONE);
        new FolderManager.AppLoadTask(context, activity2).execute(new String[0]);
        viewGroup.addView(relativeLayout);
    }
}
