// Adapter: the size hint of map/mapTo (`IterableSizes.sizeOrDefault`) that ElementMatcher calls,
// as kotlin-stdlib computes it.
@file:Suppress("ClassName")

package unnamed

object IterableSizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
