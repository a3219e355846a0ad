/*
 * Draws a row of ten ring dots labelled 10% to 100%, filling each dot whose threshold the battery
 * level has reached, with a large caption above the row. The constructor derives all sizes from
 * the given width and height. A preview instance fixes the level at 70 and takes its caption from
 * the cached "BATTERY" widget entry. A live instance posts a LevelUpdater5 after 350 ms and
 * installs a SliderTouchListener5. onDraw reads level, label, chargeLabel and typeface on every
 * pass, so changing any of them and invalidating is enough to update the view.
 */
package app.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;

import com.alvaria.hitech.compactlauncher.R;


public final class BatteryDotsView2 extends RelativeLayout implements Refreshable {


    /**
     * label is never drawn as text; onDraw passes it with a "#" or "#4D" builder to
     * ViewHelper.setColorFromBuilder together with ringPaint.
     */
    public final String label;
    /**
     * centerX, centerY and dotRadius are recomputed at the start of every onDraw, and centerX
     * moves along the row as dots are drawn.
     */
    public float centerX;
    public float centerY;
    public int dotRadius;
    public int textSize;
    public Paint ringPaint;
    public Rect textBounds;
    public Paint textPaint;
    /**
     * Reset to 0 in each onDraw and advanced in step with the loop counter, so it indexes
     * levelLabels 0 to 9.
     */
    public int labelIndex;
    public int dotRowY;
    /**
     * Compared against 10, 20 and so on up to 100 in onDraw; dot i is filled once level is at
     * least (i + 1) * 10.
     */
    public int level;
    public int width;
    public int height;
    public int dotRadiusBase;
    public int dotSpacing;
    public int labelHeight;
    /**
     * Exactly ten entries, one per dot, in the same order the dots are drawn from left to right.
     */
    public final String[] levelLabels = {"10%","20%","30%","40%","50%","60%","70%","80%","90%","100%"};
    public final Context context;
    public float touchY, touchX;
    public boolean moved;
    public boolean longPressed;
    /**
     * Stays empty until the constructor sets it from the widget cache or from the battery string
     * resource.
     */
    public String chargeLabel = "";
    public Typeface typeface;

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public BatteryDotsView2(final Context context, final int width, final int height, final String label, final Typeface typeface, final boolean isPreview) {
        super(context);
        this.label = label;
        this.context = context;
        this.typeface = typeface;
        // When both dimensions are zero, only label, context and typeface are stored; the sizes
        // stay 0 and the paints and bounds rect are not created.
        if(width==0 && height==0){
            return;
        }
        this.width = width;
        this.height = height;
        // All geometry scales from textSize. With width 600, textSize is 10, so onDraw gives dots
        // of radius 20 whose centers start at x 30 and step by 60. The tenth dot is centered at
        // 570 and reaches 590.
        this.textSize = width/ 60;
        dotSpacing = 7 * textSize/2;
        // The dot row sits three quarters of the way down, while the caption is drawn near a third
        // of the height.
        dotRowY = 3*height/4;
        dotRadiusBase = height/2;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBounds = new Rect();

        if(isPreview){
            // Previews show a fixed 70, which fills the first seven dots, and get no updater or
            // touch listener.
            final int simulatedLevel = 70;
            level = simulatedLevel;
            this.chargeLabel = LauncherState.widgetCache.get("BATTERY").label;
        }
        else {
            this.chargeLabel = context.getResources().getString(R.string.battery);
            // The no-argument Handler posts to the looper of the thread running this constructor.
            new Handler().postDelayed(new LevelUpdater5(this), 350);
            final Context widgetContext = context;
            final int _W = width;
            final int _H = height;
            this.setOnTouchListener(new SliderTouchListener5(this, widgetContext, _W, _H));
        }

    }

    @Override
    public final void refresh(){
        // Re-reads the battery caption from resources so the following redraw shows the current
        // string.
        this.chargeLabel = context.getResources().getString(R.string.battery);
        invalidate();
    }

    @Override
    public final void scheduleRefresh(){
        // Posts one more LevelUpdater5 run 350 ms from now; each call adds a separate post.
        new Handler().postDelayed(new LevelUpdater5(this), 350);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is set again on every draw, because the ring paint's style and color are
        // switched inside the loop.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(typeface);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, ringPaint);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(textSize / 6f);
        labelIndex = 0;
        textPaint.setTextSize(textSize);
        centerY = dotRowY;
        centerX = textSize * 3;
        dotRadius = textSize * 2;
        for (int i = 0; i < 10; i++) {
            // The label's measured height is used below to place its baseline so the text sits
            // vertically centered in the dot.
            textPaint.getTextBounds(levelLabels[labelIndex], 0, levelLabels[labelIndex].length(), textBounds);
            labelHeight = textBounds.height();
            canvas.drawCircle(centerX, centerY,  dotRadius, ringPaint);

            // Only the branch whose i matches can run, so at most one fill is drawn per dot. With
            // level 65, dots 0 to 5 (10% to 60%) are filled and dots 6 to 9 stay as outlines.
            if(level>=10 && i == 0){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=20 && i == 1){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY,  dotRadius, ringPaint);
            }
            if(level>=30 && i == 2){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=40 && i == 3){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=50 && i == 4){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=60 && i == 5){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=70 && i == 6){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=80 && i == 7){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=90 && i == 8){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            if(level>=100 && i == 9){
                ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.label, ringPaint);
                ringPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, dotRadius, ringPaint);
            }
            // Restores the stroke style and "#" color so the next dot's outline is not drawn with
            // the fill settings.
            ringPaint.setStyle(Paint.Style.STROKE);
            ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.label, ringPaint);
            // labelHeight / 2 is integer division, so an odd label height drops half a pixel.
            canvas.drawText(levelLabels[labelIndex], centerX, centerY + (labelHeight / 2), textPaint);


            // A step of three radii leaves a gap of one radius between neighbouring rings.
            centerX += dotRadius * 3;
            labelIndex++;
        }
        // The caption is three times the dot text size, centered horizontally at a third of the
        // height plus half a text size.
        textPaint.setTextSize(textSize * 3);
        canvas.drawText(chargeLabel, width/2.0f, height/3.0f + textSize/2.0f, textPaint);
    }



}
