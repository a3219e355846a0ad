/*
 * Time widget drawn as a stroked outline with two cut corners, a clock icon in its upper part,
 * hour:minute at 60% of the height and amPmText below it. The constructor sets paints and sizes
 * from width, height and a colour code. Unless previewing, it posts a HourMinuteUpdateRunnable 350
 * ms later and attaches a ButtonTouchListener4, and startUpdates posts another such runnable.
 * onDraw uses one Path twice per frame, first for the outline and then as the text baseline.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

public final class ShapedTimeView extends RelativeLayout implements TimeWidget {
    public float downX;
    public float downY;
    public boolean active;
    public boolean visible;
    public Calendar calendar;
    public final Context context;
    public String amPmText = "";
    public String colorHex = "";
    public Drawable clockIcon;
    public int height;
    public int iconInset;
    public int strokeWidth;
    public String hourText = "";
    public String minuteText = "";
    public String hourPattern = "";
    public Path path;
    public Paint strokePaint;
    public TextPaint textPaint;
    public Typeface typeface;
    public int width;
    
    @Override
    public final void refreshTime() {}

    public ShapedTimeView(Context context, int width, int height, String colorCode, Typeface typeface, boolean preview) {
        super(context);
        ShapedTimeView btctst = this;
        this.context = context;
        if(width == 0) {
            if(height == 0) {
                // When both sizes are zero the constructor returns before the paints, path or icon
                // are made, so they stay null.
                return;
            }
        }

        btctst.width = width;
        btctst.height = height;
        // colorHex keeps the colour code passed in. onDraw uses it only for the frame colour.
        btctst.colorHex = colorCode;
        btctst.typeface = typeface;
        // Uses integer division: width 300 gives a 10 px stroke and width 29 gives 0.
        btctst.strokeWidth = width / 30;
        btctst.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        btctst.strokePaint.setStyle(Paint.Style.STROKE);
        btctst.strokePaint.setStrokeWidth(((float)btctst.strokeWidth));
        btctst.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        btctst.textPaint.setStyle(Paint.Style.FILL);
        btctst.textPaint.setColor(Color.WHITE);
        btctst.textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is a fifth of the width, so width 300 gives 60.
        btctst.textPaint.setTextSize(width / 5f);
        btctst.path = new Path();
        // onDraw checks this icon for null before drawing it.
        btctst.clockIcon = context.getResources().getDrawable(R.drawable.clock);
        if(preview) {
            btctst.hourText = "09";
            btctst.minuteText = "26";
            // In a preview, amPmText holds the period marker and is drawn under the time.
            btctst.amPmText = "am";
        }
        else {
            Handler handler = new Handler();
            HourMinuteUpdateRunnable updateRunnable = new HourMinuteUpdateRunnable(btctst);
            handler.postDelayed(updateRunnable, 350);
            btctst.setOnTouchListener(new ButtonTouchListener4(btctst, context, width, height));
        }

        // Set after the preview branch, so previews get it too. Width 300 gives 60, which serves
        // as both the corner cut and the icon's half-size.
        btctst.iconInset = width / 5;
    }

    @Override
    public final void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void startUpdates() {
        Handler handler = new Handler();
        HourMinuteUpdateRunnable updateRunnable = new HourMinuteUpdateRunnable(this);
        handler.postDelayed(updateRunnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ShapedTimeView btctst = this;
        super.onDraw(canvas);
        // Frame colour is "#" followed by the configured colour code
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), btctst.colorHex, btctst.strokePaint);
        btctst.path.reset();
        btctst.path.moveTo(0f, 0f);
        // With width 300, height 400 and inset 60 the outline runs (0,0), (240,0), (300,60),
        // (300,400), (60,400), (0,340) and closes, cutting the top-right and bottom-left corners.
        btctst.path.lineTo(((float)(btctst.width - btctst.iconInset)), 0f);
        btctst.path.lineTo(((float)btctst.width), ((float)btctst.iconInset));
        btctst.path.lineTo(((float)btctst.width), ((float)btctst.height));
        btctst.path.lineTo(((float)btctst.iconInset), ((float)btctst.height));
        btctst.path.lineTo(0f, ((float)(btctst.height - btctst.iconInset)));
        btctst.path.close();
        canvas.drawPath(btctst.path, btctst.strokePaint);
        if(btctst.clockIcon != null) {
            // The icon is a square of side 2 * iconInset centred at (width / 2, height / 4). For
            // 300 by 400 it spans left 90, top 40, right 210, bottom 160.
            btctst.clockIcon.setBounds(btctst.width / 2 - btctst.iconInset, btctst.height / 4 - btctst.iconInset, btctst.width / 2 + btctst.iconInset, btctst.height / 4 + btctst.iconInset);
            btctst.clockIcon.draw(canvas);
        }

        // The same Path becomes the text baseline, so it has to be reset after the outline is
        // drawn.
        btctst.path.reset();
        btctst.path.moveTo(((float)btctst.strokeWidth), btctst.height * 60 / 100f);
        // The baseline spans the width minus the stroke at each end, and with CENTER alignment the
        // text sits at its midpoint.
        btctst.path.lineTo(((float)(btctst.width - btctst.strokeWidth)), btctst.height * 60 / 100f);
        // The typeface is set on every draw, so a value from setTypeface3 applies at the next
        // invalidate.
        btctst.textPaint.setTypeface(btctst.typeface);
        canvas.drawTextOnPath(btctst.hourText + ":" + btctst.minuteText, btctst.path, 0f, 0f, btctst.textPaint);
        // A vertical offset of height / 4 draws amPmText a quarter-height below the time.
        canvas.drawTextOnPath(btctst.amPmText, btctst.path, 0f, btctst.height / 4f, btctst.textPaint);
    }

}
