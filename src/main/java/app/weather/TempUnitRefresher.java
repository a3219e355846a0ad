package app.weather;

import java.util.Objects;

import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

/**
 * Copies the listener's location, condition, unit and temperatures into the card's display
 * strings, then invalidates the card so the next draw uses them.
 */
public final class TempUnitRefresher implements Runnable {
	public final DayCardState view;

	public TempUnitRefresher(DayCardState view) {
		this.view = view;
	}

	@Override
	public final void run() {
		DayCardState view = this.view;
		// Throws NullPointerException here, before any field is assigned, if the card reference is
		// null.
		Objects.requireNonNull(view);

		// The offset passed decides the text, not the field name: pattern "EEE" with offsets 1 to
		// 6 gives abbreviated weekday names that depend on the current date.
		view.mondayLabel = LauncherUtils.formatDateOffset("EEE", 1);
		view.tuesdayLabel = LauncherUtils.formatDateOffset("EEE", 2);
		view.wednesdayLabel = LauncherUtils.formatDateOffset("EEE", 3);
		view.thursdayLabel = LauncherUtils.formatDateOffset("EEE", 4);
		view.fridayLabel = LauncherUtils.formatDateOffset("EEE", 5);
		view.saturdayLabel = LauncherUtils.formatDateOffset("EEE", 6);
		view.cityName = view.listener.getLocationName();
		view.conditionName = view.listener.getCondition();
		// The unit is read once. It selects the branch below and is appended as the suffix to
		// every temperature string.
		view.unitSuffix = view.listener.getUnit();

		int currentTemperature = view.listener.getTemperature();
		int minTemperature = view.listener.getLowTemperature();
		int maxTemperature = view.listener.getHighTemperature();

		// The match ignores case, so "c" and "C" both take this branch. Null or any other unit
		// goes to the else branch.
		if ("C".equalsIgnoreCase(view.unitSuffix)) {

			view.currentTemp = ViewStyler.newBuilder(currentTemperature, "°").append(view.unitSuffix).toString();
			view.minTemp = ViewStyler.newBuilder(minTemperature, "°").append(view.unitSuffix).toString();
			view.maxTemp = ViewStyler.newBuilder(maxTemperature, "°").append(view.unitSuffix).toString();

			StringBuilder sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.mondayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.tuesdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.wednesdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.thursdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.fridayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(currentTemperature, sb, "-", currentTemperature, "°");
			view.saturdayRange = sb.append(view.unitSuffix).toString();

		} else {
			// In this branch only the current temperature goes through toScaledSize. Min and max
			// are formatted from the raw listener values.
			int converted = LauncherUtils.toScaledSize(currentTemperature);
			view.currentTemp = ViewStyler.newBuilder(converted, "°").append(view.unitSuffix).toString();

			StringBuilder sb = new StringBuilder();
			GeometryHelper.appendFormattedInt(minTemperature, sb, "°");
			view.minTemp = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			GeometryHelper.appendFormattedInt(maxTemperature, sb, "°");
			view.maxTemp = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.mondayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.tuesdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.wednesdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.thursdayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.fridayRange = sb.append(view.unitSuffix).toString();

			sb = new StringBuilder();
			ViewUtils.appendFormatted(converted, sb, "-", converted, "°");
			view.saturdayRange = sb.append(view.unitSuffix).toString();
		}

		// Invalidate only after every string has been assigned, so the redraw never sees a partial
		// update.
		this.view.invalidate();
	}

}
