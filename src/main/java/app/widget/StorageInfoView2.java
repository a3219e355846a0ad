/*
 * Custom view listing free, used and total sizes as three text lines. Labels come from string
 * resources. The lines are built with GeometryHelper.appendWithByteSize, either from fixed sample
 * values in preview or by a StorageRefresher posted 350 ms after construction and on each refresh.
 * onDraw only lays the three strings out along one path, shifted down by lineGap for each line.
 */
package app.widget;

import app.wallpaper.GeometryHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

public final class StorageInfoView2 extends RelativeLayout implements Refreshable {
    public Context context;
    public boolean preview;
    public float lineX, lineY;
    public int width, startX, padding, lineGap;
    public String freeText = "", usedText = "", totalText = "";
    public String totalLabel = ": ", usedLabel = ": ", freeLabel = ": ";
    public TextPaint textPaint;
    public Typeface typeface;
    public boolean longPressed;
    public boolean dragged;
    public Path path;

    public StorageInfoView2(Context context, int width, int height, Typeface typeface, final boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.preview = preview;
        // If both sizes are zero, all setup is skipped and the default texts and labels stay as
        // they are.
        if (width != 0 || height != 0) {
            this.width = width;
            // Integer steps of width/60: width 300 and height 200 give padding 15, startX 30 and
            // lineGap 50.
            padding = (width / 60) * 3;
            startX = (width / 60) * 6;
            lineGap = height / 4;
            path = new Path();
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(width / 9.0F);
            textPaint.setColor(Color.WHITE);

            totalLabel = context.getResources().getString(R.string.total);
            usedLabel = context.getResources().getString(R.string.used);
            freeLabel = context.getResources().getString(R.string.free);

            if (preview) {
                // Sample sizes where used plus free equals total, joined with a plain space rather
                // than the refresher's " : ".
                freeText = GeometryHelper.appendWithByteSize(new StringBuilder(), freeLabel, " ", 150000L);
                usedText = GeometryHelper.appendWithByteSize(new StringBuilder(), usedLabel, " ", 200000L);
                totalText = GeometryHelper.appendWithByteSize(new StringBuilder(), totalLabel, " ", 350000L);
            } else {
                final Handler handler = new Handler();
                Runnable runnable = new StorageRefresher(this);
                handler.postDelayed(runnable, 350L);

                setOnTouchListener(new StorageTouchListener2(this, context, width, height));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        path.reset();
        // The first line runs from startX + padding to the right edge at height lineGap + padding,
        // which is 45 to 300 at y 65 in the example.
        path.moveTo(startX + padding, lineGap + padding);

        path.lineTo(width, lineGap + padding);
        canvas.drawTextOnPath(freeText, path, 0, 0, textPaint);

        // The vertical offset reuses the same path, one and two lineGaps lower, for the used and
        // total lines.
        canvas.drawTextOnPath(usedText, path, 0, lineGap, textPaint);

        canvas.drawTextOnPath(totalText, path, 0, lineGap * 2, textPaint);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }
    @Override
    public void reloadText() {
        // Only the labels change here. The visible lines keep the old wording until the next
        // StorageRefresher run rebuilds them.
        totalLabel = context.getResources().getString(R.string.total);
        usedLabel = context.getResources().getString(R.string.used);
        freeLabel = context.getResources().getString(R.string.free);
        invalidate();
    }
    @Override
    public void refresh() {
        final Handler handler = new Handler();
        Runnable runnable = new StorageRefresher(this);
        handler.postDelayed(runnable, 350L);
    }
}
