/*
 * Draws today's date as "dd.MM.yyyy" in white along a diagonal from the view's top-left corner to
 * (width, height). Outside preview the constructor attaches a touch listener and posts a
 * ViewRefreshTask2 350 ms later on a Handler made on the constructing thread. refresh reformats
 * the date and redraws, and scheduleRefresh posts another task the same way.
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
import android.widget.RelativeLayout;

import app.wallpaper.GeometryHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateTextView extends RelativeLayout implements Refreshable {
    public float startX;
    public float startY;
    public String dateText = "";
    public float pathEndX;
    public float pathEndY;
    public Typeface font;
    public Paint paint;
    public Path path;
    public boolean longPressed;
    public boolean moved;

    public DateTextView(Context context, int width, int height, Activity activity, boolean forPreview) {
        super(context);
        pathEndX = width;
        pathEndY = height;
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Alata-Regular.ttf");
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        paint.setTypeface(font);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#FFFFFF"));
        // Text size works out to width/6, so a width of 600 gives 100 px text.
        float textSize = width / 30f * 5;
        paint.setTextSize(textSize);
        path = new Path();

        // Preview shows a fixed sample date and sets up neither touch handling nor a refresh.
        if (forPreview) {
            dateText = "27.03.2020";
        } else {
            setOnTouchListener(new DayTouchListener(this, context, width, height, context, activity));

            final Handler handler = new Handler();
            final Runnable r = new ViewRefreshTask2(this);

            handler.postDelayed(r, 350);
        }

    }

    private String getDate() {
        return GeometryHelper.formatDate(Calendar.getInstance().getTime(), new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()));
    }

    /**
     * The given typeface is ignored, so the asset font loaded in the constructor stays in use.
     */
    @Override
    public void setTypeface2(Typeface f) {}

    @Override
    public void refresh() {
        updateDate();
        invalidate();
    }

    @Override
    public void scheduleRefresh() {
        final Handler handler = new Handler();
        final Runnable r = new ViewRefreshTask2(this);

        handler.postDelayed(r, 350);
    }

    public void updateDate() {
        dateText = getDate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is rebuilt on each draw from the stored end point. With centre alignment the
        // text is centred on the diagonal's midpoint.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(pathEndX, pathEndY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawTextOnPath(dateText, path, 0, 0, paint);
    }
}
