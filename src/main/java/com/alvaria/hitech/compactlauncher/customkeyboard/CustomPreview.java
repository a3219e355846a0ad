/*
 * Draws the normal text view content, then strokes a white outline with rounded corners just
 * inside the view's bounds, sized from the current width and height on each draw.
 */
package com.alvaria.hitech.compactlauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomPreview extends AppCompatTextView {

    public Paint paint;
    public float width, height;
    public CornerPathEffect cornerPathEffect;
    public Path path;
    public Context context;
    public float borderWidth, borderHeight;

    public CustomPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Corner radius of 12 pixels, applied to each corner of the outline path.
        cornerPathEffect = new CornerPathEffect(12);
    }

    public CustomPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerPathEffect = new CornerPathEffect(12);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        borderWidth = width / 60;
        borderHeight = height / 60;

        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(cornerPathEffect);
        paint.setColor(Color.parseColor("#ffffff"));
        // Stroke width equals borderHeight, so the line thickness scales with the view's height.
        paint.setStrokeWidth(height / 60);
        path.reset();
        // The top edge sits at half the inset while the other three edges sit at the full inset;
        // for a 600 by 120 view the inset is 2, giving corners (2,1), (598,1), (598,118) and
        // (2,118).
        path.moveTo(borderHeight, borderHeight / 2);
        path.lineTo( width - borderHeight, borderHeight / 2);
        path.lineTo( width - borderHeight, height - borderHeight);
        path.lineTo( borderHeight, height - borderHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
