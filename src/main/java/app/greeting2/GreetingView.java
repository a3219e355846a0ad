/*
 * Draws a three-line greeting, read from string resources, in white text with a font loaded from
 * the app's assets, centred across the view's width. Touch input goes to a GreetingTouchListener
 * only when the view is not a background copy. reloadLabels rereads the strings and invalidates,
 * so onDraw paints them again.
 */
package app.greeting2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.callback.TypefaceListener;
import app.wallpaper.ViewHelper;

public final class GreetingView extends RelativeLayout implements TypefaceListener {
    public final float textSize;
    public final Context context;
    public final float strokeWidth;
    public final Typeface font;
    public final TextPaint paint;
    public String greetingBottom = "";
    public String greetingMiddle = "";
    public String greetingTop = "";
    public Path path;
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;

    public GreetingView(Context context, float width, float textSize, boolean background) {
        super(context);
        this.context = context;
        this.textSize = textSize;
        // Stroke width is a sixtieth of the width, e.g. width 600 gives 10.
        this.strokeWidth = width / 60;
        this.font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Alata-Regular.ttf");
        this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.path = new Path();
        // A horizontal path at y = textSize / 2 spans the full width; with centre alignment, each
        // line is centred at width / 2.
        this.path.moveTo(0.0f, textSize / 2.0f);
        this.path.lineTo(width, textSize / 2.0f);
        this.greetingTop = context.getResources().getString(R.string.have_a);
        this.greetingMiddle = context.getResources().getString(R.string.great);
        this.greetingBottom = context.getResources().getString(R.string.day);
        // Background instances get no touch listener, so they only draw.
        if (!background) {
            setOnTouchListener(new GreetingTouchListener(this, context));
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {
    }

    @Override
    public void reloadLabels() {
        this.greetingTop = this.context.getResources().getString(R.string.have_a);
        this.greetingMiddle = this.context.getResources().getString(R.string.great);
        this.greetingBottom = this.context.getResources().getString(R.string.day);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shared paint is set up again on each draw, so every pass starts from the same
        // colour, font and size.
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setTypeface(this.font);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setScaledTextSizeForText(this.textSize, 28.0f, 100.0f, this.paint);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Vertical offsets are fractions of textSize measured from the path, negative above and
        // positive below. With textSize 100 the path sits at y 50, and the three baselines land at
        // 20, 55 and 90.
        canvas.drawTextOnPath(this.greetingTop, this.path, 0.0f, ((-this.textSize) * 30.0f) / 100.0f, this.paint);
        canvas.drawTextOnPath(this.greetingMiddle, this.path, 0.0f, (this.textSize * 5.0f) / 100.0f, this.paint);
        canvas.drawTextOnPath(this.greetingBottom, this.path, 0.0f, (this.textSize * 40.0f) / 100.0f, this.paint);
    }
}
