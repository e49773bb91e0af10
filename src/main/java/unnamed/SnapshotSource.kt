package unnamed

/** Where snapshot times come from (the wall clock). */
class SnapshotSource {
    fun now(): Long = System.currentTimeMillis()
}
