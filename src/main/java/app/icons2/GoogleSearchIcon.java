/*
 * Draws an emblem of two mirrored wing shapes and a black hexagonal badge holding a white letter
 * G, with every coordinate a multiple of a unit taken from the shorter side. Unless the icon is a
 * background copy, a touch listener tracks each gesture. A press stores its start point and clears
 * two flags, and the GestureTouchListener callbacks set them. A long press shows the launcher
 * overlay, and a tap that began inside the bounds opens the component named in the code. onDraw
 * reuses one path and paint for all shapes, resetting the path before each.
 */
package app.icons2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.callback.TypefaceListener;
import app.util.GestureTouchListener;
import app.util.LauncherUtils;
import app.util.ThemeInfo;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils2;

public final class GoogleSearchIcon extends RelativeLayout implements TypefaceListener {
    public float strokeWidth;
    public int width;
    public int height;
    public String color;
    public Paint paint;
    public Path path;
    public float touchX;
    public float touchY;
    /**
     * Set by refresh(); passed to isTapGesture in the position where GreetingTouchListener passes
     * its moved flag.
     */
    public boolean touchReleased;
    /**
     * Set by a long press; passed to isTapGesture in the position where GreetingTouchListener
     * passes longPressed.
     */
    public boolean touchMoved;

    public GoogleSearchIcon(Context context, int width, int height, String color, boolean background, Activity activity) {
        super(context);
        this.color = color;
        this.width = width;
        this.height = height;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
        if (!background) {
            setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    GoogleSearchIcon.this.touchMoved = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    GoogleSearchIcon.this.touchReleased = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            GoogleSearchIcon.this.touchX = event.getX();
                            GoogleSearchIcon.this.touchY = event.getY();
                            GoogleSearchIcon.this.touchMoved = false;
                            // Both flags are cleared on each press, so only the current gesture
                            // can block the tap.
                            GoogleSearchIcon.this.touchReleased = false;
                            return;
                        case MotionEvent.ACTION_UP:
                            // A tap that started inside the view opens the Google app
                            if (LauncherUtils.isTapGesture(GoogleSearchIcon.this.touchX, event.getX(), GoogleSearchIcon.this.touchY, event.getY(), GoogleSearchIcon.this.touchMoved, GoogleSearchIcon.this.touchReleased) && GoogleSearchIcon.this.touchX > 0.0f && GoogleSearchIcon.this.touchX < ((float) width) && GoogleSearchIcon.this.touchY > 0.0f && GoogleSearchIcon.this.touchY < ((float) height)) {
                                // The target carries only a component name and enabled set to
                                // false, and openApp gets null as its last argument.
                                ThemeInfo launchTarget = new ThemeInfo();
                                launchTarget.componentName = "com.google.android.googlequicksearchbox";
                                launchTarget.enabled = false;
                                LauncherUtils.openApp(context, activity, launchTarget, null);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
        }
        // The unit is a fortieth of the shorter side, e.g. 400 by 100 gives 2.5, so the 40-unit
        // grid used by onDraw spans the shorter side.
        if (width < height) {
            this.strokeWidth = width / 40.0f;
        } else {
            this.strokeWidth = height / 40.0f;
        }
    }

    @Override
    public void applyTypeface(Typeface typeface) {

    }

    @Override
    public void reloadLabels() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Left wing
        this.paint.setStrokeWidth(this.strokeWidth / 2.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // With 400 by 100 and unit 2.5, the upper outline runs (20, 50), (28.75, 35), (60, 35),
        // (72.5, 15), (22.5, 15), (2.5, 50). The ViewHelper.lineToScaledY calls then add lower
        // points at the same x values in reverse order before close().
        this.path.moveTo(8.0f * this.strokeWidth, this.height / 2.0f);
        this.path.lineTo((11.0f * this.strokeWidth) + (this.strokeWidth / 2.0f), 14.0f * this.strokeWidth);
        this.path.lineTo(24.0f * this.strokeWidth, 14.0f * this.strokeWidth);
        this.path.lineTo(29.0f * this.strokeWidth, 6.0f * this.strokeWidth);
        this.path.lineTo(9.0f * this.strokeWidth, 6.0f * this.strokeWidth);
        this.path.lineTo(this.strokeWidth, this.height / 2.0f);
        ViewHelper.lineToScaledY(this.strokeWidth, 6.0f, this.height, this.path, 9.0f * this.strokeWidth);
        ViewHelper.lineToScaledY(this.strokeWidth, 6.0f, this.height, this.path, 29.0f * this.strokeWidth);
        ViewHelper.lineToScaledY(this.strokeWidth, 14.0f, this.height, this.path, 24.0f * this.strokeWidth);
        ViewHelper.lineToScaledY(this.strokeWidth, 14.0f, this.height, this.path, (11.0f * this.strokeWidth) + (this.strokeWidth / 2.0f));
        this.path.close();
        // Each shape is stroked with the colour built from "#" and then filled with the one built
        // from "#4D"; the fill covers the inner half of the stroke.
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);

        // Right wing
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // The right wing mirrors the left by subtracting each x from the width, e.g. the start at
        // 20 becomes 380. ViewUtils2.subtractQuotientSum gives the points where the left wing used
        // 11.5 units.
        this.path.moveTo(((float) this.width) - (8.0f * this.strokeWidth), this.height / 2.0f);
        this.path.lineTo(ViewUtils2.subtractQuotientSum(this.strokeWidth, 2.0f, 11.0f * this.strokeWidth, (float) this.width), 14.0f * this.strokeWidth);
        this.path.lineTo(((float) this.width) - (24.0f * this.strokeWidth), 14.0f * this.strokeWidth);
        this.path.lineTo(((float) this.width) - (29.0f * this.strokeWidth), 6.0f * this.strokeWidth);
        this.path.lineTo(((float) this.width) - (9.0f * this.strokeWidth), 6.0f * this.strokeWidth);
        this.path.lineTo(((float) this.width) - this.strokeWidth, this.height / 2.0f);
        ViewHelper.lineToScaledY(this.strokeWidth, 6.0f, this.height, this.path, ((float) this.width) - (9.0f * this.strokeWidth));
        ViewHelper.lineToScaledY(this.strokeWidth, 6.0f, this.height, this.path, ((float) this.width) - (29.0f * this.strokeWidth));
        ViewHelper.lineToScaledY(this.strokeWidth, 14.0f, this.height, this.path, ((float) this.width) - (24.0f * this.strokeWidth));
        ViewHelper.lineToScaledY(this.strokeWidth, 14.0f, this.height, this.path, ViewUtils2.subtractQuotientSum(this.strokeWidth, 2.0f, 11.0f * this.strokeWidth, (float) this.width));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.color, this.paint);
        canvas.drawPath(this.path, this.paint);

        // Centre badge with the letter
        this.paint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.color, this.paint);
        this.path.reset();
        // The badge spans x from 14 units to width minus 14 units, with its top edge at 10 units;
        // for 400 by 100 that is 35 to 365 at y 25.
        this.path.moveTo(14.0f * this.strokeWidth, this.height / 2.0f);
        this.path.lineTo((19.0f * this.strokeWidth) + (this.strokeWidth / 2.0f), 10.0f * this.strokeWidth);
        this.path.lineTo(ViewUtils2.subtractQuotientSum(this.strokeWidth, 2.0f, 19.0f * this.strokeWidth, (float) this.width), 10.0f * this.strokeWidth);
        this.path.lineTo(((float) this.width) - (14.0f * this.strokeWidth), this.height / 2.0f);
        ViewHelper.lineToScaledY(this.strokeWidth, 10.0f, this.height, this.path, ViewUtils2.subtractQuotientSum(this.strokeWidth, 2.0f, 19.0f * this.strokeWidth, (float) this.width));
        ViewHelper.lineToScaledY(this.strokeWidth, 10.0f, this.height, this.path, (19.0f * this.strokeWidth) + (this.strokeWidth / 2.0f));
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Filling black after the stroke leaves only the outer half of the outline visible around
        // a solid badge.
        this.paint.setColor(0xFF000000);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Text size follows the full width, not the unit: width 400 gives 133.3.
        this.paint.setTextSize(this.width / 3.0f);
        this.paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        this.path.reset();
        this.path.moveTo(this.width / 4.0f, this.height / 2.0f);
        this.path.lineTo(((float) this.width) - (this.width / 4.0f), this.height / 2.0f);
        // The letter is centred on a path from width / 4 to three quarters of the width at
        // mid-height, and pushed 7 units below it, which is 17.5 px for unit 2.5.
        canvas.drawTextOnPath("G", this.path, 0.0f, 7.0f * this.strokeWidth, this.paint);
    }
}
