/*
 * Draws a bold "G" inside a black outlined rectangle and, unless built plain, attaches a
 * GoogleLogoTouchHandler. That handler reads and writes this view's touch fields. The paints, the
 * text baseline path and the typeface are built once in the constructor; onDraw only applies the
 * typeface and draws. The typeface callbacks are no-ops, so the logo keeps its own bold default
 * typeface.
 */
package logo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.callback.TypefaceListener;

final public class GoogleLogoView extends RelativeLayout implements TypefaceListener {
    public Paint textPaint;
    public Path path;
    public Typeface typeface;
    public int width, height, padding;
    public Paint strokePaint;
    public final Context context;
    public final Activity activity;

    /**
     * Gesture state held by this view and written by GoogleLogoTouchHandler during each gesture.
     */
    public boolean cancelled;
    public boolean scrolled;
    public float touchDownX;
    public float touchDownY;

    public GoogleLogoView(Context context, Activity activity, int width, int height, boolean plain)
    {
        super(context);
        this.context=context;
        this.activity=activity;
        // When both dimensions are zero, nothing is built and no touch listener is set.
        if(width != 0 || height != 0)
        {
            this.width = width;
            this.height = height;
            // padding is width/35 and also serves as the stroke width; width 350 gives 10.
            this.padding = width/35;
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(padding);
            this.strokePaint.setColor(Color.BLACK);
            this.textPaint.setTextSize(95*height/100.0f);
            this.textPaint.setColor(Color.BLACK);
            this.textPaint.setStyle(Paint.Style.FILL);
            // The letter's baseline sits at 85% of the height and runs from two to ten paddings
            // across; text size is 95% of the height.
            this.path.moveTo(2*this.padding, 85*height/100.0f);
            this.path.lineTo(10*this.padding, 85*height/100.0f);
            this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

            if(!plain)
                this.setOnTouchListener(new GoogleLogoTouchHandler(this, context, width, height));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textPaint.setTypeface(this.typeface);
        // The outline rectangle is width plus two paddings across and full height tall.
        canvas.drawRect(0, 0, this.width + this.padding*2, this.height, this.strokePaint);
        canvas.drawTextOnPath("G", this.path, 0.0F, 0.0F, this.textPaint);
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
    }

    @Override
    public final void reloadLabels() {
    }
}
