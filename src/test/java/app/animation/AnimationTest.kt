/*
 * Robolectric tests for AnimationEndListener and FadeOutAnimator. The fade tests build styled
 * attributes from one text colour, leaving every other index unset so the animator falls back to
 * its defaults. They check the default timings and which animators start, then run the animator
 * set on the paused main looper and record the first and last value each callback receives.
 */
package app.animation

import android.animation.ValueAnimator
import android.os.Looper
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimationTest {
    @Test
    fun animationEndListenerRunsItsCallbackOnEnd() {
        var ends = 0
        val listener = AnimationEndListener { ends++ }
        val animator = ValueAnimator.ofInt(0, 1).apply { addListener(listener) }
        // Calling onAnimationStart by hand does not count; only the end that follows start() fires
        // the callback, exactly once.
        listener.onAnimationStart(animator)
        assertEquals(0, ends)
        animator.start()
        animator.end()
        assertEquals(1, ends)
    }

    /** Styled attributes whose index 0, a colour, holds [color]; the rest are unset. */
    private fun attributes(color: String) = RuntimeEnvironment.getApplication().resources.obtainAttributes(
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, color).build(),
        IntArray(21) { android.R.attr.textColor + it },
    )

    @Test
    fun fadeOutAnimatorUsesDefaultsForUnsetAttributes() {
        // Alpha 0x40 is 64, which reappears as the last colour value below.
        val animator = FadeOutAnimator(attributes("#40FFFFFF"))
        assertEquals(1000L, animator.fadeAnimator.startDelay)
        assertEquals(500L, animator.fadeAnimator.duration)
        // The set's children last 750, 500 and 500 ms when the attributes leave their durations
        // unset.
        assertEquals(listOf(750L, 500L, 500L), animator.animatorSet.childAnimations.map { it.duration })
        // The constructor already starts the fade, held back by its 1000 ms delay, while the set
        // waits for an explicit start.
        assertTrue(animator.fadeAnimator.isStarted)
        assertFalse(animator.animatorSet.isStarted)
        // The third child animates up to the colour's alpha, so an opaque colour ends at 255.
        val opaque = FadeOutAnimator(attributes("#FF2196F3")).animatorSet.childAnimations[2] as ValueAnimator
        assertEquals(255, opaque.apply { setCurrentFraction(1f) }.animatedValue)
    }

    @Test
    fun fadeOutAnimatorReportsEachAnimatedValue() {
        // Taken before construction, since the fade's delay counts from when the constructor
        // starts it.
        val created = SystemClock.uptimeMillis()
        val animator = FadeOutAnimator(attributes("#40FFFFFF"))
        val scales = mutableListOf<Float>()
        val radii = mutableListOf<Int>()
        val colors = mutableListOf<Int>()
        val alphas = mutableListOf<Int>()
        var firstAlphaAt = 0L
        animator.onScaleUpdate = { scales += it }
        animator.onRadiusUpdate = { radii += it }
        animator.onColorUpdate = { colors += it }
        animator.onAlphaUpdate = {
            if (alphas.isEmpty()) firstAlphaAt = SystemClock.uptimeMillis()
            alphas += it
        }

        animator.animatorSet.start()
        // Two seconds covers the 750 ms set and the 1000 ms delay plus the 500 ms fade, so every
        // animation reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Scale falls from 1 to 0.8, radius rises from 0 to 255, and colour rises from 0 to 64,
        // the 0x40 alpha.
        assertEquals(listOf(1f, 0.8f), listOf(scales.first(), scales.last()))
        assertEquals(listOf(0, 255), listOf(radii.first(), radii.last()))
        assertEquals(listOf(0, 64), listOf(colors.first(), colors.last()))
        // The first alpha update arrives no sooner than the 1000 ms start delay after
        // construction.
        assertTrue(firstAlphaAt - created >= 1000)
        assertEquals(listOf(255, 0), listOf(alphas.first(), alphas.last()))
        // Alpha never rises between updates and passes through values between its two ends.
        assertTrue(alphas.size > 2 && alphas.zipWithNext().all { (a, b) -> b <= a })
    }
}
