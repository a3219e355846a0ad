/*
 * Draws a row of ten tinted circles labelled 10% to 100%, with a larger caption above them. Each
 * circle is filled once the level reaches its threshold. `strokeUnit` (width / 60) sets the circle
 * size, spacing and text size, and the row sits at three quarters of the height. A preview fixes
 * the level at 70 and takes its caption from `LauncherState.widgetCache`. Otherwise the
 * constructor posts a `VoltageRefreshTask` after 350 ms and attaches a `GaugeTouchListener4`.
 * `refresh` reloads the caption from resources and redraws, and `scheduleRefresh` posts another
 * `VoltageRefreshTask`.
 */
package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.R;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

public final class BatteryRingView3 extends RelativeLayout implements Refreshable
{
    public Context context;
    public String label;
    public String tint;
    public int level;
    public int width;
    public int height;
    public Typeface typeface;
    public Paint paint;
    public Rect textBounds;
    public int strokeUnit;
    public int textHeight;
    public float dotX;
    public float dotY;
    public int ringCenterY;
    public int index;
    public int dotRadius;
    public float touchY;
    public float touchX;
    public boolean longPressed;
    public boolean moved;
    /**
     * `onDraw` indexes this array with `index`, which advances in step with the loop counter, so
     * circle n shows `labels[n]`.
     */
    public final String[] labels = {
            "10%", "20%", "30%", "40%", "50%",
            "60%", "70%", "80%", "90%", "100%"
    };

    public BatteryRingView3(Context context, int width, int height, String tint, Typeface typeface, boolean isPreview)
    {
        super(context);
        this.label = "";
        this.tint = tint;
        this.context = context;
        this.typeface = typeface;

        // The early return happens only when both width and height are zero. With just one of them
        // zero, the layout fields and paint are still set up.
        if(width == 0 && height == 0)
        {
            return;
        }
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        // Integer division: width 600 gives `strokeUnit` 10, and height 400 puts the row centre at
        // y 300.
        this.strokeUnit = width / 60;
        this.ringCenterY = height * 3 / 4;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textBounds = new Rect();
        final Resources resources = this.context.getResources();
        // This is the default caption from the string resource. In preview mode the widget-cache
        // label below replaces it.
        label = resources.getString(R.string.battery);

        // With isPreview set, the level is fixed at 70 and the caption comes from the widget cache.
        // No refresh is posted and no touch listener is attached.
        if(isPreview)
        {
            level = 70;
            label = LauncherState.widgetCache.get("BATTERY").label;
        }
        else
        {
            Handler handler = new Handler();
            VoltageRefreshTask voltageRefreshTask = new VoltageRefreshTask(this);
            handler.postDelayed(voltageRefreshTask, 350L);
            this.setOnTouchListener(new GaugeTouchListener4(this, this.context, width, height));
        }
    }

    @Override
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh()
    {
        final Resources resources = context.getResources();
        // Reloading from resources replaces any caption taken from the widget cache. The level is
        // left unchanged here.
        label = resources.getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh()
    {
        Handler handler = new Handler();
        VoltageRefreshTask voltageRefreshTask = new VoltageRefreshTask(this);
        handler.postDelayed(voltageRefreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // These stroke settings are overwritten before anything is drawn. Each loop pass sets the
        // paint again for every shape it draws.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tint, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 6f);
        index = 0;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setTextSize(strokeUnit);
        // Circles have radius 2u and centres 6u apart, starting at x 3u. With u 10 the centres run
        // 30, 90, …, 570, so the last circle spans x 550..590 inside a width of 600.
        dotY = ringCenterY;
        dotRadius = 2 * strokeUnit;
        dotX = 3 * strokeUnit;
        int count = 0;
        while (count < 10)
        {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTypeface(typeface);
            // The label's bounds are measured at the current text size (`strokeUnit`). Half its
            // height is later added to the baseline so the text sits roughly centred in its
            // circle.
            paint.getTextBounds(labels[index], 0, labels[index].length(), textBounds);
            textHeight = textBounds.height();
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tint, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeUnit / 6f);
            // Every circle first gets a thin tinted outline, with stroke width `strokeUnit` / 6.
            canvas.drawCircle(dotX, dotY, dotRadius, paint);

            // Circle `count` is filled when the level is at least 10 × (`count` + 1), using the
            // tint with the "#4D" prefix. For example, level 70 fills circles 0 to 6, and level 65
            // fills only 0 to 5.
            if(level >= 10 && count == 0)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 20 && count == 1)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 30 && count == 2)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 40 && count == 3)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 50 && count == 4)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 60 && count == 5)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 70 && count == 6)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 80 && count == 7)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 90 && count == 8)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            if(level >= 100 && count == 9)
            {
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), tint, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(dotX, dotY, dotRadius, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), tint, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTypeface(typeface);
            // `textHeight >> 1` halves the measured height. This lowers the baseline so the white
            // label sits about midway on the circle's centre line.
            canvas.drawText(labels[index], dotX, dotY + (textHeight >> 1), paint);

            // Each step moves the next centre right by three radii, which is 6u.
            dotX = dotX + 3 * dotRadius;
            index = index + 1;
            count = count + 1;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        // The caption uses a text size of 3u and is centred horizontally. Its baseline is at
        // height / 3 + u / 2, which is 138.3 for height 400 and u 10.
        paint.setTextSize(strokeUnit * 3);
        canvas.drawText(label, width / 2f, height / 3f + strokeUnit / 2f, paint);
    }
}
