package unnamed

import com.garveno.baic2.core.model.Skill

/** The lists' comparators by kind; 26: skills by name, ignoring case, then by id. */
class ItemComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val x = a as Skill
        val y = b as Skill
        return compareBy<Skill>({ it.name.lowercase() }, { it.id }).compare(x, y)
    }
}
