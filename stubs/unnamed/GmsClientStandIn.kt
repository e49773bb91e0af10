package com.google.android.gms.common.internal

import unnamed.CallbackEvent

/**
 * Stand-in: play-services' BaseGmsClient under the R8 name that ClientCallback (a copy of one of
 * its callbacks) gives it, with the one member that copy reads: `i`, the connection progress
 * callbacks. Nothing in the app creates a client.
 */
open class a(@JvmField val i: ReportCallbacks) {
    /** The real ConnectionProgressReportCallbacks, with `b` (its R8 name) handing on to it. */
    interface ReportCallbacks : BaseGmsClient.ConnectionProgressReportCallbacks {
        fun b(event: CallbackEvent) = onReportServiceBinding(event.real)
    }
}
