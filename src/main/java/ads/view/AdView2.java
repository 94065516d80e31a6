/*
 * Keeps an ad listener, ad size and ad unit id that callers set and read back, and lays out at
 * most one child, the one at index 0. When that child is visible it is measured by the parent's
 * specs and then centered. Otherwise the view's size comes from the stored ad size, converted to
 * pixels for this view's context. Either size is raised to the suggested minimums before the
 * parent's constraints are applied.
 */
package ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import logging.AdLog;

public final class AdView2 extends ViewGroup {
    /**
     * Each of these fields is null until its setter runs, despite the non-null annotations on the
     * getters.
     */
    public AdListener adListener;
    public AdSize adSize;
    public String adUnitId;

    @RecentlyNonNull
    public AdListener getAdListener() {
        return adListener;
    }

    @RecentlyNullable
    public AdSize getAdSize() {
        return adSize;
    }

    @RecentlyNonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    // Centers the first visible child inside this view.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            return;
        }
        int measuredWidth = childAt.getMeasuredWidth();
        int measuredHeight = childAt.getMeasuredHeight();
        // Integer division splits the spare space. A 320-pixel-wide view with a 300-pixel child
        // gives childLeft 10. A wider child gets a negative offset and overflows both edges
        // equally.
        int childLeft = ((right - left) - measuredWidth) / 2;
        int childTop = ((bottom - top) - measuredHeight) / 2;
        childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
    }

    // Without a visible child the size comes from the ad size, if any.
    @Override
    public void onMeasure(int i, int i2) {
        int i4;
        View childAt = getChildAt(0);
        int i5 = 0;
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize = null;
            // A NullPointerException here is logged and handled like a missing ad size, which
            // leaves both dimensions at 0.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e2) {
                AdLog.log("Unable to retrieve ad size.", e2);
            }
            if (adSize != null) {
                Context context = getContext();
                int b2 = adSize.getWidthInPixels(context);
                i4 = adSize.getHeightInPixels(context);
                i5 = b2;
            } else {
                i4 = 0;
            }
        } else {
            measureChild(childAt, i, i2);
            i5 = childAt.getMeasuredWidth();
            i4 = childAt.getMeasuredHeight();
        }
        // The suggested minimums can only enlarge the result. resolveSize then keeps an EXACTLY
        // spec's size and caps the result at an AT_MOST spec's size.
        int max = Math.max(i5, getSuggestedMinimumWidth());
        int max2 = Math.max(i4, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(max, i), View.resolveSize(max2, i2));
    }

    public void setAdListener(@RecentlyNonNull AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(@RecentlyNonNull AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(@RecentlyNonNull String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected AdView2() {
        super(null);
    }

    public AdView2(Context context) {
        super(context);
    }
}
