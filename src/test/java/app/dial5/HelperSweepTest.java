package app.dial5;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;
import com.alvaria.hitech.compactlauncher.TestHome;

import app.badge.BadgeTarget;
import app.dial2.LoadingSpinner;
import app.util.AppPrefs;

/**
 * Themes that lay their app icons out on a drawn wheel or arc: each icon sits inside one shape of
 * its wheel, and an arc of icons is symmetric, as the themes' helper calls compute them; a highlighted
 * wheel and the emblem dial draw the same frame twice, and the spinner strokes its arcs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelperSweepTest {

    /** The home page of theme n as a person opens it, laid out. */
    static Launcher start(int theme) {
        TestHome.prepare();
        AppPrefs.instance.putInt(R.string.pref_key__theme_number, theme);
        Launcher home = Robolectric.buildActivity(Launcher.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** The home icons grouped by the view that holds them. */
    static Map<ViewGroup, List<View>> iconHolders() {
        Map<ViewGroup, List<View>> holders = new LinkedHashMap<>();
        for (BadgeTarget target : Launcher.homeController.iconViews) {
            View icon = (View) target;
            holders.computeIfAbsent((ViewGroup) icon.getParent(), k -> new ArrayList<>()).add(icon);
        }
        return holders;
    }

    /**
     * Theme 3's colour wheel, theme 9's hexagon ring, theme 175's two hexagon rings and theme 176's
     * two side dials.
     */
    @Test
    public void everyWheelIconSitsInsideOneOfItsWheelsShapes() {
        for (int theme : new int[] {3, 9, 175, 176}) {
            start(theme);
            int wheels = 0;
            for (Map.Entry<ViewGroup, List<View>> holder : iconHolders().entrySet()) {
                ViewGroup wheel = holder.getKey();
                if (!(wheel instanceof RadialMenuView || wheel instanceof DialView || wheel instanceof WheelMarkerView
                        || wheel instanceof HexagonRingView || wheel instanceof HexagonColorView
                        || wheel instanceof HexagonView)) {
                    continue;
                }
                wheels++;
                List<Region> shapes = new ArrayList<>();
                Region clip = new Region(0, 0, wheel.getWidth(), wheel.getHeight());
                holder.getValue().forEach(icon -> icon.setVisibility(View.INVISIBLE));
                for (Path path : TestHome.drawnPaths(wheel)) {
                    Region shape = new Region();
                    shape.setPath(path, clip);
                    shapes.add(shape);
                }
                for (View icon : holder.getValue()) {
                    icon.setVisibility(View.VISIBLE);
                    int x = (int) icon.getX() + icon.getWidth() / 2;
                    int y = (int) icon.getY() + icon.getHeight() / 2;
                    int q = icon.getWidth() / 4;
                    assertTrue("theme " + theme + ": icon at " + x + "," + y + " off the shapes of "
                            + wheel.getClass().getSimpleName(),
                            shapes.stream().anyMatch(s -> s.contains(x, y) && s.contains(x - q, y) && s.contains(x + q, y)
                                    && s.contains(x, y - q) && s.contains(x, y + q)));
                }
            }
            assertTrue("theme " + theme, wheels > 0);
        }
    }

    /** Theme 6's label wheel, highlighted: a redraw repeats the first frame, its label rings still outlines. */
    @Test
    public void highlightedLabelWheelRedrawsTheSame() {
        LabelWheelView2 wheel = TestHome.findType(start(6).getWindow().getDecorView(), LabelWheelView2.class);
        wheel.highlightEnabled = true;
        assertTrue(frame(wheel).sameAs(frame(wheel)));
    }

    /** Theme 15's segment wheel, highlighted: a redraw repeats the first frame, its inner arcs on the inner circle. */
    @Test
    public void highlightedSegmentWheelRedrawsTheSame() {
        SegmentWheelView wheel = TestHome.findType(start(15).getWindow().getDecorView(), SegmentWheelView.class);
        wheel.highlighted = true;
        assertTrue(frame(wheel).sameAs(frame(wheel)));
    }

    /** Theme 162's emblem dial: a redraw repeats the first frame, its inner rings as thin as before. */
    @Test
    public void emblemDialRedrawsTheSame() {
        EmblemView2 dial = TestHome.findType(start(162).getWindow().getDecorView(), EmblemView2.class);
        assertTrue(frame(dial).sameAs(frame(dial)));
    }

    /** Theme 40's spinner strokes every arc it draws, its inner dashed ring too. */
    @Test
    public void spinnerStrokesEveryArc() {
        LoadingSpinner spinner = TestHome.findType(start(40).getWindow().getDecorView(), LoadingSpinner.class);
        List<Paint.Style> styles = new ArrayList<>();
        spinner.draw(new Canvas(Bitmap.createBitmap(spinner.getWidth(), spinner.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                styles.add(paint.getStyle());
            }
        });
        assertTrue(styles.size() > 0 && styles.stream().allMatch(Paint.Style.STROKE::equals));
    }

    static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Theme 27's arc below the clock and theme 31's two rings of four icons. */
    @Test
    public void iconArcsAreMirroredAboutTheirMiddle() {
        for (int theme : new int[] {27, 31}) {
            start(theme);
            List<View> arc = iconHolders().values().stream().filter(icons -> icons.size() == 8).findFirst().get();
            float middle = 0;
            for (View icon : arc) {
                middle += (icon.getX() + icon.getWidth() / 2f) / arc.size();
            }
            for (View icon : arc) {
                float mirrorX = 2 * middle - icon.getX() - icon.getWidth();
                assertTrue("theme " + theme + ": no icon mirrors the one at " + icon.getX() + "," + icon.getY(),
                        arc.stream().anyMatch(o -> Math.abs(o.getX() - mirrorX) <= 2 && Math.abs(o.getY() - icon.getY()) <= 2));
            }
        }
    }
}
