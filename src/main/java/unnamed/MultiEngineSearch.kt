/*
 * Fans a set of queries out to the enabled search engines and merges their results. For each query
 * and each enabled engine name it starts an async task in the given scope. The three DDG and Bing
 * variants use EngineSearchTask with the extra query string; the four others use Step57Task. The
 * tasks are then awaited in launch order, with per-engine counts and the first error for each
 * engine recorded. It returns a MatchCandidate that pairs all collected hits with a one-line
 * summary.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class MultiEngineSearch(
    val queries: List<String>,
    val enabledEngines: Set<String>,
    val searchClient: SearchClient,
    val maxResults: Int,
    val query: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): MatchCandidate {
        // Holds (engine name, Deferred) pairs in launch order; the tasks already run concurrently.
        val jobs = ArrayList<MatchCandidate>()
        for (item in queries) {
            val engines = enabledEngines
            val extra = query
            if (engines.contains("ddg-lite")) {
                val deferred = scope.async {
                    EngineSearchTask(searchClient, item, maxResults, extra, 0).invoke(this)
                }
                jobs.add(MatchCandidate("ddg-lite", deferred))
            }
            if (engines.contains("ddg")) {
                val deferred = scope.async {
                    EngineSearchTask(searchClient, item, maxResults, extra, 1).invoke(this)
                }
                jobs.add(MatchCandidate("ddg", deferred))
            }
            if (engines.contains("bing")) {
                val deferred = scope.async {
                    EngineSearchTask(searchClient, item, maxResults, extra, 2).invoke(this)
                }
                jobs.add(MatchCandidate("bing", deferred))
            }

            if (engines.contains("baidu")) {
                val deferred = scope.async {
                    Step57Task(searchClient, item, maxResults, 0).invoke(this)
                }
                jobs.add(MatchCandidate("baidu", deferred))
            }
            if (engines.contains("mojeek")) {
                val deferred = scope.async {
                    Step57Task(searchClient, item, maxResults, 1).invoke(this)
                }
                jobs.add(MatchCandidate("mojeek", deferred))
            }
            if (engines.contains("360")) {
                val deferred = scope.async {
                    Step57Task(searchClient, item, maxResults, 2).invoke(this)
                }
                jobs.add(MatchCandidate("360", deferred))
            }
            if (engines.contains("sogou")) {
                val deferred = scope.async {
                    Step57Task(searchClient, item, maxResults, 3).invoke(this)
                }
                jobs.add(MatchCandidate("sogou", deferred))
            }
        }
        val resultsByEngine = LinkedHashMap<String, EngineStats>()
        val collected = ArrayList<Any?>()
        for ((engine, task) in jobs) {
            val engineName = engine as String
            val deferred = task as Deferred<*>
            // LinkedHashMap keeps engines in first-launch order for the summary, and stats
            // accumulate across queries. For example, two queries giving ddg 5 and 7 hits produce
            // ddg:+12.
            val stats = resultsByEngine.getOrPut(engineName) { EngineStats() }
            val result = runCatching {
                // Each await gets its own 8 s window. Tasks run meanwhile, so later awaits often
                // find results ready. A timeout yields null.
                withTimeoutOrNull(8000L) { deferred.await() } as List<*>?
            }
            val list = result.getOrNull()
            if (list != null) {
                stats.count += list.size
                collected.addAll(list)
                if (list.isEmpty()) {
                    // The Elvis keeps the first error. A non-empty result from another query does
                    // not clear it, and any error makes the engine show FAIL in the summary.
                    stats.error = stats.error ?: "0 results (blocked?)"
                }
                HitCounter.recordHit(engineName, true)
                continue
            }
            // A successful but null result is counted as a timeout.
            if (result.isSuccess) {
                // Timed out: stop the pending engine request
                deferred.cancel()
                stats.error = stats.error ?: "timeout"
                HitCounter.recordHit(engineName, false)
                continue
            }
            val message = result.exceptionOrNull()?.message ?: ""
            // A blank or missing exception message becomes "failed"; other messages are cut to 60
            // characters.
            stats.error = stats.error ?: (if (message.isBlank()) "failed" else message).take(60)
            HitCounter.recordHit(engineName, false)
        }
        // Builds a space-separated line such as "ddg:+12 bing:FAIL(timeout)".
        val s = resultsByEngine.entries.joinToString(" ") { entry ->
            val parts = entry.value
            val name = entry.key
            val fail = parts.error
            val count = parts.count
            if (fail != null) {
                "$name:FAIL($fail)"
            } else {
                "$name:+$count"
            }
        }
        return MatchCandidate(collected, s)
    }
}
