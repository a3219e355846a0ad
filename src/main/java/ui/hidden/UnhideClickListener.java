/*
 * Unhides one app when the popup's unhide button is tapped. It queries the hidden-apps table of
 * the shared AppDatabase for the package, deletes that package's rows if any exist, then sets two
 * LauncherState flags, refreshes the grid adapter and replaces the hidden apps screen with a fresh
 * instance.
 */
package ui.hidden;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.data.AppDatabase;
import app.hidden.HiddenAppsFragment;
import app.util.LauncherState;
import app.util.LauncherUtils;

public final class UnhideClickListener implements View.OnClickListener {

	public final String packageName;
	public final HiddenAppGridAdapter adapter;
	public final Activity activity;
	public final Context context;

	public UnhideClickListener(String packageName, HiddenAppGridAdapter adapter, Activity activity, Context context) {
		this.packageName = packageName;
		this.adapter = adapter;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		AppDatabase database = AppDatabase.getInstance();

		String packageName = this.packageName;

		String table = "TAB_HIDDEN_APPS";
		String packageColumn = "COL_HIDDEN_APPS_PACKG";
		String activityColumn = "COL_HIDDEN_APPS_ACTIVITY";

		String selection = packageColumn + "=?";
		// Finds distinct rows for this package. After the loop, matchedPackage is non-null only if some
		// row matched.
		Cursor cursor = database.db.query(true, table, new String[]{packageColumn, activityColumn}, selection, new String[]{String.valueOf(packageName)}, null, null, null, null);

		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
		// runs and matchedPackage stays null.
		cursor.moveToFirst();
		String matchedPackage = null;
		while (!cursor.isAfterLast()) {
			matchedPackage = cursor.getString(0);
			cursor.moveToNext();
		}

		if (matchedPackage != null) {
			// One statement with a bound argument removes every row of the package, whatever its
			// activity.
			database.db.execSQL("delete from " + table + " where " + packageColumn + " =?", new Object[]{String.valueOf(packageName)});
			Log.e("value deleted", "deleted");
		}

		cursor.close();

		// Both flags are set whether or not a row was deleted.
		LauncherState.isPasswordSet = true;
		LauncherState.isFirstRun = true;

		this.adapter.notifyDataSetChanged();

		// The cast requires the hosting activity to be Launcher; any other activity throws
		// ClassCastException.
		FragmentManager fm = ((Launcher) this.activity).getSupportFragmentManager();
		// Pops the hidden apps screen, then shows a new HiddenAppsFragment instance.
		fm.popBackStack();
		LauncherUtils.showFragment(this.context, new HiddenAppsFragment());
	}
}
