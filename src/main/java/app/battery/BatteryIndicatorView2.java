/*
 * Draws a rounded battery outline, a filled level region whose top edge rises with percent, a
 * percentage readout and a caption line below. Sizes come from unit, one thirtieth of the width,
 * and from fractions of the height passed to helper calls as a numerator and denominator. A
 * preview fixes percent at 70, while a live instance posts a ValueUpdater2 after 350 ms and
 * installs a BatteryTouchListener4. onDraw rebuilds the one shared path several times per pass, so
 * every drawing step resets or extends it before use.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;
import layout.LayoutHelper;
import paint.AngleMath;

import com.alvaria.hitech.compactlauncher.R;

import app.wallpaper.WaveMath;

public final class BatteryIndicatorView2 extends RelativeLayout implements Refreshable {

    public Path path;
    public float width;
    public float height;
    /**
     * Horizontal insets are multiples of unit; with width 300 the outline stays 50 px in from each
     * side.
     */
    public float unit;
    public Paint paint;
    /**
     * Rounds the corners of the outline and level shapes with radius 3 * unit; it is removed
     * before any text is drawn.
     */
    public CornerPathEffect cornerPathEffect;
    public final Context context;
    /**
     * Expected to lie between 0 and 100. onDraw scales the level height by percent / 100 and casts
     * percent to int for the readout.
     */
    public float percent = 0.0f;
    public float cy;
    public boolean moved;
    public String batteryLabel="";
    public boolean longPressed;
    public float touchY;
    public float touchX;
    public Typeface typeface;

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public BatteryIndicatorView2(final Context context, final int width, final int height, final Typeface typeface, final boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        if(width==0 || height==0){
            return;
        }
        // The int sizes are kept as floats, so expressions such as height * 85 / 100 keep their
        // fraction.
        this.width = width;
        this.height = height;
        this.unit = (float) width / 30;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPathEffect = new CornerPathEffect(3 * unit);
        path = new Path();
        this.batteryLabel = context.getResources().getString(R.string.battery);

        if(isPreview){
            final float simulatedPercent = 70.0f;
            this.percent = simulatedPercent;
        }
        else {
            new Handler().postDelayed(new ValueUpdater2(this), 350);
            final Context widgetContext = context;
            final float _W = this.width;
            final float _H = this.height;
            this.setOnTouchListener(new BatteryTouchListener4(this, widgetContext, _W, _H));
        }

    }

    @Override
    public final void refresh(){
        this.batteryLabel = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh(){
        new Handler().postDelayed(new ValueUpdater2(this), 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTypeface(typeface);
        // The outline path is stroked first and then filled, using the same path in a second
        // color.
        paint.setPathEffect(cornerPathEffect);
        paint.setColor(Color.WHITE);
        ViewUtils2.setStrokeWidthProductQuotient(height, 3.0f, 100, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The same Path object is reused, so reset clears the previous pass's contours.
        path.reset();
        path.moveTo(5 * unit, height /2.0f);
        GeometryHelper.lineToScaled(height, 2, 100, path, 5 * unit);
        GeometryHelper.lineToScaled(height, 2, 100, path, width - 5 * unit);
        GeometryHelper.lineToScaled(height, 85, 100, path, width - 5 * unit);
        GeometryHelper.lineToScaled(height, 85, 100, path, 5 * unit);
        path.lineTo(5 * unit, height /2.0f);


        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#1b2f48"));
        canvas.drawPath(path, paint);


        // cy grows linearly with percent: it is 0 at 0%, the full subMulDiv result at 100% and 0.7
        // of that result at 70%. Subtracting cy from the 85/100 line lifts the level top.
        cy = WaveMath.subMulDiv(height, 17, 100, height) * percent/100;

        // At exactly 100 the level top is a straight edge from the left side; any other value gets
        // a wave.
        if(percent == 100){
            paint.setColor(Color.parseColor("#0fbb89"));
            path.reset();
            ViewHelper.moveToScaledY(height, 85, 100, path, 5 * unit);
            path.lineTo(5 * unit, height * 85 / 100 - cy);
        } else {
            paint.setColor(Color.parseColor("#0fbb89"));
            path.reset();
            // Smaller y is higher on screen, so the 82/100 points raise two humps above the level
            // line, one between 8 and 10 units and one between 18 and 20 units.
            path.moveTo(5 * unit, height * 85 / 100 - cy);
            path.lineTo(8 * unit, height * 85 / 100 - cy);
            path.lineTo(8 * unit, height * 82 / 100 - cy);
            path.lineTo(10 * unit, height * 82 / 100 - cy);
            path.lineTo(12 * unit, height * 85 / 100 - cy);
            path.lineTo(15 * unit, height * 85 / 100 - cy);
            path.lineTo(18 * unit, height * 82 / 100 - cy);
            path.lineTo(20 * unit, height * 82 / 100 - cy);
            path.lineTo(22 * unit, height * 85 / 100 - cy);
            path.lineTo(width - 5 * unit, height * 85 / 100 - cy);

            paint.setColor(Color.parseColor("#0fbb89"));
            // A second contour repeats the wave with lower 84/100 humps, and the closing steps
            // below continue from its end.
            path.moveTo(5 * unit, height * 85 / 100 - cy);
            path.lineTo(8 * unit, height * 85 / 100 - cy);
            path.lineTo(8 * unit, height * 84 / 100 - cy);
            path.lineTo(10 * unit, height * 84 / 100 - cy);
            path.lineTo(12 * unit, height * 85 / 100 - cy);
            path.lineTo(15 * unit, height * 85 / 100 - cy);
            path.lineTo(18 * unit, height * 84 / 100 - cy);
            path.lineTo(20 * unit, height * 84 / 100 - cy);
            path.lineTo(22 * unit, height * 85 / 100 - cy);
            path.lineTo(width - 5 * unit, height * 85 / 100 - cy);
        }
        // Both branches end here: the path goes down the right side at 5 units in, across the
        // bottom at 85/100 of the height, back up the left side to the middle, and then closes.
        path.lineTo(width - 5 * unit, height * 85 / 100 - cy);
        GeometryHelper.lineToScaled(height, 85, 100, path, width - 5 * unit);
        GeometryHelper.lineToScaled(height, 85, 100, path, 5 * unit);
        path.lineTo(5 * unit, height /2.0f);
        path.close();
        canvas.drawPath(path, paint);
        // Clearing the path effect keeps the corner rounding off the text drawn next.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(height, 6, 100, paint);
        path.reset();
        ViewHelper.moveToScaledY(height, 30, 100, path, 5 * unit);
        // Arguments are evaluated left to right before drawTextOnPath runs. Any change the
        // lineToScaled call makes to path, while it also supplies the first argument of
        // appendIntAndString, therefore happens before the text is laid along the path. The cast
        // drops any fraction, so 70.5 shows as 70%.
        canvas.drawTextOnPath(ViewUtils.appendIntAndString(GeometryHelper.lineToScaled(height, 30, 100, path, width - 5 * unit),(int)percent, "%") , path, 0, 0, paint);
        ViewHelper.setScaledTextSize(height, 8, 100, paint);
        path.reset();
        // The caption path starts at the left edge and ends one unit short of the right edge, at
        // 97/100 of the height.
        ViewHelper.moveToScaledY(height, 97, 100, path, 0);
        GeometryHelper.lineToScaled(height, 97, 100, path, width - unit);

        canvas.drawTextOnPath(batteryLabel, path, 0, 0, paint);


    }

}
