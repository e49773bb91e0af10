// Adapters: the names under which ServiceFactory's bindings 4 (the app's Json) and 34 (the
// preference DataStore, `preferencesDataStore` inlined by R8) call kotlinx.serialization and
// androidx.datastore. They hand on to the real libraries: Json { ... } and
// PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, produceFile).
@file:Suppress("unused", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

// ---------- binding 4: the app's Json ----------

/** The Json { ... } builder block of binding 4. */
class JsonSetupLambda(@JvmField val kind: Byte) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // The app reads replies of outside servers and its own stored JSON: unknown keys are
        // skipped, defaults written, and lenient input accepted.
        builder.ignoreUnknownKeys = true
        builder.encodeDefaults = true
        builder.isLenient = true
        builder.explicitNulls = false
    }
}

/** Json(from = Json.Default, builderAction), as the JsonCodec the app's classes take. */
object JsonFactory {
    @JvmStatic
    fun create(setup: JsonSetupLambda): JsonCodec = JsonCodec(Json { setup(this) })
}

// ---------- binding 34: the preference DataStore ----------

/** kotlin's Function1 under the delegate's name (produceMigrations). */
fun interface SingleArgFunction {
    fun invoke(argument: Any?): Any?
}

/** The delegate's coroutine scope (Dispatchers.IO + SupervisorJob, preferencesDataStore's default). */
class ScopeHandle(@JvmField val scope: CoroutineScope)

/**
 * PreferenceDataStoreSingletonDelegate: the file name, the migrations' producer, the scope, and
 * the one store, created under [lock].
 */
class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val produceMigrations: SingleArgFunction,
    @JvmField val scope: ScopeHandle,
) {
    @JvmField val lock = Any()

    @JvmField @Volatile var instance: PreferenceStoreImpl? = null
}

/** The file-level `preferencesDataStore(name)` property of the app and its KProperty. */
object DataStoreHolder {
    /** The store's file name (this project's choice: the first commit does not show it). */
    const val NAME = "settings"

    @JvmField
    val delegate = DataStoreDelegate(
        NAME,
        SingleArgFunction { emptyList<DataMigration<Preferences>>() },
        ScopeHandle(CoroutineScope(Dispatchers.IO + SupervisorJob())),
    )

    @JvmField
    val properties = arrayOf(PropertyRef("dataStore"))
}

/** The delegate's produceFile lambda: the store's file under files/datastore/. */
class FileProducerLambda(
    @JvmField val context: Context,
    @JvmField val delegate: DataStoreDelegate,
) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(delegate.name)
}

/** The storage's produceFile lambda (checks the file's extension, as the library's does). */
class StorageLambda(@JvmField val produceFile: FileProducerLambda, @JvmField val kind: Byte) : () -> File {
    override fun invoke(): File {
        val file = produceFile()
        check(file.extension == "preferences_pb") {
            "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
        }
        return file.absoluteFile
    }
}

/** The preferences file storage (OkioStorage over PreferencesSerializer in the library). */
class FileStorage(@JvmField val produceFile: StorageLambda)

/** The store's corruption handler: none given, so the library's default (rethrow) applies. */
class CorruptionHandler(@JvmField val kind: Byte) {
    fun handler(): ReplaceFileCorruptionHandler<Preferences>? = null
}

/** The init task that runs the store's migrations. */
class InitTaskLambda(@JvmField val migrations: List<*>, completion: Any?, @JvmField val kind: Byte)

/** listOf(element). */
object ListUtils {
    @JvmStatic
    fun listOf(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

    /** kotlin.collections' firstOrNull. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /** kotlin.collections' take. */
    @JvmStatic
    fun <T> take(list: Iterable<T>, n: Int): List<T> = list.take(n)

    /** A new instance for an owner and its configuration (BackgroundLoadCoroutine case 5's stand-in). */
    @JvmStatic
    fun obtain(owner: Any?, config: Any?): Any? = null
}

/** The single-process DataStore: built by the real PreferenceDataStoreFactory from these parts. */
class SingleProcessStore(
    storage: FileStorage,
    initTasks: List<*>,
    corruptionHandler: CorruptionHandler,
    scope: ScopeHandle,
) {
    @JvmField
    val store: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = corruptionHandler.handler(),
        migrations = initTasks.filterIsInstance<InitTaskLambda>()
            .flatMap { it.migrations } as List<DataMigration<Preferences>>,
        scope = scope.scope,
        produceFile = storage.produceFile,
    )
}

/** The app's preference store (DataStore<Preferences>). */
interface PreferenceStore : DataStore<Preferences>

/** PreferenceDataStore: a DataStore<Preferences> handing on to the store inside. */
class PreferenceStoreImpl(private val delegate: DataStore<Preferences>) : PreferenceStore {
    constructor(store: SingleProcessStore) : this(store.store)

    override val data: Flow<Preferences> get() = delegate.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        delegate.updateData(transform)
}
