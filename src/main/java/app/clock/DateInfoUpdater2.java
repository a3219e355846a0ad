package app.clock;

import app.util.LauncherUtils;

/**
 * Copies the current day, English short day name, date text and short month into the owner, then
 * invalidates it.
 */
public final class DateInfoUpdater2 implements Runnable {
    public final DateInfoData owner;

    public DateInfoUpdater2(DateInfoData owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.day =LauncherUtils.getCurrentDay();
        this.owner.shortDayName = LauncherUtils.getShortDayNameEnglish();
        this.owner.dateText =LauncherUtils.getCurrentDateText();
        this.owner.monthShort =LauncherUtils.getCurrentMonthShort();
        this.owner.invalidate();
    }
}
