/*
 * Writes one line of date text, month then day then year, in the colorHex colour along a straight
 * path at two thirds of the height. The path and paint are built once in the constructor, and
 * onDraw only sets typeface and colour, so a typeface passed to setTypeface2 shows on the next
 * draw. The date fields are set by a DateRefreshRunnable posted 350 ms after construction or by
 * scheduleRefresh.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;
import paint.AngleMath;
import app.wallpaper.WaveMath;

public final class DateBannerView3 extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Activity activity;
    public Typeface typeface;
    public String dayText = "";
    public String monthText = "";
    public String yearText = "";
    public Path textPath;
    public Paint paint;
    public boolean longPressed;
    public boolean moved;
    public float touchX;
    public float touchY;
    public final String colorHex;

    public DateBannerView3(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        this.activity = activity;
        if (width != 0 || height != 0) {
            this.typeface = typeface;
            // width / 60 in integer pixels; the path ends two paddings short of the right edge, at
            // 680 for a 700 px width.
            int padding = width / 60;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setTextAlign(Paint.Align.LEFT);
            // Text size is a fourteenth of the width, 50 px for a 700 px view.
            this.paint.setTextSize(((float) width) / 14.0f);
            this.textPath = WaveMath.newAlignedPath(this.paint, Paint.Align.CENTER);
            this.textPath.moveTo(0.0f, (((float) height) * 2.0f) / 3.0f);
            this.textPath.lineTo((float) (width - (padding * 2)), (((float) height) * 2.0f) / 3.0f);
            // Preview instances return with sample strings before the delayed refresh and the
            // touch listener are attached.
            if (preview) {
                // Sample date shown in the widget preview
                this.monthText = "March";
                this.dayText = "27";
                this.yearText = "2020";
                return;
            }
            new Handler().postDelayed(new DateRefreshRunnable(this), 350L);
            setOnTouchListener(new TouchStateListener(this, context, width, height));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void scheduleRefresh() {
        new Handler().postDelayed(new DateRefreshRunnable(this), 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        // colorHex is parsed after a '#' prefix from ViewHelper.newBuilder; Color.parseColor
        // throws IllegalArgumentException if the result is not a colour.
        this.paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(this.colorHex).toString()));
        // The preview values give "March 27 , 2020".
        canvas.drawTextOnPath(this.monthText + " " + this.dayText + " , " + this.yearText, this.textPath, 0.0f, 0.0f, this.paint);
    }
}
