/*
 * Quadratic time curve: at input 0.5 the fade is only 0.25 done.
 */
package interpolator;

import android.animation.TimeInterpolator;

/**
 * Starts the fade slowly and speeds it up towards the end.
 */
public final class FadeInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
