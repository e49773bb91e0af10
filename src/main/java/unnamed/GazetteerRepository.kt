/*
 * Reads the gazetteer asset into a GazetteerIndex on the first getIndex call and keeps it for the
 * repository's lifetime. The volatile field is read once without the lock and again under the
 * mutex, so callers that race on first use load the asset only once.
 */
package unnamed

import android.content.Context
import com.garveno.baic2.core.model.GazetteerIndex
import com.garveno.baic2.core.model.GazetteerPlace
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads `assets/gazetteer/cn-places.tsv` once and builds an in-memory [GazetteerIndex].
 *
 * The data ships as an app asset, so no network access is needed.
 */
class GazetteerRepository(private val context: Context) {
    @Volatile private var cachedIndex: GazetteerIndex? = null
    private val loadMutex = Mutex()

    suspend fun getIndex(): GazetteerIndex {
        cachedIndex?.let { return it }
        loadMutex.withLock {
            // A caller that waited on the mutex returns the index another caller already built
            // instead of reading the asset again.
            cachedIndex?.let { return it }
            val index = loadIndex()
            cachedIndex = index
            return index
        }
    }

    private fun loadIndex(): GazetteerIndex {
        // The capacity only presizes the list, and more places still fit.
        val places = ArrayList<GazetteerPlace>(32000)
        // useLines closes the reader even if parsing throws; the failure then leaves cachedIndex
        // null, so the next call retries the load.
        context.assets.open(GAZETTEER_ASSET).bufferedReader(Charsets.UTF_8).useLines { lines ->
            val collector = PlaceCollector(places)
            lines.forEach { collector.add(it) }
        }
        return GazetteerIndex(places)
    }

    companion object {
        const val GAZETTEER_ASSET = "gazetteer/cn-places.tsv"
    }
}
