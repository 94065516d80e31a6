/*
 * Robolectric tests for ParentActivityUtils, using activities registered in the shadow package
 * manager. The parentActivityName attribute is read before the PARENT_ACTIVITY meta-data, a name
 * starting with a dot is resolved against the package, and the intent gets ACTION_MAIN only when
 * the parent has no parent of its own. No declared parent gives null.
 */
package app.core2

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentActivityUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val pkg = context.packageName

    /**
     * Adds or replaces one activity entry; meta-data is attached only when metaParent is given.
     */
    private fun register(name: String, parent: String? = null, metaParent: String? = null) {
        shadowOf(context.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = pkg
            this.name = name
            parentActivityName = parent
            // The support library's meta-data key for a parent activity.
            metaData = metaParent?.let { Bundle().apply { putString("android.support.PARENT_ACTIVITY", it) } }
        })
    }

    private fun component(name: String) = ComponentName(pkg, name)

    @Test
    fun metaDataParentWithADotNameResolvesInThePackage() {
        register("$pkg.Root")
        // ".Root" in meta-data is resolved to the package name followed by .Root.
        register("$pkg.Child", metaParent = ".Root")
        assertEquals("$pkg.Root", ParentActivityUtils.getParentActivityName(context, component("$pkg.Child")))
        val intent = ParentActivityUtils.createParentIntentFor(context, component("$pkg.Child"))!!
        // Root declares no parent, so the intent to it is a main-activity intent.
        assertEquals(Intent.ACTION_MAIN, intent.action)
        assertEquals(component("$pkg.Root"), intent.component)
    }

    @Test
    fun theAttributeComesBeforeMetaDataAndAParentWithAParentGetsAPlainIntent() {
        register("$pkg.Root")
        register("$pkg.Middle", parent = "$pkg.Root")
        // Leaf names Middle in the attribute and Root in meta-data; the attribute wins.
        register("$pkg.Leaf", parent = "$pkg.Middle", metaParent = "$pkg.Root")
        val intent = ParentActivityUtils.createParentIntentFor(context, component("$pkg.Leaf"))!!
        // Middle has a parent of its own, so the intent carries only the component and no action.
        assertNull(intent.action)
        assertEquals(component("$pkg.Middle"), intent.component)
    }

    @Test
    fun noDeclaredParentGivesNull() {
        register("$pkg.Root")
        // An activity with neither attribute nor meta-data gets no parent intent.
        assertNull(ParentActivityUtils.createParentIntentFor(context, component("$pkg.Root")))
        // The activity overload also gives null when the running activity declares no parent.
        assertNull(ParentActivityUtils.createParentIntent(Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()))
    }

    @Test
    fun createParentIntentFallsBackToMetaDataForAnActivity() {
        register("$pkg.Root")
        // Re-registers LifecycleActivity so that its only parent comes from meta-data.
        register(LifecycleActivity::class.java.name, metaParent = ".Root")
        val activity = Robolectric.buildActivity(LifecycleActivity::class.java).setup().get()
        // The activity overload falls back to the same meta-data and resolves ".Root" in the
        // package.
        val intent = ParentActivityUtils.createParentIntent(activity)!!
        assertEquals(Intent.ACTION_MAIN, intent.action)
        assertEquals(component("$pkg.Root"), intent.component)
    }
}
