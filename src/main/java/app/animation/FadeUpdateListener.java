/*
 * Passes each update of a ValueAnimator to one of four callbacks held by a FadeOutAnimator, picked
 * by an index fixed at construction. The callback field is read from the animator on every update
 * rather than captured once, so a callback assigned after the listener is attached still receives
 * later values. Each callback is handed the animator's current animated value as a plain Object.
 */
package app.animation;

import android.animation.ValueAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands each animated value of a FadeOutAnimator's animators to its callback: index 0 scale,
 * 1 radius, 2 colour, 3 alpha.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadeOutAnimator animator;
    public final int index;

    public FadeUpdateListener(FadeOutAnimator animator, int index) {
        this.animator = animator;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Function1<Object, Unit> callback;
        switch (index) {
            case 0:
                callback = (Function1<Object, Unit>) animator.onScaleUpdate;
                break;
            case 1:
                callback = (Function1<Object, Unit>) animator.onRadiusUpdate;
                break;
            case 2:
                callback = (Function1<Object, Unit>) animator.onColorUpdate;
                break;
            // Any index other than 0, 1 or 2 lands here, so 3 and also -1 or 7 all report alpha.
            default:
                callback = (Function1<Object, Unit>) animator.onAlphaUpdate;
                break;
        }
        // An unset callback skips the update.
        if (callback != null) {
            callback.invoke(valueAnimator.getAnimatedValue());
        }
    }
}
