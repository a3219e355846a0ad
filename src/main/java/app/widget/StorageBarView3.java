/*
 * Draws a storage bar panel: a tinted bracket on the right edge with three tick lines, a framed
 * box on the left, and free, used and total text rows inside the box. All geometry is fixed in the
 * constructor from the given size. Stroke colors come from title, which onDraw feeds to
 * ViewHelper.setColorFromBuilder with a '#' or '#80' prefix. With isReal set, the rows hold fixed
 * sample sizes. Otherwise resource labels are loaded, a StatsUpdater is posted after 350 ms and a
 * GaugeTouchController takes touches.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;


public final class StorageBarView3
        extends RelativeLayout
		implements Refreshable {
    public String freeText = "";
    public String usedText = "";
    public String totalText = "";
    public String totalLabel = "";
    public String usedLabel = "";
    public String freeLabel = "";
    public String title;
    public int width;
    public int height;
    public Typeface typeface;
    public Path path;
    public Paint textPaint;
    public Paint strokePaint;
    public Context context;
    public int labelX;
    public int rowTop;


    public int margin;
    public boolean useStaticText;
    public int unit;
    public int doubleUnit;
    public int sixUnit;
    public int fourUnit;
    public int rowBottom;
    public float touchX;
    public float touchY;
    public boolean longPressed;
    public boolean dragged;
    public long startTime;
    public long lastUpdate;
    public long timeStamp;

    public StorageBarView3(
            Context context, int wbox, int hbox, String title, Typeface type, boolean isReal) {
        super(context);
        this.context = context;
        this.title = title;
        this.typeface = type;
        // The flag is stored before the size check, so it is kept even when setup is skipped.
        this.useStaticText = isReal;
        // Setup is skipped only when both sizes are 0; a single zero side still builds the paints
        // and path. onDraw relies on them, so the view needs a non-zero size.
        if (wbox != 0 || hbox != 0) {
            this.width = wbox;
            this.height = hbox;
            // Example for 600 by 360: unit 10, doubleUnit 20, sixUnit 60, fourUnit 40, labelX 450,
            // rowTop 90, margin 20 and rowBottom 270.
            unit = wbox / 60;
            doubleUnit = unit * 2;
            sixUnit = unit * 6;
            fourUnit = unit * 4;
            labelX = wbox * 3 / 4;
            rowTop = hbox / 4;
            margin = hbox / 18;
            rowBottom = hbox * 3 / 4;
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The stroke is three quarters of a unit wide, 7.5 px when unit is 10.
            strokePaint.setStrokeWidth((float) unit * 3 / 4);
            path = new Path();
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);
            if (useStaticText) {
                // fixed sample values, no live refresh or touch handling
                freeText = ViewUtils2.formatSize(150000L, ViewHelper.newBuilder("Free : "));
                usedText = ViewUtils2.formatSize(200000L, ViewHelper.newBuilder("Used : "));
                totalText = ViewUtils2.formatSize(350000L, ViewHelper.newBuilder("Total : "));
            } else {
                freeLabel = context.getResources().getString(R.string.free);
                totalLabel = context.getResources().getString(R.string.total);
                usedLabel = context.getResources().getString(R.string.used);
                // The Handler binds to the constructing thread's Looper, so construction must
                // happen on a thread that has one.
                Handler handler = new Handler();
                StatsUpdater updater = new StatsUpdater(this);
                handler.postDelayed(updater, 350L);
                setOnTouchListener(new GaugeTouchController(this, context, wbox, hbox));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface type) {
        this.typeface = type;
        this.invalidate();
    }

    @Override
    public void reloadText() {
        freeLabel = context.getResources().getString(R.string.free);
        totalLabel = context.getResources().getString(R.string.total);
        usedLabel = context.getResources().getString(R.string.used);
        this.invalidate();
    }

    @Override
    public void refresh() {
        // Every call posts another one-shot StatsUpdater run.
        Handler handler = new Handler();
        StatsUpdater updater = new StatsUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is 5 * unit tall, 50 px in the example.
        this.textPaint.setTextSize(unit * 5);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.strokePaint);
        this.path.reset();
        // This is the right-edge bracket, open on the right. With the example sizes it runs from x
        // 600 in to 540 and back, between y 20 and 340.
        this.path.moveTo(width, margin);
        this.path.lineTo(width - sixUnit, margin);
        this.path.lineTo(width - sixUnit, height - margin);
        this.path.lineTo(width, height - margin);
        canvas.drawPath(path, strokePaint);
        // Filling the same open path closes it implicitly, so the inside of the bracket is shaded
        // with the '#80' color string after the full-color outline.
        this.strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.title, this.strokePaint);
        canvas.drawPath(path, strokePaint);
        this.path.reset();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.title, this.strokePaint);
        // Three ticks run from labelX + doubleUnit to the bracket, at rowTop, mid-height and
        // rowBottom. In the example that is x 470 to 540 at y 90, 180 and 270.
        this.path.moveTo(labelX + doubleUnit, rowTop);
        this.path.lineTo(width - sixUnit, rowTop);
        this.path.moveTo(labelX + doubleUnit, (float) height / 2);
        this.path.lineTo(width - sixUnit, (float) height / 2);
        this.path.moveTo(labelX + doubleUnit, rowBottom);
        this.path.lineTo(width - sixUnit, rowBottom);
        canvas.drawPath(path, strokePaint);
        this.path.reset();
        // Closed frame from x unit to labelX + doubleUnit and from y margin to height - margin: 10
        // to 470 by 20 to 340 in the example.
        this.path.moveTo(labelX + doubleUnit, margin);
        this.path.lineTo(labelX + doubleUnit, height - margin);
        this.path.lineTo(unit, height - margin);
        this.path.lineTo(unit, margin);
        this.path.close();
        canvas.drawPath(path, strokePaint);
        this.path.reset();
        // One text path runs from fourUnit to labelX at rowTop + doubleUnit, and each later row is
        // shifted down by rowTop through vOffset. That gives baselines 110, 200 and 290 in the
        // example.
        this.path.moveTo(fourUnit, rowTop + doubleUnit);
        this.path.lineTo(labelX, rowTop + doubleUnit);
        canvas.drawTextOnPath(freeText, path, 0.0F, 0.0F, textPaint);
        canvas.drawTextOnPath(usedText, path, 0.0F, rowTop, textPaint);
        canvas.drawTextOnPath(totalText, path, 0.0F, rowTop * 2, textPaint);
    }
}
