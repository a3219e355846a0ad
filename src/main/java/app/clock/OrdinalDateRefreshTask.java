/*
 * Runnable that stores the short month, the two-digit day and the year on an OrdinalDateView,
 * picks the English ordinal suffix for the day and invalidates the view.
 */
package app.clock;

import app.util.LauncherUtils;

public final class OrdinalDateRefreshTask implements Runnable {
    public final OrdinalDateView owner;

    public OrdinalDateRefreshTask(OrdinalDateView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.month = LauncherUtils.formatDateOffset("MMM", 0);
        owner.day = LauncherUtils.formatDateOffset("dd", 0);
        owner.year = LauncherUtils.formatDateOffset("yyyy", 0);
        // The cases match zero-padded "dd" strings. 11, 12 and 13 fall through to the default
        // "th", so "12" becomes "12th" while "22" becomes "22nd".
        switch (owner.day) {
            case "01":
            case "21":
            case "31":
                owner.suffix = "st";
                break;
            case "02":
            case "22":
                owner.suffix = "nd";
                break;
            case "03":
            case "23":
                owner.suffix = "rd";
                break;
            default:
                owner.suffix = "th";
                break;
        }
        owner.invalidate();
    }
}
