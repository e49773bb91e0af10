// Adapters and stand-ins for the names that a few renamed copies of Compose, AndroidX and kotlin
// internals (VisibleRangeState, ...) use and no other file holds; they hand on to the real
// libraries where one does the work. The app never drives these copies.
package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

/** kotlin's IntRange (final, so not extendable) as VisibleRangeState's range. */
class Range(first: Int, last: Int) : ClosedRange<Int> by first..last

/** Compose's StructuralEqualityPolicy. */
object StructuralPolicy : SnapshotMutationPolicy<Any?> by structuralEqualityPolicy()
