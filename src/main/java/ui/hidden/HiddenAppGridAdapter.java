/*
 * Shows hidden apps as a grid of icon cells, where a tap hands the app's identity to
 * LauncherUtils.openApp and a long press opens a popup with unhide and info actions.
 * onBindViewHolder fills the icon, label and identity tags from apps and records the bind position
 * in TAG_HIDEAPP_POSITION, which both click handlers read back to index apps. The popup is built
 * in code inside the static HiddenAppsFragment.overlay, which is cleared first and made visible
 * last. Its buttons hand off to UnhideClickListener and DismissClickListener, which act on the
 * app's package.
 */
package ui.hidden;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.allapps.AppEntry;
import app.allapps.AppPopupFactory;
import app.hidden.HiddenAppsFragment;
import app.icon.IconView;
import app.layout.LayoutHelper;
import app.wallpaper.ViewUtils2;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.util.ThemeInfo;

import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

public final class HiddenAppGridAdapter extends RecyclerView.Adapter {

	public final Context context;

	public final Activity activity;
	public final List<AppEntry> apps;
	/**
	 * Read as a length: cell margins and every popup size are computed from it, and it is passed
	 * as the size argument of createShortcutItem.
	 */
	public final int columns;
	/**
	 * This and the four fields below are read only by the long-press popup; grid cells size their
	 * icons from config instead.
	 */
	public final Typeface typeface;
	public final int iconSize;
	public final int textSize;
	public final String textColor;
	public final String backgroundColor;
	public final IconParams config;

	public HiddenAppGridAdapter(Context context, Activity activity, List<AppEntry> apps, int columns, Typeface typeface, int iconSize, int textSize, String textColor, String backgroundColor, IconParams config) {
		this.context = context;
		this.activity = activity;
		this.apps = apps;
		this.columns = columns;
		this.typeface = typeface;
		this.iconSize = iconSize;
		this.textSize = textSize;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
		this.config = config;
	}

	@Override
	public int getItemCount() { return this.apps.size(); }

	/**
	 * Cell content is set only when getAdapterPosition() indexes apps; the position tag at the end
	 * is set from the position argument in every case.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HiddenAppViewHolder viewHolder = (HiddenAppViewHolder) holder;

		if (viewHolder.getAdapterPosition() >= 0 && this.apps != null
				&& viewHolder.getAdapterPosition() < this.apps.size()) {

			// Same icon lookup as the checkbox list: cache key activityName + '##' + packageName,
			// falling back to loadAppIcon on a null cache or a miss.
			if (LauncherState.drawableCache != null
					&& LauncherState.drawableCache.get(this.apps.get(viewHolder.getAdapterPosition()).activityName
					+ "##" + this.apps.get(viewHolder.getAdapterPosition()).packageName) != null)
				viewHolder.itemLayout.setIcon(LauncherState.drawableCache.get(this.apps.get(viewHolder.getAdapterPosition()).activityName
						+ "##" + this.apps.get(viewHolder.getAdapterPosition()).packageName));
			else
				viewHolder.itemLayout.setIcon(LauncherUtils.loadAppIcon(this.context, this.apps.get(viewHolder.getAdapterPosition()).activityName, this.apps.get(viewHolder.getAdapterPosition()).packageName, null, null));

			viewHolder.itemLayout.setLabel(this.apps.get(viewHolder.getAdapterPosition()).label);

			viewHolder.itemView.setTag(R.string.TAG_APP_NAME, this.apps.get(viewHolder.getAdapterPosition()).label);
			viewHolder.itemView.setTag(R.string.TAG_APP_PACKAGE_NAME, this.apps.get(viewHolder.getAdapterPosition()).packageName);
			viewHolder.itemView.setTag(R.string.TAG_APP_ACTIVITY_NAME, this.apps.get(viewHolder.getAdapterPosition()).activityName);
		}

		// Both click handlers index apps with this tag, so it is present on every bound cell even
		// when the content above was skipped.
		viewHolder.itemView.setTag(R.string.TAG_HIDEAPP_POSITION, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Integer math multiplies first: columns 720 gives 720*5/100 = 36 on each side, whereas
		// dividing by 100 first would give 35.
		int margin = this.columns * 5 / 100;
		IconView layout = LauncherUtils.createShortcutItem(this.context, this.config, "GRID_TYPE", this.columns, this.config.iconSize);
		layout.setBackgroundColor(Color.TRANSPARENT);

		// The constructor takes width first, so cellWidth becomes the width and cellHeight the
		// height.
		ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(this.config.width, this.config.height);

		layout.setLayoutParams(params);

		// The view keeps this same params object and is not yet attached, so margins set after
		// setLayoutParams still apply at its first layout.
		params.setMargins(margin, margin, margin, margin);

		return new HiddenAppViewHolder(layout);
	}

	public final class HiddenAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public IconView itemLayout;

		public HiddenAppViewHolder(IconView itemLayout) {
			super(itemLayout);
			this.itemLayout = itemLayout;

			itemLayout.setOnClickListener(this);
			itemLayout.setOnLongClickListener(this);
		}

		/**
		 * Label, package and activity go into ThemeInfo's packageName, componentName and iconName
		 * fields respectively, with enabled set, and that object is what openApp receives.
		 */
		@Override
		public void onClick(View view) {
			// The name comes from the view tag while package and activity are read from apps at
			// the tagged position; a position past the end of apps throws
			// IndexOutOfBoundsException.
			int position = (Integer) view.getTag(R.string.TAG_HIDEAPP_POSITION);

			String appName = (String) view.getTag(R.string.TAG_APP_NAME);
			String appActivity = HiddenAppGridAdapter.this.apps.get(position).activityName;
			String appPackage = HiddenAppGridAdapter.this.apps.get(position).packageName;

			ThemeInfo data = new ThemeInfo();
			data.packageName = appName;
			data.componentName = appPackage;
			data.iconName = appActivity;
			data.enabled = true;

			LauncherUtils.openApp(HiddenAppGridAdapter.this.context, HiddenAppGridAdapter.this.activity, data, null);
		}

		/**
		 * Empties the shared overlay, builds the popup for this app, wires its buttons to the
		 * app's package and shows the overlay; returning true consumes the press so onClick does
		 * not also run.
		 */
		@Override
		public boolean onLongClick(View view) {
			int position = (Integer) view.getTag(R.string.TAG_HIDEAPP_POSITION);

			String app_name = HiddenAppGridAdapter.this.apps.get(position).label;
			String app_packagename = HiddenAppGridAdapter.this.apps.get(position).packageName;

			HiddenAppsFragment.overlay.removeAllViews();
			ViewGroup overlay = HiddenAppsFragment.overlay;
			HiddenAppGridAdapter adapter = HiddenAppGridAdapter.this;
			Context popupContext = adapter.context;
			Activity popupActivity = adapter.activity;
			int width = adapter.columns;
			Typeface popupTypeface = adapter.typeface;
			// The cast throws ClassCastException unless the pressed cell is a RelativeLayout.
			View appView = (RelativeLayout) view;
			int appIconSize = adapter.iconSize;
			int appTextSize = adapter.textSize;
			String appTextColor = adapter.textColor;
			String appBackgroundColor = adapter.backgroundColor;

			// Popup with the app's snapshot, its name and two action buttons.
			int gap = width / 40;
			// All sizes use integer math on width, the adapter's columns value: width 720 gives
			// gap 18, popupWidth 720 - 120 = 600, popupHeight 600 since *100/100 keeps it square,
			// buttonWidth 480 and buttonHeight 85.
			int popupWidth = width - width / 6;
			int popupHeight = popupWidth * 100 / 100;
			int buttonWidth = popupWidth - popupWidth / 5;
			int buttonHeight = popupWidth / 7;

			RelativeLayout popup = new RelativeLayout(popupContext);
			ViewUtils2.setSizeAndRules(popupWidth, popupHeight, popup, 14, 12);
			popup.setBackgroundColor(Color.WHITE);
			popup.setClickable(true);
			LauncherUtils.setRoundedRectBackground(popup, appBackgroundColor, "FFFFFF", gap / 5, 0);

			ImageView iconView = new ImageView(popupContext);
			int iconBoxSize = appIconSize + gap;
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconBoxSize, iconBoxSize);
			iconParams.setMargins(0, gap * 2, 0, 0);
			iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iconView.setLayoutParams(iconParams);
			// The drawing cache is on just long enough to take a bitmap of the cell as it looks
			// now; ImageView's default scaling fits that bitmap into the icon box.
			appView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(appView.getDrawingCache());
			appView.setDrawingCacheEnabled(false);
			iconView.setImageBitmap(bitmap);
			popup.addView(iconView);

			TextView nameView = new TextView(popupContext);
			RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(-1, -2);
			int topGap = gap * 4;
			// The top margin appIconSize + 4*gap lands one gap below the icon box, which starts
			// 2*gap down and is appIconSize + gap tall; iconSize 120 and gap 18 put the icon at 36
			// to 174 and the name at 192.
			nameParams.setMargins(gap, appIconSize + topGap, gap, gap);
			nameView.setLayoutParams(nameParams);
			nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			nameView.setText(app_name);
			nameView.setGravity(Gravity.CENTER);
			LauncherUtils.styleTextView(nameView, 16, appTextSize, appTextColor, popupTypeface, 1);
			popup.addView(nameView);

			View unhideButton = AppPopupFactory.createActionButton(popupContext, popupTypeface, gap, popupWidth, buttonWidth, buttonHeight, R.drawable.set_hideapp,
					popupContext.getResources().getString(R.string.unHideApp));
			// Buttons are placed by Y offset from the popup top, counted back from its bottom:
			// with popupHeight 600, buttonHeight 85 and gap 18, unhide sits at 600 - 170 - 108 =
			// 322 and info at 600 - 85 - 72 = 443, leaving 36 between them.
			unhideButton.setY(popupHeight - buttonHeight * 2 - gap * 6);
			popup.addView(unhideButton);

			View infoButton = AppPopupFactory.createActionButton(popupContext, popupTypeface, gap, popupWidth, buttonWidth, buttonHeight, R.drawable.ic_appinfo,
					popupContext.getResources().getString(R.string.appInfo));
			infoButton.setY(popupHeight - buttonHeight - topGap);
			popup.addView(infoButton);

			// Both listeners get this app's package name; the unhide listener also gets this
			// adapter so it can refresh it after removing the database rows.
			unhideButton.setOnClickListener(new UnhideClickListener(app_packagename, adapter, popupActivity, popupContext));
			infoButton.setOnClickListener(new DismissClickListener(popupContext, app_packagename));

			overlay.addView(popup);
			HiddenAppsFragment.overlay.setVisibility(View.VISIBLE);

			return true;
		}
	}
}
