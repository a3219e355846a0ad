/*
 * Draws a tinted time panel: two outlined and filled polygons at left and right, a black band
 * between them and the time text centred on the band. The shapes are laid out in units of a
 * fortieth of the height, while text size and position follow the width and height. In live mode
 * the constructor posts a TimeTextUpdater2 for this view after 350 ms and attaches a
 * PanelTouchListener; onDraw only reads text, colorHex and typeface.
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
import app.wallpaper.ViewUtils2;

import java.util.Calendar;
import app.wallpaper.ViewHelper;

/**
 * Time widget face: two mirrored outlined shapes tinted with the chosen colour,
 * a black centre band and the time text drawn on it.
 */
public final class WatchFaceView extends RelativeLayout implements TimeWidget {
    public String text = "";
    /**
     * Colour string that ViewHelper combines with a "#" or "#4D" prefix builder to set the paint
     * colour for outlines and fills.
     */
    public String colorHex;
    public Path path;
    public Paint paint;
    public final Context context;
    public int width, height;
    public float unit;
    public float offsetX, offsetY;
    public boolean pressed;
    public boolean running;
    public Calendar calendar;
    public Typeface typeface;

    public WatchFaceView(Context context, int w, int h, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.typeface = typeface;
        this.context = context;
        this.colorHex = colorHex;
        // Both sizes zero ends construction here, leaving paint, path and unit unset.
        if (w == 0 && h == 0) {
            return;
        }
        this.width = w;
        this.height = h;
        // A unit is a fortieth of the height, e.g. 5 px for height 200, so the 6u and 14u lines
        // fall at y 30 and 70.
        this.unit = (float) h / 40.0F;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        if (!preview) {
            Handler handler = new Handler();
            TimeTextUpdater2 updater = new TimeTextUpdater2(this);
            handler.postDelayed(updater, 350L);
            this.setOnTouchListener(new PanelTouchListener(this, context, w, h));
            return;
        }
        // Preview shows fixed sample text and posts no updater or listener.
        this.text = "10:15 AM";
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
        // Each call posts one more TimeTextUpdater2 after 350 ms, alongside any posted earlier.
        Handler handler = new Handler();
        TimeTextUpdater2 updater = new TimeTextUpdater2(this);
        handler.postDelayed(updater, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth(this.unit / 2.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // Left shape: from mid-height at 8u it goes to 11.5u and 24u on the 14u line, back to 29u
        // and 9u on the 6u line, out to u at mid-height, then through the helper-built points
        // before closing.
        this.path.moveTo(this.unit * 8.0F, (float) this.height / 2.0F);
        this.path.lineTo(this.unit * 11.0F + this.unit / 2.0F, this.unit * 14.0F);
        this.path.lineTo(this.unit * 24.0F, this.unit * 14.0F);
        this.path.lineTo(this.unit * 29.0F, this.unit * 6.0F);
        this.path.lineTo(this.unit * 9.0F, this.unit * 6.0F);
        this.path.lineTo(this.unit, (float) this.height / 2.0F);
        ViewHelper.lineToScaledY(this.unit, 6.0F, this.height, this.path, this.unit * 9.0F);
        ViewHelper.lineToScaledY(this.unit, 6.0F, this.height, this.path, this.unit * 29.0F);
        ViewHelper.lineToScaledY(this.unit, 14.0F, this.height, this.path, this.unit * 24.0F);
        ViewHelper.lineToScaledY(this.unit, 14.0F, this.height, this.path, this.unit * 11.0F + this.unit / 2.0F);
        this.path.close();
        // Each shape is drawn twice on the same path, outlined with the "#" colour and then filled
        // with the "#4D" colour, so the fill covers the inner half of the outline.
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // The right shape repeats the left one's offsets measured from the right edge, as width
        // minus each offset, mirroring it about the centre.
        this.path.moveTo((float) this.width - this.unit * 8.0F, (float) this.height / 2.0F);
        this.path.lineTo(ViewUtils2.subtractQuotientSum(this.unit, 2.0F, this.unit * 11.0F, (float) this.width), this.unit * 14.0F);
        this.path.lineTo((float) this.width - this.unit * 24.0F, this.unit * 14.0F);
        this.path.lineTo((float) this.width - this.unit * 29.0F, this.unit * 6.0F);
        this.path.lineTo((float) this.width - this.unit * 9.0F, this.unit * 6.0F);
        this.path.lineTo((float) this.width - this.unit, (float) this.height / 2.0F);
        ViewHelper.lineToScaledY(this.unit, 6.0F, this.height, this.path, (float) this.width - this.unit * 9.0F);
        ViewHelper.lineToScaledY(this.unit, 6.0F, this.height, this.path, (float) this.width - this.unit * 29.0F);
        ViewHelper.lineToScaledY(this.unit, 14.0F, this.height, this.path, (float) this.width - this.unit * 24.0F);
        ViewHelper.lineToScaledY(this.unit, 14.0F, this.height, this.path, ViewUtils2.subtractQuotientSum(this.unit, 2.0F, this.unit * 11.0F, (float) this.width));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorHex, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorHex, this.paint);
        this.path.reset();
        // The centre band runs from 14u in from each side at mid-height to the 10u line between
        // 19.5u and its right-edge counterpart; it is outlined in colour and filled black.
        this.path.moveTo(this.unit * 14.0F, (float) this.height / 2.0F);
        this.path.lineTo(this.unit * 19.0F + this.unit / 2.0F, this.unit * 10.0F);
        this.path.lineTo(ViewUtils2.subtractQuotientSum(this.unit, 2.0F, this.unit * 19.0F, (float) this.width), this.unit * 10.0F);
        this.path.lineTo((float) this.width - this.unit * 14.0F, (float) this.height / 2.0F);
        ViewHelper.lineToScaledY(this.unit, 10.0F, this.height, this.path, ViewUtils2.subtractQuotientSum(this.unit, 2.0F, this.unit * 19.0F, (float) this.width));
        ViewHelper.lineToScaledY(this.unit, 10.0F, this.height, this.path, this.unit * 19.0F + this.unit / 2.0F);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.BLACK);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Text is white, centred on a line from a quarter to three quarters of the width at 55% of
        // the height and pushed down 2 units; with width 400 and height 200 it is size 40 with its
        // baseline at y 120.
        this.paint.setTextSize((float) this.width / 10.0F);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        this.path.moveTo((float) this.width / 4.0F, (float) (this.height * 55) / 100.0F);
        this.path.lineTo((float) this.width - (float) this.width / 4.0F, (float) (this.height * 55) / 100.0F);
        canvas.drawTextOnPath(this.text, this.path, 0.0F, this.unit * 2.0F, this.paint);
    }
}
