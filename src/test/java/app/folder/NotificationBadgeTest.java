package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.utils.NLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.badge.BadgeTarget;
import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.LauncherController;
import app.util.LauncherState;
import app.util.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {

    @Test
    public void aPostedNotificationBadgesItsAppsHomeIconUntilItIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherState.drawableCache = new HashMap<>();
        Launcher.homeController = new LauncherController();
        ListEntry mail = new ListEntry(0, "Mail", "com.example.mail", "com.example.mail.Main", "ICON", null, null);
        RelativeLayout icon = LauncherUtils.createIconView(activity, activity, mail, IconShapeTableTest.params(0), -1, new AppPrefs(activity), false);
        BadgeTarget target = (BadgeTarget) icon;
        assertTrue(Launcher.homeController.iconViews.contains(target));

        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(activity, "mail").setContentTitle("New mail").build();
        StatusBarNotification posted = new StatusBarNotification("com.example.mail", "com.example.mail", 1, null,
                10001, 0, notification, Process.myUserHandle(), null, 1000L);
        service.onNotificationPosted(posted);
        assertEquals(Integer.valueOf(1), LauncherState.badgeCounts.get("com.example.mail"));
        assertEquals(1, target.getIconBadgeCount());

        service.onNotificationRemoved(posted);
        assertNull(LauncherState.badgeCounts.get("com.example.mail"));
        assertEquals(0, target.getIconBadgeCount());
        Launcher.homeController = null;
    }
}
