package app.clock;

import app.util.LauncherUtils;

/**
 * A {@link Runnable} that updates the texts of a {@link WeekDialView} and redraws it.
 */
public final class StatusRefreshTask2 implements Runnable{

    /** The {@link WeekDialView} to work with. */
    private final WeekDialView target;

    /**
     * Constructor for StatusRefreshTask2. Links the class with a {@link WeekDialView}.
     *
     * @param target the {@link WeekDialView} to update
     */
    public StatusRefreshTask2(final WeekDialView target) {
        this.target = target;
    }


    @Override
    public void run() {
        // All three texts are set before invalidate, so the next draw sees values from the same
        // update.
        this.target.dayName    = LauncherUtils.getShortDayNameEnglish();
        this.target.monthText  = LauncherUtils.getCurrentMonthShort();
        this.target.dayNumberText = LauncherUtils.getCurrentDayOfMonth();
        this.target.invalidate();
    }
}
