package app.widget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.viewpager.widget.ViewPager;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;
import app.util.AppPrefs;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class ZzDiagThemesTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> numbers() {
        ArrayList<Object[]> list = new ArrayList<>();
        int from = Integer.parseInt(System.getProperty("diag.from", "1"));
        int to = Integer.parseInt(System.getProperty("diag.to", "203"));
        for (int n = from; n <= to; n++) list.add(new Object[] {n});
        return list;
    }

    private final int n;

    public ZzDiagThemesTest(int n) {
        this.n = n;
    }

    @Test
    public void diag() throws Exception {
        try (PrintWriter out = new PrintWriter(new FileWriter(System.getProperty("diag.out", "/tmp/diag_themes.txt"), true))) {
            long t0 = System.currentTimeMillis();
            String cls = "?";
            try {
                TestHome.prepare();
                AppPrefs.instance.putInt2(R.string.pref_key__theme_number, n);
                Launcher.launcherConfig = null;
                cls = new WidgetBuilder().build(n, org.robolectric.RuntimeEnvironment.getApplication(), null, AppPrefs.instance).getClass().getSimpleName();
                Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
                ViewPager pager = launcher.findViewById(R.id.home_pager);
                int count = pager.getAdapter().getCount();
                for (int p = 0; p < count; p++) {
                    pager.setCurrentItem(p, false);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                ShadowLooper.idleMainLooper(Integer.getInteger("diag.idle", 2), TimeUnit.SECONDS);
                if (Boolean.getBoolean("diag.draw")) {
                    android.view.View root = launcher.getWindow().getDecorView();
                    for (int p = 0; p < count; p++) {
                        pager.setCurrentItem(p, false);
                        shadowOf(Looper.getMainLooper()).idle();
                        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
                        root.draw(new android.graphics.Canvas(bm));
                        for (int c = 0; c < pager.getChildCount(); c++) pager.getChildAt(c).draw(new android.graphics.Canvas(bm));
                    }
                }
                out.println("OK " + n + " " + cls + " pages=" + count + " ms=" + (System.currentTimeMillis() - t0));
            } catch (Throwable e) {
                out.println("FAIL " + n + " " + cls + " " + e);
                Throwable c = e;
                while (c.getCause() != null && c.getCause() != c) c = c.getCause();
                if (c != e) out.println("  cause: " + c);
                StackTraceElement[] st = c.getStackTrace();
                for (int i = 0; i < Math.min(Integer.getInteger("diag.frames", 8), st.length); i++) out.println("    at " + st[i]);
            }
        }
    }
}
