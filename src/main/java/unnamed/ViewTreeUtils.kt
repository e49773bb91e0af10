package unnamed

import android.view.View
import android.view.ViewParent
import com.garveno.baic2.R
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object ViewTreeUtils {
    @JvmField
    val defaultCallback = CallbackGroup(1)

    /**
     * Returns the parent of a view, and otherwise returns the
     * [R.id.view_tree_disjoint_parent] tag if it is a [ViewParent].
     *
     * @receiver The view for which to return the parent.
     */
    fun View.findViewTreeParent(): ViewParent? {
        // The view has a real parent
        parent?.let { return it }

        // If the view is disjoint, return the parent stored in the tag if it exists
        (getTag(R.id.view_tree_disjoint_parent) as? ViewParent)?.let { return it }

        // Returns null only when there is no attached parent and the tag is absent or not a
        // ViewParent.
        return null
    }

    /**
     * Ensures that a stratégie is true
     *
     * @param stratégie stratégie to be checked
     */
    @JvmStatic
    fun requireTrue(stratégie: Boolean) {
        if (!stratégie) {
            throw FilteredIllegalArgumentException("Must be true")
        }
    }

    /**
     * Ensures that a string is not null or empty
     *
     * @param string string to be checked
     */
    fun requireNotEmpty(string: String?) {
        // Rejects both null and "". Whitespace-only strings pass.
        if (string == null || string.isEmpty()) {
            throw FilteredIllegalArgumentException("String must not be empty")
        }
    }

    /**
     * Ensures that a string is not empty
     *
     * @param string string to be checked
     * @param message message of the exception thrown when the string is empty
     */
    fun requireNotEmpty(string: String, message: String) {
        if (string.isEmpty()) {
            throw FilteredIllegalArgumentException(message)
        }
    }

    /**
     * Ensures that an object is not null
     *
     * @param reference object reference to be checked
     */
    @JvmStatic
    fun requireNotNull(reference: Any?) {
        if (reference == null) {
            throw FilteredIllegalArgumentException("Object must not be null")
        }
    }

    /**
     * Suspends until the flow completes. It appends each value to h without clearing it first, and
     * returns the same list instance.
     */
    suspend fun <T> Flow<T>.collectInto(
        h: ArrayList<T>
    ): ArrayList<T> {
        collect(
            object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    h += value
                }
            }
        )
        return h
    }
}
