/*
 * Runs one of three database cleanups picked by variant, and any value besides 0 and 1 behaves
 * like 2. Variants 0 and 2 run a PurgeStep stamped with the current time on the curator run
 * database, and they differ only in its first argument. Variant 1 runs RowStep passes there and on
 * the note revision database. Every cleanup also purges aliases older than cutoff.
 */
package unnamed

class DatabaseMaintenanceCoroutine(
    val store: MemoryRepository,
    val cutoff: Long,
    val variant: Byte,
) {
    suspend fun invoke() {
        when (variant.toInt()) {
            0 -> runVariantZero()
            1 -> runVariantOne()
            else -> runVariantTwo()
        }
    }

    private suspend fun runVariantZero() {
        val database = store.database
        val now = System.currentTimeMillis()
        performOnDatabase(database.getCuratorRunDao().db, false, true, PurgeStep(4, now, cutoff))
        database.getMemoryAliasDao().purgeBefore(cutoff)
    }

    private suspend fun runVariantTwo() {
        val database = store.database
        val now = System.currentTimeMillis()
        performOnDatabase(database.getCuratorRunDao().db, false, true, PurgeStep(3, now, cutoff))
        database.getMemoryAliasDao().purgeBefore(cutoff)
    }

    private suspend fun runVariantOne() {
        val database = store.database
        performOnDatabase(database.getCuratorRunDao().db, false, true, RowStep(cutoff, 22))
        database.getMemoryAliasDao().purgeBefore(cutoff)
        performOnDatabase(database.getNoteRevisionDao().db, false, true, RowStep(cutoff, 27))
    }
}
