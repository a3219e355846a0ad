/*
 * Shows the date and a spelled-out time as white text on two paths spanning the view's width, and
 * turns taps on them into launcher actions. The constructor builds both paths from the given width
 * and text size. refreshTime fills the date fields and invalidates. A DateTimeRefreshTask for this
 * view is posted 350 ms after construction and on each startUpdates. A touch listener records
 * where a press starts and, on release, uses that point to choose between opening the calendar and
 * the alarms. Preview mode uses fixed sample strings and sets up neither the listener nor the
 * refresh task.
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

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;

import java.util.Calendar;
import layout.LayoutHelper;

/**
 * Draws the date and a spelled-out time as two centred text lines on horizontal paths, with tap
 * zones for the calendar and alarms.
 */
public final class WordClockView extends RelativeLayout implements TimeWidget {

    /**
     * Size / 60, 18 at a width of 1080, applied as the paint's stroke width when drawing text.
     */
    public final float strokeWidthUnit;
    public final Typeface typeface;
    public final float textSize;
    public Path topPath;
    public final Path bottomPath;
    public final Calendar calendar;
    public final Paint paint;

    /**
     * Set by the gesture callbacks during a press and cleared on ACTION_DOWN; both go to
     * isTapGesture on release.
     */
    public boolean longPressed;
    public boolean holdPressed;

    /**
     * Where the current press started. The tap zones are tested against this point, not the
     * release point.
     */
    public float touchX;
    public float touchY;

    public String hourPattern;
    /**
     * tvDigit1 and tvDigit7 form the time line, and tvDigit2 and tvDigit3 hold the date and
     * weekday. They start empty rather than null because onDraw calls toUpperCase on tvDigit7.
     */
    public String tvDigit1 = "";
    public String tvDigit2 = "";
    public String tvDigit3 = "";
    public String tvDigit5 = "";
    public String tvDigit6 = "";
    public String tvDigit7 = "";
    public final Context context;

    public WordClockView(Context ctx, Activity activity, float size, float textSize2, Typeface typeface2, boolean previewScreens) {
        super(ctx);
        this.context = ctx;
        this.typeface = typeface2;
        this.textSize = textSize2;
        this.strokeWidthUnit = size / 60.0f;
        this.calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topPath = new Path();
        // Labels are loaded here so the first draw has them before any refresh.
        this.tvDigit5 = ctx.getResources().getString(R.string.today);
        this.tvDigit6 = ctx.getResources().getString(R.string.is);
        this.topPath = new Path();
        this.topPath.moveTo(0.0f, textSize2 / 2.0f);
        this.topPath.lineTo(size, textSize2 / 2.0f);
        this.bottomPath = new Path();
        // The date baseline is at textSize / 2 and the time baseline at textSize / 10 + 4 *
        // textSize / 5, that is 0.9 * textSize. For a textSize of 200 they are 100 and 180.
        this.bottomPath.moveTo(0.0f, ((textSize2 / 10.0f) + ((textSize2 * 4.0f) / 5.0f)));
        this.bottomPath.lineTo(size, ((textSize2 / 10.0f) + ((textSize2 * 4.0f) / 5.0f)));
        if (previewScreens) {
            this.tvDigit3 = "Thursday";
            this.tvDigit2 = "27, March";
            this.tvDigit1 = "NINE";
            this.tvDigit7 = "TWENTY-SIX";
        } else {
            // The final copies below make the constructor arguments available inside the anonymous
            // listener.
            new Handler().postDelayed(new DateTimeRefreshTask(this), 350);
            final Context context = ctx;
            final float width = size;
            final float height = textSize2;
            final Activity activity2 = activity;
            setOnTouchListener(new GestureTouchListener(ctx) {
                @Override
                public final void onPreTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    // Only ACTION_DOWN and ACTION_UP are handled; other actions leave the stored
                    // state unchanged.
                    if (action != MotionEvent.ACTION_DOWN) {
                        if (action == MotionEvent.ACTION_UP) {
                            float endX = event.getX();
                            float endY = event.getY();
                            // LauncherUtils.isTapGesture decides from the start and end points and
                            // both flags whether the release counts as a tap.
                            if (LauncherUtils.isTapGesture(WordClockView.this.touchX, endX, WordClockView.this.touchY, endY, WordClockView.this.longPressed, WordClockView.this.holdPressed)) {
                                // upper half: date line
                                if (WordClockView.this.touchX > 0.0f && WordClockView.this.touchX < width && WordClockView.this.touchY > 0.0f && WordClockView.this.touchY < height / 2.0f) {
                                    // Zones use strict bounds on the start point: y between 0 and
                                    // height / 2 opens the calendar, and between height / 2 and
                                    // height opens alarms. With a height of 200, a press starting
                                    // at exactly y = 100 opens neither.
                                    LauncherUtils.openCalendar(context, activity2);
                                }

                                // lower half: time line
                                if (WordClockView.this.touchX > 0.0f && WordClockView.this.touchX < width && WordClockView.this.touchY > height / 2.0f && WordClockView.this.touchY < height) {
                                    LauncherUtils.openAlarms(context);
                                }
                            }
                        }
                    } else {
                        // A new press records its start point and clears both flags, so a long
                        // press from an earlier touch is not carried into this one.
                        WordClockView.this.touchX = event.getX();
                        WordClockView.this.touchY = event.getY();
                        WordClockView.this.longPressed = false;
                        WordClockView.this.holdPressed = false;
                    }
                }

                @Override
                public final void refresh() {
                    // Marks the press as held; the flag goes to isTapGesture on release.
                    WordClockView.this.holdPressed = true;
                }

                @Override
                public final void onLongPressed() {
                    // Flags the press for isTapGesture on release and shows the launcher overlay.
                    WordClockView.this.longPressed = true;
                    Launcher.showOverlay();
                }
            });
        }
    }

    /**
     * Empty: the typeface given to the constructor stays in use.
     */
    @Override
    public final void setTypeface3(Typeface typeface) {
    }

    /**
     * Refills the date line: the full date and weekday come from LauncherUtils.formatDateOffset
     * with offset 0, and both labels are reloaded from resources. It then invalidates so onDraw
     * repaints. The time words tvDigit1 and tvDigit7 are not set here.
     */
    @Override
    public final void refreshTime() {
        this.tvDigit2 = LauncherUtils.formatDateOffset("dd, MMMM, yyyy", 0);
        this.tvDigit3 = LauncherUtils.formatDateOffset("EEE", 0);
        this.tvDigit5 = this.context.getResources().getString(R.string.today);
        this.tvDigit6 = this.context.getResources().getString(R.string.is);
        invalidate();
    }

    @Override
    public final void startUpdates() {
        // Each call posts one more DateTimeRefreshTask, 350 ms later.
        new Handler().postDelayed(new DateTimeRefreshTask(this), 350);
    }

    /**
     * Maps a two-digit string from "01" to "60" to its uppercase English word. Any other input,
     * such as "00" or an unpadded "5", returns lowercase "zero". A null argument throws
     * NullPointerException from the string switch.
     */
    public final String numberToWord(String number) {
        switch (number) {
            case "01":
                return "ONE";
            case "02":
                return "TWO";
            case "03":
                return "THREE";
            case "04":
                return "FOUR";
            case "05":
                return "FIVE";
            case "06":
                return "SIX";
            case "07":
                return "SEVEN";
            case "08":
                return "EIGHT";
            case "09":
                return "NINE";
            case "10":
                return "TEN";
            case "11":
                return "ELEVEN";
            case "12":
                return "TWELVE";
            case "13":
                return "THIRTEEN";
            case "14":
                return "FOURTEEN";
            case "15":
                return "FIFTEEN";
            case "16":
                return "SIXTEEN";
            case "17":
                return "SEVENTEEN";
            case "18":
                return "EIGHTEEN";
            case "19":
                return "NINETEEN";
            case "20":
                return "TWENTY";
            case "21":
                return "TWENTY-ONE";
            case "22":
                return "TWENTY-TWO";
            case "23":
                return "TWENTY-THREE";
            case "24":
                return "TWENTY-FOUR";
            case "25":
                return "TWENTY-FIVE";
            case "26":
                return "TWENTY-SIX";
            case "27":
                return "TWENTY-SEVEN";
            case "28":
                return "TWENTY-EIGHT";
            case "29":
                return "TWENTY-NINE";
            case "30":
                return "THIRTY";
            case "31":
                return "THIRTY-ONE";
            case "32":
                return "THIRTY-TWO";
            case "33":
                return "THIRTY-THREE";
            case "34":
                return "THIRTY-FOUR";
            case "35":
                return "THIRTY-FIVE";
            case "36":
                return "THIRTY-SIX";
            case "37":
                return "THIRTY-SEVEN";
            case "38":
                return "THIRTY-EIGHT";
            case "39":
                return "THIRTY-NINE";
            case "40":
                return "FORTY";
            case "41":
                return "FORTY-ONE";
            case "42":
                return "FORTY-TWO";
            case "43":
                return "FORTY-THREE";
            case "44":
                return "FORTY-FOUR";
            case "45":
                return "FORTY-FIVE";
            case "46":
                return "FORTY-SIX";
            case "47":
                return "FORTY-SEVEN";
            case "48":
                return "FORTY-EIGHT";
            case "49":
                return "FORTY-NINE";
            case "50":
                return "FIFTY";
            case "51":
                return "FIFTY-ONE";
            case "52":
                return "FIFTY-TWO";
            case "53":
                return "FIFTY-THREE";
            case "54":
                return "FIFTY-FOUR";
            case "55":
                return "FIFTY-FIVE";
            case "56":
                return "FIFTY-SIX";
            case "57":
                return "FIFTY-SEVEN";
            case "58":
                return "FIFTY-EIGHT";
            case "59":
                return "FIFTY-NINE";
            case "60":
                return "SIXTY";
            default:
                return "zero";
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One StringBuilder builds the date line, is emptied with setLength(0), then is reused for
        // the time line.
        StringBuilder upperCase = new StringBuilder();
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(this.strokeWidthUnit);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        // Text is a third of textSize with centre alignment and zero offsets, so each line is
        // centred on its path across the full width.
        this.paint.setTextSize(this.textSize / 3.0f);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Date line: both labels and the weekday go through LayoutHelper.appendWithSeparator, the
        // labels with a space and the weekday with " | ". The date is then appended bare.
        LayoutHelper.appendWithSeparator(this.tvDigit5, upperCase, " ");
        LayoutHelper.appendWithSeparator(this.tvDigit6, upperCase, " ");
        LayoutHelper.appendWithSeparator(this.tvDigit3, upperCase, " | ");
        upperCase.append(this.tvDigit2);
        canvas.drawTextOnPath(upperCase.toString(), this.topPath, 0.0f, 0.0f, this.paint);
        upperCase.setLength(0);
        // Time line: tvDigit1 goes in with " : ", then tvDigit7 in upper case. The preview values
        // give NINE and TWENTY-SIX.
        LayoutHelper.appendWithSeparator(this.tvDigit1, upperCase, " : ");
        upperCase.append(this.tvDigit7.toUpperCase());
        canvas.drawTextOnPath(upperCase.toString(), this.bottomPath, 0.0f, 0.0f, this.paint);
    }
}
