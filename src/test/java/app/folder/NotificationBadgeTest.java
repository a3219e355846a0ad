package app.folder;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.alvaria.hitech.compactlauncher.utils.NLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {

    @Test
    public void aPostedNotificationBadgesItsAppsHomeIconUntilItIsCleared() {
        TestHome.start();
        RingFolderIconView icon = HomeIconTest.homeIcon();
        String pkg = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(service, "mail").setContentTitle("New mail").build();
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L);

        service.onNotificationPosted(posted);
        assertEquals(1, icon.getIconBadgeCount());
        service.onNotificationRemoved(posted);
        assertEquals(0, icon.getIconBadgeCount());
    }
}
