/*
 * Pans and zooms a content rectangle inside the inherited viewport in response to touch gestures.
 * Scroll events shift contentBounds. Pinch events go through scaleAroundPivot, which setScale also
 * uses. Both paths pass the live contentBounds object to onBoundsChanged and then invalidate.
 * currentScale holds the total zoom and is kept within minScale..maxScale. onSizeChanged refits
 * the bounds to the viewport only while drawable is null.
 */
package app.animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.coroutine.util.Interpolation;
import androidx.core.math.MathUtils;

import content.BaseContentHandler;

import host.ContentHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZoomGestureHandler extends BaseContentHandler {
    public final RectF contentBounds;
    public Function1<? super RectF, Unit> onBoundsChanged;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public BitmapDrawable drawable;
    public final float minScale;
    public final float maxScale;
    public float currentScale;

    public ZoomGestureHandler(Context context, TypedArray styledAttributes, ContentHost host, Function0<Unit> onContentInteraction) {
        super(host, onContentInteraction);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distance as previous minus current position, so negating
                // gives the movement to apply.
                float dx = -distanceX;
                float dy = -distanceY;

                // The margins stop content from leaving the view: in a 1000 px wide viewport, the
                // left edge may not move right past 800 and the right edge may not move left past
                // 200.
                float marginX = viewport.width() * 0.2F;
                float marginY = viewport.height() * 0.2F;

                if (dx > 0.0F && (contentBounds.left + dx) > viewport.right - marginX) {
                    // dx is positive here, so this sets it to 0 and cancels the horizontal move
                    // entirely instead of trimming it to the limit.
                    dx = Math.min(0.0F, dx);
                } else if (dx < 0.0F && (contentBounds.right + dx) < viewport.left + marginX) {
                    dx = Math.max(0.0F, dx);
                }

                if (dy > 0.0F && (contentBounds.top + dy) > viewport.bottom - marginY) {
                    dy = Math.min(0.0F, dy);
                } else if (dy < 0.0F && (contentBounds.bottom + dy) < viewport.top + marginY) {
                    dy = Math.max(0.0F, dy);
                }

                contentBounds.offset(dx, dy);

                if (onBoundsChanged != null) {
                    onBoundsChanged.invoke(contentBounds);
                }

                invalidate();
                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            public final PointF pivot = new PointF();

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (detector == null) {
                    return false;
                } else {
                    pivot.x = detector.getFocusX();
                    pivot.y = detector.getFocusY();
                    scaleAroundPivot(detector.getScaleFactor(), pivot);
                    return true;
                }
            }
        });

        // Scale limits default to 0.8 and 3.0 when the attributes are unset.
        minScale = styledAttributes.getFloat(17, 0.8F);
        maxScale = styledAttributes.getFloat(16, 3.0F);
        currentScale = 1.0F;
        // Sized from the viewport at construction time.
        contentBounds = new RectF(0.0F, 0.0F, viewport.width(), viewport.height());
    }

    @Override
    public void onSizeChanged(int w, int h) {
        super.onSizeChanged(w, h);
        // Once a drawable is set, resizing keeps the current pan and zoom.
        if (drawable == null) {
            contentBounds.left = 0.0F;
            contentBounds.top = 0.0F;
            contentBounds.right = viewport.width();
            contentBounds.bottom = viewport.height();
        }
    }

    public final void scaleAroundPivot(float scaleFactorDelta, PointF pivot) {
        // Clamps the requested total: at scale 2.8 with delta 1.2, 3.36 becomes 3.0 when maxScale
        // is 3.0.
        float newScale = MathUtils.clamp(currentScale * scaleFactorDelta, minScale, maxScale);
        // At a limit nothing changes, so neither the callback nor the redraw happens.
        if (currentScale == newScale) return;

        // Recomputes the delta actually applied, 3.0 / 2.8 ≈ 1.071 in the example above.
        scaleFactorDelta = newScale / currentScale;
        currentScale = newScale;

        // below the original size, zoom around the viewport center
        if (newScale < 1.0F) {
            pivot = new PointF(viewport.centerX(), viewport.centerY());
        }

        RectF bounds = contentBounds;

        float newWidth = bounds.width() * scaleFactorDelta;
        float widthDiff = newWidth - bounds.width();

        float newHeight = bounds.height() * scaleFactorDelta;
        float heightDiff = newHeight - bounds.height();

        // The pivot is expressed as a fraction of the content size, and the left and top edges
        // move by that fraction of the growth so the pivot stays still: doubling a 400 px width at
        // ratio 0.25 adds 400 px and moves left by 100.
        float pivotXRatio = (pivot.x - bounds.left) / bounds.width();
        float pivotYRatio = (pivot.y - bounds.top) / bounds.height();

        bounds.left -= widthDiff * pivotXRatio;
        bounds.top -= heightDiff * pivotYRatio;
        bounds.right = Interpolation.interpolate(1, pivotXRatio, widthDiff, bounds.right);
        bounds.bottom = Interpolation.interpolate(1, pivotYRatio, heightDiff, bounds.bottom);

        if (onBoundsChanged != null) {
            onBoundsChanged.invoke(contentBounds);
        }

        invalidate();
    }

    public final void setScale(float targetScale) {
        // Turns an absolute target into a relative delta around the content center: going from
        // scale 2 to 1 gives a delta of 0.5, and below 1.0 the viewport center replaces this
        // pivot.
        scaleAroundPivot(targetScale / currentScale, new PointF(contentBounds.centerX(), contentBounds.centerY()));
    }

}
