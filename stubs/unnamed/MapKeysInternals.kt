// Adapter for MapKeySet (a copy of androidx.collection's ArrayMap key set, pointed at the real
// ArrayMap): the real SimpleArrayMap does the work; nothing in the app drives this copy.
package unnamed

import androidx.collection.SimpleArrayMap

/** androidx.collection's SimpleArrayMap as the ElementIterator walks it: keys (get), values, removeAt. */
class MapKeyElements(@JvmField val map: SimpleArrayMap<Any?, Any?>) : ElementList() {
    init {
        size = map.size()
    }

    override fun get(index: Int): Any? = map.keyAt(index)

    override fun getAlternate(index: Int): Any? = map.valueAt(index)

    override fun removeAt(index: Int): Any? = map.removeAt(index)
}
