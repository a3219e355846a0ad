package app.util;

/**
 * The app list that LauncherController keeps as homeView: reloads its apps and its badges, and
 * refreshes them after a package change.
 */
public interface Adapter {
    void reloadApps();

    void updateBadges();

    void refreshApps(boolean changed);
}
