package app.util;

/**
 * The app list that LauncherController keeps as homeView: reloads its apps and its badges.
 */
public interface Adapter {
    void reloadApps();

    void updateBadges();
}
