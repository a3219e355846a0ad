package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Pins the paint setup the dials and gauges draw with: stroke widths, the value text inside a
 * disc, path effects and shadows, and the text joins, on the worked examples of their comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintSetupTest {

    @Test
    public void strokeWidths() {
        Paint paint = new Paint();
        // The value arc of the battery gauge: 27.5 + 20 / 8 = 30 across a band of 28.
        ViewUtils2.setStrokeWidthQuotientSum(20, 8, 27.5f, paint);
        assertEquals(30f, paint.getStrokeWidth(), 1e-4f);
        // A bar half as thick as the view is high.
        ViewUtils2.setStrokeWidthProductQuotient(40, 50, 100, paint);
        assertEquals(20f, paint.getStrokeWidth(), 1e-4f);
    }

    @Test
    public void valueTextInsideTheDisc() {
        Paint textPaint = new Paint();
        paint.AngleMath.applyTextSize(10, 5, 135, textPaint);
        assertEquals(137f, textPaint.getTextSize(), 1e-4f);
    }

    @Test
    public void pathEffectsAndShadow() {
        Paint paint = new Paint();
        ViewUtils2.setDashEffect(10, 3, 4, paint);
        assertTrue(paint.getPathEffect() instanceof DashPathEffect);
        util.LayoutHelper.applyCornerEffect(80, paint);
        assertTrue(paint.getPathEffect() instanceof CornerPathEffect);
        ViewUtils2.configureShadow(20, 3, 2, paint);
        assertEquals(30f, paint.getShadowLayerRadius(), 1e-4f);
    }

    @Test
    public void textJoins() {
        StringBuilder builder = new StringBuilder("27TH OF ");
        layout.LayoutHelper.appendWithSeparator("MAY", builder, ", ");
        assertEquals("27TH OF MAY, 2024", builder.append(2024).toString());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ViewUtils2.appendAndSetText(new StringBuilder("#"), "A", view);
        assertEquals("#A", view.getText().toString());
    }
}
