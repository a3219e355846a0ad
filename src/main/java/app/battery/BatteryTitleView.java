/*
 * Draws the battery label and a percentage string centered on one baseline at 70 percent of the
 * height. refresh reloads the label and ellipsizes it. Outside preview, a TextEllipsisUpdater is
 * posted after 350 ms, scheduleRefresh posts it again, and a BatteryGaugeTouchListener handles
 * touches.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

public final class BatteryTitleView extends RelativeLayout implements Refreshable {
    public final Context context;
    public final float width;
    public final float height;
    public float touchX;
    public float touchY;
    public int level;
    public final int unit;
    public final TextPaint paint;
    public final Path path;
    public Typeface typeface;
    public boolean longPressed;
    public boolean moved;
    public String label;
    public String percent = "";

    public BatteryTitleView(Context context, float width, float height, Typeface typeface, boolean isPreview) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        // unit is a fortieth of the width, cast to int. Width 400 gives 10, so the baseline runs
        // from 20 to 380.
        unit = (int) (width / 40);
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        this.typeface = typeface;
        path.moveTo(unit * 2f, ((height * 70) / 100f));
        path.lineTo(width - unit * 2f, ((height * 70) / 100f));
        label = context.getResources().getString(R.string.battery);
        if (isPreview) {
            // Preview stores finished text: percent is a string here, not a number.
            percent = "70%";
        } else {
            new Handler().postDelayed(new TextEllipsisUpdater(this), 350);

            setOnTouchListener(new BatteryGaugeTouchListener(this, context, width, height, context));
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public void refresh() {
        label = context.getResources().getString(R.string.battery);
        // The limit, width minus 20 units, is about half the view: 400 - 200 = 200 pixels, with
        // the excess cut and an ellipsis added at the end. Measuring uses the paint's text size at
        // the moment of the call, and onDraw is where that size is set.
        label = (String) TextUtils.ellipsize(label, paint, width -unit*20, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        new Handler().postDelayed(new TextEllipsisUpdater(this), 350);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.BLACK);
        ViewHelper.setScaledTextSizeForText(height, 75, 100, paint);

        // Center alignment puts the text at the middle of the baseline path, which is the view's
        // horizontal center.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(label + "  " + percent, path, 0, 0, paint);
    }
}
