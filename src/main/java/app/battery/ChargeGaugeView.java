/*
 * Draws a tinted gauge. It has a top bar with end dots, a stem running down to a small ring, and a
 * large lower semicircle centred at `bottomY`. Inside the semicircle, a thick semi-transparent arc
 * sweeps 1.8° per level point, so 100 fills 180°. White percent text and a caption are drawn on
 * horizontal paths. The constructor precomputes the layout from width and height. A preview fixes
 * the level at 70. Otherwise it posts a `TemperatureRefreshTask` after 350 ms and attaches a
 * `ScaleTouchListener2`. `refresh` reloads the caption, and `scheduleRefresh` posts another
 * refresh task.
 */
package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.WaveMath;

public final class ChargeGaugeView extends RelativeLayout implements Refreshable
{
    public final Context context;
    public String label;
    public String tint;
    public int level;
    public int width;
    public int height;
    public Typeface typeface;
    public Paint paint;
    public Path path;
    public int strokeWidth;
    public int iconSize;
    public int topY;
    public int leftX;
    public int capY;
    public int rightX;
    public int centerX;
    public int lowerY;
    public int centerY;
    public int halfStep;
    public int midY;
    public int arcRadius;
    public RectF bounds;
    public int arcCenterX;
    public int bottomY;
    public int arcCenterY;
    public boolean pressed;
    public boolean moved;
    public float touchX;
    public float touchY;

    public ChargeGaugeView(Context context, String tint, int width, int height, Typeface typeface, boolean isPreview)
    {
        super(context);
        this.label = "";
        this.tint = tint;
        this.typeface = typeface;
        this.context = context;

        // A zero width or height leaves the paint, path and bounds null and skips the refresh and
        // touch setup.
        if(width == 0 || height == 0)
        {
            return;
        }
        this.width = width;
        this.height = height;
        // Worked example for width 600 and height 480: `strokeWidth` 10, `topY` 40, `iconSize` 60,
        // `leftX` 20, `rightX` 580, `capY` 80, `centerX` 300, `centerY` 95, `lowerY` 320, `midY`
        // 240, `halfStep` 5 and `bottomY` 320.
        this.strokeWidth = width / 60;
        this.topY = height / 12;
        this.iconSize = height / 8;
        this.leftX = 2 * strokeWidth;
        this.rightX = width - leftX;
        this.capY = height / 6;
        this.centerX = width / 2;
        this.centerY = iconSize / 4 + capY;
        this.lowerY = height - height / 3;
        this.midY = height / 2;
        this.halfStep = strokeWidth / 2;
        this.bottomY = midY + capY;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.bounds = new RectF();
        final Resources resources = this.context.getResources();
        label = resources.getString(R.string.battery);

        // With isPreview set, the level is fixed at 70, and no refresh task or touch listener is
        // set up.
        if(isPreview)
        {
            level = 70;
        }
        else
        {
            Handler handler = new Handler();
            TemperatureRefreshTask temperatureRefreshTask = new TemperatureRefreshTask(this);
            handler.postDelayed(temperatureRefreshTask, 350L);
            this.setOnTouchListener(new ScaleTouchListener2(this, context, width));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh()
    {
        final Resources resources = context.getResources();
        label = resources.getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh()
    {
        Handler handler = new Handler();
        TemperatureRefreshTask temperatureRefreshTask = new TemperatureRefreshTask(this);
        handler.postDelayed(temperatureRefreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The top bar runs from `leftX` to `rightX` at `topY`. Filled dots with radius
        // `strokeWidth` then mark both ends and the ring centre.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tint, paint);
        path.reset();
        path.moveTo(leftX, topY);
        path.lineTo(rightX, topY);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(leftX, topY, strokeWidth, paint);
        canvas.drawCircle(rightX, topY, strokeWidth, paint);
        canvas.drawCircle(centerX, centerY, strokeWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        path.reset();
        // The stem drops from the bar to `capY`, just above the small ring.
        path.moveTo(centerX, topY);
        path.lineTo(centerX, capY);
        canvas.drawPath(path, paint);

        arcCenterX = centerX;
        arcCenterY = centerY;
        // The small ring has radius `iconSize` / 4 around (`centerX`, `centerY`). A 360° sweep
        // closes the circle, so the 90° start only sets where the stroke begins.
        arcRadius = iconSize / 4;
        bounds.set((arcCenterX - arcRadius), (arcCenterY - arcRadius), (arcCenterX + arcRadius), (arcCenterY + arcRadius));
        canvas.drawArc(bounds, 90.0F, 360.0F, false, paint);

        path.reset();
        path.moveTo(centerX, centerY);
        // This line runs from the ring centre down to `midY` + `topY` + `halfStep`, which is y 285
        // in the example.
        path.lineTo(centerX, (midY + topY + halfStep));
        canvas.drawPath(path, paint);

        arcCenterX = centerX;
        arcCenterY = bottomY;
        // The small arc has radius `capY` / 2 and is centred at `bottomY`. Android measures angles
        // clockwise from 3 o'clock, so 270°+180° draws the right half and 180°+45° adds a piece
        // rising from the left point.
        arcRadius = capY / 2;
        bounds.set(arcCenterX - arcRadius, arcCenterY - arcRadius, arcCenterX + arcRadius, arcCenterY + arcRadius);
        canvas.drawArc(bounds, 270.0F, 180.0F, false, paint);
        canvas.drawArc(bounds, 180.0F, 45.0F, false, paint);

        // The big arc has radius `centerX` - `strokeWidth` and spans 0° to 180°, which is the
        // lower half below `bottomY`.
        arcRadius = centerX - strokeWidth;
        bounds.set(arcCenterX - arcRadius, arcCenterY - arcRadius, arcCenterX + arcRadius, arcCenterY + arcRadius);
        canvas.drawArc(bounds, 0.0F, 180.0F, false, paint);
        path.reset();
        arcRadius = capY / 2;
        // The horizontal line meets the small arc's left point at `centerX` - `capY` / 2. A filled
        // dot with radius 1.5 × `strokeWidth` (15 in the example) covers that joint.
        path.moveTo(strokeWidth, bottomY);
        path.lineTo(centerX - arcRadius, bottomY);
        canvas.drawPath(path, paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tint, paint);
        paint.setStyle(Paint.Style.FILL);
        arcRadius = strokeWidth * 3 / 2;
        canvas.drawCircle(centerX - capY / 2.0F, bottomY, arcRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path.reset();
        // The path starts at the lowest point of the big arc, at `bottomY` + `centerX` -
        // `strokeWidth`, before `WaveMath` extends it.
        path.moveTo(arcCenterX, (midY + capY + centerX - strokeWidth));

        WaveMath.lineToDivided(height, 7.0F, height, path, arcCenterX);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(6 * strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), tint, paint);
        // The level arc is six strokes thick with radius `centerX` - 7 × `strokeWidth` (230 in the
        // example). Level 70 sweeps 126° clockwise from 3 o'clock.
        arcRadius = centerX - 7 * strokeWidth;
        bounds.set((arcCenterX - arcRadius), (arcCenterY - arcRadius), (arcCenterX + arcRadius), (arcCenterY + arcRadius));
        canvas.drawArc(bounds, 0.0F, (float) (1.8D * level), false, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(10 * strokeWidth);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        // The percent text is centred on a horizontal path at `lowerY`. The vertical offset of 3 ×
        // `strokeWidth` pushes its baseline down. The string comes from `ViewUtils` appending the
        // level and "%" to the builder returned by `WaveMath`.
        path.moveTo(strokeWidth, lowerY);
        StringBuilder pathText = WaveMath.lineToNewBuilder(path, width - strokeWidth, lowerY);
        String percentText = ViewUtils.appendIntAndString(pathText, level, "%");
        canvas.drawTextOnPath(percentText, path, 0.0F, 3 * strokeWidth, paint);

        path.reset();
        // The caption path lies at y `leftX` × 5, which equals 10 × `strokeWidth` (100 in the
        // example), and uses the same downward offset.
        path.moveTo(strokeWidth, leftX * 5);
        path.lineTo(width - strokeWidth, leftX * 5);
        canvas.drawTextOnPath(label, path, 0.0F, 3 * strokeWidth, paint);
    }
}
