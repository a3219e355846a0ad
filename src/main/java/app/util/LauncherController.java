/*
 * Central hub that the launcher's widgets and views register with, so one call can refresh all of
 * them. Single widgets sit in public fields, and groups of listeners sit in lists created on first
 * add; every fan-out method skips anything still null. Constructing the controller starts a
 * background thread with RefreshIconsRunnable, which waits for iconViews to be assigned and then
 * reloads icons on the main thread. reloadTexts and refreshIcons touch views directly, so they
 * belong on the main thread.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import app.allapps.AllAppsController;
import app.badge.BadgeTarget;
import app.callback.TypefaceListener;
import app.clock.DateWidgetView;
import app.clock2.TimeWidget;
import app.gauge2.MeterWidget;
import app.quicksettings.ToggleStateListener;
import app.ui.gauge3.StateListener;

import com.alvaria.hitech.compactlauncher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LauncherController {
    /**
     * Raw lists whose element types are fixed only by the matching add method: lifecycleListeners
     * holds app.weather.Refreshable, themeListeners holds StateListener and pageListeners holds
     * TypefaceListener.
     */
    public ArrayList lifecycleListeners;
    public ArrayList<BadgeTarget> iconViews;
    public ArrayList themeListeners;
    public ArrayList pageListeners;
    public DateWidgetView dateWidget;
    public TimeWidget timeWidget;
    /**
     * Must be an AllAppsController whenever it is non-null, since reloadTexts and refreshIcons
     * cast it.
     */
    public Adapter homeView;
    public MeterWidget meterWidget;
    public app.widget.Refreshable textWidget;
    public ToggleStateListener toggleWidget;
    public app.battery.Refreshable batteryWidget;

    public LauncherController() {
        // The thread starts before any field is assigned, so it relies on waitForIcons to give
        // other code time to fill iconViews.
        new Thread(new RefreshIconsRunnable(this)).start();
    }

    // Polls every 100 ms until the icon views are set, for at most 300 tries
    public final void waitForIcons(int retries){
        // Sleeps before checking, and each retry adds one stack frame. From RefreshIconsRunnable,
        // which starts at 1, the worst case is 300 sleeps, about 30 seconds.
        SystemClock.sleep(100L);
        if (this.iconViews == null && retries < 300) {
            this.waitForIcons(retries+1);
        }
    }


    public final void addThemeListener(StateListener listener) {
        // Created lazily, so the list stays null until the first listener is added; the notify and
        // refresh methods check for that.
        if (this.themeListeners == null) {
            this.themeListeners = new ArrayList();
        }
        this.themeListeners.add(listener);
    }

    public final void addPageListener(TypefaceListener listener) {
        if (this.pageListeners == null) {
            this.pageListeners = new ArrayList();
        }
        this.pageListeners.add(listener);
    }

    public final void addLifecycleListener(app.weather.Refreshable listener) {
        if (this.lifecycleListeners == null) {
            this.lifecycleListeners = new ArrayList();
        }
        this.lifecycleListeners.add(listener);
    }

    /**
     * Passes the flag to each theme listener in the order they were added.
     */
    public final void notifyThemeChanged(boolean resume) {
        ArrayList list = this.themeListeners;
        if (list != null) {
            Iterator<StateListener> it = list.iterator();
            while (it.hasNext()) {
                it.next().onStateChanged(resume);
            }
        }
    }

    public final void scheduleBatteryRefresh() {
        app.battery.Refreshable refreshable = this.batteryWidget;
        if (refreshable != null) {
            refreshable.scheduleRefresh();
        }
    }

    public final void setBluetoothEnabled(boolean enabled) {
        ToggleStateListener toggleStateListener = this.toggleWidget;
        if (toggleStateListener != null) {
            toggleStateListener.setBluetoothEnabled(enabled);
        }
    }

    public final void startTimeUpdates() {
        TimeWidget timeWidget = this.timeWidget;
        if (timeWidget != null) {
            timeWidget.startUpdates();
        }
    }

    public final void scheduleDateRefresh() {
        DateWidgetView dateWidgetView = this.dateWidget;
        if (dateWidgetView != null) {
            dateWidgetView.scheduleRefresh();
        }
    }

    /**
     * Re-reads label text across every registered widget in a fixed order: time, date, battery,
     * weather listeners, text widget, meter, toggles and page listeners. Last come the app
     * drawer's search hint and recent-apps title, fetched again from resources so they pick up the
     * current language.
     */
    public final void reloadTexts() {
        TimeWidget timeWidget = this.timeWidget;
        if (timeWidget != null) {
            timeWidget.refreshTime();
        }
        DateWidgetView dateWidgetView = this.dateWidget;
        if (dateWidgetView != null) {
            dateWidgetView.refresh();
        }
        app.battery.Refreshable refreshablePanel = this.batteryWidget;
        if (refreshablePanel != null) {
            refreshablePanel.refresh();
        }
        ArrayList list = this.lifecycleListeners;
        if (list != null) {
            Iterator<app.weather.Refreshable> it = list.iterator();
            while (it.hasNext()) {
                it.next().reloadLabels();
            }
        }
        app.widget.Refreshable refreshable = this.textWidget;
        if (refreshable != null) {
            refreshable.reloadText();
        }
        MeterWidget meterWidget = this.meterWidget;
        if (meterWidget != null) {
            meterWidget.refreshLabel();
        }
        ToggleStateListener toggleStateListener = this.toggleWidget;
        if (toggleStateListener != null) {
            toggleStateListener.refresh();
        }
        ArrayList list2 = this.pageListeners;
        if (list2 != null) {
            Iterator<TypefaceListener> it2 = list2.iterator();
            while (it2.hasNext()) {
                it2.next().reloadLabels();
            }
        }
        Adapter homeView = this.homeView;
        if (homeView != null) {
            AllAppsController allApps = (AllAppsController) homeView;
            allApps.searchHint.setText(allApps.context.getResources().getString(R.string.search));
            allApps.searchHint.invalidate();
            allApps.recentAppsTitle.setText(allApps.context.getResources().getString(R.string.recent_apps));
            allApps.recentAppsTitle.invalidate();
        }
    }

    public final void setDataEnabled(boolean enabled) {
        ToggleStateListener toggleStateListener = this.toggleWidget;
        if (toggleStateListener != null) {
            toggleStateListener.setDataEnabled(enabled);
        }
    }

    public final void setWifiEnabled(boolean enabled) {
        ToggleStateListener toggleStateListener = this.toggleWidget;
        if (toggleStateListener != null) {
            toggleStateListener.setWifiEnabled(enabled);
        }
    }

    public final void setAirplaneEnabled(boolean enabled) {
        ToggleStateListener toggleStateListener = this.toggleWidget;
        if (toggleStateListener != null) {
            toggleStateListener.setAirplaneEnabled(enabled);
        }
    }

    /**
     * Walks the same list that reloadTexts uses, but calls refresh instead of reloadLabels.
     */
    public final void refreshWeatherWidgets() {
        ArrayList arrayList = this.lifecycleListeners;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((app.weather.Refreshable) it.next()).refresh();
            }
        }
    }

    /**
     * Each entry must be both a BadgeTarget and a RelativeLayout. Views tagged FOLDER get their
     * folder list back from their own tag. Other views get a drawable from
     * LauncherState.drawableCache keyed activity##package, for example
     * com.example.Main##com.example. A key missing from the cache passes null to setIcon.
     */
    public final void refreshIcons() {
        if (this.iconViews != null) {
            for (int i = 0; i < this.iconViews.size(); i++) {
                BadgeTarget target = this.iconViews.get(i);
                View view = (RelativeLayout) target;
                if ("FOLDER".equals(String.valueOf(view.getTag(R.string.TAG_ICON_TYPE)))) {
                    target.setItems((List) view.getTag(R.string.TAG_FOLDER_LIST));
                } else {
                    target.setIcon(LauncherState.drawableCache.get(view.getTag(R.string.TAG_APP_ACTIVITY_NAME) + "##"+ view.getTag(R.string.TAG_APP_PACKAGE_NAME)));
                }
            }
        }

        // After the icons, the app drawer reloads its list.
        Adapter adapter = this.homeView;
        if (adapter != null) {
            ((AllAppsController) adapter).reloadApps();
        }
    }
}
