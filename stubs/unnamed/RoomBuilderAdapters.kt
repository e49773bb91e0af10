// Adapters: the names under which ServiceFactory's binding 2 runs Room's database builder (R8
// inlined Room.databaseBuilder(...).build() into it). They hand on to the real Room 2.8 runtime:
// DatabaseConfig collects the builder's settings (name, migrations, journal mode) and open() gives
// them to Room.databaseBuilder through Baic2DatabaseBuilder, which builds and opens the database;
// the other names carry the values the inlined code passes around (kotlin reflection, executors,
// coroutine contexts, the driver chain) so that the binding's own checks run on them.
@file:Suppress("unused", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.garveno.baic2.core.data.db.Baic2DatabaseBuilder
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

/** kotlin.reflect.KClass as the builder reads it (ClassKey is the implementation). */
interface KClassRef {
    fun isInstance(value: Any?): Boolean

    fun qualifiedName(): String?

    fun javaClass(): Class<*>
}

/** Reflection.getOrCreateKotlinClass. */
object ReflectionSupport {
    @JvmStatic
    fun kotlinClass(javaClass: Class<*>): KClassRef = ClassUtils.keyOf(javaClass)
}

/** JvmClassMappingKt.getJavaClass. */
object KClassSupport {
    @JvmStatic
    fun toJavaClass(kClass: KClassRef): Class<*> = kClass.javaClass()
}

/** kotlin.text's isBlank. */
object StringChecks {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}

/** kotlin.text's replace(oldChar, newChar). */
object TextReplace {
    @JvmStatic
    fun replace(text: String, oldChar: Char, newChar: Char): String = text.replace(oldChar, newChar)
}

/** The builder's message helpers: message + version. */
object Strings {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()

    @JvmStatic
    fun appendInt(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}

/** kotlin's require/check failures with a message built from parts. */
object MessageErrors {
    @JvmStatic
    fun failWrapped(name: String?, prefix: String, suffix: String): Nothing = throw IllegalArgumentException(prefix + name + suffix)

    @JvmStatic
    fun failJoined(a: String, b: String?, c: String, d: String?, e: String): Nothing = throw IllegalArgumentException(a + b + c + d + e)
}

/** kotlin.collections' emptyMap(). */
object EmptyMaps {
    @JvmField
    val instance: Map<Any?, Any?> = emptyMap()
}

/** ArchTaskExecutor's IO executor, as Room's builder takes it by default. */
class ExecutorRef(private val real: Executor) : Executor by real

object TaskExecutors {
    @JvmField
    val ioThreadExecutor: ExecutorRef = ExecutorRef(ArchTaskExecutor.getIOThreadExecutor())
}

/** RoomDatabase.JournalMode. */
enum class JournalModeOption(@JvmField val mode: RoomDatabase.JournalMode) {
    TRUNCATE(RoomDatabase.JournalMode.TRUNCATE),
    WRITE_AHEAD_LOGGING(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING),
}

/** FrameworkSQLiteOpenHelperFactory (Room's default), chosen by the builder; Room makes its own. */
class SqliteOpenHelperFactory(@JvmField val kind: Byte)

/**
 * DatabaseConfiguration as the inlined builder fills it; open() hands the settings to the real
 * Room.databaseBuilder.
 */
class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val openHelperFactory: SqliteOpenHelperFactory?,
    @JvmField val migrationContainer: MigrationContainer,
    @JvmField val callbacks: List<*>?,
    @JvmField val allowMainThreadQueries: Boolean,
    @JvmField val journalMode: JournalModeOption,
    @JvmField val queryExecutor: Executor,
    @JvmField val transactionExecutor: Executor,
    @JvmField val multiInstanceInvalidationIntent: Any?,
    @JvmField val requireMigration: Boolean,
    @JvmField val allowDestructiveMigrationOnDowngrade: Boolean,
    @JvmField val migrationNotRequiredFrom: Set<*>?,
    @JvmField val copyFromAssetPath: String?,
    @JvmField val copyFromFile: Any?,
    @JvmField val copyFromInputStream: Any?,
    @JvmField val typeConverters: List<*>,
    @JvmField val autoMigrationSpecs: List<*>,
    @JvmField val allowDestructiveMigrationForAllTables: Boolean,
    @JvmField val sqliteDriver: Any?,
    @JvmField val queryCoroutineContext: Any?,
) {
    /**
     * Builds the database of [databaseClass] with Room (it finds the generated _Impl itself): this
     * name, every migration of the container, this journal mode.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun open(databaseClass: Class<*>): Any {
        val migrations = migrationContainer.getMigrations().values.flatMap { it.values }
        return Baic2DatabaseBuilder.build(context, name!!, migrations, journalMode.mode, databaseClass)
    }
}

/** SupportSQLiteOpenHelper of a database (Room's own, once built). */
open class OpenHelper(@JvmField val database: RoomDatabase) {
    fun helper() = database.openHelper
}

/** Room's helper adapter for a database without an open helper. */
class OpenHelperAdapter(database: RoomDatabase) : OpenHelper(database)

/** Room's "not implemented" error from createOpenHelper. */
class MissingImplementationError : Error()

/** The connection manager the builder makes; Room's own keeps the driver (none set here). */
class ConnectionManager(
    @JvmField val config: DatabaseConfig,
    @JvmField val openHelper: OpenHelper,
    @JvmField val transactionFunction: FunctionRef,
) {
    @JvmField
    var driver: Any? = null
}

/** A kotlin FunctionReference (arity, bound receiver, owner, name, signature, flags, kind). */
class FunctionRef(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Byte,
)

/** androidx.room's RoomDatabaseKt (owner of compatTransactionCoroutineExecute). */
class RoomDatabaseExtensions

/** SQLiteDriver and the driver chain the builder walks. */
interface SqlDriver

interface DriverWrapper : SqlDriver {
    fun getDelegate(): SqlDriver?
}

interface SupportDriver : SqlDriver

interface NativeDriver : SqlDriver

/** Room's TransactionExecutor: runs the tasks one at a time on the executor. */
class SerialTransactionExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.addLast(Runnable { try { command.run() } finally { scheduleNext() } })
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.removeFirstOrNull()
        active?.let { executor.execute(it) }
    }
}

/** An executor as a coroutine dispatcher (asCoroutineDispatcher). */
class ExecutorDispatcher(executor: Executor) {
    @JvmField
    val dispatcher: CoroutineContext = executor.asCoroutineDispatcher()
}

/** A CoroutineContext the builder combines. */
class CoroutineContextRef(@JvmField val context: CoroutineContext) {
    fun plus(dispatcher: ExecutorDispatcher): CoroutineContextRef = CoroutineContextRef(context + dispatcher.dispatcher)
}

object ContextCombiner {
    @JvmStatic
    fun combine(dispatcher: ExecutorDispatcher, job: CompletableJob): CoroutineContextRef =
        CoroutineContextRef(dispatcher.dispatcher + job)
}

object JobFactory {
    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()

    /** runBlocking's job (ActionCoroutine case 8's stand-in). */
    @JvmStatic
    fun create(): unnamed.CompletableJob = unnamed.CompletableJob()
}

/** CoroutineScope(context). */
class DatabaseScope(private val context: CoroutineContextRef) {
    fun getCoroutineContext(): CoroutineContextRef = context
}

object ScopeFactory {
    @JvmStatic
    fun create(context: CoroutineContextRef): DatabaseScope = DatabaseScope(context)
}
