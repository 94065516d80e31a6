/*
 * Robolectric tests for how ZoomGestureHandler moves and scales its content bounds. Scrolling is
 * clamped so 200 px of content stays on a 1000 px screen, scale is clamped to 0.8 through 3,
 * zooming in keeps the pivot fixed while zooming out centres on the viewport, and onSizeChanged
 * fills the viewport only until a drawable is set. The handler gets empty styled attributes, so it
 * runs on its defaults, and a host that counts redraw requests.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import host.ContentHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZoomGestureHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private var redraws = 0
    private val handler = ZoomGestureHandler(
        context,
        context.resources.obtainAttributes(Robolectric.buildAttributeSet().build(), IntArray(18) { android.R.attr.textColor + it }),
        object : ContentHost {
            override fun invalidate() {
                redraws++
            }
        },
        { },
    )

    /**
     * A square viewport of the given side, which also sets the content bounds while no drawable is
     * set.
     */
    private fun sized(size: Int) = handler.apply { onSizeChanged(size, size) }

    private fun bounds() = handler.contentBounds.let { listOf(it.left, it.top, it.right, it.bottom) }

    /**
     * Sends a down at the first x and a move to each later x, 10 ms apart and all at y 500, with
     * no up, so each drag is one scroll gesture.
     */
    private fun drag(vararg xs: Float) {
        val down = SystemClock.uptimeMillis()
        handler.gestureDetector.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], 500f, 0))
        for ((i, x) in xs.drop(1).withIndex()) {
            handler.gestureDetector.onTouchEvent(MotionEvent.obtain(down, down + 10L * (i + 1), MotionEvent.ACTION_MOVE, x, 500f, 0))
        }
    }

    @Test
    fun scrollingStopsAtTheFarMargin() {
        sized(1000)
        var reported: RectF? = null
        handler.onBoundsChanged = { reported = it }
        // A rightward drag of 850 would put the left edge at 850, but it stops at 800, leaving 200
        // px of content on screen.
        drag(100f, 900f, 950f)
        assertEquals(listOf(800f, 0f, 1800f, 1000f), bounds())
        // Dragging back by 800 returns the content to 0.
        drag(900f, 100f)
        assertEquals(listOf(0f, 0f, 1000f, 1000f), bounds())
        // Leftward the limit is -800, again leaving 200 px visible at the other side.
        drag(1000f, 200f, 150f)
        assertEquals(listOf(-800f, 0f, 200f, 1000f), bounds())
        // The listener saw the final clamped rectangle, and the host was asked to redraw.
        assertEquals(handler.contentBounds, reported)
        assertEquals(true, redraws > 0)
    }

    @Test
    fun scaleIsClampedAtBothEnds() {
        sized(400)
        // 10 is clamped to 3: 400 × 3 = 1200 wide, centred on 200, gives -400 to 800.
        handler.setScale(10f)
        assertEquals(3f, handler.currentScale, 0f)
        assertEquals(listOf(-400f, -400f, 800f, 800f), bounds())
        // Already at the maximum, another 1.5 step changes nothing.
        handler.scaleAroundPivot(1.5f, PointF(0f, 0f))
        assertEquals(listOf(-400f, -400f, 800f, 800f), bounds())
        handler.setScale(1f)
        assertEquals(listOf(0f, 0f, 400f, 400f), bounds())

        // 0.5 is clamped to 0.8: 320 wide, centred in 400, gives 40 to 360.
        handler.setScale(0.5f)
        assertEquals(0.8f, handler.currentScale, 0f)
        assertEquals(listOf(40f, 40f, 360f, 360f), bounds())
        // At the minimum, shrinking further changes nothing.
        handler.scaleAroundPivot(0.5f, PointF(0f, 0f))
        assertEquals(listOf(40f, 40f, 360f, 360f), bounds())
    }

    @Test
    fun scalingAboveOneKeepsThePivotInPlace() {
        sized(400)
        // Around pivot (100, 200) at 1.5: left 100 - 100 × 1.5 = -50, right 100 + 300 × 1.5 = 550,
        // top 200 - 200 × 1.5 = -100, bottom 200 + 200 × 1.5 = 500.
        handler.scaleAroundPivot(1.5f, PointF(100f, 200f))
        assertEquals(listOf(-50f, -100f, 550f, 500f), bounds())
        assertEquals(1.5f, handler.currentScale, 0f)
    }

    @Test
    fun scalingBelowOneZoomsAboutTheViewportCentre() {
        sized(400)
        // The origin pivot is ignored when zooming out: 0.9 × 400 = 360, centred, gives 20 to 380,
        // rounded to absorb float error.
        handler.scaleAroundPivot(0.9f, PointF(0f, 0f))
        assertEquals(listOf(20f, 20f, 380f, 380f), bounds().map { Math.round(it).toFloat() })
    }

    @Test
    fun setScaleZoomsToAnAbsoluteScaleAboutTheContentCentre() {
        sized(400)
        // 2 × 400 = 800 wide about the centre 200 gives -200 to 600, and going back to 1 restores
        // 0 to 400, so the scale is absolute, not relative.
        handler.setScale(2f)
        assertEquals(listOf(-200f, -200f, 600f, 600f), bounds())
        handler.setScale(1f)
        assertEquals(listOf(0f, 0f, 400f, 400f), bounds())
    }

    @Test
    fun onSizeChangedFillsTheViewportUnlessADrawableIsSet() {
        // The bounds stay empty until the first size change.
        assertEquals(listOf(0f, 0f, 0f, 0f), bounds())
        sized(300)
        assertEquals(listOf(0f, 0f, 300f, 300f), bounds())
        // Once a drawable is set, resizing to 600 leaves the content at 300 while the viewport
        // grows to 600.
        handler.drawable = BitmapDrawable(context.resources, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        sized(600)
        assertEquals(listOf(0f, 0f, 300f, 300f), bounds())
        assertEquals(600f, handler.viewport.width(), 0f)
    }
}
