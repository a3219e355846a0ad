/*
 * Two-row digital clock that draws topText and bottomText centred across the full width, one above
 * the other. In live mode the constructor posts a DateTextUpdater for this view after 350 ms and
 * attaches an IconTouchListener; in preview it shows fixed sample text.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;

import java.util.Calendar;
import app.wallpaper.WaveMath;

/**
 * Two-row digital clock: hour on top, minutes below, both centred.
 */
public final class DigitalHourView extends RelativeLayout implements TimeWidget {
    public float downX;
    public float downY;
    public boolean pressed;
    public boolean released;
    public String hourPattern;
    public String minutePattern;
    public String topText = "";
    public String bottomText = "";
    public final Context context;
    public final Calendar calendar;
    public int width, height;
    public Typeface typeface;
    public Paint paint;
    public Path path;

    public DigitalHourView(Context context, int w, int h, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.calendar = Calendar.getInstance();
        // When both sizes are zero the constructor stops here, leaving paint, path, width and
        // height unset; only context and calendar are assigned.
        if (w == 0 && h == 0) {
            return;
        }
        this.width = w;
        this.height = h;
        this.typeface = typeface;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        this.path = WaveMath.newAlignedPath(this.paint, Paint.Align.CENTER);
        // Preview shows fixed text and skips both the updater and the touch listener.
        if (preview) {
            this.topText = "09";
            this.bottomText = "10";
            return;
        }
        Handler handler = new Handler();
        DateTextUpdater updater = new DateTextUpdater(this);
        handler.postDelayed(updater, 350L);
        this.setOnTouchListener(new IconTouchListener(this, context, w, h));
    }

    @Override
    public final void refreshTime() {

    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        // Each call posts one more DateTextUpdater after 350 ms, in addition to any posted
        // earlier.
        Handler handler = new Handler();
        DateTextUpdater updater = new DateTextUpdater(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // Text is 28% of the height and each row is laid on a full-width path reset per row: with
        // height 100 the top baseline is y 48 and the bottom baseline y 96, both at size 28.
        this.paint.setTextSize((float) (this.height * 28) / 100.0F);
        this.path.reset();
        this.path.moveTo(0.0F, (float) (this.height * 48) / 100.0F);
        this.path.lineTo((float) this.width, (float) (this.height * 48) / 100.0F);
        canvas.drawTextOnPath(this.topText, this.path, 0.0F, 0.0F, this.paint);
        this.path.reset();
        this.path.moveTo(0.0F, (float) (this.height * 96) / 100.0F);
        this.path.lineTo((float) this.width, (float) (this.height * 96) / 100.0F);
        canvas.drawTextOnPath(this.bottomText, this.path, 0.0F, 0.0F, this.paint);
    }
}
