package unnamed

import com.garveno.baic2.core.data.db.Baic2Database

/** The runs of the agent loop (ServiceFactory case 30), over the database's `runs` table. */
class RunRepository(
    val database: Baic2Database,
    val mapper: EntityMapper,
)
