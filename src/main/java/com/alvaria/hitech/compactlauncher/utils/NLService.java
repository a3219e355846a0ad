/*
 * Counts notifications so launcher icons can show badges. Posted and removed notifications update
 * notificationCounts, keyed by notification key; recountPackageBadges then rebuilds the
 * per-package totals in the shared LauncherState.badgeCounts, and refreshIconBadges pushes those
 * totals to the home screen icons and the all-apps view. Both maps are created in onCreate, so the
 * callbacks rely on it having run first. Ongoing notifications are never counted.
 */
package com.alvaria.hitech.compactlauncher.utils;

import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.badge.BadgeTarget;
import app.allapps.AllAppsController;
import app.model.ListEntry;
import app.util.LauncherState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NLService extends NotificationListenerService {

    /**
     * One entry per counted notification key; an entry is added with 1, and a repost of a key
     * already present writes back its existing value, so each key contributes 1.
     */
    public HashMap<String,Integer> notificationCounts;

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.i("NLService", "onCreate of NLService ==>");
        notificationCounts = new HashMap<>();
        // Replaces the shared badge map with an empty one whenever the service is created,
        // dropping totals from any earlier instance.
        LauncherState.badgeCounts = new HashMap<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // Null notifications and platforms below Lollipop are ignored; ongoing notifications and
        // group summaries return early, so a group of three messages plus its summary counts as
        // three, not four.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null!= sbn) {
            if(sbn.isOngoing()){
                return;
            } else if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) //Summary needs to be discarded
                return;
            Log.i("NLService","onNotificationPosted ==> "+"\nisGroup: false" +
                    " \nID :" + sbn.getId() +
                    "\nKEY: "+sbn.getKey() + "\nGroupKey: "+sbn.getGroupKey()+" Count:"
                    +sbn.getNotification().extras.get(Notification.EXTRA_TITLE) + " Sort Key:"
                    + sbn.getNotification().getSortKey() + sbn.getNotification().tickerText + sbn.getNotification().number
                    + sbn.getNotification().category
                    + sbn.getNotification().flags
                    + sbn.getNotification().extras.get(Notification.EXTRA_CHANNEL_GROUP_ID)
                    + sbn.describeContents()
                    + sbn.getNotification().publicVersion
                    + sbn.getNotification().contentIntent
                    + sbn.getNotification().extras
            );

            String key = sbn.getKey();
            if(null!=notificationCounts && notificationCounts.get(key)!=null)
            {
                int  count = notificationCounts.get(key);
                notificationCounts.put(key,count);
            } else {
                notificationCounts.put(key,1);
            }

            // Totals are rebuilt before the icons are refreshed so the icons read the updated
            // counts.
            recountPackageBadges();
            refreshIconBadges(sbn.getPackageName());
        }


    }

    public final void refreshIconBadges(String packageName)
    {
        if(Launcher.homeController!=null) {
            HashMap<String,Integer> badgeCounts = LauncherState.badgeCounts;
            if(Launcher.homeController.iconViews!= null) {
                for (BadgeTarget badgeTarget : Launcher.homeController.iconViews) {
                    // Each badge target is cast to RelativeLayout, so a target of another type
                    // would throw ClassCastException; its tags tell folders from app icons.
                    RelativeLayout relativeLayout = (RelativeLayout) badgeTarget;
                    // Folders are recounted on every call whatever package changed: the counts
                    // found for each entry's tag are summed, and entries with no count add
                    // nothing.
                    if("FOLDER".equals(String.valueOf(relativeLayout.getTag(R.string.TAG_ICON_TYPE)))) {
                        int folderFinalCount = 0;
                        List<ListEntry> folderList = (List<ListEntry>) relativeLayout.getTag(R.string.TAG_FOLDER_LIST);
                        for(int i =0; i< folderList.size();i++){
                            if(null!=badgeCounts && badgeCounts.get(folderList.get(i).tag)!=null) {
                                folderFinalCount = folderFinalCount + badgeCounts.get(folderList.get
                                        (i).tag);
                            }
                        }
                        // Net effect: a positive sum is shown; a zero sum clears the badge only if
                        // it currently shows more than zero.
                        if(folderFinalCount>0) {
                            if (folderFinalCount == 0) {
                                if (badgeTarget.getIconBadgeCount() > 0) {
                                    badgeTarget.setIconBadgeCount(folderFinalCount);
                                }
                            } else {
                                badgeTarget.setIconBadgeCount(folderFinalCount);
                            }
                        } else {
                            if (folderFinalCount == 0) {
                                if (badgeTarget.getIconBadgeCount() > 0) {
                                    badgeTarget.setIconBadgeCount(0);
                                }
                            } else {
                                badgeTarget.setIconBadgeCount(0);
                            }
                        }
                    } else if (packageName.equals(String.valueOf(relativeLayout.getTag(R.string.TAG_APP_PACKAGE_NAME)))) {
                        int iconCount = 0;
                        // A positive total is set; a zero or missing total clears the badge only
                        // when it currently shows more than zero.
                        if (badgeCounts.get(packageName) != null) {
                            iconCount = badgeCounts.get(packageName);
                            if (iconCount == 0) {
                                if (badgeTarget.getIconBadgeCount() > 0) {
                                    badgeTarget.setIconBadgeCount(iconCount);
                                }
                            } else {
                                badgeTarget.setIconBadgeCount(iconCount);
                            }
                        } else {
                            if (badgeTarget.getIconBadgeCount() > 0) {
                                badgeTarget.setIconBadgeCount(0);
                            }
                        }
                    }
                }
            }

            // After the home icons, the all-apps view refreshes its own badges; homeView is cast
            // to AllAppsController.
            if(Launcher.homeController.homeView!=null){
                ((AllAppsController)Launcher.homeController.homeView).updateBadges();
            }
        }
    }

    public final void recountPackageBadges()
    {
        // Rebuilt from scratch each time, so a package whose counted notifications are all gone
        // drops out of the map.
        LauncherState.badgeCounts.clear();
        Iterator it = notificationCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Index 1 of a notification key is the package name
            String[] keyPackage = ((String)pair.getKey()).split("\\|");
            int packageCount;
            String packageName = keyPackage[1];
            // The first key for a package stores that key's value, which is 1, and each further
            // key adds 1, so two keys naming one package give 2; a key without a '|' has no index
            // 1 and would throw.
            if (LauncherState.badgeCounts != null && LauncherState.badgeCounts.get(packageName) != null) {
                packageCount = LauncherState.badgeCounts.get(packageName);
                packageCount += 1;
                LauncherState.badgeCounts.put(packageName, packageCount);
            } else {
                LauncherState.badgeCounts.put(packageName, (Integer) pair.getValue());
            }
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        Log.i("NLService","*** onNOtificationRemoved");
        Log.i("NLService","ID :" + sbn.getId() + " " + sbn.isOngoing() + " "
                + sbn.getPackageName()+ " isGroupCondition:"+(sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY));
        // Ongoing notifications were never counted when posted, so their removal is ignored.
        if(!sbn.isOngoing()) {
            Log.i("NLService","inside if ID :" + sbn.getId() + " " + sbn.isOngoing() + " " + sbn.getPackageName());
            String packageName = sbn.getPackageName();

            Iterator it = notificationCounts.entrySet().iterator();
            // Matching keys are collected first and removed after the loop, because removing from
            // the map while iterating its entry set would throw ConcurrentModificationException.
            HashSet<String> keysToRemove = new HashSet<String>();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                String[] keyPackage = ((String)pair.getKey()).split("\\|");
                String packageNamePack = keyPackage[1];
                // Only the exact key of the removed notification matches; a removed group summary
                // was never stored, so it removes nothing but still triggers a recount and
                // refresh.
                if(sbn.getKey().equals(pair.getKey())){
                    keysToRemove.add((String)pair.getKey());
                }
            }
            for(String key : keysToRemove) {
                notificationCounts.remove(key);
            }
            recountPackageBadges();

            refreshIconBadges(sbn.getPackageName());
        }
    }
}
