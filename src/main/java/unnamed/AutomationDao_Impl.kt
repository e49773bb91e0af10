package unnamed

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class AutomationDao_Impl(
    __db: RoomDatabase,
) : AutomationDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
