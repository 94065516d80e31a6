/*
 * Checks under Robolectric that ResourceCompat gives a color state list whose default colour
 * matches the framework's, and returns the very same instance on a repeat lookup. It also loads a
 * plain colour and a drawable, and builds a new list once the qualifiers change.
 */
package content.res

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceCompatTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun colorStateListsAreCachedUntilTheConfigurationChanges() {
        val list = ResourceCompat.getColorStateList(context, android.R.color.primary_text_dark)
        assertEquals(context.getColorStateList(android.R.color.primary_text_dark).defaultColor, list.defaultColor)
        assertSame(list, ResourceCompat.getColorStateList(context, android.R.color.primary_text_dark))

        // Adding the land qualifier alters the configuration, so the lookup after it must give a
        // different object from the one reused above.
        RuntimeEnvironment.setQualifiers("+land")
        assertNotSame(list, ResourceCompat.getColorStateList(context, android.R.color.primary_text_dark))
    }

    @Test
    fun plainColoursComeFromTheFramework() {
        assertEquals(Color.BLACK, ResourceCompat.getColorStateList(context, android.R.color.black).defaultColor)
    }

    @Test
    fun loadDrawableLoadsADrawable() {
        assertNotNull(ResourceCompat.loadDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material))
    }
}
