/*
 * Adapts the four Animator callbacks to a single no-argument function. Only the end event invokes
 * onEnd. Start, cancel and repeat just reject a null animator.
 */
package app.animation;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A simple AnimatorListener that triggers a callback when the animation ends.
 */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0<Unit> onEnd;

    public AnimationEndListener(Function0<Unit> onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Because Animator.cancel also reports an end, onEnd runs after a cancelled animation too.
        onEnd.invoke();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
