/*
 * Draws a forecast card of four rounded rectangles stacked down the view, each outlined and then
 * filled, with white centred text for a temperature, a label and four day/range pairs. The
 * constructor derives every position once from width and height, and onDraw reuses the shared
 * strokePath and the two paints. Live mode posts TempTextRefresher, which receives this view,
 * after 350 ms and attaches CityTapListener; preview mode fills sample strings instead.
 * setTypeface stores the font for textPaint and redraws.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;


@SuppressLint("ViewConstructor")
public final class ForecastView8 extends RelativeLayout implements Refreshable {

    public float touchX;
    public boolean held;
    public boolean moved;
    public float boxBottom;
    public float boxRight;
    public final AppPrefs dataSource;
    public final Context context;
    public float strokeWidth;
    public float textLeft;
    public float textRight;
    /**
     * Base length equal to one tenth of the width; margins, text offsets, stroke width, corner
     * radius and text size are all multiples of it.
     */
    public float unit;
    public float rowHeight;
    public Path strokePath;
    public Paint strokePaint;
    public String tempUnit = "";
    public String cityTemp = "";
    public String cityLabel = "";
    /**
     * Set from the constructor's typefacePath argument and used in onDraw only as the argument
     * passed with each builder to ViewHelper.setColorFromBuilder for strokePaint.
     */
    public String cityName;
    public String dayTue = "";
    public String dayWed = "";
    public String dayThu = "";
    public String dayFri = "";
    public String rangeWed = "";
    public String rangeThu = "";
    public String rangeFri = "";
    public String rangeSat = "";
    /**
     * Text baselines: each row's two strings sit at the row top plus rowHeight, minus 9·unit/2 for
     * the first and minus 3·unit/2 for the second.
     */
    public float dayTueY, dayWedY, dayThuY, dayFriY;
    public float rangeWedY, rangeThuY, rangeFriY, rangeSatY;
    public float cityTempY, cityLabelY;
    public float row1Top, row2Top, row3Top, row4Top;
    public float touchY;
    public int currentTemp;
    public Typeface typeface;
    public Paint textPaint;

    public ForecastView8(Context context, int width, int height, String typefacePath, Typeface typeface, boolean preview, AppPrefs dataSource) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.dataSource = dataSource;

        // With a zero width or height, construction stops here, leaving the paints, path,
        // positions and listeners unset and the other strings empty.
        if (width == 0 || height == 0)
            return;

        cityName = typefacePath;
        unit = width / 10f;
        textLeft = unit / 2;
        textRight = width - textLeft;
        boxRight = width - unit;
        float labelOffset = 3f * unit / 2;
        float valueOffset = 9f * unit / 2;
        // For a 500 x 700 view: unit 50, textLeft 25, textRight 475, boxRight 450, labelOffset 75,
        // valueOffset 225 and boxBottom 150.
        boxBottom = unit + height / 7f;

        // Row 1 starts a fifth of the way down plus labelOffset, and row 2 just above the middle;
        // for 500 x 700 they are 215 and 300, each rowHeight (height/7 = 100) tall.
        row1Top = height / 5f + labelOffset;
        row2Top = height / 2f - height / 14f;
        // Rows 3 and 4 take their tops from ViewUtils2.productQuotientPlus, row 3 from the height
        // and textLeft, and row 4 from unit and 7·height/8.
        row3Top = ViewUtils2.productQuotientPlus(height, 5f, 8f, textLeft);
        row4Top = ViewUtils2.productQuotientPlus(unit, 5f, 2f, 7f * height / 8f);

        // Row 1 carries dayTue and rangeWed, row 2 dayWed and rangeThu, and so on; for 500 x 700,
        // dayTue's baseline is 215 + 100 − 225 = 90 and rangeWed's is 215 + 100 − 75 = 240.
        dayTueY = row1Top + height / 7f - valueOffset;
        rangeWedY = row1Top + height / 7f - labelOffset;
        dayWedY = row2Top + height / 7f - valueOffset;
        rangeThuY = row2Top + height / 7f - labelOffset;
        dayThuY = row3Top + height / 7f - valueOffset;
        rangeFriY = row3Top + height / 7f - labelOffset;
        dayFriY = row4Top + height / 7f - valueOffset;
        rangeSatY = row4Top + height / 7f - labelOffset;
        cityTempY = boxBottom - valueOffset;
        cityLabelY = boxBottom - labelOffset;

        rowHeight = height / 7f;
        strokeWidth = unit / 4;
        strokePath = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        // The corner effect rounds both the outline and the fill of each row with a radius of two
        // units, 100 px for a 500 px width.
        strokePaint.setPathEffect(new CornerPathEffect(unit * 2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        if (preview) {
            cityTemp = "7°C";
            cityLabel = "New York";
            dayTue = "Tue";
            dayWed = "Wed";
            dayThu = "Thu";
            dayFri = "Fri";
            rangeWed = "2-6°C";
            rangeThu = "1-8°C";
            rangeFri = "3-11°C";
            rangeSat = "5-10°C";
        } else {
            // The no-argument Handler posts the refresher to the constructing thread's looper, 350
            // ms later.
            new Handler().postDelayed(new TempTextRefresher(this), 350);
            setOnTouchListener(new CityTapListener(this, context, width, height));
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        typeface = tf;
        // Only textPaint uses the typeface, and onDraw reapplies it on every draw, so invalidating
        // is enough to show the new font.
        invalidate();
    }

    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        // Posts a fresh TempTextRefresher on each call, with the same 350 ms delay as
        // construction.
        new Handler().postDelayed(new TempTextRefresher(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), cityName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        // The header box path is built but not drawn
        strokePath.reset();
        strokePath.moveTo(unit, unit);
        strokePath.lineTo(boxRight, unit);
        strokePath.lineTo(boxRight, boxBottom);
        strokePath.lineTo(unit, boxBottom);
        strokePath.lineTo(unit, unit);
        strokePath.close();
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), cityName, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        // Style, width and colour must be restored before each outline, because the step before
        // left strokePaint in FILL style with the '#4D' builder colour.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), cityName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePath.reset();
        strokePath.moveTo(unit, row1Top);
        strokePath.lineTo(boxRight, row1Top);
        strokePath.lineTo(boxRight, row1Top + rowHeight);
        strokePath.lineTo(unit, row1Top + rowHeight);
        strokePath.lineTo(unit, row1Top);
        strokePath.close();
        // Each row is stroked first and then filled over the same path with the '#4D' builder
        // variant, so the fill covers the inner half of the outline.
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), cityName, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), cityName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePath.reset();
        strokePath.moveTo(unit, row2Top);
        strokePath.lineTo(boxRight, row2Top);
        strokePath.lineTo(boxRight, row2Top + rowHeight);
        strokePath.lineTo(unit, row2Top + rowHeight);
        strokePath.lineTo(unit, row2Top);
        strokePath.close();
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), cityName, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), cityName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePath.reset();
        strokePath.moveTo(unit, row3Top);
        strokePath.lineTo(boxRight, row3Top);
        strokePath.lineTo(boxRight, row3Top + rowHeight);
        strokePath.lineTo(unit, row3Top + rowHeight);
        strokePath.lineTo(unit, row3Top);
        strokePath.close();
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), cityName, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), cityName, strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePath.reset();
        strokePath.moveTo(unit, row4Top);
        strokePath.lineTo(boxRight, row4Top);
        strokePath.lineTo(boxRight, row4Top + rowHeight);
        strokePath.lineTo(unit, row4Top + rowHeight);
        strokePath.lineTo(unit, row4Top);
        strokePath.close();
        canvas.drawPath(strokePath, strokePaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), cityName, strokePaint);
        strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(strokePath, strokePaint);

        // Every text line is white, two units tall and centred between textLeft and textRight,
        // whose midpoint is always width/2 (250 for a 500 px view).
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(unit * 2);
        textPaint.setTypeface(typeface);

        strokePath.reset();
        // The temperature and label lines are placed relative to boxBottom rather than to a row.
        strokePath.moveTo(textLeft, cityTempY);
        strokePath.lineTo(textRight, cityTempY);
        canvas.drawTextOnPath(cityTemp, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, cityLabelY);
        strokePath.lineTo(textRight, cityLabelY);
        canvas.drawTextOnPath(cityLabel, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, dayTueY);
        strokePath.lineTo(textRight, dayTueY);
        canvas.drawTextOnPath(dayTue, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, rangeWedY);
        strokePath.lineTo(textRight, rangeWedY);
        canvas.drawTextOnPath(rangeWed, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, dayWedY);
        strokePath.lineTo(textRight, dayWedY);
        canvas.drawTextOnPath(dayWed, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, rangeThuY);
        strokePath.lineTo(textRight, rangeThuY);
        canvas.drawTextOnPath(rangeThu, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, dayThuY);
        strokePath.lineTo(textRight, dayThuY);
        canvas.drawTextOnPath(dayThu, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, rangeFriY);
        strokePath.lineTo(textRight, rangeFriY);
        canvas.drawTextOnPath(rangeFri, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, dayFriY);
        strokePath.lineTo(textRight, dayFriY);
        canvas.drawTextOnPath(dayFri, strokePath, 0, 0, textPaint);

        strokePath.reset();
        strokePath.moveTo(textLeft, rangeSatY);
        strokePath.lineTo(textRight, rangeSatY);
        canvas.drawTextOnPath(rangeSat, strokePath, 0, 0, textPaint);
    }
}
