/*
 * Draws an icon made of a translucent filled tab with a curved left edge, two stepped lines and a
 * small circle on its right, and the letter G set on a baseline path. The constructor builds all
 * three paths once from width and height, and onDraw only recolors the paints from label and
 * applies the current typeface before drawing. Unless sight mode is on, a
 * SearchLaunchTouchListener is attached that reads and writes the touch fields below, so they hold
 * the state of one press from down to up.
 */
package app.widget.icons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;

public final class GoogleIconView extends RelativeLayout implements TypefaceListener {

    public Paint strokePaint;

    public Paint fillPaint;

    public Paint textPaint;

    public String label = "";

    public Path iconPath;

    public Path bodyPath;

    public Path textPath;

    public int unit;

    public int width;

    public int height;

    public final Context context;

    public Typeface typeface;

    public final Activity activity;

    /**
     * Set by the touch listener: a long press seen, then movement seen, since the last
     * ACTION_DOWN; touchX and touchY hold that down point in view coordinates.
     */
    public boolean longPressed;

    public boolean moved;

    public float touchX;

    public float touchY;

    public GoogleIconView(Context context, Activity activity, String label,
                          int width, int height, Typeface typeface,
                          boolean isSightModeActivated) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.activity = activity;
        if (width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // All geometry scales with unit, a thirty-fifth of width by integer division; with width
        // 350 and height 140, unit is 10, heightFifth 28, heightHalf 70, heightThird 46 and
        // widthThird 116.
        unit = width / 35;
        this.label = label;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPath = new Path();
        bodyPath = new Path();
        textPath = new Path();

        int heightFifth = height / 5;
        int heightHalf = height / 2;
        int heightThird = height / 3;
        int widthThird = width / 3;
        strokePaint.setStrokeWidth(unit / 2f);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(unit / 2f);

        // textPaint is replaced by the paint the helper returns when given fillPaint, so the
        // settings below go to that returned paint; text size is twelve units, 120 in the example.
        textPaint = GeometryHelper.setStyleAndCreatePaint(fillPaint, Paint.Style.FILL,
                Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * unit);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        bodyPath.reset();
        // Tab outline for 350 by 140: from (234,28) left to (50,28), a curve pulled out toward the
        // control point (-20,70) and down to (50,112), then right to (234,112) and closed.
        bodyPath.moveTo(width - widthThird, heightFifth);
        bodyPath.lineTo(5 * unit, heightFifth);
        bodyPath.quadTo(-(2 * unit), heightHalf, (5 * unit), (height
                - heightFifth));
        bodyPath.lineTo((width - widthThird), (height - heightFifth));
        bodyPath.close();

        // Two open polylines, mirrored top and bottom, each starting at the right edge and
        // stepping in to widthThird at a third of the height; the second moveTo keeps them as
        // separate contours.
        iconPath.moveTo(width, heightFifth);
        iconPath.lineTo(width - (3 * unit), heightFifth);
        iconPath.lineTo(width - (6 * unit), heightThird);
        iconPath.lineTo(width - widthThird, heightThird);

        iconPath.moveTo(width, (height - heightFifth));
        iconPath.lineTo(width - (3 * unit), (height - heightFifth));
        iconPath.lineTo(width - (6 * unit), (height - heightThird));
        iconPath.lineTo(width - widthThird, (height - heightThird));

        // Horizontal baseline at height/2 + height/8, 87.5 in the example, running from x 35 to
        // 218.75; centered alignment puts the G at the middle of this span.
        textPath.moveTo(width / 10.0f, heightHalf + (height / 8.0f));
        textPath.lineTo((width / 2.0f) + (width / 8.0f), heightHalf + (height / 8.0f));
        if(!isSightModeActivated){
        setOnTouchListener(new SearchLaunchTouchListener(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTypeface(typeface);
        // Both colors come from label on every draw, the fill with a builder seeded "#40" and the
        // stroke with "#", so a new label shows on the next redraw.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#40"), label, fillPaint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), label, strokePaint);

        // The fill goes first so the stroked outline lies on top of it.
        canvas.drawPath(bodyPath, fillPaint);
        canvas.drawPath(bodyPath, strokePaint);
        canvas.drawPath(iconPath, strokePaint);
        canvas.drawCircle(width - (4 * unit), height / 2.0f,
                2 * unit, strokePaint);
        canvas.drawTextOnPath("G", textPath, 0, 0, textPaint);
    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void applyTypeface(Typeface font) {
        // The typeface reaches textPaint only in onDraw, so storing it and invalidating is enough.
        this.typeface = font;
        invalidate();
    }


}
