/*
 * An ImageView that draws its content inside a rounded rectangle. On each draw it rebuilds a clip
 * path from the view's current size and a radius of 12dp converted to pixels, clips the canvas,
 * and only then lets the image draw.
 */
package com.zalvavex.itruproq.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** 圆角图片 */
public class RoundedImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    /**
     * Only the two-argument constructor exists, so the view can be inflated from a layout but not
     * built from a Context alone.
     */
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Corners are clipped with a 12dp radius.
        float radius = 12 * getResources().getDisplayMetrics().density;
        // The bounds are reset on every draw, so a resized view gets corners that fit its new
        // size.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, because only drawing done after clipPath is
        // cut to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
