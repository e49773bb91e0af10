// Adapters and stand-ins for the names that a few renamed copies of Compose, AndroidX and kotlin
// internals (VisibleRangeState, ...) use and no other file holds; they hand on to the real
// libraries where one does the work. The app never drives these copies.
package unnamed

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.toMutableStateList

/** kotlin's IntRange (final, so not extendable) as VisibleRangeState's range. */
class Range(first: Int, last: Int) : ClosedRange<Int> by first..last

/** Compose's StructuralEqualityPolicy. */
object StructuralPolicy : SnapshotMutationPolicy<Any?> by structuralEqualityPolicy()

/** Compose's SnapshotStateList (final in the library) as ParcelCreator's kind 0 reads one from a Parcel. */
class ParcelValueList(items: List<Any?>) : MutableList<Any?> by items.toMutableStateList() {
    constructor() : this(emptyList())
}

/** The persistent list's builder that ParcelCreator fills. */
class ValueListBuilder : ArrayList<Any?>() {
    fun build(): List<Any?> = this
}

/** persistentListOf's factory: FACTORY.newBuilder(). */
object ValueLists {
    @JvmField val FACTORY: ValueLists = this

    fun newBuilder(): ValueListBuilder = ValueListBuilder()
}

/** foundation's BorderModifierNode (internal in the library): the fields BorderModifierElement updates. */
class BorderNode(@JvmField var width: Float, @JvmField var brush: StrokeBrush, @JvmField var shape: Shape) : ModifierNode() {
    @JvmField val drawCache = DrawCacheNode()
}

/** The border's CacheDrawModifierNode. */
class DrawCacheNode {
    fun invalidateDrawCache(): Unit = throw UnsupportedOperationException("Compose internal")
}

/** invalidateDraw of a node. */
object NodeInvalidator {
    @JvmStatic fun invalidateDraw(node: ModifierNode): Unit = throw UnsupportedOperationException("Compose internal")
}
