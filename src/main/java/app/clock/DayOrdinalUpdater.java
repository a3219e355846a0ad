/*
 * Loads today's day, short and full weekday, month and year strings into the owner. It then picks
 * an English ordinal suffix for the two-digit day and invalidates the owner so it redraws.
 */
package app.clock;

import app.util.LauncherUtils;

import java.util.Objects;

/**
 * Fills the owner's date fields and picks the ordinal suffix, which it stores in ordinalSuffix.
 */
public final class DayOrdinalUpdater implements Runnable {
    public final CalendarView3 owner;

    public DayOrdinalUpdater(CalendarView3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.day = LauncherUtils.formatDateOffset("dd", 0);
        this.owner.weekday = LauncherUtils.formatDateOffset("EEE", 0);
        this.owner.month = LauncherUtils.formatDateOffset("MMM", 0);
        this.owner.year = LauncherUtils.formatDateOffset("yyyy", 0);
        this.owner.daylong = LauncherUtils.formatDateOffset("EEEE", 0);
        String day = this.owner.day;
        // A null day string throws NullPointerException here, before any suffix is chosen.
        Objects.requireNonNull(day);
        byte suffixIndex = -1;
        // Each case label is the String.hashCode of a two-digit day, e.g. "21" gives 50 * 31 + 49
        // = 1599, and equals confirms the match. "11", "12" and "13" hash to 1568 to 1570, match
        // no case and keep -1.
        switch(day.hashCode()) {
            case 1537:
            case 1599:
            case 1630:
                if(day.equals("01") || day.equals("21") || day.equals("31")) {
                    suffixIndex = 0;
                }
                break;
            case 1538:
            case 1600:
                if(day.equals("02") || day.equals("22")) {
                    suffixIndex = 1;
                }
                break;
            case 1539:
            case 1601:
                if(day.equals("03") || day.equals("23")) {
                    suffixIndex = 2;
                }
        }

        switch(suffixIndex) {
            case 0:
                this.owner.ordinalSuffix = "ST";
                break;
            case 1:
                this.owner.ordinalSuffix = "ND";
                break;
            case 2:
                this.owner.ordinalSuffix = "RD";
                break;
            // Any day other than "01", "02", "03", "21", "22", "23" or "31" gets "TH".
            default:
                this.owner.ordinalSuffix = "TH";
        }

        this.owner.invalidate();
    }
}
