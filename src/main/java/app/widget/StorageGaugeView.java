/*
 * Draws a storage widget in the color named by colorKey. It shows a dashed outer ring and a solid
 * inner ring with a white-tinted icon inside, and a bar running to the right edge that carries the
 * percent text, with the title above it. All geometry comes from width, height and unit = width /
 * 60, and one Paint is reused with its style, width, dash effect and color changed between shapes.
 * A preview shows a fixed 10%. A live view posts PieRefreshTask 350 ms after construction and on
 * each refresh, and installs ViewTouchListener.
 */
package app.widget;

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

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;
import app.wallpaper.WaveMath;

public final class StorageGaugeView extends RelativeLayout implements Refreshable
{
    public String title = "";

    public Context context;
    /**
     * Hex digits placed after "#" for the ring and bar outlines and after "#80" for the bar fill.
     */
    public String colorKey;

    public Typeface typeface;
    /**
     * Holds the isPreview flag; when true, no refresh task or touch listener is set up.
     */
    public boolean animated;
    public int width;
    public int height;
    public int strokeWidth;
    public int unit;
    public int gapY;
    public int centerY;
    public Paint dashPaint;
    public DashPathEffect dashEffect;
    public Path trackPath;
    public Paint textPaint;
    public RectF arcBounds;
    public Drawable icon;
    public int percent;
    public boolean longPressed;
    public boolean moved;
    public float touchY;
    public float touchX;
    public long startTime;
    public long duration;
    public float touchDownX;
    public float touchDownY;

    public StorageGaugeView(Context context, int width, int height, String colorKey, Typeface typeFace, boolean isPreview) {
        super(context);
        this.context = context;
        this.colorKey = colorKey;
        this.typeface = typeFace;
        this.animated = isPreview;
        // Sizes, paints, paths and the icon are only created when width or height is nonzero.
        if (width != 0 || height != 0) {
            this.width = width;
            this.height = height;
            // Integer division: width 600 and height 200 give unit 10, strokeWidth 40, gapY 50 and
            // centerY 100.
            this.unit = width / 60;
            this.strokeWidth = 4 * this.unit;
            this.gapY = height / 4;
            this.centerY = height / 2;
            this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.dashEffect = new DashPathEffect(new float[]{8.0F, 8.0F}, 0.0F);
            this.trackPath = new Path();
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.LEFT);
            this.textPaint.setColor(Color.WHITE);
            this.arcBounds = new RectF();
            this.icon = this.context.getResources().getDrawable(R.drawable.sd_storage);
            this.title = this.context.getResources().getString(R.string.memory);

            if (this.animated) {
                // Preview shows a fixed 10%.
                this.percent = 10;
            } else {
                (new Handler()).postDelayed(new PieRefreshTask(this), 350L);
                this.setOnTouchListener(new ViewTouchListener(this, this.context, width, height));
            }
        }

    }

    @Override
    public final void setTypeface(Typeface typeFace) {
        // Stored here and applied to textPaint at the start of each onDraw, so invalidate is
        // enough for it to take effect.
        this.typeface = typeFace;
        this.invalidate();
    }

    @Override
    public final void reloadText() {
        this.title = this.context.getResources().getString(R.string.memory);
        this.invalidate();
    }

    @Override
    public final void refresh() {
        (new Handler()).postDelayed(new PieRefreshTask(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The same paint outlines the rings and the bar; strokes are strokeWidth wide and dashed 8
        // on, 8 off for the first ring.
        this.dashPaint.setStrokeWidth(this.strokeWidth);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setPathEffect(this.dashEffect);
        Paint paint = this.dashPaint;
        StringBuilder b = ViewHelper.newBuilder("#");
        ViewHelper.setColorFromBuilder(b, this.colorKey, paint);
        // The right and bottom edges come from height, not width, so the rings sit at the left:
        // with the example sizes the outer box is (30, 50, 140, 150).
        this.arcBounds.set(3 * this.unit, 5 * this.unit, this.height - 6 * this.unit, this.height - 5 * this.unit);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.dashPaint);
        // Clearing the dash effect makes the inner ring and the bar outline solid.
        this.dashPaint.setPathEffect(null);
        this.arcBounds.set(6 * this.unit, 17 * this.unit / 2.0F, this.height - 10 * this.unit, (float) this.height - 17 * this.unit / 2.0F);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.dashPaint);
        this.dashPaint.setStrokeWidth(this.unit / 2.0F);
        this.trackPath.reset();
        // The bar runs from x = height - 8 * unit to the right edge, strokeWidth above and below
        // centerY (120 to 600, y 60 to 140 in the example). The open path strokes top, right and
        // bottom sides only.
        this.trackPath.moveTo((float) (this.height - 8 * this.unit), (float) (this.centerY - this.strokeWidth));
        this.trackPath.lineTo((float) this.width, (float) (this.centerY - this.strokeWidth));
        this.trackPath.lineTo((float) this.width, (float) (this.centerY + this.strokeWidth));
        this.trackPath.lineTo((float) (this.height - 8 * this.unit), (float) (this.centerY + this.strokeWidth));
        canvas.drawPath(this.trackPath, this.dashPaint);
        // The fill closes the path implicitly and uses the color key prefixed with "#80" instead
        // of "#".
        this.dashPaint.setStyle(Paint.Style.FILL);
        paint = this.dashPaint;
        b = ViewHelper.newBuilder("#80");
        ViewHelper.setColorFromBuilder(b, this.colorKey, paint);
        canvas.drawPath(this.trackPath, this.dashPaint);
        this.textPaint.setTextSize(5 * this.unit);
        // CENTER alignment stays set, so the title drawn last is centered as well.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.trackPath.reset();
        this.trackPath.moveTo((float) (this.height - this.strokeWidth), (float) this.centerY);
        // The percent text is centered along a path starting at (height - strokeWidth, centerY)
        // and shifted down by 1.5 units.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(WaveMath.lineToNewBuilder(this.trackPath, this.width, this.centerY), this.percent, "%"), this.trackPath, 0.0F, 3.0F * (float) this.unit / 2.0F, this.textPaint);
        if (this.icon != null) {
            this.icon.setBounds(7 * this.unit, 3 * this.height / 10, this.height - 11 * this.unit, 7 * this.height / 10);
            // -1 is opaque white; SRC_ATOP keeps the icon's shape and replaces its colors.
            this.icon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            this.icon.draw(canvas);
        }

        this.trackPath.reset();
        // The title runs along a line at a quarter of the height, from the same left x as the
        // percent text to the right edge.
        this.trackPath.moveTo((float) (this.height - this.strokeWidth), (float) this.gapY);
        this.trackPath.lineTo((float) this.width, (float) this.gapY);
        canvas.drawTextOnPath(this.title, this.trackPath, 0.0F, 3.0F * (float) this.unit / 2.0F, this.textPaint);
    }
}
