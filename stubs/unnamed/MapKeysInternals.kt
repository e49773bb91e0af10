// Adapters and stand-ins for MapKeySet, NavGraph and ComposableSerializerCache (copies of
// androidx.collection, navigation and Compose runtime internals): exactly the members they call.
// The real libraries do the work where a real class fits; nothing in the app drives these copies.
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
