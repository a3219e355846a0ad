/*
 * Draws a welcome card: a large month name at the left, the year and a shortened welcome string
 * along the bottom, a filled box with rounded corners at the upper right holding the day number,
 * and the weekday across the upper left. The welcome string comes from R.string.welcome. It loses
 * its spaces and is ellipsized to half the width at the size it is drawn at, both in the
 * constructor and in refresh. Colors come from colorHex through ViewUtils and ViewHelper, with
 * white for most texts. Outside preview mode a WelcomeUpdater is posted 350 ms after construction,
 * and ButtonTouchListener3 handles touches.
 */
package app.clock;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

import com.alvaria.hitech.compactlauncher.R;


public final class WelcomeView extends RelativeLayout implements DateWidgetView {

    public int width;
    public int height;
    public int strokeWidth;
    public final String colorHex;
    public String day="",day1="",month="",year="";

    public float touchX, touchY;
    public Paint p;
    public Path boxPath;
    public final Context ctxt;
    public TextPaint mTextPaint;
    /**
     * Holds the already shortened welcome text. onDraw draws it as it is and does not measure it
     * again.
     */
    public String mmyString;
    public Typeface typeface;
    public BlurMaskFilter mBlur;
    public Path path;

    public boolean longPressed, swiped;
    public final Activity mActivity;

    public WelcomeView(Context context, Activity activity, int width, int height, String colorHex, Typeface typeface, boolean preview) {
        super(context);
        ctxt = context;
        this.colorHex = colorHex;
        mActivity = activity;

        // Setup runs only when at least one dimension is nonzero. With both zero, the paints,
        // paths and welcome text stay unset.
        if(!(width == 0 && height == 0)) {
            this.width = width;
            this.height = height;
            this.typeface = typeface;
            // At width 720, thick is 20. The outline stroke ends up 5 px, and CornerPathEffect
            // rounds the box's corners with radius 20.
            int thick = (width / 35);
            strokeWidth = thick;
            p = new Paint(Paint.ANTI_ALIAS_FLAG);
            boxPath = new Path();
            p.setStrokeWidth(thick);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(thick/4.0F);
            ViewUtils.setPaintColor("#", colorHex, p);
            p.setPathEffect(new CornerPathEffect(thick));
            mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mBlur = new BlurMaskFilter(12, BlurMaskFilter.Blur.NORMAL);
            path = new Path();
            mmyString =  context.getResources().getString(R.string.welcome);
            // Spaces are removed before cutting. The cut to half the width uses the typeface and
            // size the text is drawn at.
            mmyString = mmyString.replace(" ", "");
            mmyString = mmyString.trim();
            mTextPaint.setTypeface(typeface);
            mTextPaint.setTextSize(height*15/100.0F);
            // At width 720 and height 200, the text is measured at 30 px and cut to fit 360 px,
            // with an ellipsis at the end when it is longer.
            mmyString = (String) TextUtils.ellipsize(mmyString, mTextPaint, width/2.0F, TextUtils.TruncateAt.END);
            if(preview) {
                month = "Jun";
                day = "Thursday";
                day1 = "27";
                year = "2021";
            }
            else {
                // Fill in the current date shortly after creation.
                Handler handler = new Handler();
                WelcomeUpdater updater = new WelcomeUpdater(this);
                handler.postDelayed(updater, 350);

                setOnTouchListener(new ButtonTouchListener3(this,context,width,height));
            }
        }
    }

    @Override
    public final void refresh() {
        // Repeats the constructor's cut. The size goes back to 15% of the height first because
        // onDraw leaves mTextPaint at 18%. The measurement uses whatever typeface mTextPaint last
        // received.
        mmyString = ctxt.getResources().getString(R.string.welcome);
        mmyString = mmyString.replace(" ", "");
        mmyString = mmyString.trim();
        mTextPaint.setTextSize(height*15/100.0F);
        mmyString = (String) TextUtils.ellipsize(mmyString, mTextPaint, width/2.0F, TextUtils.TruncateAt.END);
        invalidate();
    }

    @Override
    public final void setTypeface2(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    @Override
    public final void scheduleRefresh() {
        // Each call posts a fresh WelcomeUpdater on a new Handler, so repeated calls queue
        // separate updates.
        Handler handler = new Handler();
        WelcomeUpdater updater = new WelcomeUpdater(this);
        handler.postDelayed(updater, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        p.setMaskFilter(mBlur);
        p.setColor(Color.BLACK);
        p.setStyle(Paint.Style.FILL);
        p.setMaskFilter(null);
        p.setColor(Color.parseColor("#435560"));
        p.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, p);
        p.setStyle(Paint.Style.STROKE);
        // The month is drawn in the base color. Later steps switch mTextPaint to white, and it
        // stays white for the rest of the pass.
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(typeface);

        path.reset();
        // With centered alignment, text is centered on the path's length. At width 720 the month
        // is centered at x 164, between 40 and 288, on the 75% line at a size of 45% of the
        // height.
        path.moveTo(strokeWidth*2,height*75/100.0F);
        path.lineTo(width*40/100.0F,height*75/100.0F);
        mTextPaint.setTextSize(height*45/100.0F);
        canvas.drawTextOnPath(month, path, 0, 0, mTextPaint);

        mTextPaint.setColor(Color.parseColor("#FFFFFF"));

        path.reset();
        // Year and welcome text share the 95% baseline. The year is centered between 20% and 40%
        // of the width, and the welcome string between 50% and 98%.
        path.moveTo(width*20/100.0F,height*95/100.0F);
        path.lineTo(width*40/100.0F,height*95/100.0F);
        mTextPaint.setTextSize(height*8/100.0F);
        canvas.drawTextOnPath(year, path, 0, 0, mTextPaint);

        path.reset();
        path.moveTo(width*50/100.0F,height*95/100.0F);
        path.lineTo(width*98/100.0F,height*95/100.0F);
        mTextPaint.setTextSize(height*15/100.0F);
        canvas.drawTextOnPath(mmyString, path, 0, 0, mTextPaint);

        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), colorHex, p);
        p.setStyle(Paint.Style.FILL);

        // The box spans 60 to 90 percent of the width and 20 to 45 percent of the height, 216 by
        // 50 px at 720 by 200. It is filled with the base color, and p's CornerPathEffect rounds
        // its corners.
        boxPath.reset();
        boxPath.moveTo(width*60/100.0F,height*20/100.0F);
        boxPath.lineTo(width*90/100.0F,height*20/100.0F);
        boxPath.lineTo(width*90/100.0F,height*45/100.0F);
        boxPath.lineTo(width*60/100.0F,height*45/100.0F);
        boxPath.close();
        canvas.drawPath(boxPath, p);



        path.reset();
        // day1 is centered across the box on the 40% line. It is still white from the year step.
        path.moveTo(width*60/100.0F,height*40/100.0F);
        path.lineTo(width*90/100.0F,height*40/100.0F);
        mTextPaint.setTextSize(height*20/100.0F);
        canvas.drawTextOnPath(day1, path, 0, 0, mTextPaint);

        mTextPaint.setColor(Color.parseColor("#FFFFFF"));

        path.reset();
        path.moveTo(width*5/100.0F,height*25/100.0F);
        path.lineTo(width*55/100.0F,height*25/100.0F);
        // Left alignment starts the weekday at 5% of the width, so a long name extends rightward
        // from there instead of spreading both ways.
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(height*18/100.0F);
        canvas.drawTextOnPath(day, path, 0, 0, mTextPaint);

    }


}
