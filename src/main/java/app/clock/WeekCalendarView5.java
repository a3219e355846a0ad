/*
 * Draws a week card: month, day and year texts across the upper part and, lower down, a row of
 * seven squares labelled S M T W T F S joined by a line, with today's square tinted. Colours come
 * from "#" + fontName. Outside preview mode, updateDate posts a 350 ms delayed runnable that fills
 * the date strings and redraws. An anonymous GestureTouchListener keeps its start point and flags
 * in touchX, touchY, pressedLong and moved. It opens the calendar for taps in four zones and shows
 * the overlay on a long press.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.hitech.compactlauncher.Launcher;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewHelper;


public final class WeekCalendarView5 extends RelativeLayout implements Refreshable {
    /**
     * Labels run Sunday first, indexes 0 to 6; onDraw tints index i only when weekDay equals the
     * matching name from "Sun" to "Sat", ignoring case.
     */
    public final String[] labels = { "S", "M", "T", "W", "T", "F", "S" };
    public String weekDay = "", day = "", year = "", month = "";
    public String fontName;
    public Typeface typeface;
    public final int width, height, padding, fontSize, refHeight, refYAxis;
    public final Paint paint;
    public final TextPaint paintString;
    public final Path path;
    public final Rect textBounds;
    public WeekCalendarView5(Context ctx, final Activity activity, int widthPara, int heightPara, String fontName, Typeface typeface, boolean isPreview) {
        super(ctx);
        this.fontName = fontName;
        this.typeface = typeface;
        width = widthPara;
        height = heightPara;
        // Sizes derive from padding = width / 60: width 600 gives padding 10 and fontSize 25.
        // refHeight, three quarters of the height, is the y of the square row's centre line.
        padding = width / 60;
        fontSize = padding * 5 / 2;
        refHeight = height * 3 / 4;
        refYAxis = height / 2;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paintString = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paintString.setTextAlign(Paint.Align.CENTER);
        paintString.setStyle(Paint.Style.FILL);
        paintString.setColor(Color.WHITE);
        path = new Path();
        textBounds = new Rect();
        if(isPreview){
            month = "Jun";
            weekDay = "Thu";
            day = "27";
            year = "2020";
        } else {
            updateDate();
            final int isLocalW = width;
            final int isLocalH = height;
            final int localYAxis = height / 2;
            final int localSpace = isLocalW / 60;
            // horizontal centres of the day, month and year texts
            final int dayXAxis = isLocalW >> 1;
            final int monthXAxis = isLocalW >> 2;
            final int yearXAxis = isLocalW * 3 >> 2;
            setOnTouchListener(new GestureTouchListener(ctx){
                @Override
                public final void onLongPressed() {
                    pressedLong = true;
                    Launcher.showOverlay();
                }

                @Override
                public final void refresh() {
                    moved = true;
                }

                @Override
                public final void onPreTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchX = event.getX();
                            touchY = event.getY();
                            pressedLong = false;
                            moved = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            float currentX = event.getX();
                            float currentY = event.getY();
                            if(LauncherUtils.isTapGesture(touchX,currentX,touchY ,currentY,pressedLong,moved)) {
                                // Each top-half zone is 4 × localSpace wide and centred on one
                                // text, with strict bounds. For example, width 600 gives
                                // localSpace 10 and a day zone of 260 < x < 340. The fourth zone
                                // covers the square row below the middle. All four zones open the
                                // the calendar.
                                if ((touchX > dayXAxis - localSpace * 2 && touchX < dayXAxis + localSpace * 2) && ((touchY > 0 && touchY < localYAxis))) {
                                    LauncherUtils.openCalendar(ctx, activity);
                                } else if ((touchX > monthXAxis - localSpace * 2 && touchX < monthXAxis + localSpace * 2) && ((touchY > 0 && touchY < localYAxis))) {
                                    LauncherUtils.openCalendar(ctx, activity);
                                } else if ((touchX > yearXAxis - localSpace * 2 && touchX < yearXAxis + localSpace * 2) && ((touchY > 0 && touchY < localYAxis))) {
                                    LauncherUtils.openCalendar(ctx, activity);
                                } else if ((touchX > 5 * localSpace && touchX < isLocalW - 5 * localSpace) && (touchY > localYAxis && touchY < isLocalH - localSpace)) {
                                    LauncherUtils.openCalendar(ctx, activity);
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    public float touchX, touchY;
    public boolean moved, pressedLong;

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh() {
        updateDate();
    }

    /**
     * Like refresh, this only posts a fresh updateDate run; calls queue separate runs rather than
     * replacing a pending one.
     */
    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    /**
     * Draws a square of side 2 × padding centred on (x, y). The padding parameter shadows the
     * field, and the shared path is reset first so earlier shapes are not drawn again.
     */
    public final void drawSquare(Canvas canvas, Path path, Paint paint, final int padding, float x, float y) {
        path.reset();
        path.moveTo(x - padding, y - padding);
        path.lineTo(x + padding, y - padding);
        path.lineTo(x + padding, y + padding);
        path.lineTo(x - padding, y + padding);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Drawing cursor state used by onDraw; every draw resets i, datey, pw and datex before use, so
     * nothing carries over between frames.
     */
    public float datex;
    public float datey;
    public int i = 0, pw;

    public final void updateDate() {
        // The Handler binds to the calling thread's Looper. The runnable sets all four strings
        // before a single invalidate. weekDay must come out as a name from "Sun" to "Sat" for
        // onDraw to tint a square.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                year = LauncherUtils.formatDateOffset("yyyy", 0);
                day = LauncherUtils.formatDateOffset("dd", 0);
                weekDay = LauncherUtils.formatCurrentDateEnglish("EEE");
                month = LauncherUtils.formatDateOffset("MMM", 0);
                invalidate();
            }
        };
        handler.postDelayed(r, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paintString.setTypeface(typeface);

        paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(padding / 6.0F);

        i = 0;
        paintString.setTextSize(fontSize);
        datey = refHeight;
        // pw = fontSize is each square's half-size, and centres step by 3 × pw, leaving a gap of
        // pw between squares. datex starts 9 × pw left of centre, so the seven centres sit
        // symmetrically. With width 600 and pw 25, the centres run from 75 to 525 and the outer
        // edges from 50 to 550.
        pw = fontSize;
        datex = (width >> 1) - pw * 3 * 3;
        // The joining line is drawn first, from the first centre to the last, so the black square
        // fills drawn afterwards hide it except in the gaps.
        canvas.drawLine(datex, datey, datex + pw * 3 * 6, datey, paint);
        // kn only counts iterations; indexing uses the field i, which was reset to 0 above and
        // advances in step with kn.
        for (int kn=0; kn<labels.length; kn++){
            paintString.getTextBounds(labels[i],0,labels[i].length(),textBounds);
            // The label's bound height centres it vertically: its baseline goes th / 2 (integer
            // division) below the row's centre line.
            int th = textBounds.height();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            // Each square is filled black, then outlined in the fontName colour. The current day
            // gets an extra fill of "#4D" + fontName, a partly transparent form of the same
            // colour. That string parses only when fontName has six hex digits; eight would give
            // ten, and Color.parseColor throws IllegalArgumentException.
            drawSquare(canvas, path, paint, pw, datex, datey);
            paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(padding / 6.0F);
            drawSquare(canvas, path, paint, pw, datex, datey);
            if(weekDay.equalsIgnoreCase("Sun") && i==0) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Mon") && i==1) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Tue") && i==2) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Wed") && i==3) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Thu") && i==4) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Fri") && i==5) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            if(weekDay.equalsIgnoreCase("Sat") && i==6) {
                paint.setColor(Color.parseColor(ViewHelper.newBuilder("#4D").append(fontName).toString()));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, path, paint, pw, datex, datey);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor(ViewHelper.newBuilder("#").append(fontName).toString()));
            canvas.drawText(labels[i], datex, datey + th/2, paintString);
            datex += pw * 3;
            i++;
        }

        // Integer division comes first: width 600 gives size 50 for the day and 40 for month and
        // year, and widths under 60 give size 0. The x positions w/2, w/4 and 3w/4 match the
        // centres of the three upper touch zones. The day baseline sits padding / 2 lower than the
        // other two.
        paintString.setTextSize(width / 60 * 5);
        canvas.drawText(day, width / 2.0F, padding / 2.0F + height / 3.0F, paintString);

        paintString.setTextSize(width / 60 * 4);
        canvas.drawText(month, width / 4.0F, height / 3.0F, paintString);
        canvas.drawText(year, width * 3 / 4.0F, height / 3.0F, paintString);
    }

}
