/*
 * Feeds StatusBarNotification objects to an NLService built by Robolectric and checks the badge
 * count that home icons report and draw. Counts follow the posting app's package: a repost of an
 * existing notification does not add to the count, and each removal lowers it. labelSize and one
 * test use Canvas subclasses that capture the text passed to drawTextOnPath, which shows the digit
 * drawn on a badge and whether the label's text size stays the same between frames.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import com.alvaria.hitech.compactlauncher.utils.NLService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.ListEntry;
import app.util.AppPrefs;
import app.util.IconParams;
import app.util.LauncherState;
import app.util.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest {

    @Test
    public void aPostedNotificationBadgesItsAppsHomeIconUntilItIsCleared() {
        TestHome.start();
        RingFolderIconView icon = HomeIconTest.homeIcon();
        String pkg = (String) icon.getTag(R.string.TAG_APP_PACKAGE_NAME);
        // create and bind take the service through its lifecycle, so its callbacks can then be
        // called directly.
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(service, "mail").setContentTitle("New mail").build();
        // The third argument is the notification id; the second post below uses id 2, and the
        // repost reuses id 1 with a later post time.
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L);

        service.onNotificationPosted(posted);
        assertEquals(1, icon.getIconBadgeCount());
        StatusBarNotification second = new StatusBarNotification(pkg, pkg, 2, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L);
        service.onNotificationPosted(second);
        // The app updates its first notification, which is posted again at a later time.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 2000L));
        // Two distinct ids give 2; the repost of id 1 does not raise the count to 3.
        assertEquals(2, icon.getIconBadgeCount());
        // Clearing one leaves the other.
        service.onNotificationRemoved(posted);
        assertEquals(1, icon.getIconBadgeCount());
        service.onNotificationRemoved(second);
        assertEquals(0, icon.getIconBadgeCount());
    }

    @Test
    public void aTileDrawsThePostedCountOnItsBadge() {
        // Theme 76 draws its home icons as tiles.
        View tile = HomeIconTest.homeIcons(76).get(0);
        String pkg = (String) tile.getTag(R.string.TAG_APP_PACKAGE_NAME);
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(service, "mail").setContentTitle("New mail").build();
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L));

        List<String> texts = new ArrayList<>();
        // Every text the tile draws is collected; the badge digit must be among them, and the list
        // goes into the failure message.
        tile.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue(texts.toString(), texts.contains("1"));
        assertEquals(1, ((BaseIconView) tile).getIconBadgeCount());
    }

    /** The text size of the label, the first text the view draws in a frame (-1 for none). */
    static float labelSize(View view) {
        // One-slot array so the anonymous Canvas can write the result; -1 stays when nothing is
        // drawn on a path.
        float[] size = {-1};
        view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                if (size[0] < 0) {
                    size[0] = paint.getTextSize();
                }
            }
        });
        return size[0];
    }

    @Test
    public void aBadgedIconDrawsItsLabelAtTheLabelSizeOnEveryFrame() {
        // Theme 155 shows labels and leaves the design to the shape setting; each design draws the
        // first home icon's app with its params.
        View home = HomeIconTest.homeIcons(155).get(0);
        // The theme's params and the app in the first icon's slot are reused for every shape, so
        // only the shape preference changes between rounds.
        IconParams params = (IconParams) home.getTag(R.string.TAG_ICON_SPEC);
        ListEntry app = LauncherState.apps.get((Integer) home.getTag(R.string.TAG_ICON_NUM));
        for (int shape = 0; shape < LauncherUtils.ICON_SHAPE_COUNT; shape++) {
            AppPrefs.instance.putInt(R.string.pref_key__icon_shape_number, shape);
            BaseIconView icon = (BaseIconView) LauncherUtils.createIconView(home.getContext(), null, app, params, null, AppPrefs.instance, true);
            // A badge of 3 is set before drawing, so the badge is drawn in the same frames as the
            // label.
            icon.setIconBadgeCount(3);
            float first = labelSize(icon);
            assertTrue("shape " + shape, first > 0);
            // A second frame must report exactly the first size, which fails if drawing the badge
            // changes the label paint's text size.
            assertEquals("shape " + shape, first, labelSize(icon), 0f);
        }
    }
}
