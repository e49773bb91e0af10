/*
 * Dispatches one suspend function object to one of nine coroutine bodies chosen by the lambdaId
 * byte, with owner, first and second holding each body's captured values and the receiver argument
 * cast differently per body. The model-refresh body loads a model list and folds it into a shared
 * MutableStateFlow through compare-and-set retry loops, so concurrent writers do not lose each
 * other's updates. Other bodies export content to a Uri, store and schedule a task, pick how to
 * collect an upstream, and sync a set of observed tables under two locks before running an
 * immediate transaction.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.MutatePriority
import androidx.room.Transactor
import com.garveno.baic2.core.model.ModelCatalog
import com.garveno.baic2.core.model.ScheduledTask
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Bodies of several coroutine blocks that share one class; [lambdaId] selects the body that runs.
 */
class ModelRefreshCoroutine(
    private val owner: Any?,
    private val first: Any?,
    private val second: Any?,
    private val lambdaId: Byte
) : suspend (Any?) -> Unit {

    /**
     * Leaves owner null, so it only fits bodies that never read owner; ids 3 and 4 need the
     * primary constructor.
     */
    constructor(first: Any?, second: Any?, lambdaId: Byte) : this(null, first, second, lambdaId)

    /**
     * Leaves owner and first null; ids 2 and 8 read only second, so they can be built this way.
     */
    constructor(second: Any?, lambdaId: Byte) : this(null, null, second, lambdaId)

    override suspend fun invoke(receiver: Any?) {
        // Ids 0 to 7 map to named bodies; any other byte value, negatives included, falls through
        // to the table sync.
        when (lambdaId.toInt()) {
            0 -> refreshModels()
            1 -> runPreventingUserInput()
            2 -> emitStoredData(receiver as CollectorAdapter<Any?>)
            3 -> exportToUri()
            4 -> saveTask()
            5 -> collectInto(receiver as zn2)
            6 -> joinThenRun(receiver as CoroutineScope)
            7 -> runWithCallbacks()
            else -> syncObservedTables(receiver as RoomTransactor)
        }
    }

    private suspend fun refreshModels() {
        val state = first as AgentWizardUiState
        val viewModel = second as AgentWizardViewModel
        val flow = viewModel.uiState

        // Every failure in the load ends in the error field with loadingModels cleared;
        // ProviderException is caught first so its structured error message is used.
        try {
            // A saved profile may supply the key when the form field is blank
            val liveConfig = if (state.editingId != 0L) {
                // runCatching turns a failed profile load into no profile, and an editingId of 0
                // skips the load entirely.
                runCatching {
                    viewModel.repository.loadConfig(state.editingId)
                }.getOrNull()
            } else {
                null
            }

            val direct = state.apiKey.trim()
            val fromProfile = liveConfig?.apiKey.orEmpty()
            // Example: a form key of "  " trims to blank, so a profile key "abc" is used; if both
            // are blank the state gets missing_credentials and no request is made.
            val estimatedKey = direct.ifBlank { fromProfile }
            if (estimatedKey.isBlank()) {
                var old: AgentWizardUiState
                do {
                    // Re-reads and retries until no other writer changed the state between the
                    // read and the compare-and-set.
                    old = flow.value
                } while (!flow.compareAndSet(old, old.copy(
                    loadingModels = false,
                    error = "missing_credentials"
                )))
                return
            }

            val provider = viewModel.providers.providerFor(state.preset.type)
            // The resolved key replaces the one from the form, so the request carries the profile
            // key when the field was blank.
            val endpointConfig = AgentWizardViewModel.configFor(state).copy(apiKey = estimatedKey)
            val models = provider.listModels(endpointConfig)
            // Keeps models passing isEstimatedModel but falls back to the full list when none
            // pass; example: [a, b, a] with no match becomes [a, b].
            val filtered = models.filter(::isEstimatedModel).ifEmpty { models }.distinct()

            do {
                // Re-read on each retry so the model choice and the catalog lookup see the latest
                // state.
                val old = flow.value
                val model = modelOptions(filtered, old.model, viewModel.isEditing)
                // Catalog defaults apply only when not editing an existing agent
                val entry = ModelCatalog.entryFor(old.preset.type, model).takeIf { !viewModel.isEditing }
                // With no catalog entry, whether because the agent is being edited or the model is
                // unknown, the current values are kept.
                val nextTemperature = entry?.temperature?.toFloat() ?: old.temperature
                val nextMaxTokens = entry?.maxTokens ?: old.maxTokens
                val nextReasoning = entry?.supportsReasoning ?: old.reasoning
                val next = old.copy(
                    model = model,
                    modelOptions = filtered,
                    loadingModels = false,
                    error = null,
                    temperature = nextTemperature,
                    maxTokens = nextMaxTokens,
                    reasoning = nextReasoning
                )
            } while (!flow.compareAndSet(old, next))
        } catch (e: ProviderException) {
            var old: AgentWizardUiState
            do {
                old = flow.value
            } while (!flow.compareAndSet(old, old.copy(
                loadingModels = false,
                error = e.error.message
            )))
        } catch (e: Exception) {
            var old: AgentWizardUiState
            do {
                old = flow.value
            } while (!flow.compareAndSet(old, old.copy(
                loadingModels = false,
                error = e.message ?: "request_failed"
            )))
        }
    }

    /**
     * Sets the flow to true, calls target.c with PreventUserInput, and in finally, only when
     * target.b() returns true, passes the flow and a new wr to gv3.e.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runPreventingUserInput() {
        val visible = first as MutableStateFlow<Any?>
        val target = second as ws3
        try {
            (visible as MutableStateFlow<Boolean>).value = true
            target.c(MutatePriority.PreventUserInput)
        } finally {
            if (target.b()) {
                gv3.e(visible, wr(target, null, 1))
            }
        }
    }

    private suspend fun emitStoredData(collector: CollectorAdapter<Any?>) {
        val store = second as DataStoreImplInternals
        // The start state is read with withContext; only a uf0 state goes on, after its b is
        // emitted first, while dq2 rethrows its stored throwable and wv0 returns without emitting.
        val startState = withContext(store.b.o(), sg0(store, null, 1))
        when (startState) {
            is uf0 -> collector.o(startState.b)
            is ix3 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is dq2 -> throw startState.b
            is wv0 -> return
            is c82 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            else -> throw NoWhenBranchMatchedException()
        }

        val started = rx0(m6(store, null, 5), store.g.e)
        val active = yn(started, he(2, null, 1), 1)
        val fresh = rx0(active, z5(startState, null, 6))
        val values = ng0(fresh, 0)
        val tracked = px0(values, kg0(store, null))
        if (collector is ro3) {
            throw collector.e
        }
        tracked.a(collector)
    }

    private suspend fun exportToUri() {
        val exporter = owner as ExportViewModel
        // Building and writing both run on the IO dispatcher; a null result means nothing is
        // written.
        val content = withContext(Dispatchers.IO) { exporter.buildExport() }
        if (content != null) {
            withContext(Dispatchers.IO) { writeExport(first as Context, second as Uri, content) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun saveTask() {
        val viewModel = owner as ScheduledTaskViewModel
        val dao = viewModel.taskDao
        // The returned id is used to reload the stored row, so the scheduler gets the persisted
        // task; a null reload skips scheduling but the callback still runs, while an insert
        // failure skips both.
        val id = dao.insert(first as ScheduledTask)
        val saved = dao.getById(id)
        if (saved != null) {
            viewModel.scheduler.schedule(saved)
        }
        (second as () -> Unit).invoke()
    }

    private suspend fun collectInto(scope: zn2) {
        val context = first as CoroutineContext
        val upstream = second as hx0
        // With an empty context the upstream is collected directly in the caller's context;
        // otherwise the collection runs inside withContext.
        if (context == EmptyCoroutineContext) {
            upstream.a(kx0(scope, 1))
        } else {
            withContext(context, no1(upstream, scope, null, 23))
        }
    }

    /**
     * Calls O on first and only then invokes the block with the receiver scope, so the block never
     * starts before that call returns.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun joinThenRun(scope: CoroutineScope) {
        (first as JoinableJob).O()
        (second as suspend CoroutineScope.() -> Unit).invoke(scope)
    }

    private suspend fun runWithCallbacks() {
        val target = first as bl3
        // Calls i on target.v before the work and on target.w in finally, even when the work
        // throws; either call is skipped when null.
        try {
            target.v?.i()
            (second as vk3).a(target)
        } finally {
            target.w?.i()
        }
    }

    private suspend fun syncObservedTables(transactor: RoomTransactor) {
        // Returns at once when transactor.c() is true.
        if (transactor.c()) {
            return
        }
        val tracker = second as InvalidationTrackerInternals
        val tableStates = tracker.h
        val syncLock = tableStates.e
        // syncLock stays held from computing the operations until they are applied; it is released
        // in the catch if computing throws, otherwise in the final finally.
        syncLock.lock()
        // Collects which observed tables changed since the last sync, or null when none did
        val operations = try {
            tableStates.f = true
            val stateLock = tableStates.a
            stateLock.lock()
            try {
                // The d flag is cleared before computing, so changes arriving afterwards set it
                // again for the next sync.
                if (tableStates.d) {
                    tableStates.d = false
                    val length = tableStates.b.size
                    var changed = false
                    // A table counts as observed when its count in b is above 0; example: b = [2,
                    // 0] and c = [false, true] give [ADD, REMOVE] and c becomes [true, false],
                    // while all matches give null.
                    val pending = Array(length) { index ->
                        val observed = tableStates.b[index] > 0L
                        val known = tableStates.c
                        if (observed != known[index]) {
                            known[index] = observed
                            changed = true
                            if (observed) TableObserveOp.ADD else TableObserveOp.REMOVE
                        } else {
                            TableObserveOp.NO_OP
                        }
                    }
                    if (changed) pending else null
                } else {
                    null
                }
            } finally {
                stateLock.unlock()
            }
        } catch (e: Throwable) {
            syncLock.unlock()
            throw e
        }
        try {
            // Operations are applied through av3 inside an IMMEDIATE transaction, and the f flag
            // is reset afterwards even on failure.
            if (operations != null && operations.isNotEmpty()) {
                transactor.a(Transactor.SQLiteTransactionType.IMMEDIATE, av3(operations, tracker, transactor, null))
            }
        } finally {
            tableStates.f = false
            syncLock.unlock()
        }
    }
}
