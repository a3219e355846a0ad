/*
 * Shows the day and date on an upper line and the hour and minute spelled out in words on a lower
 * line, using text drawn along two horizontal paths. Outside preview mode, scheduleTimeUpdate
 * posts a one-shot task after 350 ms that reads the clock into the shared Calendar, converts the
 * two-digit hour and minute strings with numberToWords, fetches the day and date texts and
 * invalidates. refresh and scheduleRefresh both lead to that same task. Touches go through a
 * GestureTouchListener: a long press shows the overlay, and a tap opens the calendar or the alarms
 * depending on which half it started in.
 */
package app.clock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.Calendar;

/**
 * A view displaying the current time in words.
 *
 * <p>The day and date are shown on the upper line, the hour and minutes
 * in words on the line below it.
 */
@SuppressLint("ViewConstructor")
public final class WordClockView extends RelativeLayout implements DateWidgetView {

    /**
     * Kept for resources and the system 24-hour setting, both read again after construction.
     */
    private final Context context;
    private Typeface typeface;
    /**
     * A single Calendar reused by every update; each update sets it to the current time first.
     */
    private final Calendar calendar;
    private final  float width,height;
    private final Paint paint;
    /**
     * One sixtieth of the width; only used as the paint stroke width.
     */
    private final float unit;
    /**
     * Spelled-out hour and minute; empty until the first update runs, unless in preview.
     */
    private String hourWords = "";
    private String minuteWords = "";

    /**
     * "HH" or "hh", chosen at every update from the system setting.
     */
    private String timeFormat;

    /**
     * Short day name and short comma date shown on the upper line.
     */
    private String dayText = "";
    private String dateText = "";

    private float touchX, touchY;
    private final Path path;

    /**
     * Long-press and moved flags of the current gesture, cleared on ACTION_DOWN.
     */
    private boolean touchPressed, touchMoved;
    /**
     * Localized words placed before the day name; reloaded in refresh.
     */
    private String todayLabel, isLabel;

    public WordClockView(final Context context,
                         final Activity activity,
                         final float width,
                         final float height,
                         final Typeface typeface,
                         final boolean isPreview) {
        super(context);
        this.context = context;
        this.typeface = typeface;
        this.width = width;
        this.height = height;
        // Example: width 600 gives unit 10.
        this.unit = width/60.0f;
        this.calendar = Calendar.getInstance();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();

        // Labels are read from resources first; preview mode then overwrites them with fixed text.
        todayLabel = context.getResources().getString(R.string.today);
        isLabel = context.getResources().getString(R.string.is);

        // Preview fills every text field with fixed values and skips both the timed update and the
        // touch listener.
        if (isPreview) {
            dayText = "TODAY IS Thu";
            todayLabel = "TODAY ";
            isLabel = "IS ";
            dateText = "27, Mar";
            hourWords = "NINE";
            minuteWords = "TWENTY-SIX";
        } else {
            // Without this first call the texts stay empty until refresh or scheduleRefresh is
            // called.
            scheduleTimeUpdate();
            this.setOnTouchListener(new GestureTouchListener(context) {
                @Override
                public void onLongPressed() {
                    // Marks the gesture so isTapGesture treats the lift as no tap.
                    touchPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    // Sets the flag passed to isTapGesture as its moved argument.
                    touchMoved = true;
                }

                @Override
                public void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Down point of the gesture; both zone tests below use it.
                            touchX = event.getX();
                            touchY = event.getY();
                            touchPressed = false;
                            touchMoved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float newX = event.getX();
                            float newY = event.getY();
                            if (LauncherUtils.isTapGesture(touchX, newX, touchY, newY, touchPressed, touchMoved)) {
                                // The zone is chosen by where the finger went down, not where it
                                // lifted. The upper half opens the calendar and the lower
                                // half opens alarms. A touch exactly on height/2 or on an edge
                                // does neither; e.g. height 200 splits at y 100.
                                if (touchX > 0 && touchX < width
                                        && touchY > 0 && touchY < height/2) {
                                    LauncherUtils.openCalendar(context, activity);
                                }
                                if (touchX > 0 && touchX < width
                                        && touchY > height/2 && touchY < height) {
                                    // Disjoint from the calendar zone, so one tap triggers at most
                                    // one of the two actions.
                                    LauncherUtils.openAlarms(context);
                                }
                            }
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface2(Typeface typeface) {
        // The typeface is applied in onDraw, so invalidate is all that is needed.
        this.typeface = typeface;
        invalidate();
    }

    /**
     * Labels are reloaded so that a change in the resources shows up, and then a time update is
     * scheduled.
     */
    @Override
    public void refresh() {
        todayLabel = context.getResources().getString(R.string.today);
        isLabel = context.getResources().getString(R.string.is);
        scheduleTimeUpdate();
    }

    @Override
    public void scheduleRefresh() {
        scheduleTimeUpdate();
    }

    /**
     * Maps a two-digit string to upper-case English words; the lookup is exact, so "1" is not
     * "01".
     */
    public String numberToWords(String number) {
        String word;

        // DateFormat gives "01"–"12" for "hh", "00"–"23" for "HH" and "00"–"59" for "mm"; each
        // non-zero value has a case.
        switch (number) {
            case "01":
                word = "ONE";
                break;
            case "02":
                // onDraw upper-cases minute words only, so this casing reaches the screen when it
                // is used for an hour.
                word = "TWo";
                break;
            case "03":
                word = "THREE";
                break;
            case "04":
                word = "FOUR";
                break;
            case "05":
                word = "FIVE";
                break;
            case "06":
                word = "SIX";
                break;
            case "07":
                word = "SEVEN";
                break;
            case "08":
                word = "EIGHT";
                break;
            case "09":
                word = "NINE";
                break;
            case "10":
                word = "TEN";
                break;
            case "11":
                word = "ELEVEN";
                break;
            case "12":
                word = "TWELVE";
                break;
            case "13":
                word = "THIRTEEN";
                break;
            case "14":
                word = "FOURTEEN";
                break;
            case "15":
                word = "FIFTEEN";
                break;
            case "16":
                word = "SIXTEEN";
                break;
            case "17":
                word = "SEVENTEEN";
                break;
            case "18":
                word = "EIGHTEEN";
                break;
            case "19":
                word = "NINETEEN";
                break;
            case "20":
                word = "TWENTY";
                break;
            case "21":
                word = "TWENTY-ONE";
                break;
            case "22":
                word = "TWENTY-TWO";
                break;
            case "23":
                word = "TWENTY-THREE";
                break;
            case "24":
                word = "TWENTY-FOUR";
                break;
            case "25":
                word = "TWENTY-FIVE";
                break;
            case "26":
                word = "TWENTY-SIX";
                break;
            case "27":
                word = "TWENTY-SEVEN";
                break;
            case "28":
                word = "TWENTY-EIGHT";
                break;
            case "29":
                word = "TWENTY-NINE";
                break;
            case "30":
                word = "THIRTY";
                break;
            case "31":
                word = "THIRTY-ONE";
                break;
            case "32":
                word = "THIRTY-TWO";
                break;
            case "33":
                word = "THIRTY-THREE";
                break;
            case "34":
                word = "THIRTY-FOUR";
                break;
            case "35":
                word = "THIRTY-FIVE";
                break;
            case "36":
                word = "THIRTY-SIX";
                break;
            case "37":
                word = "THIRTY-SEVEN";
                break;
            case "38":
                word = "THIRTY-EIGHT";
                break;
            case "39":
                word = "THIRTY-NINE";
                break;
            case "40":
                word = "FORTY";
                break;
            case "41":
                word = "FORTY-ONE";
                break;
            case "42":
                word = "FORTY-TWO";
                break;
            case "43":
                word = "FORTY-THREE";
                break;
            case "44":
                word = "FORTY-FOUR";
                break;
            case "45":
                word = "FORTY-FIVE";
                break;
            case "46":
                word = "FORTY-SIX";
                break;
            case "47":
                word = "FORTY-SEVEN";
                break;
            case "48":
                word = "FORTY-EIGHT";
                break;
            case "49":
                word = "FORTY-NINE";
                break;
            case "50":
                word = "FIFTY";
                break;
            case "51":
                word = "FIFTY-ONE";
                break;
            case "52":
                word = "FIFTY-TWO";
                break;
            case "53":
                word = "FIFTY-THREE";
                break;
            case "54":
                word = "FIFTY-FOUR";
                break;
            case "55":
                word = "FIFTY-FIVE";
                break;
            case "56":
                word = "FIFTY-SIX";
                break;
            case "57":
                word = "FIFTY-SEVEN";
                break;
            case "58":
                word = "FIFTY-EIGHT";
                break;
            case "59":
                word = "FIFTY-NINE";
                break;
            case "60":
                word = "SIXTY";
                break;

            // Anything without a case, such as "00" at midnight in 24-hour mode or a minute of
            // zero, yields "zero"; as a minute it is drawn "ZERO".
            default:
                word = "zero";
                break;
        }

        return word;
    }

    /**
     * Posts one task after 350 ms on a new Handler bound to the calling thread's Looper; the task
     * does not repost itself, so each further update needs another call.
     */
    public void scheduleTimeUpdate() {
        final int delay = 350;

        final Handler handler = new Handler();
        final Runnable refreshDateTask = new Runnable() {
            @Override
            public void run() {
                // Follows the system 12/24-hour setting; at 21:26 "HH" gives "21", which becomes
                // TWENTY-ONE, and "hh" gives "09", which becomes NINE.
                if (DateFormat.is24HourFormat(context)) {
                    timeFormat = "HH";
                }
                else {
                    timeFormat = "hh";
                }

                // Reloads the shared calendar so that hour and minute come from the same moment.
                calendar.setTimeInMillis(System.currentTimeMillis());

                // DateFormat.format returns a CharSequence; it is cast to String because the
                // switch in numberToWords needs a String.
                hourWords = numberToWords(
                        (String) DateFormat.format(timeFormat, calendar));

                minuteWords = numberToWords(
                        (String) DateFormat.format("mm", calendar));

                dateText = LauncherUtils.getCurrentDateShortComma();
                dayText = LauncherUtils.getShortDayName();

                // Every text field is set before invalidate, so the next draw shows one consistent
                // update.
                invalidate();
            }
        };

        handler.postDelayed(refreshDateTask, delay);
    }

    @Override
    public void onDraw(final Canvas canvas) { 
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL);
        // The stroke width does not matter for filled text; the fill style is set again below.
        paint.setStrokeWidth(unit);
        paint.setTypeface(typeface);

        paint.setStyle(Paint.Style.FILL);
        // Text size is a third of the height, e.g. 30 for height 90, and the same size is used for
        // both lines.
        paint.setTextSize(height/3);
        paint.setTextAlign(Paint.Align.CENTER);

        // The upper baseline is at half the height; centre alignment puts the text midway across
        // the width.
        path.reset();
        path.moveTo(0,
                height/2
        );
        path.lineTo (width,
                height/2
        );
        // Upper line: the two labels, the day name and the date, joined with spaces and a bar.
        canvas.drawTextOnPath(new StringBuilder()
                .append(todayLabel)
                .append(" ")
                .append(isLabel)
                .append(" ")
                .append(dayText)
                .append(" | ")
                .append(dateText)
                .toString(),
                path, 0, 0, paint);

        path.reset();
        // The lower baseline is at height/10 + 4·height/5, i.e. 90% of the height, e.g. 90 for
        // height 100.
        path.moveTo(0, height/10 + height*4/5);
        path.lineTo (width,
                height/10 + 4*height/5
        );
        // Only the minute words are upper-cased here; the hour words are drawn as returned.
        canvas.drawTextOnPath(new StringBuilder()
                        .append(hourWords)
                        .append(" ")
                        .append(":")
                        .append(" ")
                        .append(minuteWords.toUpperCase())
                        .toString(),
                path, 0, 0, paint);
    }
}
