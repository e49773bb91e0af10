package unnamed

/** One engine's share of a multi-engine search: results counted over all queries, the first error. */
class EngineStats {
    var count: Int = 0
    var error: String? = null
}
