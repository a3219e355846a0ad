/*
 * Draws a battery bar gauge as a custom view, made of a full-length track stroke, a fill stroke
 * whose length follows percent, the percent text to the left of the bar and a string-resource
 * label below it. In settings mode it shows fixed preview values and takes no touches. Otherwise
 * it posts a PercentUpdater after 350 ms and installs a gesture listener that opens power usage on
 * a tap. scheduleRefresh posts the same updater again, while refresh only reloads the label. The
 * touch handler shares downX, downY, longPressed and moved with this view as per-gesture state.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;
import paint.AngleMath;

import app.wallpaper.GeometryHelper;

public final class BatteryBarView3 extends RelativeLayout implements Refreshable {
    public final Paint paint;
    public final float height;
    public final Path path;
    /**
     * Color string that onDraw combines with a "#80" prefix for the track and a "#" prefix for the
     * fill.
     */
    public final String color;
    public int percent;
    public String batteryLabel;
    public final Context context;
    /**
     * One fortieth of the width, used for the text size and for the percent text's vertical
     * offset; a width of 400 gives 10.
     */
    public final float textUnit;
    public final float width;
    public Typeface typeface;
    public boolean longPressed;
    public boolean moved;
    public float fillLength;
    public float downY;
    public float downX;
    public String percentText="";

    public BatteryBarView3(Context context, float width, float height, String color, Typeface typeface, boolean settings) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.typeface = typeface;
        this.color = color;
        this.textUnit = width / 40;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();
        this.batteryLabel = context.getResources().getString(R.string.battery);

        // Settings mode shows 65 as a static preview: no updater is posted and no touch listener
        // is set, so these values stay fixed.
        if (settings) {
            this.batteryLabel = context.getResources().getString(R.string.battery);
            this.percent = 65;
            this.percentText = "65";
        } else {
            // The real level arrives only when PercentUpdater runs 350 ms later; until then
            // percent is 0, percentText is empty and the fill length is 0.
            new Handler().postDelayed(new PercentUpdater(this), 350);
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    // A new gesture starts here, so the down point is recorded and both flags are
                    // cleared, which keeps a previous long press or move from blocking this tap.
                    if (action == MotionEvent.ACTION_DOWN) {
                        BatteryBarView3.this.downX = event.getX();
                        BatteryBarView3.this.downY = event.getY();
                        BatteryBarView3.this.longPressed=false;
                        BatteryBarView3.this.moved=false;
                    } else if (action == MotionEvent.ACTION_UP) {
                        float x = event.getX();
                        float y = event.getY();
                        // The tap test gets the down and up points plus both flags; the position
                        // check below uses only the down point.
                        if (LauncherUtils.isTapGesture(BatteryBarView3.this.downX, x, BatteryBarView3.this.downY, y, BatteryBarView3.this.longPressed, BatteryBarView3.this.moved)) {
                            // A tap counts only if it starts between one tenth and nine tenths of
                            // the width, for example 40 < downX < 360 for a width of 400, and
                            // strictly within the view's height.
                            if (BatteryBarView3.this.downX > width / 10 && BatteryBarView3.this.downX < 9 * width / 10) {
                                if (BatteryBarView3.this.downY > 0 && BatteryBarView3.this.downY < height) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                        }
                    }
                }

                @Override
                public final void onLongPressed() {
                    // Marks the gesture as long-pressed so that its ACTION_UP fails the tap test,
                    // then shows the launcher overlay.
                    BatteryBarView3.this.longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    // Sets moved so that the pending ACTION_UP fails the tap test.
                    BatteryBarView3.this.moved = true;
                }
            });
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Style, stroke width, caps and joins are set on every draw because the end of the
        // previous draw left the shared paint in FILL style with text settings.
        this.paint.setStyle(Paint.Style.STROKE);
        ViewUtils2.setStrokeWidthProductQuotient(this.height, 25.0f, 100.0f, this.paint);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        // The track is a stroke with width/5 and 9·width/10 as its x arguments, and both ends are
        // placed with the same height, 30 and 100 arguments.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#80"), this.color, this.paint);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 30.0f, 100.0f, this.path, this.width / 5.0f);
        GeometryHelper.lineToScaled(this.height, 30.0f, 100.0f, this.path, (this.width * 9.0f) / 10.0f);
        canvas.drawPath(this.path, this.paint);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        // The fill is percent of the track length width − width/5 − width/10, so 100 ends exactly
        // at the track's end; a width of 400 and a percent of 65 give 0.65 × 280 = 182, a fill
        // from 80 to 262.
        this.fillLength = (this.percent / 100.0f) * (((this.width - (this.width / 5.0f)) - (this.width / 10.0f)));
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 30.0f, 100.0f, this.path, this.width / 5.0f);
        GeometryHelper.lineToScaled(this.height, 30.0f, 100.0f, this.path, (this.width / 5.0f) + this.fillLength);
        canvas.drawPath(this.path, this.paint);
        // Switches to FILL for the text. Center alignment puts percentText in the middle of the 0
        // to width/5 path, shifted down by textUnit/2.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        ViewHelper.setScaledTextSize(this.textUnit, 3.0f, 2.0f, this.paint);
        this.paint.setTypeface(this.typeface);
        this.path.reset();
        ViewHelper.moveToScaledY(this.height, 30.0f, 100.0f, this.path, 0.0f);
        GeometryHelper.lineToScaled(this.height, 30.0f, 100.0f, this.path, this.width / 5.0f);
        canvas.drawTextOnPath(this.percentText, this.path, 0.0f, this.textUnit / 2, this.paint);
        this.path.reset();
        // The label path spans the full width and is placed with 85 instead of 30 as the scaled
        // argument; it is drawn with no offsets.
        ViewHelper.moveToScaledY(this.height, 85.0f, 100.0f, this.path, 0.0f);
        GeometryHelper.lineToScaled(this.height, 85.0f, 100.0f, this.path, this.width);
        canvas.drawTextOnPath(this.batteryLabel, this.path, 0.0f, 0.0f, this.paint);
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void refresh() {
        // Reloads only the label; percent and percentText keep their values until scheduleRefresh
        // runs the updater.
        this.batteryLabel = this.context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call posts another PercentUpdater 350 ms later, so repeated calls queue repeated
        // updates.
        new Handler().postDelayed(new PercentUpdater(this), 350);
    }
}
