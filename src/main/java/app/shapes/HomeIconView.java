/*
 * Draws the home button as an outline with a curved left end, filled translucent, with a black
 * circle near the right edge and the label in white capitals along the middle. The constructor
 * works out the outline and the paint from the size, and onDraw paints them. applyTypeface and
 * reloadLabels change the typeface or label and ask for a redraw.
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

public final class HomeIconView extends RelativeLayout implements TypefaceListener {
    public Path textPath;

    public Typeface typeface;
    public Paint paint;
    public float unit, centerX, centerY;
    public float width, height;
    public Path shapePath;
    public String label;
    public final Context context;
    public String colorCode;

    public HomeIconView(Context context, int width, int height, String colorCode, Typeface typeface, String label)
    {
        super(context);
        this.context = context;
        this.colorCode = colorCode;
        this.typeface = typeface;
        this.label= label;

        // Paths and paint are built only when both sizes are non-zero; every size is scaled from
        // unit, a thirty-fifth of the width, so a 350 by 100 view has unit 10.
        if(width != 0.0 && height != 0.0) {
            this.width = width;
            this.height = height;
            unit = width / 35f;
            centerX = width / 2f;
            centerY = height / 2f;

            textPath = new Path();

            shapePath = new Path();
            shapePath.reset();

            {
                shapePath.moveTo(width, height / 20f);

                ViewHelper.lineToScaledX(unit, 4f, width, shapePath, height / 20f);
                shapePath.lineTo(width - width / 5f, height / 5f);

                shapePath.lineTo(3f * unit, height / 5f);

                // The control point at x = -2 * unit lies left of the view and bows the left end
                // outward; with unit 10 and height 100 the curve runs from (30, 20) toward (-20,
                // 50) and ends at (30, 80).
                shapePath.quadTo(-2f * unit, centerY, 3f * unit, height - height / 5f);

                shapePath.lineTo(width - width / 5f, height - height / 5f);

                shapePath.lineTo(width - 4f * unit, height - height / 20f);
                shapePath.lineTo(width, height - height / 20f);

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
        label = context.getResources().getString(R.string.home);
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
        // The circle is filled black over the translucent fill and before the stroked pass, so its
        // outline draws on top; centerX * 2 - unit * 3 is the width minus 3 units, giving x = 320
        // for a width of 350.
        canvas.drawCircle(centerX * 2 - unit * 3f, centerY, unit * 2, paint);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(unit / 3f);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorCode, paint);
        canvas.drawPath(shapePath, paint);
        canvas.drawCircle(centerX * 2 - unit * 3f, centerY, unit * 2, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        textPath.reset();

        textPath.moveTo(unit * 3f, height / 2f);
        textPath.lineTo(width - width / 5f, height / 2f);

        // Text is 4 units high, and the 1.25-unit offset drops the baseline below the path so the
        // capitals sit near the middle; the path runs from 3 units to four fifths of the width.
        canvas.drawTextOnPath(label.toUpperCase(), textPath, 0, unit + unit / 4f, paint);
    }
}
