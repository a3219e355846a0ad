package app.folder;

import static org.junit.Assert.assertEquals;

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
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(service, "mail").setContentTitle("New mail").build();
        StatusBarNotification posted = new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L);

        service.onNotificationPosted(posted);
        assertEquals(1, icon.getIconBadgeCount());
        service.onNotificationRemoved(posted);
        assertEquals(0, icon.getIconBadgeCount());
    }

    @Test
    public void aBadgedHomeIconDrawsItsLabelAtTheSameSizeInEveryFrame() {
        // Theme 155 shows labels and leaves the design to the icon shape setting. Its first icon
        // is built again in each design that draws the count with the label's paint.
        TestHome.prepare();
        AppPrefs.instance.putInt2(R.string.pref_key__theme_number, 155);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View first = (View) Launcher.homeController.iconViews.get(0);
        ListEntry app = LauncherState.apps.get((Integer) first.getTag(R.string.TAG_ICON_NUM));
        IconParams params = (IconParams) first.getTag(R.string.TAG_ICON_SPEC);
        List<BaseIconView> icons = new ArrayList<>();
        for (int shape : new int[] {0, 2, 3, 5, 6, 7, 8, 9, 10, 11, 13, 14, 33, 34, 35, 36, 37, 39, 45, 46, 47, 48, 51}) {
            AppPrefs.instance.putInt2(R.string.pref_key__icon_shape_number, shape);
            icons.add((BaseIconView) LauncherUtils.createIconView(launcher, launcher, app, params, 0, AppPrefs.instance, false));
        }
        NLService service = Robolectric.buildService(NLService.class).create().bind().get();
        Notification notification = new Notification.Builder(service, "mail").setContentTitle("New mail").build();
        service.onNotificationPosted(new StatusBarNotification(app.tag, app.tag, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, 1000L));
        for (BaseIconView icon : icons) {
            assertEquals(1, icon.getIconBadgeCount());
            List<Float> labelSizes = new ArrayList<>();
            Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                    if (!text.matches("\\d+")) {
                        labelSizes.add(paint.getTextSize());
                    }
                }
            };
            icon.draw(canvas);
            icon.draw(canvas);
            String design = icon.getClass().getSimpleName();
            assertEquals(design, 2, labelSizes.size());
            assertEquals(design, labelSizes.get(0), labelSizes.get(1));
        }
    }
}
