/*
 * Shows a dialog over a Robolectric LifecycleActivity and hands OutsideTouchListener two
 * up-events. The one just inside the content view's top-left corner is left unconsumed and the
 * dialog stays shown. The one past the content's bottom-right corner is consumed and dismisses the
 * dialog.
 */
package ui.dialog

import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.core2.LifecycleActivity

@RunWith(RobolectricTestRunner::class)
class OutsideTouchListenerTest {
    @Test
    fun touchesOutsideTheContentReachTheDialogAsOutsideTouches() {
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        val dialog = Dialog(activity).apply {
            setContentView(View(activity).apply { minimumWidth = 200; minimumHeight = 200 })
            setCanceledOnTouchOutside(true)
            show()
        }
        // Runs the main-looper work queued by show(), so the decor and content views are laid out
        // before their bounds are read.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = dialog.window!!.decorView
        val content = decor.findViewById<View>(android.R.id.content)
        val listener = OutsideTouchListener(dialog, Rect(0, 0, 0, 0))

        val inside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.left + 1f, content.top + 1f, 0)
        assertFalse(listener.onTouch(decor, inside))
        assertTrue(dialog.isShowing)

        val outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, content.right + 10f, content.bottom + 10f, 0)
        assertTrue(listener.onTouch(decor, outside))
        assertFalse(dialog.isShowing)
        assertTrue(outside.action == MotionEvent.ACTION_UP)
    }
}
