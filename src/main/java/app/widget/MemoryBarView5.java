/*
 * Shows storage usage as two centred text lines: a bold "memory : percent" title and a smaller
 * free-space line below it, both drawn along one horizontal path. The constructor either sets
 * fixed preview strings or posts a MemoryRefreshTask3, which later writes storage figures into
 * this view's public fields and invalidates the view. refresh() posts the same task again. onDraw
 * reads only memoryTitle, percentText and freeLine, so whatever those fields hold at draw time is
 * what appears.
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
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class MemoryBarView5 extends RelativeLayout implements Refreshable {

    public final Context context;
    public String freeTitle;
    public String memoryTitle;
    public Typeface typeface;
    public int width;
    public int height;
    /**
     * Line-width unit, width / 60, from which the text sizes and path margins are derived. For
     * width 600 it is 10, giving 90 px title text and 80 px free-line text.
     */
    public int stroke;

    //touch
    public boolean moved;
    public float touchX;
    public float touchY;
    public boolean pressed;

    //memory
    public long totalMemory;
    public long freeMemory;
    public float totalSize;
    public float freeSize;

    public int percent;

    //display
    public TextPaint textPaint;
    public Path path;
    public String freeLine = "";
    public String percentText = "";

    public MemoryBarView5(Context context, int width, int height, Typeface typeface, boolean hasPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        // The sizes, paint and path are set up only when at least one dimension is nonzero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            stroke = width / 60;
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
        memoryTitle = context.getResources().getString(R.string.memory);
        freeTitle = context.getResources().getString(R.string.free);
        if (hasPreview) {
            // Preview figures: 150 * 1000 bytes is passed as the free amount and the percentage is
            // a fixed string. No storage query or touch handling is set up in this branch.
            long free = 150 * 1000;
            percentText = "60%";
            freeLine = GeometryHelper.appendWithByteSize(new StringBuilder(), freeTitle, " : ", free);

        } else {
            // A Handler built without arguments binds to the constructing thread's looper, so the
            // task runs there after 350 ms and fills freeLine and percentText.
            new Handler().postDelayed(new MemoryRefreshTask3(this), 350L);
            setOnTouchListener(new StorageDetailTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        memoryTitle = context.getResources().getString(R.string.memory);
        freeTitle = context.getResources().getString(R.string.free);
        // Titles are cut with an ellipsis to 60% and 70% of the width, measured with textPaint's
        // current settings. freeLine keeps the old title until the next refresh task rebuilds it.
        memoryTitle = (String) TextUtils.ellipsize(memoryTitle, textPaint, width * 6f / 10, TextUtils.TruncateAt.END);
        freeTitle = (String) TextUtils.ellipsize(freeTitle, textPaint, width * 7f / 10, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new MemoryRefreshTask3(MemoryBarView5.this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(stroke * 8);
        path.reset();
        // The baseline path sits at 45% of the height and runs from 3 strokes in from the left to
        // 2 strokes in from the right. With CENTER alignment, each string is centred on that span.
        path.moveTo(stroke * 3, height * 45 / 100f);
        path.lineTo(width - stroke * 2, height * 45 / 100f);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(stroke * 9);
        textPaint.setColor(Color.WHITE);
        canvas.drawTextOnPath(memoryTitle + " : " + percentText, path, 0, 0, textPaint);
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(stroke * 8);
        // Drawn on the same path with a vertical offset of 25% of the height, so the free line
        // sits below the title.
        canvas.drawTextOnPath(freeLine, path, 0, height * 25 / 100f, textPaint);
    }
}
