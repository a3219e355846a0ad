/*
 * Draws a bracket-shaped frame with a string resource as its label. The frame has two narrow side
 * shapes, each outlined and then refilled with a second colour prefix, plus a centre connector
 * whose top edge carries the text. The constructor fixes all coordinates from width and height and
 * reads the label. reloadLabels re-reads the label and invalidates, while applyTypeface leaves the
 * constructor's final typeface in use. onDraw shares one Paint and Path across every piece,
 * resetting the style, colour and path between steps.
 */
package app.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;
import com.alvaria.hitech.compactlauncher.R;

public final class WeatherView extends RelativeLayout implements TypefaceListener {
    public Paint paint;
    public final String colorName;
    public Path path;
    public int  width, height, unit, strokeWidth, notchY, notchX, rightX, leftX, lowerY, midX, lowerY2, rightInnerX;
    public final Typeface typeface;
    public String weatherText = "";
    public final Context context;

    public WeatherView(Context context, String colorName, int width, int height, Typeface typeface) {
        super(context);
        this.context = context;
        this.colorName = colorName;
        this.typeface = typeface;
        // Drawing objects and coordinates exist only when both sizes are nonzero.
        if((width != 0) && (height != 0)) {
            this.width = width;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(new CornerPathEffect(unit / 8.0f));

            path = new Path();
            strokeWidth = unit / 4;
            // Height of the side brackets
            this.height = height / 6;

            // Example at 600x600: unit 10, stroke 2, field height 100, notchY 80, notchX 3, rightX
            // 590, leftX 215, lowerY 24, midX 260, lowerY2 40, rightInnerX 340. lowerY and lowerY2
            // divide the height parameter, not the reduced field.
            notchY = this.height - 2 * unit;
            notchX = unit / 3;
            rightX = width - unit;
            leftX = width / 2 - width / 7;
            lowerY = height / 25;
            midX = width / 2 - 4 * unit;
            lowerY2 = height / 15;
            rightInnerX = width - midX;

            // reloadLabels re-reads this string and redraws, so the label follows the current resources.
            weatherText = context.getResources().getString(R.string.weather);

        }
    }

    /**
     * No-op: typeface is final and set in the constructor, so the label keeps that typeface.
     */
    @Override
    public final void applyTypeface(Typeface typeface) {


    }

    @Override
    public final void reloadLabels() {
        weatherText = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        // The path is empty here: a new Path starts empty, and onDraw's last step resets it.
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(unit, notchY);
        path.lineTo(notchX, 0);
        canvas.drawPath(path, paint);

        // Translucent fill of the same shape
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The second pass over the identical shape swaps the colour prefix from "#" to "#70".
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#70"), colorName, paint);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, height);
        path.lineTo(unit, notchY);
        path.lineTo(notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        // Mirror of the left shape: each x becomes width minus x, so rightX = width-unit mirrors
        // unit.
        path.moveTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(rightX, notchY);
        path.lineTo(width - notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#70"), colorName, paint);
        path.reset();
        path.moveTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(rightX, notchY);
        path.lineTo(width - notchX, 0);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorName, paint);
        path.reset();
        path.moveTo(leftX, 0);
        path.lineTo(leftX, lowerY);
        path.lineTo(midX, lowerY2);
        path.lineTo(rightInnerX, lowerY2);
        canvas.drawPath(path, paint);


        path.reset();
        // width-leftX (385 in the example) mirrors leftX. This line meets the first connector's
        // end at (rightInnerX, lowerY2).
        path.moveTo(width - leftX, 0);
        path.lineTo(width - leftX, lowerY);
        path.lineTo(rightInnerX, lowerY2);
        canvas.drawPath(path, paint);

        // Baseline for the label text
        path.reset();
        path.moveTo(leftX, lowerY);
        // The path runs from leftX to rightInnerX+5*unit, 215 to 390 in the example. With CENTER
        // alignment the text therefore centres near x=302 on y=24.
        path.lineTo(rightInnerX + 5 * unit, lowerY);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is width/20, which is 30 at width 600.
        paint.setTextSize(width / 20f);
        paint.setTypeface(typeface);
        canvas.drawTextOnPath(weatherText, path,0,0,paint);
        // STROKE is restored after the text. textAlign, textSize and typeface stay set on the
        // shared paint, but they do not change how paths are stroked.
        paint.setStyle(Paint.Style.STROKE);
        path.reset();


    }
}
