/*
 * Draws a black rounded rectangle with an accent outline, holding free, used and total lines.
 * Construction sets everything up only when width or height is nonzero. It then either fills
 * preview strings or posts a DetailRefreshTask after 350 ms and attaches a
 * DetailMeterTouchListener. onDraw reads the three line fields and the typeface on every frame, so
 * anything that rewrites them and invalidates the view changes the display.
 */
package app.widget;

import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;


public final class RectStorageView extends RelativeLayout implements Refreshable {

    public String freeLine = "", usedLine = "", totalLine = "";
    public int lineSpacing, width, height, strokeWidth;
    public Context context;
    public Paint fillPaint, textPaint;
    public String accent;
    public Path path;
    public Typeface typeface;
    public CornerPathEffect cornerEffect;
    public String freeTitle, usedTitle, totalTitle;

    public boolean demo;
    public float touchX;
    public float touchY;
    public boolean pressed;
    public boolean moved;

    public RectStorageView(Context context, int width, int height, String accent, Typeface typeface, boolean hasPreview) {
        super(context);
        this.context = context;
        this.accent = accent;
        this.demo = hasPreview;
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            this.width = width;
            this.height = height;
            // Example for width 350 and height 300: strokeWidth 10, lineSpacing 75, and text size
            // 350 / 9, about 38.9.
            strokeWidth = width / 35;
            lineSpacing = height / 4;
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // Rounds every corner of the rectangle path with a 30 px radius. The effect stays on
            // fillPaint, so it shapes both the fill and the outline.
            cornerEffect = new CornerPathEffect(30);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(width / 9f);
            textPaint.setFakeBoldText(true);

            freeTitle = this.context.getResources().getString(R.string.free);
            usedTitle = this.context.getResources().getString(R.string.used);
            totalTitle = this.context.getResources().getString(R.string.total);
            // Demo mode uses fixed byte figures: 150000 free, 200000 used and 350000 total, with
            // no refresh task and no touch listener.
            if (demo) {
                long total = 350 * 1000;
                long free = 150 * 1000;
                freeLine = GeometryHelper.appendWithByteSize(new StringBuilder(), freeTitle, " : ", free);
                usedLine = GeometryHelper.appendWithByteSize(new StringBuilder(), usedTitle, " : ", total - free);
                totalLine = GeometryHelper.appendWithByteSize(new StringBuilder(), totalTitle, " : ", total);
            } else {
                new Handler().postDelayed(new DetailRefreshTask(this), 350L);
                setOnTouchListener(new DetailMeterTouchListener(this, this.context, width, height));
            }
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void reloadText() {
        freeTitle = context.getResources().getString(R.string.free);
        usedTitle = context.getResources().getString(R.string.used);
        totalTitle = context.getResources().getString(R.string.total);
        invalidate();
    }

    @Override
    public final void refresh() {
        new Handler().postDelayed(new DetailRefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.lineTo(0, 0);
        path.close();

        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setPathEffect(cornerEffect);
        canvas.drawPath(path, fillPaint);

        // The outline width is half of strokeWidth, rounded down by the shift, so 5 for a
        // strokeWidth of 10.
        fillPaint.setStrokeWidth(strokeWidth >> 1);
        fillPaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), accent, fillPaint);
        canvas.drawPath(path, fillPaint);

        textPaint.setTypeface(typeface);

        path.reset();
        // The first baseline sits strokeWidth above a quarter of the height, 65 in the example.
        // The other two lines are offset by a third and two thirds of the height, landing at 165
        // and 265.
        path.moveTo(strokeWidth, lineSpacing - strokeWidth);
        path.lineTo(width - strokeWidth, lineSpacing - strokeWidth);
        canvas.drawTextOnPath(freeLine, path, 0, 0, textPaint);
        canvas.drawTextOnPath(usedLine, path, 0, height / 3f, textPaint);
        canvas.drawTextOnPath(totalLine, path, 0, height / 3f * 2f, textPaint);
    }

}
