/*
 * Draws a compact weather card: an outlined square holding a tinted icon, a divider line, a filled
 * box in the highlightText color, and the condition, city and temperature strings. The constructor
 * derives every length from width and height. onDraw rebuilds one shared Path and reconfigures two
 * shared Paints for each element in turn. In live mode, the constructor and refresh each post a
 * ConditionUpdateTask after 350 ms, and a TapTouchListener handles touches. A dragged shortcut
 * instead gets fixed strings and the cached CLOUD icon, with no task and no listener.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.util.AppPrefs;
import app.util.LauncherState;


public final class CompactWeatherWidget extends RelativeLayout implements Refreshable {
    public int width, height, unit, spacing, margin, iconRadius;
    public String highlightText = "", highTemp = "", condition = "", tempUnit = "", city = "";
    public Path path;
    public Paint textPaint, strokePaint;
    public Typeface typeface;
    public Drawable icon;
    public float innerRadius, outerRadius;
    public final Context context;
    public boolean loaded, touchEnabled;

    public final AppPrefs dataSource;

    public CompactWeatherWidget(final Context context, final int width, final int height, final String textColor,
                                final Typeface typeface, final boolean isDraggedShortcut, final AppPrefs dataSource) {
        super(context);
        this.context = context;
        this.dataSource = dataSource;
        // When width and height are both zero, only context and dataSource are assigned, and the
        // paints, path, sizes and strings keep their defaults.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.highlightText = textColor;
            this.typeface = typeface;
            // unit is a thirtieth of the width by integer division, and spacing is two units. For
            // width 300 and height 100, unit is 10, spacing 20, margin 5 and iconRadius 15.
            this.spacing = (this.unit = this.width / 30) * 2;
            this.margin = this.height / 20;
            (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
            this.textPaint.setTextSize(this.height / 4f);
            this.strokePaint = ViewUtils.paintWithColor(this.textPaint, Color.WHITE, Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // This halving is integer division, so unit 7 gives iconRadius 10. The icon square is
            // centered on x = 3*unit, the middle of the frame drawn from unit to 5*unit.
            this.iconRadius = (this.unit * 3) / 2;
            if (isDraggedShortcut) {
                this.highTemp = "7°C";
                this.city = "New York";
                this.condition = "Cloudy";
                this.icon = LauncherState.widgetCache.get("CLOUD").icon;
            } else {
                // new Handler() binds to the constructing thread's Looper, so the update runs on
                // that thread.
                Handler handler = new Handler();
                ConditionUpdateTask updateTask = new ConditionUpdateTask(this);
                handler.postDelayed(updateTask, 350L);
                this.setOnTouchListener(new TapTouchListener(this, context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadLabels() {
    }

    @Override
    public final void refresh() {
        // Each call posts a fresh task, so repeated refreshes each queue their own update.
        Handler handler = new Handler();
        ConditionUpdateTask updateTask = new ConditionUpdateTask(this);
        handler.postDelayed(updateTask, 350L);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is reset at the start of every pass because the previous pass leaves
        // textPaint bold, centered and highlight-colored, and leaves strokePaint filled.
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextSize(this.height / 4f);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setFakeBoldText(false);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(this.unit / 10f);
        this.strokePaint.setColor(Color.WHITE);

        // frame around the icon
        this.path.reset();
        // The frame spans x from unit to 5*unit and y from margin to height - margin, which is
        // 10..50 by 5..95 in the example.
        this.path.moveTo(this.unit, this.margin);
        this.path.lineTo(this.unit * 5, this.margin);
        this.path.lineTo(this.unit * 5, this.height - this.margin);
        this.path.lineTo(this.unit, this.height - this.margin);
        this.path.close();

        canvas.drawPath(this.path, this.strokePaint);
        // The divider runs from width/5 to two-thirds of the width plus spacing, at y = height/2 -
        // margin (45 in the example).
        canvas.drawLine(this.width / 5f, this.height / 2f - this.margin, (this.width * 2 / 3f) + this.spacing,
                this.height / 2f - this.margin, this.strokePaint);

        if (this.icon != null) {
            this.icon.setBounds(this.unit * 3 - this.iconRadius, this.height / 2 - this.iconRadius,
                    this.unit * 3 + this.iconRadius, this.height / 2 + this.iconRadius);
            androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this.icon), Color.LTGRAY);
            this.icon.draw(canvas);
        }

        // Switching strokePaint to FILL paints the box below the divider solid, from 60% of the
        // height down to height - margin.
        this.strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.highlightText, this.strokePaint);

        this.path.reset();
        this.path.moveTo(this.width / 5f, this.height * 60 / 100f);
        this.path.lineTo(this.width * 2 / 3f, this.height * 60 / 100f);
        this.path.lineTo(this.width * 2 / 3f, this.height - this.margin);
        this.path.lineTo(this.width / 5f, this.height - this.margin);
        this.path.close();

        canvas.drawPath(this.path, this.strokePaint);

        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextSize(this.unit * 3 / 2f);
        this.textPaint.setTextAlign(Paint.Align.LEFT);

        this.path.reset();
        // One baseline at 95% of the height serves both labels, and drawTextOnPath's negative
        // vOffset lifts each label. With height 100 and margin 5, condition lands at y 90 in black
        // inside the box, and city at 95 - 55 - 5 = 35 in white above the divider.
        this.path.moveTo(this.width / 5f, this.height * 95 / 100f);
        this.path.lineTo(this.width * 2 / 3f, this.height * 95 / 100f);

        canvas.drawTextOnPath(this.condition, this.path, this.unit / 2f, -this.margin, this.textPaint);

        this.textPaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(this.city, this.path, this.unit / 2f, -(this.height * 55 / 100f) - this.margin, this.textPaint);

        this.textPaint.setTextSize(this.height / 2f + this.unit);
        this.textPaint.setFakeBoldText(true);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.highlightText, this.textPaint);
        // CENTER alignment puts the temperature at the midpoint of the path from three-quarters
        // width to the right edge, on a baseline at 80% of the height. For width 300 the midpoint
        // is x 262.5.
        this.textPaint.setTextAlign(Paint.Align.CENTER);

        this.path.reset();
        this.path.moveTo(this.width * 3 / 4f, this.height * 80 / 100f);
        this.path.lineTo(this.width, this.height * 80 / 100f);
        canvas.drawTextOnPath(this.highTemp, this.path, 0f, 0f, this.textPaint);
    }
}
