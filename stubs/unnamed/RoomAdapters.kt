// Adapters: the renamed Room and androidx.sqlite names that the app's database code uses (the
// database class, its open delegate and schema check, the connections and statements that the
// generated query bodies read), handing on to the real Room 2.8 runtime (GUIDE.md, "Joining a
// missing name", step 2). Room hands the DAOs a real SQLiteConnection; the DAO implementations
// wrap it at that boundary (ConnectionRef) before a query body casts it to its renamed type.
@file:Suppress("ClassName", "UNCHECKED_CAST", "FunctionName", "unused")

package unnamed

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import androidx.room.util.TableInfo as RoomTableInfo

/** RoomDatabase under the name the DAO implementations take it by. */
abstract class DispatchContext : RoomDatabase()

/**
 * RoomDatabase under the name Baic2Database extends, with the generated members under the names
 * Baic2Database_Impl gives them: createOpenHelperDelegate = createOpenDelegate, createSchema =
 * createInvalidationTracker, getRequiredDaoClasses = getRequiredTypeConverterClasses.
 */
abstract class CoroutineDispatcher : RoomDatabaseBase() {
    abstract fun createOpenHelperDelegate(): SchemaDelegate

    abstract fun createSchema(): SchemaInfo

    abstract override fun getRequiredDaoClasses(): java.util.LinkedHashMap<*, *>

    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenDelegateBridge(this, createOpenHelperDelegate())

    override fun createInvalidationTracker(): InvalidationTracker = createSchema()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        val specs: java.util.LinkedHashMap<KClass<out AutoMigrationSpec>, AutoMigrationSpec> = java.util.LinkedHashMap(autoMigrationSpecs)
        return createAutoMigrations(specs) as List<Migration>
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val result = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        for ((key, value) in getRequiredDaoClasses()) {
            result[(key as ClassKey).kotlinClass] = value as List<KClass<*>>
        }
        return result
    }

    override fun clearAllTables() {
        performClear(false, *(roomTracker() as SchemaInfo).names)
    }

    /** RoomDatabase.internalInitInvalidationTracker, for the open delegate's onOpen. */
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}

/** InvalidationTracker(database, shadowTablesMap, viewTables, tableNames). */
open class SchemaInfo(
    database: RoomDatabase,
    shadowTablesMap: Map<*, *>,
    viewTables: Map<*, *>,
    vararg tableNames: String,
) : InvalidationTracker(
    database,
    shadowTablesMap as Map<String, String>,
    viewTables as Map<String, Set<String>>,
    *tableNames,
) {
    val names: Array<String> = arrayOf(*tableNames)
}

/** Hands Room's open-delegate calls to the app's SchemaDelegate, with each connection wrapped. */
class OpenDelegateBridge(private val database: CoroutineDispatcher, val delegate: SchemaDelegate) :
    RoomOpenDelegate(delegate.version, delegate.identityHash, delegate.legacyIdentityHash) {
    override fun onCreate(connection: SQLiteConnection) = delegate.onCreate(ConnectionRef(connection))

    override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val result = delegate.validateSchema(ConnectionRef(connection))
        return RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        delegate.onOpen(ConnectionRef(connection))
        database.initInvalidationTracker(connection)
    }

    override fun createAllTables(connection: SQLiteConnection) = delegate.createAllTables(ConnectionRef(connection))

    override fun dropAllTables(connection: SQLiteConnection) = delegate.dropAllTables(ConnectionRef(connection))
}

/** RoomOpenDelegate.ValidationResult. */
class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

// ---------- connections and statements ----------

/**
 * A SQLiteConnection under the names the query bodies cast it to. Statements come back as
 * [StatementRef], which every renamed statement type is.
 */
interface SqliteDatabase {
    val connection: SQLiteConnection

    fun prepare(sql: String): StatementRef

    fun execute(sql: String)
}

interface DbConnection : SqliteDatabase {
    /** prepare, under the name some query bodies call it by. */
    fun query(sql: String): DbCursor = prepare(sql)
}

/** The connection under the name some query bodies take it by: rawQuery = prepare. */
interface SqlConnection : SqliteDatabase {
    fun rawQuery(sql: String): SqlCursor = prepare(sql)
}

/** The real connection, wrapped where Room hands it to a DAO. */
open class ConnectionRef(override val connection: SQLiteConnection) : DbConnection, SqlConnection {
    override fun prepare(sql: String): StatementRef = StatementRef(connection.prepare(sql))

    override fun execute(sql: String) = connection.execSQL(sql)
}

/**
 * A SQLiteStatement with the shapes the query bodies call: bindLong takes the value first and the
 * 1-based index second; bindText, bindDouble and bindNull take the index first. The real
 * bindLong(index, value) is not part of it, so a call such as bindLong(limit, 3) is not ambiguous.
 */
interface SqliteStatement : AutoCloseable {
    val statement: SQLiteStatement

    fun bindLong(value: Long, index: Int) = statement.bindLong(index, value)

    fun bindText(index: Int, value: String) = statement.bindText(index, value)

    fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    fun bindNull(index: Int) = statement.bindNull(index)

    fun step(): Boolean = statement.step()

    fun getLong(index: Int): Long = statement.getLong(index)

    fun getText(index: Int): String = statement.getText(index)

    fun getString(index: Int): String = statement.getText(index)

    fun getDouble(index: Int): Double = statement.getDouble(index)

    fun isNull(index: Int): Boolean = statement.isNull(index)

    override fun close() = statement.close()
}

interface DbStatement : SqliteStatement

interface DatabaseStatement : SqliteStatement

interface StatementWrapper : SqliteStatement

/** The statement under the cursor-like names some query bodies read it by: moveToNext = step. */
interface RowCursor : SqliteStatement {
    fun moveToNext(): Boolean = step()
}

interface SqlCursor : RowCursor

interface DbCursor : RowCursor

class StatementRef(override val statement: SQLiteStatement) : DbStatement, DatabaseStatement, StatementWrapper, SqlCursor, DbCursor

/** SQLite.execSQL. */
object SqlExecutor {
    @JvmStatic
    fun execute(db: SqliteDatabase, sql: String) = db.execute(sql)
}

/** SQLiteStatementUtil.getColumnIndexOrThrow under its renamed names. */
object Columns {
    @JvmStatic
    fun indexOf(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

object ColumnIndex {
    @JvmStatic
    fun of(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

object CursorUtils {
    @JvmStatic
    fun getColumnIndex(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

object CursorColumns {
    @JvmStatic
    fun indexOf(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)

    @JvmStatic
    fun getColumnIndexOrThrow(statement: SqliteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement.statement, name)
}

object ColumnUtil {
    @JvmStatic
    fun getColumnIndex(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

object Statements {
    @JvmStatic
    fun columnIndex(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

object ke5 {
    @JvmStatic
    fun a(statement: SqliteStatement, name: String): Int = getColumnIndexOrThrow(statement.statement, name)
}

/** SQLiteConnectionUtil.getTotalChangedRows. */
object RowChanges {
    @JvmStatic
    fun count(db: SqliteDatabase): Int = getTotalChangedRows(db.connection)
}

/** kotlin.io.closeFinally for a statement. */
object ResourceClosing {
    @JvmStatic
    fun closeFinally(resource: AutoCloseable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

// ---------- schema check ----------

/** TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom). */
class ColumnInfo(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
    val real = RoomTableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

    override fun equals(other: Any?) = other is ColumnInfo && other.real == real

    override fun hashCode() = real.hashCode()

    override fun toString() = real.toString()
}

/** TableInfo.Index(name, unique, columns, orders). */
class IndexInfo(name: String, unique: Boolean, columns: List<*>, orders: List<*>) {
    val real = RoomTableInfo.Index(name, unique, columns as List<String>, orders as List<String>)

    override fun equals(other: Any?) = other is IndexInfo && other.real == real

    override fun hashCode() = real.hashCode()

    override fun toString() = real.toString()
}

/** TableInfo(name, columns, foreignKeys, indices), compared and printed as the real one. */
class TableInfo(val real: RoomTableInfo) {
    constructor(name: String, columns: Map<*, *>, foreignKeys: Set<*>, indices: Set<*>) : this(
        RoomTableInfo(
            name,
            columns.entries.associate { (k, v) -> k as String to (v as ColumnInfo).real },
            foreignKeys.map { it as RoomTableInfo.ForeignKey }.toSet(),
            indices.map { (it as IndexInfo).real }.toSet(),
        ),
    )

    override fun equals(other: Any?) = other is TableInfo && other.real == real

    override fun hashCode() = real.hashCode()

    override fun toString() = real.toString()
}

/** TableInfo.read(connection, tableName). */
object ContextProvider {
    /** Hilt's Contexts.getApplication: the Application the context is or wraps (ViewModelFactory). */
    @JvmStatic
    fun componentOf(context: android.content.Context): android.app.Application {
        var c: android.content.Context? = context
        while (c is android.content.ContextWrapper) {
            if (c is android.app.Application) return c
            c = c.baseContext
        }
        return context.applicationContext as android.app.Application
    }

    @JvmStatic
    fun readTableInfo(db: SqliteDatabase, tableName: String): TableInfo = TableInfo(RoomTableInfo.read(db.connection, tableName))
}

// ---------- generated-code helpers ----------

/** A KClass as the key of getRequiredDaoClasses. */
class ClassKey(val kotlinClass: KClass<*>) : KClassRef {
    /** The class's canonical name; null for local and anonymous classes (KClass.qualifiedName). */
    fun name(): String? = kotlinClass.qualifiedName

    override fun isInstance(value: Any?): Boolean = kotlinClass.isInstance(value)

    override fun qualifiedName(): String? = kotlinClass.qualifiedName

    override fun javaClass(): Class<*> = kotlinClass.java

    override fun equals(other: Any?) = other is ClassKey && other.kotlinClass == kotlinClass

    override fun hashCode() = kotlinClass.hashCode()

    override fun toString() = kotlinClass.toString()
}

/** Reflection.getOrCreateKotlinClass. */
object ClassUtils {
    /** kotlin.jvm.internal.Reflection's factory. */
    @JvmField val FACTORY = kotlin.jvm.internal.ReflectionFactory()

    @JvmStatic
    fun keyOf(javaClass: Class<*>): ClassKey = ClassKey(javaClass.kotlin)
}


/** listOf(element), as the schema check builds an index's one-column lists. */
object CollectionSizes {
    @JvmStatic
    fun single(element: Any?): List<Any?> = listOf(element)
}

/** RoomDatabase.MigrationContainer, built by ServiceFactory's binding 2 as `new MigrationContainer((byte) 1)`. */
class MigrationContainer(@JvmField val kind: Byte) : RoomDatabase.MigrationContainer() {
    /** The registered migrations by start and end version (Room's private map), as a live view. */
    @JvmField
    val migrations: java.util.LinkedHashMap<Int, Map<Int, Migration>> = MigrationsView(this)
}

private class MigrationsView(private val container: RoomDatabase.MigrationContainer) :
    java.util.LinkedHashMap<Int, Map<Int, Migration>>() {
    override fun containsKey(key: Int): Boolean = container.getMigrations().containsKey(key)

    override fun get(key: Int): Map<Int, Migration>? = container.getMigrations()[key]
}
