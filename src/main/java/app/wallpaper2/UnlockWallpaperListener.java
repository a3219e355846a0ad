/*
 * Handles the confirm button of the unlock prompt. It marks the fragment's current wallpaper as
 * unlocked in TAB_WALLPAPER and hides the lock overlay. It then replaces the prompt with a
 * confirmation message, leaving the overlay layout visible.
 */
package app.wallpaper2;

import android.content.ContentValues;
import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

import app.data.AppDatabase;
import app.wallpaper.GeometryHelper;


public final class UnlockWallpaperListener implements View.OnClickListener {

    public final WallpaperFragment fragment;

    public UnlockWallpaperListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // Unlock wallpaper in SQLite
        AppDatabase database = AppDatabase.getInstance();
        int wallpaperNumber = fragment.wallpaperNumber;
        ContentValues values = new ContentValues();
        values.put("IS_WALLPAPER_LOCKED", "NO");
        // The update has no selection args. Its WHERE text is built by GeometryHelper.concatInt
        // from "WALLPAPER_NO=" and the number, and the IS_WALLPAPER_LOCKED column is set to the
        // string "NO".
        database.db.update("TAB_WALLPAPER", values, GeometryHelper.concatInt("WALLPAPER_NO=", wallpaperNumber), null);

        // Hide lock overlay
        fragment.lockOverlay.setVisibility(View.GONE);


        // The prompt's views are removed before the message view from showMessageOverlay is added.
        // Without this, the new message would stack over the old popup.
        fragment.overlayLayout.removeAllViews();
        fragment.overlayLayout.setVisibility(View.VISIBLE);
        View txtMsg = fragment.showMessageOverlay(fragment.strings.getString(R.string.wallpaper_unlocked));
        fragment.overlayLayout.addView(txtMsg);
    }
}
