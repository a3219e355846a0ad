/*
 * Custom view that paints a black panel with rounded corners, a large "G" at the left, and a dark
 * inner panel carrying the google_powered caption. Unless built with noTouch, it attaches a
 * SearchTapHandler. That handler keeps its gesture state in this view's pressed, cancelled and
 * touch fields and opens an app when a tap is recognised.
 */
package app.search2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

import com.alvaria.hitech.compactlauncher.R;

public final class PoweredByGoogleView extends RelativeLayout implements TypefaceListener
{
    public int strokeUnit;
    public String poweredText ="";

    public TextPaint textPaint;
    public Paint paint;
    public int width;
    public int height;
    public Path path;
    public final Context context;
    public final Activity activity;

    public boolean pressed;
    public boolean cancelled;
    public float touchX;
    public float touchY;

    public PoweredByGoogleView(Context context, Activity activity, int width, int height, boolean noTouch)
    {
        super(context);
        this.context = context;
        this.activity = activity;
        if(width ==0 && height ==0)
            return;
        this.width = width;
        this.height = height;
        // Example: width 350 gives strokeUnit 10, so the G is 50 px text, the caption is 15 px and
        // corners round with radius 15.
        strokeUnit = width/35;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();
        // The corner effect is set on the paint that is kept, so paths drawn with it, such as the
        // background outline, get rounded corners.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(3f*strokeUnit/2f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setPathEffect(cornerPathEffect);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        poweredText = context.getResources().getString(R.string.google_powered);
        // The handler receives the full width and height as the bounds a tap must start inside.
        if(!noTouch)
            setOnTouchListener(new SearchTapHandler(this, context, width, height));
        else
            poweredText = context.getResources().getString(R.string.google_powered);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(0,0);
        path.lineTo(width,0);
        path.lineTo(width,height);
        path.lineTo(0,height);
        path.lineTo(0,0);
        path.close();
        canvas.drawPath(path, paint);

        // With centre alignment, drawTextOnPath centres the G on the midpoint of this horizontal
        // segment, at 75% of the view's height.
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(5*strokeUnit);
        textPaint.setColor(Color.parseColor("#e02d80"));
        path.reset();
        path.moveTo(strokeUnit, 75*height/100f);
        path.lineTo(8*strokeUnit, 75*height/100f);
        canvas.drawTextOnPath("G", path, 0f, 0f, textPaint);

        // The inner panel spans from 8 stroke units to one unit short of the right, top and bottom
        // edges, so it sits to the right of the G.
        textPaint.setTypeface(null);
        paint.setColor(Color.parseColor("#292b2e"));
        canvas.drawRect(8*strokeUnit, strokeUnit, width-strokeUnit, height-strokeUnit, paint);

        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3f*strokeUnit/2f);
        textPaint.setColor(Color.parseColor("#e02d80"));
        path.reset();
        path.moveTo(9*strokeUnit, 60*height/100f);
        path.lineTo(width-2*strokeUnit, 60*height/100f);
        canvas.drawTextOnPath(poweredText, path, 0f, 0f, textPaint);
    }

    @Override
    public void applyTypeface(Typeface applyTypeface) {

    }

    @Override
    public void reloadLabels() {
        // Re-reads the string resource so a changed value shows up, then invalidates so onDraw
        // runs again.
        poweredText = context.getResources().getString(R.string.google_powered);
        invalidate();
    }
}
