// Stand-ins for R8-merged library internals that the app never drives: the library cases (1-5)
// of BackgroundLoadCoroutine (whose case 0 inlines an image and case 6 reads the skills) use these
// names; each carries exactly the members those cases use. None is a working copy.
package unnamed

import java.util.concurrent.atomic.AtomicInteger

interface SyncJob {
    suspend fun execute()
}

interface ScrollTarget {
    suspend fun scrollToIndex(index: Int)
}

interface ChangeCounter {
    val counter: AtomicInteger
}

interface Reloader {
    suspend fun reload()
}

class ViewHolder(@JvmField val owner: Any?, @JvmField val config: Any?) {
    @JvmField var instance: Any? = null
}
