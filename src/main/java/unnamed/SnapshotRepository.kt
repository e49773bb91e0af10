package unnamed

import com.garveno.baic2.core.data.db.Baic2Database

/** The snapshots of the database that scheduled runs use, timed by the snapshot source. */
class SnapshotRepository(
    val database: Baic2Database,
    val snapshotSource: SnapshotSource,
    val entityMapper: EntityMapper,
)
