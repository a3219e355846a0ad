/*
 * Runnable that calls recreate() on the controller's activity when run.
 */
package app.allapps;

public final class RecreateTask implements java.lang.Runnable {

    public final AllAppsController owner;

    public RecreateTask(AllAppsController allAppsController) { owner = allAppsController; }

    @Override
    public void run() {
        owner.activity.recreate();
    }
}
