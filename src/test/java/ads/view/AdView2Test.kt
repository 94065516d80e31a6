/*
 * Robolectric tests for AdView2's measure and layout. With a visible child the view takes the
 * exact spec and centres the child; with only a gone child it sizes itself from its AdSize; with
 * neither it measures zero.
 */
package ads.view

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdView2Test {
    private val context = RuntimeEnvironment.getApplication()
    private val adView = AdView2(context)

    /**
     * Runs one measure pass and returns the measured width and height as a pair.
     */
    private fun measure(widthSpec: Int, heightSpec: Int) = adView.measure(widthSpec, heightSpec).let {
        adView.measuredWidth to adView.measuredHeight
    }

    @Test
    fun centresItsFirstChild() {
        adView.addView(View(context), ViewGroup.LayoutParams(250, 40))
        val exactly = MeasureSpec.makeMeasureSpec(301, MeasureSpec.EXACTLY)
        assertEquals(301 to 301, measure(exactly, exactly))
        adView.layout(0, 0, 301, 301)
        val child = adView.getChildAt(0)
        // Centred with integer halves: (301 - 250) / 2 = 25 gives left 25 and right 275, and (301
        // - 40) / 2 = 130 gives top 130 and bottom 170.
        assertEquals(listOf(25, 130, 275, 170), listOf(child.left, child.top, child.right, child.bottom))
    }

    @Test
    fun sizesItselfFromTheAdSizeWithoutAVisibleChild() {
        // A GONE child is ignored when measuring, so the ad size alone decides.
        adView.addView(View(context).apply { visibility = View.GONE }, ViewGroup.LayoutParams(250, 40))
        adView.adSize = AdSize.BANNER
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // getWidthInPixels converts the dp size for this context; at the test density that is 320
        // by 50, which the next check fixes.
        assertEquals(AdSize.BANNER.getWidthInPixels(context) to AdSize.BANNER.getHeightInPixels(context), measure(unspecified, unspecified))
        assertEquals(320 to 50, measure(unspecified, unspecified))
    }

    @Test
    fun measuresZeroWithNeitherChildNorAdSize() {
        val atMost = MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST)
        // Even with an AT_MOST limit of 500 the empty view stays at zero rather than growing to
        // the limit.
        assertEquals(0 to 0, measure(atMost, atMost))
    }
}
