/*
 * Handles the info button of the hidden-app popup: passes the stored package name to
 * LauncherUtils.openAppDetails, then hides the static HiddenAppsFragment overlay that holds the
 * popup.
 */
package ui.hidden;

import android.content.Context;
import android.view.View;

import app.hidden.HiddenAppsFragment;
import app.util.LauncherUtils;

public final class DismissClickListener implements View.OnClickListener {

	public final Context context;
	public final String packageName;

	public DismissClickListener(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void onClick(View view) {
		LauncherUtils.openAppDetails(this.context, this.packageName);
		HiddenAppsFragment.overlay.setVisibility(View.GONE);
	}
}
