/*
 * Draws the weather button as the mirror image of the home shape: an outline with a curved right
 * end, filled translucent, with a black circle near the left edge and the label in white capitals
 * along the middle. The constructor works out the outline and the paint from the size, and onDraw
 * paints them. applyTypeface and reloadLabels change the typeface or label and redraw.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

public final class WeatherIconView extends RelativeLayout implements TypefaceListener {
    public Path textPath;

    public Typeface typeface;
    public Paint paint;
    public float unit, centerY;
    public float width, height;
    public Path shapePath;
    public String label;
    public final Context context;
    public String colorCode;

    public WeatherIconView(Context context, int width, int height, String colorCode, Typeface typeface, String label)
    {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        this.typeface = typeface;
        this.label= label;

        // Nothing is built when either size is zero; unit is a thirty-fifth of the width, for
        // example 10 for a view 350 pixels wide.
        if(width != 0.0 && height != 0.0) {
            this.width = width;
            this.height = height;
            unit = width / 35f;
            centerY = height / 2f;

            textPath = new Path();

            shapePath = new Path();
            shapePath.reset();

            {
                shapePath.moveTo(0f, height / 20f);
                shapePath.lineTo(4f * unit, height / 20f);

                shapePath.lineTo(width / 5f, height / 5f);

                ViewHelper.lineToScaledX(unit, 3f, width, shapePath, height / 5f);

                // The control point at width + 2 * unit lies right of the view and bows the right
                // end outward; for a 350 by 100 view the curve bends toward (370, 50) and ends at
                // (320, 80).
                shapePath.quadTo(width + unit * 2f, centerY, width - 3f * unit, height - height / 5f);

                shapePath.lineTo(width / 5f, height - height / 5f);

                shapePath.lineTo(4f * unit, height - height / 20f);
                shapePath.lineTo(0f, height - height / 20f);

                shapePath.close();
            }

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(unit * 4f);
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void reloadLabels() {
        label = context.getResources().getString(R.string.weather);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setTypeface(typeface);

        paint.setStrokeWidth(unit / 3f);

        paint.setStyle(Paint.Style.FILL);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#66"), colorCode, paint);
        canvas.drawPath(shapePath, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#000000"));
        // Filled black before the stroked pass, so its outline draws on top; it sits 3 units from
        // the left edge, at x = 30 with radius 20 when unit is 10.
        canvas.drawCircle(unit * 3f, centerY, unit * 2, paint);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(unit / 3f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        canvas.drawPath(shapePath, paint);
        canvas.drawCircle(unit * 3f, centerY, unit * 2, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        textPath.reset();

        // The text runs from a fifth of the width to 3 units short of the right edge, clear of the
        // circle on the left; the 1.25-unit offset drops the baseline so the 4-unit-high text sits
        // near the middle.
        textPath.moveTo(width / 5f, height / 2f);
        textPath.lineTo(width - unit * 3f, height / 2f);

        canvas.drawTextOnPath(label.toUpperCase(), textPath, 0, unit + unit / 4f, paint);
    }
}
