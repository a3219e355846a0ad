/*
 * Draws a date-and-weather banner: a bracket-shaped outline joins two rings, the left ring holds a
 * calendar icon, the right ring holds a weather icon, and the date is written along a line between
 * them. All geometry comes from unit, a thirtieth of the width, and from halfHeight, so the
 * drawing scales with the view size. refresh fills the date strings through updateDates and
 * redraws at once. The constructor and scheduleRefresh instead post a ViewRefreshTask3 to run 350
 * ms later. One Paint, Path and RectF are reused for every shape, so onDraw resets style, stroke
 * width and path effect before each part.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import com.alvaria.hitech.compactlauncher.R;
import paint.AngleMath;

public final class CalendarWeatherView extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public String colorHex;
    public Drawable weatherIcon;
    public Drawable calendarIcon;
    /**
     * Layout step, width / 30 with integer division; a 600 px wide view gives unit 20, so the text
     * size is 40 and each outer ring is 6 units (120 px) across.
     */
    public int unit;
    public int width;
    public int height;
    public int halfHeight;
    public final Activity activity;
    public Typeface typeface;
    public String yearText = "";
    public String weekdayText = "";
    public String monthText = "";
    public String dayText = "";
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public Path path;
    public Paint paint;
    public RectF bounds;
    public DashPathEffect dashEffect;
    public int textSize;

    public CalendarWeatherView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        this.typeface = typeface;
        this.activity = activity;
        // A 0 by 0 size skips all setup below, leaving paint, path, bounds, icons and the touch
        // listener unset.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            unit = width / 30;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            textSize = unit * 2;
            halfHeight = height / 2;
            path = new Path();
            bounds = new RectF();
            // Dash pattern of 8 px on and 8 px off with no phase, used only for the two dashed
            // rings.
            dashEffect = new DashPathEffect(new float[]{(float) 8, (float) 8}, (float) 0);
            calendarIcon = context.getResources().getDrawable(R.drawable.ic_calendar);
            weatherIcon = context.getResources().getDrawable(R.drawable.weather_white);
            // Preview instances return here, before the delayed refresh and the touch listener, so
            // they keep the sample strings and do not react to touch.
            if (preview) {
                // Sample date shown in the widget preview
                this.monthText = "Jun";
                this.weekdayText = "Mon";
                this.yearText = "2021";
                this.dayText = "21";
                return;
            }
            // new Handler() binds to the calling thread's looper; the task runs 350 ms after
            // construction.
            new Handler().postDelayed(new ViewRefreshTask3(this), 350L);
            setOnTouchListener(new SwipeTouchListener(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        updateDates();
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new ViewRefreshTask3(this), 350L);
    }

    public final void updateDates() {
        // Each field comes from a separate format call with offset 0, and the year comes from
        // getCurrentYear rather than from a pattern.
        this.weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
        this.monthText = LauncherUtils.formatDateOffset("MMM", 0);
        this.yearText = LauncherUtils.getCurrentYear();
        this.dayText = LauncherUtils.formatDateOffset("dd", 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outline pass: a 5 px stroke in the colorHex colour, applied through ViewHelper; the same
        // paint is switched to fill later for the text.
        this.paint.setStrokeWidth(5.0f);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // Lower bracket: it starts below the right ring at halfHeight + 3 units, takes its two
        // middle points from ViewHelper.lineToScaledY, and ends below the left ring. With unit 20,
        // width 600 and halfHeight 100, the ends are (540, 160) and (60, 160).
        this.path.reset();
        this.path.moveTo((float) (this.width - (this.unit * 3)), (float) (this.halfHeight + (this.unit * 3)));
        ViewHelper.lineToScaledY(this.unit, 4.0f, this.height, this.path, this.width - (this.unit * 3));
        ViewHelper.lineToScaledY(this.unit, 4.0f, this.height, this.path, this.unit * 3);
        this.path.lineTo((float) (this.unit * 3), (float) (this.halfHeight + (this.unit * 3)));
        canvas.drawPath(this.path, this.paint);
        // Upper bracket: it rises from above the right ring to y = unit / 4, runs across, and
        // drops to above the left ring. In the same example the points are (540, 40), (540, 5),
        // (60, 5) and (60, 40).
        this.path.reset();
        this.path.moveTo((float) (this.width - (this.unit * 3)), (float) (this.halfHeight - (this.unit * 3)));
        this.path.lineTo((float) (this.width - (this.unit * 3)), ((float) this.unit) / 4.0f);
        this.path.lineTo((float) (this.unit * 3), ((float) this.unit) / 4.0f);
        this.path.lineTo((float) (this.unit * 3), (float) (this.halfHeight - (this.unit * 3)));
        canvas.drawPath(this.path, this.paint);
        // Outer left ring: a 6-unit circle that starts unit / 4 from the left edge and is centred
        // on halfHeight; with unit 20 it is (5, 40, 125, 160), centre (65, 100).
        this.bounds.set(((float) this.unit) / 4.0f, (float) (this.halfHeight - (this.unit * 3)), ((float) this.unit) / 4.0f + ((float) (this.unit * 6)), (float) (this.halfHeight + (this.unit * 3)));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        // Dashed ring drawn at unit / 2 stroke inside a rectangle from AngleMath.setScaledRect;
        // the 355-degree sweep leaves a small gap instead of closing the circle.
        this.paint.setPathEffect(this.dashEffect);
        this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
        AngleMath.setScaledRect(this.unit, 4.0f, this.halfHeight + (this.unit * 2), this.bounds, (((float) this.unit) / 4.0f) + ((((float) this.unit) * 3.0f) / 4.0f), (((float) this.halfHeight) - ((float) (this.unit * 2))) - (((float) this.unit) / 4.0f), (((float) this.unit) / 4.0f) + ((((float) this.unit) / 4.0f) + ((float) (this.unit * 5))));
        canvas.drawArc(this.bounds, 0.0f, 355.0f, false, this.paint);
        // The dash effect and the unit / 2 stroke have to be undone before the solid inner ring,
        // because the paint is shared.
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(5.0f);
        // Inner left ring, 4 units across and on the same centre: (25, 60, 105, 140) for unit 20
        // and halfHeight 100.
        this.bounds.set(((float) this.unit) + (((float) this.unit) / 4.0f), (float) (this.halfHeight - (this.unit * 2)), (((float) this.unit) / 4.0f) + ((float) (this.unit * 5)), (float) (this.halfHeight + (this.unit * 2)));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        // Outer right ring mirrors the left one: (475, 40, 595, 160) for a 600 px width with unit
        // 20.
        this.bounds.set((((float) this.width) - ((float) (this.unit * 6))) - (((float) this.unit) / 4.0f), (float) (this.halfHeight - (this.unit * 3)), (((float) this.width) - (((float) this.unit) / 4.0f)) - ((float) (this.unit * 0)), (float) (this.halfHeight + (this.unit * 3)));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.paint.setPathEffect(this.dashEffect);
        this.paint.setStrokeWidth(((float) this.unit) / 2.0f);
        AngleMath.setScaledRect(this.unit, 4.0f, this.halfHeight + (this.unit * 2), this.bounds, ((((float) this.width) - ((float) (this.unit * 5))) - (((float) this.unit) / 4.0f)) - (((float) this.unit) / 4.0f), (((float) this.halfHeight) - ((float) (this.unit * 2))) - (((float) this.unit) / 4.0f), ((((float) this.width) - (((float) this.unit) / 4.0f)) - ((((float) this.unit) * 3.0f) / 4.0f)) - 0.0f);
        canvas.drawArc(this.bounds, 0.0f, 355.0f, false, this.paint);
        this.paint.setPathEffect(null);
        this.paint.setStrokeWidth(5.0f);
        // Inner right ring, (495, 60, 575, 140) in the same example.
        this.bounds.set((((float) this.width) - ((float) (this.unit * 5))) - (((float) this.unit) / 4.0f), (float) (this.halfHeight - (this.unit * 2)), (((float) this.width) - ((float) this.unit)) - (((float) this.unit) / 4.0f), (float) (this.halfHeight + (this.unit * 2)));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        if (this.calendarIcon != null) {
            // The icon sits inside the inner left ring, with bounds (40, 65, 90, 135) for unit 20
            // and halfHeight 100. The filter colour -1 is opaque white, and SRC_ATOP turns every
            // opaque pixel of the icon white.
            this.calendarIcon.setBounds(this.unit * 2, (this.halfHeight - (this.unit * 2)) + (this.unit / 4), (this.unit * 5) - (this.unit / 2), (this.halfHeight + (this.unit * 2)) - (this.unit / 4));
            this.calendarIcon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            this.calendarIcon.draw(canvas);
        }
        if (this.weatherIcon != null) {
            // The weather icon sits inside the inner right ring at (510, 65, 560, 135) in the same
            // example, and is also forced to white.
            this.weatherIcon.setBounds(((this.width - (this.unit * 5)) - 0) + (this.unit / 2), (this.halfHeight - (this.unit * 2)) + (this.unit / 4), this.width - (this.unit * 2), (this.halfHeight + (this.unit * 2)) - (this.unit / 4));
            this.weatherIcon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            this.weatherIcon.draw(canvas);
        }
        // Switches the shared paint to centred white fill text of 2 units. Style, colour,
        // alignment and typeface are all set here because the same paint was just used for the
        // strokes.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize((float) this.textSize);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        // The path starts just right of the left ring at a third of the height.
        // AngleMath.lineToAndBuilder gets the right end, just left of the right ring. The appended
        // part reads "Mon 21, Jun 2021" for the preview values.
        this.path.moveTo((((float) this.unit) / 4.0f) + ((float) (this.unit * 6)), ((float) this.height) / 3.0f);
        canvas.drawTextOnPath(AngleMath.lineToAndBuilder(this.height, 3.0f, this.path, (((((float) this.width) - ((float) (this.unit * 6))) - (((float) this.unit) / 4.0f)) - 0.0f) - 0.0f).append(this.weekdayText).append(" ").append(this.dayText).append(", ").append(this.monthText).append(" ").append(this.yearText).toString(), this.path, 0.0f, 0.0f, this.paint);
    }
}
