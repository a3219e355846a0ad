/*
 * Shows the battery percent as large centered text with a smaller caption beneath it. Both lines
 * are placed at fixed fractions of the height, 32% and 39%, and the tap region covers 25% to 45%
 * of the height, so the touchable band surrounds the text. In normal mode a PercentUpdater7
 * receives this view 350 ms after construction and on each scheduleRefresh; preview shows a fixed
 * 70%. A long press shows the launcher overlay, and gesture state lives in the view's public
 * fields.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.GestureTouchListener;
import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;


public final class BatteryTextView extends RelativeLayout implements Refreshable {
    private final TextPaint textPaint;
    private final float width;
    private final float height;
    private final float padding;
    public final Context context;
    public int count = 0;
    public String text = "";
    private String text2 = "";
    private Typeface tf;
    public float touchX, touchY;
    public boolean longPressed, moved;

    public BatteryTextView(Context context, float width, float height, Typeface tf,boolean isPreview) {
        super(context);

        this.context = context;
        this.width = width;
        this.height = height;
        this.tf = tf;


        // padding is one sixtieth of the width and only narrows the tap region horizontally.
        padding = width / 60;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        CharSequence txt = text2;
        txt = TextUtils.ellipsize(txt, textPaint, width * 90 / 100, TextUtils.TruncateAt.END);
        text2 = (String) txt;
        text2 = context.getResources().getString(R.string.battery);
        if(isPreview){
            text = "70%";
        }
        else {
            Handler handler = new Handler();
            PercentUpdater7 updater = new PercentUpdater7(this);
            handler.postDelayed(updater, 350L);
            setOnTouchListener(new GestureTouchListener(context) {

                @Override
                public void onLongPressed() {
                    longPressed = true;
                    Launcher.showOverlay();
                }

                @Override
                public void refresh() {
                    moved = true;
                }

                @Override
                public void onPreTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            touchX = event.getX();
                            touchY = event.getY();
                            longPressed = false;
                            moved = false;
                            break;

                        case MotionEvent.ACTION_UP:

                            float x1 = event.getX();
                            float y1 = event.getY();

                            if (LauncherUtils.isTapGesture(touchX, x1, touchY, y1, longPressed, moved)) {
                                // The down point must lie inside the padding on both sides and
                                // between 25% and 45% of the height; e.g. height 800 accepts y
                                // from 200 to 360, around the baselines at 256 and 312.
                                if (touchX > padding && touchX < width - padding
                                        && touchY > 25 * height / 100
                                        && touchY < 45 * height / 100) {
                                    LauncherUtils.openPowerUsage(context);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // The typeface is applied to textPaint in onDraw on the redraw that invalidate requests.
        this.tf = tf;
        invalidate();
    }

    @Override
    public void refresh() {
        // The caption is reloaded, then shortened with a trailing ellipsis to 90% of the width,
        // measured with textPaint's current size, which is height/18 once onDraw has run.
        text2 = context.getResources().getString(R.string.battery);

        CharSequence txt = text2;
        txt = TextUtils.ellipsize(txt, textPaint, width * 90 / 100, TextUtils.TruncateAt.END);
        text2 = (String) txt;
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        Handler handler = new Handler();
        PercentUpdater7 updater = new PercentUpdater7(this);
        handler.postDelayed(updater, 350L);
    }

    public void drawCenteredText(String text, int x, int y, Paint textPaint,Canvas canvas){
        canvas.drawText(text, x - (int) (textPaint.measureText(text) / 2.0f), (int) ViewUtils.baselineY(textPaint, textPaint.descent(), 2.0f, y), textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setStyle(Paint.Style.FILL);
        // Sizes are set on every frame because one paint draws both lines: height/13 for the
        // percent and height/18 for the caption.
        textPaint.setTextSize(height / 13);
        textPaint.setTypeface(tf);
        drawCenteredText(text,(int) width/2,(int) height * 32/100,textPaint,canvas);
        textPaint.setTextSize(height / 18);
        drawCenteredText(text2,(int) width/2,(int) height * 39/100,textPaint,canvas);
    }

}
