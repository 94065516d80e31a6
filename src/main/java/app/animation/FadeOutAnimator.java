/*
 * Builds two animation tracks from styled attributes. The first is a set that scales from 1.0 to
 * 0.8 alongside two integer ramps that start at 0. The second is a separate 255-to-0 fade. Each of
 * the four animators reports to a FadeUpdateListener bound to this instance with its own index
 * from 0 to 3. animatorSet is stored but not started here. fadeAnimator begins as soon as the
 * constructor runs.
 */
package app.animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.FadeInterpolator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FadeOutAnimator {
    public Function1<? super Float, Unit> onScaleUpdate;
    public Function1<? super Integer, Unit> onAlphaUpdate;
    public Function1<? super Integer, Unit> onRadiusUpdate;
    public Function1<? super Integer, Unit> onColorUpdate;
    public final AnimatorSet animatorSet;
    public final ValueAnimator fadeAnimator;

    public FadeOutAnimator(TypedArray styledAttributes) {
        // The unsigned shift keeps only the alpha byte, so the result stays in 0..255 even for
        // negative color ints: 0x80FFFFFF >>> 24 gives 128.
        int startAlpha = styledAttributes.getColor(0, 0) >>> 24;
        // Unset attributes fall back to these defaults, in milliseconds.
        long duration = styledAttributes.getInteger(13, 500);
        long delay = styledAttributes.getInteger(12, 1000);
        long shrinkDuration = styledAttributes.getInteger(20, 500);
        long scaleDuration = styledAttributes.getInteger(19, 750);

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, 0.8F);
        scaleAnimator.setDuration(scaleDuration);
        scaleAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
        scaleAnimator.addUpdateListener(new FadeUpdateListener(this, 0));

        ValueAnimator radiusAnimator = ValueAnimator.ofInt(0, 255);
        radiusAnimator.setDuration(shrinkDuration);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addUpdateListener(new FadeUpdateListener(this, 1));

        ValueAnimator colorAnimator = ValueAnimator.ofInt(0, startAlpha);
        colorAnimator.setDuration(shrinkDuration);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(new FadeUpdateListener(this, 2));

        AnimatorSet set = new AnimatorSet();
        // All three run in parallel; radius and color share shrinkDuration while the scale uses
        // its own duration.
        set.playTogether(scaleAnimator, radiusAnimator, colorAnimator);
        this.animatorSet = set;

        ValueAnimator fadeOutAnimator = ValueAnimator.ofInt(255, 0);
        fadeOutAnimator.setStartDelay(delay);
        fadeOutAnimator.setDuration(duration);
        fadeOutAnimator.setInterpolator(new FadeInterpolator());
        fadeOutAnimator.addUpdateListener(new FadeUpdateListener(this, 3));
        // Because it starts at construction, the start delay counts from the moment this object is
        // created.
        fadeOutAnimator.start();
        this.fadeAnimator = fadeOutAnimator;
    }

}
