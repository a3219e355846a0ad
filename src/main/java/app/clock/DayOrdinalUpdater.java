package app.clock;

import app.util.LauncherUtils;

import java.util.Objects;

/**
 * Fills the owner's date fields and picks the ordinal suffix, which it stores in dayShort.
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
        // Throws NullPointerException here if formatting returned no day, before the switch calls
        // hashCode.
        Objects.requireNonNull(day);
        byte suffixIndex = -1;
        // The case values are String hashCodes: "01" is 48 * 31 + 49 = 1537. The equals check
        // rules out other strings that share a hash. A match needs the leading zero that "dd"
        // gives.
        switch(day.hashCode()) {
            case 1537:
                if(day.equals("01")) {
                    suffixIndex = 0;
                }
                break;
            case 1538:
                if(day.equals("02")) {
                    suffixIndex = 1;
                }
                break;
            case 1539:
                if(day.equals("03")) {
                    suffixIndex = 2;
                }
        }

        switch(suffixIndex) {
            case 0:
                this.owner.dayShort = "ST";
                break;
            case 1:
                this.owner.dayShort = "ND";
                break;
            case 2:
                this.owner.dayShort = "RD";
                break;
            // Any day other than "01", "02" or "03" gets "TH".
            default:
                this.owner.dayShort = "TH";
        }

        this.owner.invalidate();
    }
}
