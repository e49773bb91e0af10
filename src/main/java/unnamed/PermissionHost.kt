package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The permissions page's source: [snapshot] runs the first commit's PermissionStateCollector
 * over the accessibility service's state, the privileged-access and screen-capture flags
 * (neither helper exists here, so both stay off) and [refresh], which the page raises when it
 * comes back to the front (after a request was answered or a system setting changed).
 */
class PermissionHost(@JvmField val context: Context) {
    @JvmField val refresh = MutableStateFlow(0)

    fun checkPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    val snapshot: Flow<PermissionSnapshot> = combine(
        flowOf(false),
        flowOf(false),
        refresh.map { PermissionSubject(AccessibilityBridge.connected != null) },
        refresh,
    ) { privileged, capture, subject, tick ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val completion = Continuation.of(continuation)
            PermissionStateCollector(this, completion).invoke(privileged, capture, subject, tick, completion)
        } as PermissionSnapshot
    }
}

/** The accessibility service's state as the permissions page reads it. */
class PermissionSubject(@JvmField val accessibilityEnabled: Boolean)

/** Each permission's state, in the permissions page's order. */
data class PermissionSnapshot(
    @JvmField val accessibility: PermissionSubject,
    @JvmField val allFilesAccess: Boolean,
    @JvmField val privilegedAccess: Boolean,
    @JvmField val screenCapture: Boolean,
    @JvmField val notificationAccess: Boolean,
    @JvmField val usageAccess: Boolean,
    @JvmField val writeSettings: Boolean,
    @JvmField val notifications: Boolean,
    @JvmField val camera: Boolean,
    @JvmField val microphone: Boolean,
    @JvmField val contacts: Boolean,
    @JvmField val location: Boolean,
)
