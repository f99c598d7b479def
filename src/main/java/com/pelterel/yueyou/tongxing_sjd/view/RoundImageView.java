/*
 * Clips the ImageView drawing to a path that is rebuilt on every draw from the current size. A
 * type of 0 gives a centred circle whose diameter is the shorter side. Any other type gives a
 * rectangle with 8 dp corners. setType calls invalidate so the new shape appears at the next draw.
 */
package com.pelterel.yueyou.tongxing_sjd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle (type 0) or to a rectangle with round corners (type 1).
 */
public class RoundImageView extends ImageView {
    private int type;
    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (type == 0) {
            // Example: a 100 x 60 view gives a circle of radius 30 centred at (50, 30).
            path.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
        } else {
            float radius = 8 * getResources().getDisplayMetrics().density;
            path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        // save and restore confine the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
