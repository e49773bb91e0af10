// Adapters: (j30 with sortedWith `Q` and take `R` is in WebAdapters.kt) the
// size hint of map/mapTo (`IterableSizes.sizeOrDefault`) that ElementMatcher calls; they hand on
// to the real kotlin-stdlib.
@file:Suppress("ClassName")

package unnamed

object IterableSizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
