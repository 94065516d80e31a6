/*
 * Robolectric tests that LifecycleActivity's lifecycle state follows its activity through resume,
 * saving state and destruction, and that key events dispatched to it reach the focused view.
 */
package app.core2

import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleActivityTest {
    @Test
    fun lifecycleFollowsTheActivityAndIsCreatedWhenStateIsSaved() {
        val controller = Robolectric.buildActivity(LifecycleActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // Saving instance state moves the lifecycle down to CREATED even though the activity has
        // not yet paused.
        controller.saveInstanceState(Bundle())
        assertEquals(Lifecycle.State.CREATED, activity.lifecycle.currentState)
        // After pause, stop and destroy, the lifecycle ends at DESTROYED.
        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, activity.lifecycle.currentState)
    }

    @Test
    fun keyEventsReachTheFocusedView() {
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        val keys = mutableListOf<Int>()
        val view = View(activity).apply {
            // Focusable in touch mode, so requestFocus can succeed whether or not the window is in
            // touch mode.
            isFocusableInTouchMode = true
            setOnKeyListener { _, keyCode, _ -> keys += keyCode; true }
        }
        activity.setContentView(view)
        // Idling runs the pending layout pass so the new content is in place before focus is asked
        // for.
        shadowOf(Looper.getMainLooper()).idle()
        view.requestFocus()
        // True because the key listener returns true, consuming the event.
        assertTrue(activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        assertEquals(listOf(KeyEvent.KEYCODE_A), keys)
    }
}
