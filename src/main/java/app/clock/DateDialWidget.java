/*
 * Draws the date as a set of outlined and tinted polygons, with the day number, year, month and
 * weekday written along baselines placed among them. All geometry is fixed at construction as
 * integer fractions of the view size, with unit, a fortieth of the width, as the base step for
 * stroke width, text size and offsets. onDraw reuses one Path and one Paint for every shape.
 * Before each draw it switches the paint between stroke and fill and rebuilds its colour from
 * colorCode with either the "#" or the "#4D" prefix. Date strings arrive through updateDate, which
 * posts a delayed job that sets them and invalidates the view.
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
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.LauncherState;
import app.util.LauncherUtils;
import app.wallpaper.GeometryHelper;
import app.wallpaper.ViewHelper;
import app.wallpaper.ViewStyler;
import app.wallpaper.ViewUtils;
import app.wallpaper.ViewUtils2;

import app.wallpaper.WaveMath;

public final class DateDialWidget extends RelativeLayout implements DateWidgetView {
    public final Context context;
    public final Activity activity;

    /**
     * These are colour digits that the helpers join to a "#" or "#4D" prefix before applying them
     * to the paint.
     */
    public String colorCode;

    public int width, height;

    /**
     * These integer steps derive from the width. For 400 px, unit is 10, halfUnit 5 and
     * oneAndHalfUnit 15.
     */
    public int oneAndHalfUnit;
    public int halfUnit;
    public int unit;

    /**
     * Each height fraction is truncated by integer division. For a 300 px height, thirtieth is 10,
     * fifteenth 20, twelfth 25, twentyFifth 12 and eighth 37.
     */
    public int thirtiethHeight;
    public int fifteenthHeight;
    public int twelfthHeight;
    public int sixthHeight;
    public int fifthHeight;
    public int eighthHeight;
    public int thirdHeight;
    public int nineteenthHeight;
    public int twentyFifthHeight;

    /**
     * The width fractions are also truncated. For 400 px, fifth is 80, sevenths 57, sixth 66 and
     * third 133.
     */
    public int fifthWidth;
    public int sevenths;
    public int sixthWidth;
    public int thirdWidth;

    public int centerY;
    public int centerX;

    public Typeface typeface;
    public Paint strokePaint;
    public Path path;
    public TextPaint textPaint;

    public float touchY;
    public float touchX;
    public boolean moved;
    public boolean longPressed;

    public String weekdayText = "";

    public String monthText = "";
    public String dayText = "";
    public String yearText = "";

    public DateDialWidget(Context context, Activity activity, int width, int height, String colorCode, Typeface typeface, boolean preview) {
        super(context);
        this.context = context;
        this.activity = activity;
        // When both sizes are zero, construction stops here and every size, paint and path field
        // stays unset. A zero in only one dimension continues.
        if(width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        // unit is assigned inside the expression, so it is set before halfUnit below reads it. The
        // 3 / 2 is applied after the multiplication, giving 15 for unit 10, where unit * (3 / 2)
        // would give 10.
        this.oneAndHalfUnit = (this.unit = this.width / 40) * 3 / 2;
        this.halfUnit = this.unit / 2;
        this.colorCode = colorCode;
        this.typeface = typeface;
        this.thirtiethHeight = height / 30;
        this.fifteenthHeight = height / 15;
        this.twelfthHeight = height / 12;
        this.sixthHeight = height / 6;
        this.twentyFifthHeight = height / 25;
        this.fifthHeight = height / 5;
        this.thirdHeight = height / 3;
        this.eighthHeight = height / 8;
        this.nineteenthHeight = height / 19;
        this.fifthWidth = width / 5;
        this.sevenths = width / 7;
        this.sixthWidth = width / 6;
        this.thirdWidth = width / 3;
        this.centerY = height / 2;
        this.centerX = width / 2;
        this.path = new Path();
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // This sets an initial stroke colour. onDraw sets it again on every frame because the
        // fills change the paint.
        ViewUtils.setPaintColor("#", this.colorCode, this.strokePaint);
        this.strokePaint.setStrokeWidth(this.unit / 4f);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);
        // The starting text size for unit 10 is about 26.7.
        this.textPaint.setTextSize(this.unit * 3 - this.unit / 3f);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Preview mode uses fixed text and skips both the delayed date fill and the touch
        // listener.
        if (preview) {
            this.weekdayText = "Mon";
            this.monthText = "Oct";
            this.dayText = "27";
            this.yearText = "2020";
        } else {
            this.updateDate();
            this.setOnTouchListener(new GridTouchListener(this, context, height, width));
        }
    }

    @Override
    public final void setTypeface2(Typeface typeface){
        this.typeface = typeface;
        this.invalidate();
    }

    @Override
    public final void refresh(){
        updateDate();
    }

    @Override
    public final void scheduleRefresh() {
        updateDate();
    }

    /**
     * Posts a job 350 ms later on a Handler tied to the calling thread's Looper, so the caller
     * needs one, as on the UI thread. Nothing cancels an earlier pending job, so each call adds
     * one.
     */
    public final void updateDate() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Today (offset 0) is formatted as short weekday, short month, two-digit day and
                // four-digit year. The job then invalidates the view so onDraw uses the new text.
                weekdayText = LauncherUtils.formatDateOffset("EEE", 0);
                DateDialWidget.this.monthText = LauncherUtils.formatDateOffset("MMM", 0);
                DateDialWidget.this.dayText = LauncherUtils.formatDateOffset("dd", 0);
                DateDialWidget.this.yearText = LauncherUtils.formatDateOffset("yyyy", 0);
                DateDialWidget.this.invalidate();
            }
        };
        handler.postDelayed(runnable, 350);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The typeface and stroke state are applied on every frame. This lets setTypeface2 take
        // effect on the next draw and makes each frame start from stroke style, base colour and a
        // stroke width of a quarter unit.
        this.textPaint.setTypeface(this.typeface);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.strokePaint);
        this.strokePaint.setStrokeWidth(this.unit / 4f);

        // First background outline
        this.path.reset();
        // This outline is stroked only, never filled. It steps down at sixthWidth and runs right,
        // then a helper adds a segment ending at the right edge from height, 10 and centerY. After
        // that it runs down to twentyFifthHeight above the bottom, across, and back up.
        this.path.moveTo((float) (this.unit * 2), this.height / 4f - this.unit);
        this.path.lineTo((float) this.sixthWidth, this.height / 4f - this.unit);
        this.path.lineTo((float) this.sixthWidth, (float) (this.thirdHeight + this.nineteenthHeight));
        this.path.lineTo((float) (this.width - this.sixthWidth - this.halfUnit), (float) (this.thirdHeight + this.nineteenthHeight));
        WaveMath.lineToDivided(this.height, 10, this.centerY, this.path, this.width);
        this.path.lineTo((float) this.width, this.height - twentyFifthHeight);
        this.path.lineTo(0f, this.height - twentyFifthHeight);
        this.path.lineTo(0f, this.thirdHeight + this.nineteenthHeight);
        this.path.lineTo(this.sixthWidth, this.thirdHeight + this.nineteenthHeight);
        canvas.drawPath(this.path, this.strokePaint);

        this.path.reset();
        // This right-edge triangle is stroked in the base colour and then filled over the same
        // path with the "#4D" variant.
        this.path.moveTo(this.width, this.thirdHeight + this.nineteenthHeight);
        this.path.lineTo(this.width - this.sevenths - this.halfUnit, this.thirdHeight + this.nineteenthHeight);
        this.path.lineTo(this.width, this.centerY + this.fifteenthHeight);
        this.path.lineTo(this.width, this.thirdHeight + this.nineteenthHeight);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);


        // The bottom band runs from twentyFifthHeight above the bottom up to sixthHeight plus half
        // a unit above it, and its right side slants out to the corner. For 400 x 300, the top
        // edge is at y 245 and ends at x 353.
        this.path.reset();
        this.path.moveTo(this.width, this.height - twentyFifthHeight);
        this.path.lineTo(0f, this.height - twentyFifthHeight);
        this.path.lineTo(0f, this.height - sixthHeight - halfUnit);
        this.path.lineTo(this.width - this.sevenths + this.unit, this.height - sixthHeight - halfUnit);
        this.path.lineTo(this.width, this.height - twentyFifthHeight);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.strokePaint);
        this.strokePaint.setStrokeWidth(this.unit / 4f);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);

        this.path.reset();
        // This band starts at centerY + thirtiethHeight, which is y 160 for a 300 px height. Two
        // helper segments with divisor 7 end at width - width / 28 and at thirdWidth + 3 units,
        // and a final line returns to the start point.
        this.path.moveTo(this.thirdWidth - this.oneAndHalfUnit, this.centerY + this.thirtiethHeight);
        this.path.lineTo(this.width - this.sevenths + this.unit, this.centerY + this.thirtiethHeight);
        WaveMath.lineToDivided(this.height, 7, this.centerY, this.path, this.width - this.width / 28f);
        WaveMath.lineToDivided(this.height, 7, this.centerY, this.path, this.thirdWidth + 3 * this.unit);
        this.path.lineTo(this.thirdWidth - this.oneAndHalfUnit, this.centerY + this.thirtiethHeight);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.strokePaint);
        this.strokePaint.setStrokeWidth(this.unit / 4f);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#4D"), this.colorCode, this.strokePaint);
        canvas.drawPath(this.path, this.strokePaint);

        this.path.reset();
        // This box is stroked in the base colour, then filled black under the white day number.
        // For 400 x 300 it spans y 125 to 170.
        this.path.moveTo(this.centerX + this.width / 25f, this.thirdHeight + this.twelfthHeight);
        this.path.lineTo(this.width - this.fifthWidth - (this.unit * 2 / 3f), this.thirdHeight + this.twelfthHeight);
        this.path.lineTo(this.width - this.width / 10f, this.centerY + this.fifteenthHeight);
        this.path.lineTo(this.width * 2 / 3f, this.centerY + this.fifteenthHeight);
        this.path.lineTo(this.centerX + this.width / 25f, this.thirdHeight + this.twelfthHeight);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.strokePaint);
        this.strokePaint.setStrokeWidth(this.unit / 4f);
        canvas.drawPath(this.path, this.strokePaint);
        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setColor((Color.parseColor("#000000")));
        canvas.drawPath(this.path, this.strokePaint);
        // This returns the paint to stroke style and the base colour after the black fill.
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ViewHelper.setColorFromBuilder(ViewHelper.newBuilder("#"), this.colorCode, this.strokePaint);
        this.path.reset();

        // The day number's size is unit * 5 - halfUnit, which is 45 for unit 10. It is centred
        // between x 250 and 320 on a 400 px width, and the offset -unit / 2 lifts it 5 px above
        // its baseline at centerY + oneAndHalfUnit.
        this.textPaint.setTextSize((float) (this.unit * 5 - this.halfUnit));
        this.path.moveTo(this.centerX + this.width / 8f, this.centerY + this.oneAndHalfUnit);
        this.path.lineTo(this.width - this.fifthWidth, this.centerY + this.oneAndHalfUnit);
        canvas.drawTextOnPath(this.dayText, this.path, 0f, -this.unit / 2, this.textPaint);
        this.path.reset();
        // The year is drawn at three units along a path whose ends come from the two helpers, both
        // using divisor 9 around centerY. The path runs from thirdWidth + 3 units to centerX + 2
        // units.
        this.textPaint.setTextSize((float) (this.unit * 3));
        GeometryHelper.moveToOffset(this.height, 9, this.centerY, this.path, this.thirdWidth + 3 * this.unit);
        WaveMath.lineToDivided(this.height, 9, this.centerY, this.path, this.centerX + 2 * this.unit);
        canvas.drawTextOnPath(this.yearText, this.path, 0f, 0f, this.textPaint);

        this.path.reset();
        this.textPaint.setTextSize((float) (this.unit * 5 - this.halfUnit));
        // The month is centred on the left third of the width at height - fifthHeight, which is y
        // 240 for a 300 px height.
        this.path.moveTo(0f, this.height - fifthHeight);
        this.path.lineTo((float) this.thirdWidth, this.height - this.fifthHeight);
        canvas.drawTextOnPath(this.monthText, this.path, 0f, 0f, this.textPaint);

        this.path.reset();
        // The weekday keeps the month's text size because the size is not set again. Its path is
        // built by the helpers with divisor 16 about the bottom edge and spans x 0 to two thirds
        // of the width.
        GeometryHelper.moveToOffset(this.height, 16, this.height, this.path, 0f);
        WaveMath.lineToDivided(this.height, 16, this.height, this.path, this.width * 2 / 3f);
        canvas.drawTextOnPath(this.weekdayText, this.path, 0f, 0f, this.textPaint);
    }

}
