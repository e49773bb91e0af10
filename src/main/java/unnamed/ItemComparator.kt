package unnamed

import com.garveno.baic2.core.model.Skill

/** The merged comparators that sort lists for the screens; kind 26 orders skills by name. */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        26 -> (a as Skill).name.compareTo((b as Skill).name)
        else -> throw IllegalArgumentException("ItemComparator kind $kind")
    }
}
