/*
 * Groups stateless helpers in one object: precondition checks that throw standard exceptions,
 * coroutine helpers for cancelling, checking and delaying through the context's Job and
 * interceptor, a permission check that combines a runtime permission with its app op, small float
 * math, and conversions from stored entities to record and profile types. No state is kept between
 * calls apart from the named preferences file, so the functions can be called in any order. The
 * file-level suppression is what allows the internal kotlinx.coroutines thread-context functions
 * below to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.util

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import app.core2.AppOpsCompat
import app.data.UserEntity
import app.entity.EventWithDetails
import app.profile.UserProfile
import app.record.ActionComparator
import app.record.SessionRecord
import app.record.toActionRecord
import app.record.toConditionRecord
import app.types.Gender
import app.types.LearningLevel
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.hypot

/**
 * A collection of utility functions for common operations within the app (e.g., coroutine helpers, permission checks).
 *
 * All functions are defined within the AppUtils object, and can be accessed directly (e.g., AppUtils.methodName).
 */
@OptIn(InternalCoroutinesApi::class)
object AppUtils {
    /**
     * With a parent, the new job is its child and is cancelled when the parent is cancelled; with
     * null it is a root job.
     */
    fun createJob(parent: Job? = null): CompletableJob {
        return Job(parent)
    }

    /**
     * Does nothing when the context holds no Job; a null exception cancels with the default cause.
     */
    fun cancelJob(coroutineContext: CoroutineContext, cancellationException: CancellationException? = null) {
        val job = coroutineContext[Job]
        if (job != null) {
            job.cancel(cancellationException)
        }
    }

    /**
     * The message goes through toString, so a null message becomes the text "null".
     */
    fun checkArgument(argument: Boolean, errorMessage: Any?) {
        if (!argument) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    /**
     * Zero passes; the value is returned unchanged so the check can be used inline, and the
     * exception carries no message.
     */
    fun checkNonNegative(value: Int): Int {
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    fun checkNonNegativeMessage(value: Int, errorMessage: String): Int {
        if (value < 0) {
            throw IllegalArgumentException(errorMessage)
        }
        return value
    }

    /**
     * The message is also turned into text with toString, so null gives "null".
     */
    fun <T : Any> requireNonNull(value: T?, message: Any?): T {
        if (value != null) {
            return value
        }
        throw NullPointerException(message.toString())
    }

    /** Returns 0 if granted, -1 if the permission is denied, -2 if the app op is denied. */
    fun checkAppOpPermission(context: Context, permission: String): Int {
        // This process's own pid and uid are checked first, so a denied runtime permission returns
        // -1 before any app op is looked up.
        val myPid = Process.myPid()
        val uid = Process.myUid()
        var packageName = context.packageName
        if (context.checkPermission(permission, myPid, uid) == PackageManager.PERMISSION_DENIED) {
            return -1
        }
        // A permission with no matching app op counts as granted.
        val permissionToOp = AppOpsManager.permissionToOp(permission) ?: return 0
        // Without a context package name, the first package for the uid is used; no packages at
        // all gives -1.
        if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(uid)
            if (packagesForUid == null || packagesForUid.isEmpty()) {
                return -1
            }
            packageName = packagesForUid[0]
        }
        val myUid = Process.myUid()
        val currentPackageName = context.packageName
        val mode: Int
        // uid and packageName come from this process and context, so this branch runs whenever the
        // context had a package name; the else branch runs only when the name was resolved from
        // the uid list.
        if (myUid == uid && currentPackageName == packageName) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOpsManager = AppOpsCompat.getAppOpsManager(context)
                // The op is checked for the calling uid first and, only if that is allowed, again
                // for this app's uid and op package; the first non-allowed result decides.
                var result = AppOpsCompat.checkOpNoThrow(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName)
                if (result == AppOpsManager.MODE_ALLOWED) {
                    result = AppOpsCompat.checkOpNoThrow(appOpsManager, permissionToOp, uid, AppOpsCompat.getOpPackageName(context))
                }
                mode = result
            } else {
                mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(permissionToOp, packageName)
            }
        } else {
            val appOpsManager = context.getSystemService(AppOpsManager::class.java)
            mode = appOpsManager.noteProxyOpNoThrow(permissionToOp, packageName)
        }
        // Any mode other than MODE_ALLOWED, such as ignored or errored, maps to -2.
        return if (mode != AppOpsManager.MODE_ALLOWED) -2 else 0
    }

    /**
     * A null message gives an exception whose message is null.
     */
    fun checkState(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalStateException(errorMessage)
        }
    }

    /**
     * Zero or negative times return at once without suspending.
     */
    suspend fun delayMillis(timeMillis: Long) {
        if (timeMillis <= 0) {
            return
        }
        // Cancelling the coroutine ends the wait with a CancellationException.
        return suspendCancellableCoroutine<Unit> { continuation ->
            // Long.MAX_VALUE means waiting forever, so no resume is scheduled
            if (timeMillis < Long.MAX_VALUE) {
                getDelay(continuation.context).scheduleResumeAfterDelay(timeMillis, continuation)
            }
        }
    }

    /**
     * A completed or cancelled job is not active, so both throw; a context without a Job never
     * throws.
     */
    fun ensureActive(coroutineContext: CoroutineContext) {
        val job = coroutineContext[Job]
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /**
     * Dispatchers that implement Delay schedule the resume themselves; any other interceptor, or
     * none, falls back to DefaultDelay.
     */
    fun getDelay(coroutineContext: CoroutineContext): Delay {
        val continuationInterceptor = coroutineContext[ContinuationInterceptor]
        return (continuationInterceptor as? Delay) ?: DefaultDelay
    }

    /**
     * Each call opens the same named private file, so values written here are seen by every
     * caller.
     */
    fun getEventConfigPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("EventConfigPreferences", Context.MODE_PRIVATE)
    }

    /**
     * Euclidean distance; for example (0,0) to (3,4) gives 5.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return hypot(x2 - x1, y2 - y1)
    }

    /**
     * Fraction 0 gives start and 1 gives stop; from 0 to 8 at 0.25 gives 2, and fractions outside
     * 0..1 extrapolate.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return (1 - fraction) * start + fraction * stop
    }

    /**
     * Actions are sorted with ActionComparator before mapping, while conditions keep their stored
     * order.
     */
    fun EventWithDetails.toSessionRecord(): SessionRecord = SessionRecord(
        event.id,
        event.scenarioId,
        event.name,
        event.operator,
        event.priority,
        actions.sortedWith(ActionComparator()).map { it.toActionRecord() }.toList(),
        conditions.map { it.toConditionRecord() }.toList(),
        event.stopAfter,
    )

    /**
     * Calls [block] with [value] in [context] on the current thread without dispatching,
     * with the thread context elements of [context] installed for the call.
     */
    suspend fun <T, V> withThreadContext(context: CoroutineContext, value: V, countOrElement: Any?, block: suspend (V) -> T): T =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val previous = updateThreadContext(context, countOrElement)
            // The block starts directly on the current thread; if it suspends, the suspended
            // marker is returned and the result later arrives through the wrapped continuation.
            try {
                block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
            } finally {
                // Restoring in finally puts back the previous thread context whether the block
                // returns, suspends or throws.
                restoreThreadContext(context, previous)
            }
        }

    /** Maps the level by its declaration order. */
    fun mapLevelToValue(level: LearningLevel): Int {
        // Results depend on enum declaration order: ordinal 0 gives 1, 1 gives 3, 2 gives 2 and
        // any later constant 0, so reordering constants changes the values.
        return when (level.ordinal) {
            0 -> 1
            1 -> 3
            2 -> 2
            else -> 0
        }
    }

    /**
     * Gender codes 1 and 2 map to MALE and FEMALE and every other code to UNKNOWN; hobbies are
     * copied into a new HashSet, and null stays null.
     */
    fun UserEntity.toUserProfile(isGlobal: Boolean): UserProfile {
        return UserProfile(
            Date(this.birthMillis),
            when (this.gender) {
                1 -> Gender.MALE
                2 -> Gender.FEMALE
                else -> Gender.UNKNOWN
            },
            this.hobbies?.let { HashSet(it) },
            isGlobal,
            this.metadata
        )
    }
}
