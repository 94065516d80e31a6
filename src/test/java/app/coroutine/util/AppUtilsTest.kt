/*
 * Tests AppUtils' precondition helpers, its permission and app-op check against Robolectric's
 * shadow state, its coroutine helpers under runBlocking, and its mapping helpers on small
 * hand-worked values. Each test drives a helper directly and compares the result with a platform
 * constant or a number computed by hand.
 */
package app.coroutine.util

import android.Manifest
import android.app.AppOpsManager
import android.os.Process
import app.coroutine.util.AppUtils.toUserProfile
import app.data.UserEntity
import app.types.Gender
import app.types.LearningLevel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun checksThrowTheirExceptionAndMessageAndPassGoodValues() {
        // A null message comes out as the text null.
        assertEquals("null", assertThrows(IllegalArgumentException::class.java) { AppUtils.checkArgument(false, null) }.message)
        AppUtils.checkArgument(true, "unused")
        // Negative values throw; on success the value itself is returned, so the checks can be
        // used inline.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.checkNonNegative(-1) }
        assertEquals(0, AppUtils.checkNonNegative(0))
        assertEquals("negative", assertThrows(IllegalArgumentException::class.java) { AppUtils.checkNonNegativeMessage(-1, "negative") }.message)
        assertEquals(4, AppUtils.checkNonNegativeMessage(4, "negative"))
        // The type argument is explicit because a bare null gives nothing to infer it from.
        assertEquals("null", assertThrows(NullPointerException::class.java) { AppUtils.requireNonNull<String>(null, null) }.message)
        assertEquals("value", AppUtils.requireNonNull("value", "unused"))
        assertEquals("state", assertThrows(IllegalStateException::class.java) { AppUtils.checkState(false, "state") }.message)
        AppUtils.checkState(true, "unused")
    }

    @Test
    fun checkAppOpPermissionTellsGrantedFromDeniedPermissionAndDeniedOp() {
        val camera = Manifest.permission.CAMERA
        // -1 is PackageManager.PERMISSION_DENIED: the manifest permission has not been granted.
        assertEquals(-1, AppUtils.checkAppOpPermission(context, camera))
        shadowOf(context).grantPermissions(camera)
        // Once granted, and with the camera op still allowed, the result is 0, PERMISSION_GRANTED.
        assertEquals(0, AppUtils.checkAppOpPermission(context, camera))
        // Setting the camera op to MODE_IGNORED for this uid and package denies the op while the
        // permission stays granted.
        context.getSystemService(AppOpsManager::class.java)
            .setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        // -2 tells a denied op apart from a denied permission.
        assertEquals(-2, AppUtils.checkAppOpPermission(context, camera))
    }

    @Test
    fun delayMillisReturnsAtOnceForZeroAndWaitsOtherwise() = runBlocking {
        val start = System.nanoTime()
        // A delay of 0 returns at once, while 60 ms suspends for at least 60 ms.
        AppUtils.delayMillis(0)
        AppUtils.delayMillis(60)
        // 60 ms is 60,000,000 ns; only a lower bound is checked, since a slow run may take longer.
        assertTrue(System.nanoTime() - start >= 60_000_000)
    }

    @Test
    fun ensureActiveThrowsOnceTheJobIsCancelled() {
        val job = AppUtils.createJob()
        // A new job, and a context with no job in it, both pass without throwing.
        AppUtils.ensureActive(job)
        AppUtils.ensureActive(EmptyCoroutineContext)
        AppUtils.cancelJob(job, CancellationException("stop"))
        // The cause given to cancelJob is what ensureActive rethrows, message included.
        assertEquals("stop", assertThrows(CancellationException::class.java) { AppUtils.ensureActive(job) }.message)
    }

    @Test
    fun withThreadContextRunsTheBlockInTheGivenContext() = runBlocking {
        val local = ThreadLocal<String>()
        val element = local.asContextElement("inside")
        // The block runs with element in its coroutine context and receives 2 as its argument; the
        // third argument is null here.
        val result = AppUtils.withThreadContext(element, 2, null) { value ->
            assertSame(element, kotlin.coroutines.coroutineContext[element.key])
            // Inside the block the thread-local reads inside, so the result is inside2.
            local.get() + value
        }
        assertEquals("inside2", result)
        // Afterwards the thread-local is back to unset, so the element's value did not leak out of
        // the block.
        assertNull(local.get())
    }

    @Test
    fun distanceAndLerp() {
        // dx 3 and dy 4 make a 3-4-5 triangle, so the distance is 5.
        assertEquals(5f, AppUtils.distance(1f, 1f, 4f, 5f), 0f)
        // 10 + (20 - 10) × 2 = 30, so a fraction above 1 extrapolates past the end point.
        assertEquals(30f, AppUtils.lerp(10f, 20f, 2f), 0f)
    }

    @Test
    fun mapLevelToValueFollowsDeclarationOrder() {
        // The value follows declaration order, not meaning: BEGINNER 1, ADVANCED 3, INTERMEDIATE
        // 2, UNKNOWN 0.
        assertEquals(listOf(1, 3, 2, 0), LearningLevel.values().map { AppUtils.mapLevelToValue(it) })
    }

    @Test
    fun toUserProfileMapsGenderCodesAndHobbies() {
        // Code 1 gives MALE and 2 gives FEMALE; 0 and an unmatched 7 both give UNKNOWN.
        val genders = listOf(1, 2, 0, 7).map { UserEntity(0, it, null, null).toUserProfile(false).gender }
        assertEquals(listOf(Gender.MALE, Gender.FEMALE, Gender.UNKNOWN, Gender.UNKNOWN), genders)

        // Birth millis become Date(1000), and the repeated chess collapses in the hobby set.
        val profile = UserEntity(1000, 1, listOf("chess", "go", "chess"), "m").toUserProfile(true)
        assertEquals(Date(1000), profile.birthDate)
        assertEquals(hashSetOf("chess", "go"), profile.hobbies)
        assertTrue(profile.isGlobal)
        assertEquals("m", profile.metadata)
        // Null hobbies stay null rather than becoming an empty set.
        assertNull(UserEntity(0, 1, null, null).toUserProfile(false).hobbies)
    }

    @Test
    fun eventConfigPreferencesKeepAValue() {
        // commit writes synchronously, so the fresh lookup that follows reads 3.
        AppUtils.getEventConfigPreferences(context).edit().putInt("interval", 3).commit()
        assertEquals(3, AppUtils.getEventConfigPreferences(context).getInt("interval", 0))
    }
}
