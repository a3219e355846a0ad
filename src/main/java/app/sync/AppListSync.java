package app.sync;

import android.util.Base64;

import java.util.HashSet;
import java.util.List;

import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherState;

/**
 * Keeps the stored recent apps ("base64 label##package##activity//", at most eight) in step with
 * the home list.
 */
public final class AppListSync {
    public static AppListSync instance;

    /**
     * Keeps the stored entries whose app is still in the list, then fills up to eight from the
     * list and stores the result.
     */
    public static void buildRecentApps(List<ListEntry> apps, AppPrefs prefs) {
        HashSet<String> existing = new HashSet<>();
        StringBuilder recent = new StringBuilder();
        HashSet<String> listed = new HashSet<>();
        for (ListEntry entry : apps) {
            if (entry != null) listed.add(entry.compositeKey());
        }
        String stored = prefs.getRecentApps();
        if (stored != null) {
            for (String item : stored.split("//")) {
                String[] details = item.split("##");
                if (details.length == 3 && listed.contains(details[2] + "##" + details[1]) && existing.size() < 8) {
                    recent.append(item).append("//");
                    existing.add(details[2] + "##" + details[1]);
                }
            }
        }
        fillRecentApps(existing, recent, null);
        prefs.setRecentApps(recent.toString());
    }

    /**
     * Appends home apps that are not in existing (keys "activity##package") and not hidden,
     * until eight entries are listed.
     */
    public static void fillRecentApps(HashSet<String> existing, StringBuilder recent, HashSet<String> hidden) {
        if (LauncherState.apps == null) {
            return;
        }
        for (ListEntry entry : LauncherState.apps) {
            if (existing.size() >= 8) {
                return;
            }
            if (entry == null || !"ICON".equals(entry.extra)) {
                continue;
            }
            String key = entry.compositeKey();
            if (existing.contains(key) || (hidden != null && hidden.contains(key))) {
                continue;
            }
            recent.append(Base64.encodeToString(entry.label.getBytes(), Base64.NO_WRAP)).append("##")
                    .append(entry.tag).append("##").append(entry.name).append("//");
            existing.add(key);
        }
    }
}
