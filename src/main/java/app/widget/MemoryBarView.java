/*
 * Draws a memory panel as a title plus three lines of free, used and total internal storage text,
 * all sized from the width and height given at construction. With isReal set, the lines hold fixed
 * sample strings. Otherwise a ViewRefresher is posted after 350 ms and a BoundedTapListener takes
 * touches. updateValues fills the three strings from LauncherUtils, while onDraw only paints
 * whatever they hold at that moment.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import com.alvaria.hitech.compactlauncher.R;


public final class MemoryBarView
        extends RelativeLayout
		implements Refreshable {
    public String freeText = "";
    public String totalText = "";
    public String usedText = "";
    public String titleText = "";
    public Typeface typeface;
    public TextPaint textPaint;
    public Path path;
    public final Context context;
    public int height;
    public int width;
    public int unit;
    public int doubleUnit;
    public int rowY;
    public int tripleUnit;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean dragged;

    public MemoryBarView(Context context, int width, int height, Typeface type, boolean isReal) {
        super(context);
        this.context = context;
        // Setup is skipped only when both sizes are 0, and then paint, path and text stay unset.
        // onDraw relies on them, so the view needs a non-zero size.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            this.typeface = type;
            // Layout units scale with width: width 400 gives unit 10, doubleUnit 20 and tripleUnit
            // 30, and height 200 gives rowY 50.
            unit = width / 40;
            doubleUnit = unit * 2;
            tripleUnit = unit * 3;
            rowY = height / 4;
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            titleText = context.getResources().getString(R.string.memory);
            if (isReal) {
                // fixed sample values, no live refresh or touch handling
                freeText = "Free 4.3GB";
                usedText = "Used 46.3GB";
                totalText = "Total 50.3GB";
            } else {
                // new Handler() binds to the constructing thread's Looper, so the view must be
                // built on a thread that has one, such as the UI thread.
                Handler handler = new Handler();
                ViewRefresher refresher = new ViewRefresher(this);
                handler.postDelayed(refresher, 350L);
                setOnTouchListener(new BoundedTapListener(this, context, width, height));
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
        // The figures are recomputed synchronously before the title is re-read, so one invalidate
        // paints both.
        updateValues();
        titleText = context.getResources().getString(R.string.memory);
        this.invalidate();
    }

    @Override
    public void refresh() {
        // Each call schedules one more delayed ViewRefresher run, and repeated calls are not
        // merged.
        Handler handler = new Handler();
        ViewRefresher refresher = new ViewRefresher(this);
        handler.postDelayed(refresher, 350L);
    }

    public final void updateValues() {
        long totalBytes = LauncherUtils.getInternalStorageTotal();
        long freeBytes = LauncherUtils.getInternalAvailableSpace();
        StringBuilder sb = new StringBuilder();
        ViewUtils.appendResourceString(context, R.string.free, sb, " : ");
        freeText = ViewUtils2.formatSize(freeBytes, sb);
        sb = new StringBuilder();
        ViewUtils.appendResourceString(context, R.string.used, sb, " : ");
        // Used is total minus free: 64 GB total with 16 GB free gives 48 GB.
        long used = totalBytes - freeBytes;
        usedText = ViewUtils2.formatSize(used, sb);
        sb = new StringBuilder();
        ViewUtils.appendResourceString(context, R.string.total, sb, " : ");
        totalText = ViewUtils2.formatSize(totalBytes, sb);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The single TextPaint is reconfigured on every draw because the title and the rows use
        // different sizes.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(unit * 3);
        textPaint.setStrokeWidth((float) unit / 4);
        path.reset();
        // The title baseline sits at one sixth of the height, drawn at size 3 * unit.
        path.moveTo(0, (float) height / 6);
        path.lineTo(width, (float) height / 6);
        canvas.drawTextOnPath(titleText, path, 0.0F, 0.0F, textPaint);
        textPaint.setTextSize(unit * 2);
        textPaint.setStrokeWidth((float) unit / 6);
        path.reset();
        // All rows share one path at rowY + tripleUnit and are pushed down by the vOffset. With
        // rowY 50 and tripleUnit 30 the baselines fall at 80, 130 and 180.
        path.moveTo(0, rowY + tripleUnit);
        path.lineTo(width, rowY + tripleUnit);
        canvas.drawTextOnPath(freeText, path, 0.0F, 0.0F, textPaint);
        canvas.drawTextOnPath(usedText, path, 0.0F, rowY, textPaint);
        canvas.drawTextOnPath(totalText, path, 0.0F, rowY * 2, textPaint);
    }
}
