/*
 * Handles the apply click for WallpaperFragment. If the saved wallpaper number and colour index
 * both match the current selection, it shows an "already applied" message in the fragment's
 * overlay; otherwise it starts ApplyWallpaperTask.
 */
package app.wallpaper2;

import android.view.View;

import com.alvaria.hitech.compactlauncher.R;

public final class ApplyClickListener implements View.OnClickListener {

    public final WallpaperFragment owner;

    public ApplyClickListener(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WallpaperFragment _fragment = this.owner;
        if (_fragment.savedWallpaperNumber == _fragment.wallpaperNumber && _fragment.savedColorIndex == _fragment.selectedColorIndex) {
            // Clearing the overlay first keeps repeated clicks from stacking messages.
            _fragment.overlayLayout.removeAllViews();
            _fragment.overlayLayout.setVisibility(View.VISIBLE);
            _fragment.overlayLayout.addView(_fragment.showMessageOverlay(_fragment.strings.getString(R.string.already_applied_wall)));
            return;
        }

        this.owner.new ApplyWallpaperTask().execute(new Void[0]);
    }
}
