// Adapters: kotlin.collections' sortedWith and take under the R8 names (`j30.Q`, `j30.R`) and the
// size hint of map/mapTo (`IterableSizes.sizeOrDefault`) that ElementMatcher calls; they hand on
// to the real kotlin-stdlib.
@file:Suppress("ClassName")

package unnamed

object j30 {
    @JvmStatic fun <T> Q(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    @JvmStatic fun <T> R(items: Iterable<T>, count: Int): List<T> = items.take(count)
}

object IterableSizes {
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
