/*
 * Draws three text lines along one horizontal path and turns taps into launches of the calendar or
 * alarms app. The constructor either fills fixed sample values for preview or, in live mode, posts
 * a DateRefreshTask2 for this view after 350 ms and installs a touch listener. The listener
 * records the down point, lets long press and the refresh callback set flags, and on release asks
 * LauncherUtils.isTapGesture whether the gesture was a tap before picking a region. onDraw only
 * reads the string fields, so changes to them show on the next redraw.
 */
package app.clock2;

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

import app.util.LauncherState;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;

import java.util.Calendar;
import app.wallpaper.ViewHelper;

/**
 * Date block of the time widget: the time, a weekday/month/day line and the
 * year below it.
 */
public final class DateInfoView extends RelativeLayout implements TimeWidget {
    public String hour = "";
    public String minute = "";
    public String weekday = "";
    public String month = "";
    public String day = "";
    public String footer = " ";
    public final Context context;
    public float touchX, touchY;
    public final float size;
    public Paint paint;
    /**
     * Horizontal layout unit, a sixtieth of the width; the path starts three units in, e.g. width
     * 600 gives unit 10 and a start at x 30.
     */
    public final float unit;
    /**
     * Shared baseline at 40% of the height from the left padding to the full width; onDraw places
     * the lower lines with vertical offsets from it.
     */
    public final Path path;
    public Typeface typeface;
    /**
     * Set by a long press so the release that ends it reaches the tap test with this flag true;
     * cleared on each touch down.
     */
    public boolean tapped;
    public boolean released;
    public String hourPattern;
    public final Calendar calendar;

    public DateInfoView(Context context, Activity activity, float width, float height, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.size = height;
        this.unit = width / 60.0F;
        float paddingX = this.unit * 3.0F;
        this.calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!preview) {
            Handler handler = new Handler();
            DateRefreshTask2 refreshTask = new DateRefreshTask2(this);
            handler.postDelayed(refreshTask, 350L);
            this.setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public final void refresh() {
                    DateInfoView.this.released = true;
                }

                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case 0:
                            DateInfoView.this.touchX = event.getX();
                            DateInfoView.this.touchY = event.getY();
                            DateInfoView.this.tapped = false;
                            DateInfoView.this.released = false;
                            return;
                        case 1:
                            float x = event.getX();
                            float y = event.getY();
                            DateInfoView owner = DateInfoView.this;
                            // Regions are judged on the down point, not the release point; the tap
                            // test gets both points plus the two flags.
                            if (LauncherUtils.isTapGesture(owner.touchX, x, owner.touchY, y, owner.tapped, owner.released)) {
                                owner = DateInfoView.this;
                                // Regions are tested against the start point with edges excluded.
                                // The top 40% of the height opens the calendar, the part
                                // below 50% opens alarms, and a tap in the band between does
                                // nothing.
                                if (owner.touchX > 0.0F && owner.touchX < width) {
                                    owner = DateInfoView.this;
                                    // With height 200 the calendar band is y between 0 and 80 and
                                    // the alarms band y between 100 and 200, so a tap at y 90
                                    // opens neither.
                                    if (owner.touchY > 0.0F && owner.touchY < (height * 40.0F) / (float) 100) {
                                        LauncherUtils.openCalendar(context, activity);
                                    }
                                }

                                owner = DateInfoView.this;
                                if (owner.touchX > 0.0F && owner.touchX < width) {
                                    owner = DateInfoView.this;
                                    // Returns after opening alarms; the calendar band ends below
                                    // 50%, so one tap never opens both.
                                    if (owner.touchY > (height * 50.0F) / (float) 100 && owner.touchY < height) {
                                        LauncherUtils.openAlarms(context);
                                        return;
                                    }
                                }
                            }

                            return;
                        default:
                    }
                }

                @Override
                public final void onLongPressed() {
                    DateInfoView.this.tapped = true;
                    Launcher.showOverlay();
                }
            });
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.path.moveTo(paddingX, (height * 40.0F) / (float) 100);
            this.path.lineTo(width, (height * 40.0F) / (float) 100);
        }
        else {
            // Preview sets fixed sample text and no refresh task or touch listener, so it never
            // changes or reacts to touch.
            this.hour = "09";
            this.minute = "26";
            this.weekday = "Thursday";
            this.month = "01";
            this.day = "24";
            this.footer = "2019";

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.path.moveTo(paddingX, (height * 40.0F) / (float) 100);
            this.path.lineTo(width, (height * 40.0F) / (float) 100);
        }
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
        Handler handler = new Handler();
        DateRefreshTask2 refreshTask = new DateRefreshTask2(this);
        handler.postDelayed(refreshTask, 350L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.unit * 2.0F);
        // The time line's text size comes from ViewHelper using the height and the 25/100 ratio;
        // the next two lines replace it.
        ViewHelper.setScaledTextSize(this.size, 25.0F, 100.0F, this.paint);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(Paint.Align.LEFT);
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawTextOnPath(this.hour + ":" + this.minute, this.path, 0.0F, 0.0F, this.paint);
        // The lower lines use 15% of the height and sit 20% and 40% below the path; with height
        // 200 the time baseline is y 80, the weekday line y 120 and the year y 160, both lower
        // lines at size 30.
        this.paint.setTextSize((this.size * 15.0F) / (float) 100);
        canvas.drawTextOnPath(this.weekday + ",  " + this.month + ", " + this.day, this.path, 0.0F, (this.size * 20.0F) / (float) 100, paint);
        // footer starts as a single space, so before the first update this line shows nothing
        // visible.
        canvas.drawTextOnPath(this.footer, this.path, 0.0F, (this.size * 40.0F) / (float) 100, this.paint);
    }
}
