/*
 * Draws a text clock: a large time string at 40% of the height, a day line at 80%, and two
 * horizontal rules one unit from the top and bottom edges. In live mode a DateUpdater is posted
 * 350 ms after construction, and each refreshTime call posts another. Preview mode shows fixed
 * strings instead. The constructor's typeface argument is replaced by a font loaded from the
 * assets, and setTypeface3 and startUpdates do nothing, so the loaded font is the one drawn.
 */
package app.clock2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewUtils;

import java.util.Calendar;

public final class TextClockView5 extends RelativeLayout implements TimeWidget {

    public final float viewWidth;
    public final float viewHeight;
    public final float centerX;
    public final float centerY;
    public final float unit;
    public boolean pressed;

    public String timeText = "";
    public String dateText;
    public float downY;
    public float downX;

    public final Context context;
    public Typeface typeface;

    public final Paint paint;
    public Calendar calendar;
    public String dayText = "";
    public boolean attached;

    public TextClockView5(final Context context, Activity activity, float w, float h, Typeface typeface, boolean isPreview) {

        super(context);
        this.context = context;
        this.typeface = typeface;

        viewWidth = w;
        viewHeight = h;
        // Base unit, width / 60; for width 1200 it is 20, so the rules are 10 wide at y = 20 and y
        // = height - 20.
        unit = viewWidth / 60f;
        centerX = viewWidth / 2f;
        centerY = viewHeight / 2f;
        calendar = Calendar.getInstance();

        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Metropolis-Light.otf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isPreview) {
            timeText = "09:27";
            dayText = "27 March 2020";
        } else {
            new Handler().postDelayed(new DateUpdater(this), 350);
            setOnTouchListener(new LayoutTouchListener(this, context, w, context, h,activity));
        }
    }

    @Override
    public final void setTypeface3(Typeface typeface) {

    }

    @Override
    public final void startUpdates() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(unit / 6);
        // For width 1200 the time text is 240 pixels tall; the day line below uses width / 14.
        paint.setTextSize(viewWidth / 5);

        paint.setTypeface(typeface);

        paint.setColor(Color.WHITE);
        // The cast applies to viewHeight before the multiplication, so the arithmetic is on ints:
        // a height of 700.9 gives 700 * 40 / 100 = 280.
        drawCenteredText(timeText, (int) this.centerX, (int) this.viewHeight * 40 / 100, this.paint, canvas);

        paint.setStrokeWidth(unit / 2);
        canvas.drawLine(0, viewHeight - unit, viewWidth, viewHeight - unit, paint);
        canvas.drawLine(0, unit, viewWidth, unit, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(viewWidth / 14);
        // The day line's position is computed in float and only then truncated.
        drawCenteredText(dayText, (int) this.centerX, (int) (viewHeight * 80 / 100f), this.paint, canvas);

    }

    @Override
    public final void refreshTime() {
        new Handler().postDelayed(new DateUpdater(this), 350);
    }

    /**
     * The text is centred horizontally: its measured width is halved and taken from centerX, so a
     * 300-pixel string at 600 starts at 450. The baseline comes from ViewUtils.baselineY, given
     * the paint's descent, 2 and centerY, and is truncated to an int.
     */
    public final void drawCenteredText(final String paramString, final int centerX, final int centerY, final Paint paint, final Canvas canvas) {
        final int n2 = centerX - (int) (paint.measureText(paramString) / 2f);
        canvas.drawText(paramString, (float) n2, (float) (int) ViewUtils.baselineY(paint, paint.descent(), 2, centerY), paint);
    }
}
