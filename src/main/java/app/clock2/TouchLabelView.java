/*
 * Draws a two-part time label, a filled hour on the left and an outlined minute on the right, and
 * opens alarms when the view gets a short tap. All geometry is fixed in the constructor from width
 * and height. Outside button mode, a ClockFormatUpdater is posted after 350 ms and an inline
 * GestureTouchListener is attached, and startUpdates posts the updater again. The listener records
 * the press point on down and clears touched and longPressed. onLongPressed and refresh set those
 * flags, and on release isTapGesture reads them. onDraw places both strings through
 * drawCenteredText.
 */
package app.clock2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;

public final class TouchLabelView extends RelativeLayout implements TimeWidget {

    public final String backgroundColor;
    public final Calendar calendar;
    public final float centerY;
    public final Context context;
    public final float height;

    public final float hourX;
    public boolean longPressed;

    public final float strokeWidth;
    public final float width;
    public boolean touched;
    public float touchX;
    public float touchY;
    public final float lineOffset;
    public String hourPattern;


    /**
     * There is no zero-size check here. For width 600 and height 300, the stroke is 10, hourX 150,
     * centerY 150 and lineOffset 50.
     */
    public TouchLabelView(Context context, float width, float height, Typeface typeface, boolean button) {
        super(context);
        this.calendar = Calendar.getInstance();
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        this.backgroundColor = "#000000";
        this.strokeWidth = width / 60.0f;
        this.hourX = width / 4.0f;
        this.centerY = height / 2.0f;
        this.lineOffset = height / 6.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Button mode shows a fixed 09:26 and attaches no listener.
        if (button) {
            this.hourText = "09";
            this.minuteText = "26";
        } else {
            new Handler().postDelayed(new ClockFormatUpdater(this), 350L);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    TouchLabelView.this.touched = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    TouchLabelView.this.longPressed = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent e) {
                    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions are ignored.
                    switch (e.getAction()) {
                        case 0:
                            TouchLabelView.this.touchX = e.getX();
                            TouchLabelView.this.touchY = e.getY();
                            TouchLabelView.this.touched = false;
                            TouchLabelView.this.longPressed = false;
                            return;
                        case 1:
                            float vX = e.getX();
                            float vY = e.getY();
                            // The bounds are the constructor's width and height. They are tested
                            // against the press point with strict inequalities, so a press on an
                            // edge does nothing.
                            if (LauncherUtils.isTapGesture(TouchLabelView.this.touchX, vX, TouchLabelView.this.touchY, vY, TouchLabelView.this.touched, TouchLabelView.this.longPressed) && TouchLabelView.this.touchX > 0.0f && TouchLabelView.this.touchX < width && TouchLabelView.this.touchY > 0.0f && TouchLabelView.this.touchY <height) {
                                LauncherUtils.openAlarms(context);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    public String hourText = "";
    public final Paint paint;
    public String minuteText = "";
    public Typeface typeface;


    @Override
    public void refreshTime() {

    }

    @Override
    public void startUpdates() {
        new Handler().postDelayed(new ClockFormatUpdater(this), 350L);
    }

    @Override
    public void setTypeface3(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    /**
     * The text is centred on x by subtracting half its measured width, truncated to int. The
     * baseline comes from ViewUtils.baselineY with the paint's descent, 2 and linePosition.
     */
    public void drawCenteredText(String text, int x, int linePosition, Paint paint, Canvas canvas) {
        canvas.drawText(text, (float) (x - ((int) (paint.measureText(text) / 2.0f))), (float) ((int) ViewUtils.baselineY(paint, paint.descent(), 2.0f, linePosition)), paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.parseColor(this.backgroundColor));
        this.paint.setStrokeWidth(this.strokeWidth);
        // The hour's text size is derived from the height with the figures 42 and 100, and the
        // hour is filled.
        ViewHelper.setScaledTextSize(this.height, 42.0f, 100.0f, this.paint);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Style.FILL);
        this.paint.setColor(Color.parseColor(this.backgroundColor));
        // The hour's centre x is hourX plus one stroke, 160 for width 600. Its line position is
        // three quarters of the height, 225 for height 300.
        drawCenteredText(this.hourText, (int) (((float) ((int) this.hourX)) + this.strokeWidth), (int) ((this.height * 3.0f) / 4.0f), this.paint, canvas);
        // The minutes are outlined with the same stroke width, at a text size of half the height.
        this.paint.setStyle(Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setTextSize(this.height / 2.0f);
        // The minute's centre x is three quarters of the width in int arithmetic minus one stroke,
        // 440 for width 600. Its line position is centerY minus lineOffset, 100 for height 300.
        drawCenteredText(this.minuteText, (int) ((((int) this.width) * 3 / 4) - this.strokeWidth), (int) (((int) this.centerY) - this.lineOffset), this.paint, canvas);
    }
}
