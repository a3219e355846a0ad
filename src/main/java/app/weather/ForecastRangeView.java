package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.AppPrefs;
import app.util.LauncherState;
import com.alvaria.hitech.compactlauncher.R;


/**
 * Home-screen widget that presents the current weather condition, temperature,
 * and the minimum / maximum temperature range as centred text lines,
 * bounded top and bottom by horizontal rules.
 *
 * Weather data is loaded by a {@link ForecastRefresher} posted with a 350 ms delay.
 */
public final class ForecastRangeView extends RelativeLayout implements Refreshable {

    /** Pixel inset of the top and bottom boundary rules. */
    public int strokeInset;
    /** Widget width in px, cached at construction. */
    public int width;
    /** Widget height in px, cached at construction. */
    public int height;
    /** Current display temperature string, e.g. "15°C". */
    public String temperatureText = "";
    /** Current display weather condition, e.g. "Partly cloudy". */
    public String conditionText = "";
    /** Additional label text; not drawn by {@link #onDraw}. */
    public String unit = "";
    /** Low temperature string, e.g. "12°C". */
    public String lowText = "";
    /** High temperature string, e.g. "18°C". */
    public String highText = "";
    /** Localised "Min" label string loaded from {@code R.string.min}. */
    public String minLabel;
    /** Localised "Max" label string loaded from {@code R.string.max}. */
    public String maxLabel;
    /** Localised label prefixing the condition text, loaded from {@code R.string.mostly}. */
    public String mostlyLabel;
    /** Source of the weather preferences. */
    public final AppPrefs listener;
    /** Paint for the top and bottom horizontal boundary rules. */
    public Paint linePaint;
    /** Paint for all text rendering. */
    public TextPaint textPaint;
    /** Context used for string resource lookup. */
    public final Context context;
    /** Font used for all text rendering. Set via {@link #setTypeface}. */
    public Typeface typeface;
    /** Reusable path used as the text baseline. */
    public Path textPath;
    /** Touch state flag. */
    public boolean active;
    /** Touch state flag. */
    public boolean selected;
    /** Touch-down X coordinate. */
    public float topMargin;
    /** Touch-down Y coordinate. */
    public float bottomMargin;

    /**
     * Creates the forecast range view.
     *
     * @param ctx          Android context
     * @param w            initial widget width in px
     * @param h            initial widget height in px
     * @param tf           font applied to all text rendering
     * @param previewMode  if true, displays static temperature / condition data immediately
     * @param appContext   source of the weather preferences
     */
    public ForecastRangeView(Context ctx, int w, int h, Typeface tf, boolean previewMode, AppPrefs appContext) {
        super(ctx);
        this.context = ctx;
        this.listener = appContext;
        // When both sizes are zero nothing below runs, so the paints, the path and the labels stay
        // null and no refresher is posted. onDraw uses textPaint and textPath, so this view must
        // not be drawn in that state.
        if (w != 0 || h != 0) {
            this.width = w;
            this.height = h;
            typeface = tf;
            // Integer division: a width of 300 gives 10, and any width under 30 gives 0. A width
            // of 300 makes the rule stroke 2.5 px.
            this.strokeInset = w / 30;
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(this.strokeInset / 4f);
            linePaint.setColor(Color.parseColor("#BFffffff"));
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.parseColor("#BFffffff"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            // reloadLabels repeats these three lookups, so any new label must be added in both
            // places.
            minLabel = ctx.getResources().getString(R.string.min);
            maxLabel = ctx.getResources().getString(R.string.max);
            mostlyLabel = ctx.getResources().getString(R.string.mostly);
            textPath = new Path();
            if (previewMode) {
                // The preview shows fixed sample values and never posts a refresher.
                temperatureText = "7°C";
                conditionText = "Cloudy";
                lowText = "3°C";
                highText = "10°C";
            } else {
                // new Handler() binds to the calling thread's Looper, so construction must happen
                // on a thread that has one.
                Handler handler = new Handler();
                ForecastRefresher runnable = new ForecastRefresher(this);
                handler.postDelayed(runnable, (long) 350);
                // Only live views get a touch listener; a preview view ignores taps.
                setOnTouchListener(new TapTouchListener2(this, ctx,
                                  w, h));
            }
        }
    }

    /**
     * Sets a new font and immediately invalidates the view for redraw.
     *
     * @param tf the new typeface
     */
    @Override
    public void setTypeface(Typeface tf) {
        // The new font reaches the text paint at the start of the next onDraw.
        typeface = tf;
        invalidate();
    }

    /**
     * Reloads localised string labels from resources and invalidates for redraw.
     */
    @Override
    public void reloadLabels() {
        minLabel = this.context.getResources().getString(R.string.min);
        maxLabel = this.context.getResources().getString(R.string.max);
        mostlyLabel = this.context.getResources().getString(R.string.mostly);
        invalidate();
    }

    /**
     * Schedules a weather update via an internal {@link Handler} after a short delay.
     */
    @Override
    public void refresh() {
        // Each call posts a separate refresher, so repeated calls queue several updates.
        Handler handler = new Handler();
        ForecastRefresher runnable = new ForecastRefresher(this);
        handler.postDelayed(runnable, (long) 350);
    }

    /**
     * Draws two horizontal boundary rules (top and bottom insets) and two text lines
     * along a path at y=45%:
     * <ol>
     *   <li>{mostlyLabel}   {@link #conditionText}  :  {@link #temperatureText} (slightly above the path)</li>
     *   <li>{minLabel} - {@link #lowText}      {maxLabel} - {@link #highText} (offset height/3 below the path)</li>
     * </ol>
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // The rules sit strokeInset from the top and bottom edges. For example, a height of 200
        // with inset 10 puts them at y = 10 and 190.
        canvas.drawLine(0, this.strokeInset, width, this.strokeInset, linePaint);
        canvas.drawLine(0, (height - this.strokeInset), width, (height - this.strokeInset), linePaint);
        textPath.reset();
        // height × 45 is computed in int before the float division. For a height of 200 the
        // baseline is at y = 90.
        textPath.moveTo(0f, height * 45 / 100f);
        textPath.lineTo(width, height * 45 / 100f);
        // The path spans the full width and the paint is centre-aligned, so both lines are centred
        // on width/2.
        textPaint.setTextSize(height / 5f);
        // For a height of 200 the text size is 40 and the offset is −10, so this line sits at y =
        // 80.
        canvas.drawTextOnPath((mostlyLabel + "   ") + conditionText + "  :  " + temperatureText, textPath, 0f, (-height) / 20f, textPaint);
        textPaint.setTextSize(height / 7f);
        // For a height of 200 the text size is about 28.6 and this line sits about 66.7 below the
        // baseline, near y = 156.7.
        canvas.drawTextOnPath(((minLabel + " - ") + lowText + "      " + maxLabel + " - ") + highText, textPath, 0f, height / 3f, textPaint);
    }
}
