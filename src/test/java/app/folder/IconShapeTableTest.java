/*
 * Checks the LauncherUtils tables that turn a shape number into a view class: createIconShape for
 * home icons and folders, createShortcutItem for list rows, and createIconView, which can fall
 * back on the stored shape preference. params builds one fixed IconParams that differs only in
 * iconShape, so each difference in the result comes from the number alone. The table tests run a
 * range of numbers, collect the distinct classes and compare their count with ICON_SHAPE_COUNT or
 * SHORTCUT_SHAPE_COUNT. The label test draws each row into a Canvas subclass that records the text
 * and the path it is laid along.
 */
package app.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.icon.IconView;
import app.model.ListEntry;
import app.util.IconParams;
import app.util.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class IconShapeTableTest {

    static IconParams params(int shape) {
        IconParams p = new IconParams();
        // A 200 x 240 cell, taller than wide, with showLabel on so every design draws a label.
        p.width = 200;
        p.height = 240;
        p.iconStyle = "ICON_DESIGN_NORMAL_STYLE";
        p.iconShape = shape;
        p.themeColor = "3F51B5";
        p.textColor = "FFFFFF";
        p.accentColor = "FF4081";
        p.iconColor = "FFFFFF";
        p.typeface = Typeface.DEFAULT;
        p.iconPercent = 60;
        p.widthPercent = 20;
        p.textSize = 12;
        p.heightPercent = 100;
        p.showLabel = true;
        return p;
    }

    @Test
    public void everyShapeNumberBuildsAHomeIconAndEveryDesignIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each shape is built twice: for an ICON entry and for a FOLDER entry whose one child
        // shares its value F1.
        ListEntry app = new ListEntry(0, "Mail", "com.example.mail", "com.example.mail.Main", "ICON", null, null);
        List<ListEntry> children = new ArrayList<>(Collections.singletonList(
                new ListEntry(0, "Maps", "com.example.maps", "com.example.maps.Main", "ICON", "F1", null)));
        ListEntry folder = new ListEntry(1, "Work", "", "", "FOLDER", "F1", children);
        Set<Class<?>> designs = new HashSet<>();
        // Numbers beyond the table (themes and the setting offer 100, 131 ...) wrap around; negative
        // ones are the plain icon.
        for (int shape = -LauncherUtils.ICON_SHAPE_COUNT; shape < 3 * LauncherUtils.ICON_SHAPE_COUNT; shape++) {
            BaseIconView view = LauncherUtils.createIconShape(shape, activity, app, params(shape));
            assertNotNull("shape " + shape, view);
            designs.add(view.getClass());
            assertNotNull("folder, shape " + shape, LauncherUtils.createIconShape(shape, activity, folder, params(shape)));
        }
        // Every BaseIconView class of app/folder.
        assertEquals(52, LauncherUtils.ICON_SHAPE_COUNT);
        // Equality proves every design was reached at least once; it does not check which number
        // produced which design.
        assertEquals(LauncherUtils.ICON_SHAPE_COUNT, designs.size());
        assertEquals(PlainFolderIcon.class, LauncherUtils.createIconShape(0, activity, app, params(0)).getClass());
    }

    @Test
    public void everyShapeNumberBuildsAListRowAndEveryRowDesignIsReachable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Set<Class<?>> designs = new HashSet<>();
        // Rows alternate between grid and list; in Java -1 % 2 is -1, so shape -1 is built as
        // LIST_TYPE.
        for (int shape = -1; shape < 2 * LauncherUtils.SHORTCUT_SHAPE_COUNT; shape++) {
            IconView row = LauncherUtils.createShortcutItem(activity, params(shape), shape % 2 == 0 ? "GRID_TYPE" : "LIST_TYPE", 1000, 18);
            assertNotNull("shape " + shape, row);
            designs.add(row.getClass());
        }
        // Every IconView class of app/icon.
        assertEquals(54, LauncherUtils.SHORTCUT_SHAPE_COUNT);
        assertEquals(LauncherUtils.SHORTCUT_SHAPE_COUNT, designs.size());
    }

    /**
     * Native graphics mode gives real text measurement and path geometry, which the assertions
     * below compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listRowsShortenALongLabelToTheLineItIsDrawnOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int shape = 0; shape < LauncherUtils.SHORTCUT_SHAPE_COUNT; shape++) {
            IconView row = LauncherUtils.createShortcutItem(activity, params(shape), "LIST_TYPE", 1000, 18);
            row.setLabel("Quarterly Expense Report Viewer and Receipt Scanner for Small Business Owners");
            // Slots hold the measured text width, the path length and the path's right edge; the
            // -1 start marks "nothing drawn yet", so only the first drawTextOnPath call is
            // recorded.
            float[] drawn = {-1, -1, 0};
            row.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                    if (drawn[0] < 0) {
                        drawn[0] = paint.measureText(text);
                        drawn[1] = new PathMeasure(path, false).getLength();
                        RectF bounds = new RectF();
                        path.computeBounds(bounds, true);
                        drawn[2] = bounds.right;
                    }
                }
            });
            // drawn[0] > 0 also fails a row that draws no text on a path, since the slot then
            // stays -1.
            assertTrue("shape " + shape + ": " + drawn[0] + " on " + drawn[1], drawn[0] > 0 && drawn[0] <= drawn[1]);
            // The line itself stays inside the row, which ends 18 px before its 1000 px width.
            assertTrue("shape " + shape + " ends at " + drawn[2], drawn[2] <= 1000 - 18);
        }
    }

    @Test
    public void theChosenShapeSettingAppliesWhenTheThemeLeavesTheShapeOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.util.AppPrefs prefs = new app.util.AppPrefs(activity);
        prefs.putInt(com.alvaria.hitech.compactlauncher.R.string.pref_key__icon_shape_number, 7);
        ListEntry app = new ListEntry(0, "Mail", "com.example.mail", "com.example.mail.Main", "ICON", null, null);
        // Params carrying shape 0 yield the class of shape 7 from the preference, while params
        // carrying 3 yield shape 3's class, so a non-zero shape in the params wins over the
        // setting.
        assertEquals(LauncherUtils.createIconShape(7, activity, app, params(7)).getClass(),
                LauncherUtils.createIconView(activity, activity, app, params(0), -1, prefs, true).getClass());
        assertEquals(LauncherUtils.createIconShape(3, activity, app, params(3)).getClass(),
                LauncherUtils.createIconView(activity, activity, app, params(3), -1, prefs, true).getClass());
        assertTrue(LauncherUtils.createIconView(activity, activity, app, params(0), -1, prefs, true) instanceof BaseIconView);
    }
}
