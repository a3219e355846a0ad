/*
 * Draws one centred white line built from the localized "today" and "is" resources, the weekday
 * and the date. The string is assembled in onDraw on a baseline across the middle of the view.
 * refresh() reloads the two resource strings, and scheduleRefresh posts ClockTask2. Outside demo
 * mode, a gesture listener records press position and flags, and a tap opens the calendar. The
 * baseline path is built once from the constructor's width, while the text size follows the stored
 * height.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


import layout.LayoutHelper;

public final class TodayLabelView extends RelativeLayout implements DateWidgetView {
    public final float strokeWidth;
    public final float height;
    public final Paint paint;
    public Typeface typeface;
    public Path path;
    public String weekdayText = "";
    public String dateText = "";
    public final Context context;
    public boolean isTouching;
    public boolean isMoved;
    public float touchY;
    public float touchX;

    public String todayText;
    public String isText;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // The resource strings are read again on every refresh, so the labels follow whatever the
        // resources return at that moment.
        todayText = this.context.getResources().getString(R.string.today);
        isText = this.context.getResources().getString(R.string.is);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Posts ClockTask2 350 ms later on the calling thread's Looper.
        new Handler().postDelayed(new ClockTask2(this), 350L);
    }

    public TodayLabelView(Context context, Activity activity, float width, float height, Typeface typeface, boolean demoMode) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.height = height;
        // For width 600 this is 10, which insets the path 10 px from each side.
        this.strokeWidth = width / 60.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        this.path = new Path();
        // The path is fixed at half the height. Because it is built only here, later size changes
        // do not move it.
        this.path.moveTo(this.strokeWidth, height / 2.0f);
        this.path.lineTo(width - this.strokeWidth, height / 2.0f);
        this.todayText = context.getResources().getString(R.string.today);
        this.isText = context.getResources().getString(R.string.is);

        if (demoMode) {
            weekdayText = "Thu";
            dateText = "27, Mar";
        } else {
            // Outside demo mode, weekdayText and dateText start empty until something assigns
            // them.
            new Handler().postDelayed(new ClockTask2(this), 350L);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onLongPressed() {
                    isTouching = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    isMoved = true;
                }

                // A tap anywhere inside the view opens the calendar
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The down position and cleared flags form the starting state that
                            // ACTION_UP compares against.
                            touchX = event.getX();
                            touchY = event.getY();
                            isTouching = false;
                            isMoved = false;
                            return;
                        case MotionEvent.ACTION_UP:
                            float upX = event.getX();
                            float upY = event.getY();
                            boolean isTap = LauncherUtils.isTapGesture(
                                    touchX, upX,
                                    touchY, upY,
                                    isTouching, isMoved
                            );
                            // The press position must lie strictly inside 0..width by 0..height. A
                            // non-tap, or a press on the edge, falls out of the switch without
                            // doing anything.
                            if ((isTap && touchX > 0.0f) && (touchX < width) && (touchY > 0.0f) && (touchY < height)) {
                                LauncherUtils.openCalendar(context, activity);
                                return;
                            }
                    }
                }
            });
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.parseColor("#ffffff"));
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);

        // A text size of one third of the height: a 90 px tall view gives 30 px text.
        this.paint.setTextSize(this.height / 3.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);

        final StringBuilder todayIs = new StringBuilder();
        // The three parts are passed to LayoutHelper.appendWithSeparator with the separators " ",
        // " " and " | " in that order. After that, dateText is appended with no separator.
        LayoutHelper.appendWithSeparator(this.todayText, todayIs, " ");
        LayoutHelper.appendWithSeparator(this.isText, todayIs, " ");
        LayoutHelper.appendWithSeparator(this.weekdayText, todayIs, " | ");
        String todayIsDateStr = todayIs.append(this.dateText).toString();

        // Zero offsets centre the text on the midpoint of the path, because the alignment is
        // CENTER.
        canvas.drawTextOnPath(todayIsDateStr, this.path, 0, 0, this.paint);
    }
}
