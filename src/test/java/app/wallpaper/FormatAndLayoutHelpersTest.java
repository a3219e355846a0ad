/*
 * Runs the shared helpers under Robolectric, so the real SQLite, Paint and RelativeLayout classes
 * are available, and checks each on a fixed example. Each test builds its own objects and shares
 * no state with the others. Where a result can vary between runs, the assertion accepts the whole
 * range instead of one value.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import app.data.AppDatabase;
import app.language.LanguageFragment;
import paint.AngleMath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Random;

/**
 * Pins the shared string, paint, layout, database and language helpers on the worked examples of
 * their comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatAndLayoutHelpersTest {

    @Test
    public void seedRowsAreExecutedInOrder() {
        AppDatabase database = new AppDatabase(RuntimeEnvironment.getApplication());
        // Ordering by SEQ_NO makes row 0 the first seed row in sequence order, whatever the insert
        // order; the count and that first number pin the seed script's length and start.
        Cursor cursor = database.db.rawQuery("select WALLPAPER_NO from TAB_WALLPAPER order by SEQ_NO", null);
        assertEquals(178, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(41, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void temperatureTexts() {
        StringBuilder current = new StringBuilder();
        // 20 °C converts as 20 * 9 / 5 + 32 = 68, and the unit string follows the number with no
        // space.
        GeometryHelper.appendFahrenheit(20, current, "°");
        assertEquals("68°", current.toString());
        // A day's high in Fahrenheit: 20 °C raised by 1 to 5 gives 70 to 77 °F.
        StringBuilder high = new StringBuilder();
        AngleMath.appendHighFahrenheit(20, high, "°");
        // Drops the one-character unit before parsing, so only the number is range-checked.
        int value = Integer.parseInt(high.substring(0, high.length() - 1));
        assertTrue(value >= 70 && value <= 77);
        assertEquals("ab.c!", app.format.AngleMath.joinToBuilder("a", "b", ".", "c", "!").toString());
        // With a bound of 2 the appended digit is 0 or 1, so both outcomes pass and no seed is
        // needed; the builder's "x" stays in front.
        String digit = app.layout.LayoutHelper.randomText(new Random(), 2, ViewHelper.newBuilder("x"));
        assertTrue(digit.equals("x0") || digit.equals("x1"));
    }

    @Test
    public void layoutParamsCarrySizeRulesAndBackground() {
        RelativeLayout view = new RelativeLayout(RuntimeEnvironment.getApplication());
        GeometryHelper.setBackgroundColorLayout(30, 40, RelativeLayout.CENTER_IN_PARENT, view, Color.GRAY);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(30, params.width);
        assertEquals(40, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(Color.GRAY, ((ColorDrawable) view.getBackground()).getColor());

        // Both trailing rules are checked, so the helper must apply every rule passed and not only
        // the first.
        ViewUtils2.setSizeAndRules(10, 20, view,
                RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_BOTTOM);
        params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // assertSame shows the returned params are the object installed on the view, so later
        // edits to them reach the view.
        RelativeLayout.LayoutParams returned = AngleMath.applyLayoutParams(5, 6, view);
        assertSame(returned, view.getLayoutParams());
        assertEquals(5, returned.width);
    }

    @Test
    public void paintsTakeColourAndStyleWhileANewPaintIsReturned() {
        Paint target = new Paint();
        // The parsed colour goes to the paint passed in, while the flag goes to a separate new
        // Paint that is returned; "#26ffffff" is alpha 0x26 over white.
        Paint created = AngleMath.paintWithParsedColor("#26ffffff", target, Paint.ANTI_ALIAS_FLAG);
        assertEquals(0x26FFFFFF, target.getColor());
        assertTrue(created != target && created.isAntiAlias());
        AngleMath.withStyle(target, Paint.Style.STROKE);
        assertEquals(Paint.Style.STROKE, target.getStyle());
    }

    @Test
    public void languagesAreAddedInOrder() {
        ArrayList<LanguageFragment.LanguageItem> languages = new ArrayList<>();
        // Each call appends one item at the end, so list order follows call order; non-Latin names
        // are kept as given.
        app.helper.LayoutHelper.addLanguage("svenska (Swedish)", "sv", languages);
        app.helper.LayoutHelper.addLanguage("తెలుగు (Telugu)", "te", languages);
        assertEquals("sv", languages.get(0).code);
        assertEquals("తెలుగు (Telugu)", languages.get(1).name);
    }
}
