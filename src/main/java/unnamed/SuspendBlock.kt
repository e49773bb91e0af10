/*
 * Holds the bodies of eleven coroutines in one resumable state machine, with caseIndex choosing
 * the body. apply makes a fresh instance through create and starts it with invokeSuspend, and
 * create copies receiver and arg into that instance under the same caseIndex. Before each call
 * that may return the suspension marker, a body stores in label where to continue and returns the
 * marker to pause. On resume, invokeSuspend is entered again with the call's result, and label
 * skips the steps already done. receiver is either the body's input or a slot for a value that
 * must outlive a suspension, such as a saved message, a scope, a handler or a transactor.
 */
package unnamed

import android.database.SQLException

import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.ChatMessage
import com.garveno.baic2.core.model.ChatRole
import com.garveno.baic2.core.model.Conversation
import com.garveno.baic2.core.model.ProviderId

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine body shared by several suspend blocks: [caseIndex] selects the block,
 * [label] holds the point to resume at and [receiver] keeps state across suspensions.
 */
class SuspendBlock(
    @JvmField var receiver: Any?,
    @JvmField val arg: Any?,
    completion: Continuation?,
    @JvmField val caseIndex: Byte
) : SuspendLambda(2, completion), BiAction {
    /**
     * Resume point of the current body, starting at 0; a value the body does not expect ends in
     * Checks.fail with the resume-before-invoke message.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Leaves receiver null; cases 2 and 8 never read it on entry, and cases 7 and 10 have it
     * filled by create right after construction.
     */
    constructor(arg: Any?, completion: Continuation?, caseIndex: Byte) : this(null, arg, completion, caseIndex)

    /**
     * first is the scope or transactor and second the continuation; a new instance per call gives
     * each run its own label and receiver.
     */
    override fun apply(first: Any?, second: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseIndex.toInt()) {
            in 0..3, in 5..9 -> {
                val scope = first as CoroutineScope?
                (create(second as Continuation?, scope) as SuspendBlock).invokeSuspend(unit)
            }
            // Body 4 has no path that returns unit, so this caller always reports suspension
            // instead of the body's result.
            4 -> {
                val scope = first as CoroutineScope?
                (create(second as Continuation?, scope) as SuspendBlock).invokeSuspend(unit)
                SuspendMarker.COROUTINE_SUSPENDED
            }
            else -> {
                // Any caseIndex other than 0 to 9 takes the table-change body, whose first
                // argument is a SqlTransactor.
                val transactor = first as SqlTransactor?
                (create(second as Continuation?, transactor) as SuspendBlock).invokeSuspend(unit)
            }
        }
    }

    /**
     * value is used only by cases 7 and 10, where it becomes receiver; every other case copies its
     * own fields, and cases 2 and 8 drop receiver.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (caseIndex.toInt()) {
            0 -> SuspendBlock(receiver as AgentWizardUiState?, arg as AgentWizardViewModel?, completion, 0)
            1 -> SuspendBlock(receiver as FlowSource?, arg as UpdateTarget?, completion, 1)
            2 -> SuspendBlock(arg as ChatController?, completion, 2)
            3 -> SuspendBlock(receiver as ChatController?, arg as AppMode?, completion, 3)
            4 -> SuspendBlock(receiver as Worker?, arg as CursorBlink?, completion, 4)
            5 -> SuspendBlock(receiver as PreferenceStore?, arg as UpdateMessage?, completion, 5)
            6 -> SuspendBlock(receiver as EventFlow?, arg as EventSink?, completion, 6)
            7 -> {
                val block = SuspendBlock(arg as InteractionAnimator?, completion, 7)
                block.receiver = value
                block
            }
            8 -> SuspendBlock(arg as ChannelConsumer?, completion, 8)
            9 -> SuspendBlock(receiver as Worker?, arg as PendingAction?, completion, 9)
            else -> {
                val block = SuspendBlock(arg as TableTracker?, completion, 10)
                block.receiver = value
                block
            }
        }
    }

    /**
     * Each case checks result with ResultChecker before relying on it, and returns either its
     * value or the suspension marker.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit: Any? = UnitValue.INSTANCE
        val suspended: Any? = SuspendMarker.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                // Saves the agent form: inserts a new agent or updates an existing one
                val editor = arg as AgentWizardViewModel
                val form = receiver as AgentWizardUiState
                val apiKey = form.apiKey
                // An editingId of 0 means a new agent: it chooses insert over update and sets the
                // last Agent argument to true.
                val formId = form.editingId
                val modelName = form.model
                val step = label.toInt()
                if (step == 0) {
                    ResultChecker.check(result)
                } else if (step != 1 && step != 2) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    val savedId: Any?
                    if (step == 0) {
                        val id = form.editingId
                        val name = form.name
                        // A blank name falls back to the untrimmed model, so name "" with model "
                        // m1 " gives display name " m1 " while the stored model is "m1".
                        val displayName = if (Strings.isBlank(name)) modelName else name
                        val providerId: ProviderId = form.preset.type
                        // The base URL is trimmed first and then loses trailing slashes, so "  x//
                        // " becomes "x".
                        val baseUrl = Strings.trimEnd(Strings.trim(form.baseUrl).toString(), '/')
                        val model = Strings.trim(modelName).toString()
                        val temperature = form.temperature
                        val maxTokens = form.maxTokens
                        val enabled = form.reasoning
                        val prompt = Strings.trim(form.systemPrompt).toString()
                        val agent = Agent(
                            id, displayName, providerId, baseUrl, model, temperature, maxTokens, enabled, prompt,
                            formId == 0L
                        )
                        if (formId == 0L) {
                            val store = editor.agentStore
                            val key = Strings.trim(apiKey).toString()
                            // label is set before the call so that resuming with the saved id
                            // enters the else branch below instead of saving again.
                            label = 1
                            savedId = DbTransactions.withTransaction(store.database, AgentRunJob(store, agent, key, null), this)
                            if (savedId === suspended) return suspended
                        } else {
                            val store = editor.agentStore
                            val key = Strings.trim(apiKey).toString()
                            // a blank key leaves the stored one unchanged
                            val changedKey = if (!Strings.isBlank(key)) key else null
                            label = 2
                            savedId = DbTransactions.withTransaction(store.database, AgentSyncTask(store, agent, changedKey, null, 0), this)
                            if (savedId === suspended) return suspended
                        }
                    } else {
                        // Resumed from label 1 or 2: result is the value the transaction produced.
                        ResultChecker.check(result)
                        savedId = result
                    }
                    (savedId as Number).toLong()
                    val state = editor.state
                    // Retries until no other writer changed the state between the read and the
                    // compareAndSet, so concurrent updates are not overwritten.
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                AgentWizardUiState.copy(
                                    current as AgentWizardUiState, null, null, null, null, null, null, null, false, null,
                                    0.0f, null, false, null, false, null, 327679
                                )
                            )
                        ) {
                            break
                        }
                    }
                    return unit
                } catch (e: Exception) {
                    // Any Exception from the transaction or the cast is recorded as SaveError in
                    // the state; the coroutine itself still returns normally.
                    val state = editor.state
                    while (true) {
                        val current = state.value
                        if (state.compareAndSet(
                                current,
                                AgentWizardUiState.copy(
                                    current as AgentWizardUiState, null, null, null, null, null, null, null, false, null,
                                    0.0f, null, false, null, false, SaveError.INSTANCE, 196607
                                )
                            )
                        ) {
                            break
                        }
                    }
                    return unit
                }
            }
            // Body 1 has three resume points: 0 starts, 1 follows the frame wait and 2 follows
            // collection.
            1 -> {
                // Waits for a frame, then collects the source's flow into the target
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        // The tick is handed to the frame clock through FrameAdapter; awaitFrame
                        // is looked up from this coroutine's context.
                        val tick = TickBlock(17)
                        label = 1
                        val context = this.coroutineContext
                        if (FrameClocks.of(context).awaitFrame(this, FrameAdapter(tick, 1)) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecker.check(result)
                    2 -> {
                        ResultChecker.check(result)
                        // A resume at label 2 goes to Checks.unreachable rather than finishing
                        // normally.
                        Checks.unreachable()
                        return null
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A source without a flow ends the body without collecting anything.
                val flow = (receiver as FlowSource).flow() ?: return unit
                val collector = CollectorBlock(arg as UpdateTarget?, 0)
                label = 2
                // The marker is returned without checking what collect gave back, so this body
                // never reports completion from here.
                SharedValueFlow.collect(flow as SharedValueFlow, collector, this)
                return suspended
            }
            2 -> {
                // Resends the latest user message after dropping what followed it
                val controller = arg as ChatController
                val store = controller.chatStore
                val busy: AtomicBoolean = controller.busy
                // Steps: 0 starts, 1 follows loading the messages, 2 follows the cleanup
                // transaction, 3 follows sending.
                val step = label.toInt()
                if (step !in 0..3) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The message to resend survives the cleanup suspension only in receiver, so it is
                // read back just for step 2.
                val pending = if (step == 2) receiver as ChatMessage? else null
                if (step == 0) ResultChecker.check(result)
                try {
                    if (step == 3) {
                        ResultChecker.check(result)
                    } else {
                        val message: ChatMessage?
                        if (step == 2) {
                            ResultChecker.check(result)
                            message = pending as ChatMessage
                        } else {
                            val loaded: Any?
                            if (step == 0) {
                                val conversationId = controller.conversationId
                                label = 1
                                loaded = store.messages(conversationId, this)
                                if (loaded === suspended) return suspended
                            } else {
                                ResultChecker.check(result)
                                loaded = result
                            }
                            val messages = loaded as List<*>
                            // Walks backward from the end to find the most recent USER message;
                            // for roles USER a, ASSISTANT b, USER c, ASSISTANT d it picks c.
                            val iterator = messages.listIterator(messages.size)
                            var latest: Any? = null
                            while (iterator.hasPrevious()) {
                                val candidate = iterator.previous()
                                if ((candidate as ChatMessage).role == ChatRole.USER) {
                                    latest = candidate
                                    break
                                }
                            }
                            message = latest as ChatMessage?
                            if (message != null) {
                                val conversationId = controller.conversationId
                                val messageId = message.id
                                // Stored before suspending so the resume at step 2 still has the
                                // message to resend.
                                receiver = message
                                label = 2
                                // Removes what followed the chosen message in this conversation
                                // before sending its content again.
                                val cleaned = DbTransactions.withTransaction(
                                    store.database, MessageCleanupBlock(store, conversationId, messageId, null), this
                                )
                                if (cleaned === suspended) return suspended
                            }
                        }
                        // With no user message in the conversation nothing is sent, and only the
                        // busy flag is cleared.
                        if (message != null) {
                            val content = message.content
                            // receiver is cleared because nothing needs to survive the send.
                            receiver = null
                            label = 3
                            if (ChatController.sendMessage(controller, content, null, this, 4) === suspended) {
                                return suspended
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // busy is reset on failure as well as on success, and the failure is rethrown
                    // to the caller.
                    busy.set(false)
                    throw e
                }
                busy.set(false)
                return unit
            }
            3 -> {
                // Stores the selected mode on the current conversation
                val controller = receiver as ChatController
                val store = controller.chatStore
                val loaded: Any?
                when (label.toInt()) {
                    // Steps: 0 loads the conversation, 1 continues with it, 2 follows the update
                    // and simply finishes.
                    0 -> {
                        ResultChecker.check(result)
                        val conversationId = controller.conversationId
                        label = 1
                        loaded = store.conversation(conversationId, this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        ResultChecker.check(result)
                        loaded = result
                    }
                    2 -> {
                        ResultChecker.check(result)
                        return unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // If the conversation is not found, nothing is written.
                val conversation = loaded as Conversation? ?: return unit
                val conversationId = controller.conversationId
                val agentId = conversation.agentId
                val mode = arg as AppMode
                label = 2
                val dao = store.database.conversationDao()
                val modeName = mode.name
                // The update carries the agent id, the mode's name, the current time in
                // milliseconds and the conversation id.
                val now = System.currentTimeMillis()
                val database = dao.database
                // The update runs through DbCalls.perform with UpdateModeBlock; a marker result
                // pauses the body until the write finishes, and label 2 then finishes.
                val outcome = DbCalls.perform(this, UpdateModeBlock(agentId, modeName, now, conversationId), database, false, true)
                return if (outcome !== suspended) unit else suspended
            }
            4 -> {
                // Blinks the alpha between 1 and 0 every 500 ms; leaves it at 0 when cancelled
                val blink = arg as CursorBlink
                val step = label.toInt()
                if (step == 0) {
                    ResultChecker.check(result)
                    // receiver holds an earlier worker; it is cancelled and joined before this
                    // loop touches alpha.
                    val previous = receiver as Worker?
                    if (previous != null) {
                        label = 1
                        previous.cancel(null)
                        if (previous.join(this) === suspended) return suspended
                    }
                } else if (step == 1) {
                    ResultChecker.check(result)
                } else if (step !in 2..4) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    when (step) {
                        0, 1 -> {
                            blink.alpha.update(1.0f)
                            // When not blinking, alpha stays at 1 and the body waits until
                            // cancelled; a resume at label 2 throws NothingValueException.
                            if (!blink.blinking) {
                                label = 2
                                Delays.awaitCancellation(this)
                                return suspended
                            }
                        }
                        2 -> {
                            ResultChecker.check(result)
                            throw NothingValueException()
                        }
                        3 -> ResultChecker.check(result)
                        else -> {
                            ResultChecker.check(result)
                            blink.alpha.update(1.0f)
                        }
                    }
                    // A resume at step 3 has just finished a delay, so it enters the loop directly
                    // without another wait.
                    if (step != 3) {
                        label = 3
                        if (Delays.delay(500L, this) === suspended) return suspended
                    }
                    // Timeline from start: alpha 1 until 500 ms, 0 until 1000 ms, 1 until 1500 ms,
                    // and so on; label 4 marks the 0 phase and label 3 the 1 phase.
                    do {
                        blink.alpha.update(0.0f)
                        label = 4
                        if (Delays.delay(500L, this) === suspended) return suspended
                        blink.alpha.update(1.0f)
                        label = 3
                    } while (Delays.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // Cancellation or any failure leaves alpha at 0 before the throwable is
                    // rethrown.
                    blink.alpha.update(0.0f)
                    throw e
                }
            }
            5 -> {
                // Runs an update once the store holds data, reading it first when needed
                val message = arg as UpdateMessage
                val store = receiver as PreferenceStore
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        // The store's current state snapshot decides whether to update right away,
                        // read first or fail.
                        val state = store.stateHolder.current()
                        // With data present, the transform runs under the coordinator's lock; its
                        // result, or the marker, is returned directly, and label 1 returns it on
                        // resume.
                        if (state is StateData) {
                            val transform = message.transform
                            val callerContext = message.callerContext
                            label = 1
                            return store.coordinator().withLock(AgentSyncTask(store, callerContext, transform, null, 2), this)
                        }
                        // A closed store rethrows its error, an unknown state fails through
                        // Checks.fail, and any other unmatched type goes to Checks.noMatch.
                        if (state !is StateReadFailed && state !is StateUninitialized) {
                            if (state is StateClosed) {
                                throw state.error
                            }
                            if (state is StateUnknown) {
                                Checks.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            Checks.noMatch()
                            return null
                        }
                        // readAndInit runs only when the state is the same object as
                        // message.lastState; a different read failure rethrows its error.
                        if (state !== message.lastState) {
                            throw (state as StateReadFailed).error
                        }
                        label = 2
                        if (store.readAndInit(this) === suspended) return suspended
                    }
                    1 -> {
                        ResultChecker.check(result)
                        return result
                    }
                    2 -> ResultChecker.check(result)
                    3 -> {
                        ResultChecker.check(result)
                        return result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After a successful read the same locked update runs, and label 3 returns its
                // result on resume.
                val transform = message.transform
                val callerContext = message.callerContext
                label = 3
                return store.coordinator().withLock(AgentSyncTask(store, callerContext, transform, null, 2), this)
            }
            6 -> {
                // arg is the sink, wrapped in EventCollector; receiver is the flow collected into
                // it.
                val sink = arg as EventSink?
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        val collector = EventCollector(sink, 0)
                        label = 1
                        if ((receiver as EventFlow).collect(collector, this) === suspended) return suspended
                    }
                    // Both labels 1 and 2 are accepted as the end of collection, and the body
                    // returns unit.
                    1, 2 -> ResultChecker.check(result)
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            7 -> {
                // Animates every received event while the scope is active
                val animator = arg as InteractionAnimator
                val step = label.toInt()
                if (step !in 0..2) {
                    Checks.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) ResultChecker.check(result)
                // receiver holds the scope given to create, and it is written back before each
                // suspension so the resume still has it.
                val scope = receiver as CoroutineScope
                try {
                    if (step != 0) ResultChecker.check(result)
                    // A resume at label 1 means result is the event just received, so the receive
                    // is skipped; label 0 or 2 waits for the next event.
                    var awaitingEvent = step != 1
                    var received: Any? = result
                    while (true) {
                        if (awaitingEvent) {
                            // The loop ends once the scope is no longer active, after which job is
                            // cleared.
                            if (!Coroutines.isActive(scope.coroutineContext())) break
                            val events = animator.events
                            receiver = scope
                            label = 1
                            received = events.receive(this)
                            if (received === suspended) return suspended
                        }
                        awaitingEvent = true
                        val event = received as InteractionEvent
                        // 6 and 1 density units are converted to pixels for each event before
                        // animating it.
                        val radius = animator.density.toPx(6.0f)
                        val width = animator.density.toPx(1.0f)
                        val target = animator.target
                        receiver = scope
                        label = 2
                        if (animator.animate(target, event, radius, width, this) === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // job is cleared whether the loop ends by inactivity, cancellation or failure.
                    animator.job = null
                    throw e
                }
                animator.job = null
                return unit
            }
            8 -> {
                // Hands each received item to the handler until the counter drops to zero
                val consumer = arg as ChannelConsumer
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        // The counter must be positive on start; zero or less ends in Checks.fail.
                        if (((consumer.counter as CountHolder).count as AtomicInteger).get() <= 0) {
                            Checks.fail("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        // Resumed after receive: result is the item, and the handler was saved in
                        // receiver before suspending.
                        val handler: BiAction = receiver as ChannelHandler
                        ResultChecker.check(result)
                        receiver = null
                        label = 2
                        if (handler.apply(result, this) === suspended) return suspended
                        // Each handled item decrements the counter, and reaching exactly zero ends
                        // the body; a count of 3 ends after the third item.
                        if (((consumer.counter as CountHolder).count as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    2 -> {
                        ResultChecker.check(result)
                        if (((consumer.counter as CountHolder).count as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                while (true) {
                    // Checks the consumer's scope before each receive, so its cancellation stops
                    // the loop with an exception.
                    Coroutines.ensureActive((consumer.scope as CoroutineScope).coroutineContext())
                    val handler: BiAction = consumer.handler as ChannelHandler
                    val channel = consumer.channel as EventChannel
                    // The handler is kept in receiver so the resume at label 1 can hand it the
                    // item.
                    receiver = handler
                    label = 1
                    val item = channel.receive(this)
                    if (item === suspended) return suspended
                    receiver = null
                    label = 2
                    if (handler.apply(item, this) === suspended) return suspended
                    if (((consumer.counter as CountHolder).count as AtomicInteger).decrementAndGet() == 0) {
                        return unit
                    }
                }
            }
            9 -> {
                // Waits for the worker to finish, then runs the pending action
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        // receiver is the worker, which must finish before the pending action
                        // runs.
                        val worker = receiver as Worker
                        label = 1
                        if (worker.join(this) === suspended) return suspended
                    }
                    1 -> ResultChecker.check(result)
                    2 -> {
                        ResultChecker.check(result)
                        return unit
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val pending = arg as PendingAction
                label = 2
                // The action's marker pauses the body; label 2 then finishes with unit.
                return if (pending.execute(this) !== suspended) unit else suspended
            }
            else -> {
                // Collects the changed tables in a transaction; empty when already in one or on SQL errors
                val transactor: SqlTransactor
                val inTransaction: Any?
                when (label.toInt()) {
                    0 -> {
                        ResultChecker.check(result)
                        transactor = receiver as SqlTransactor
                        // The transactor is kept in receiver so the resume at label 1 can still
                        // use it.
                        receiver = transactor
                        label = 1
                        inTransaction = transactor.isInTransaction(this)
                        if (inTransaction === suspended) return suspended
                    }
                    1 -> {
                        transactor = receiver as SqlTransactor
                        ResultChecker.check(result)
                        inTransaction = result
                    }
                    2 -> {
                        // Resume at label 2: result is the changed set, and an SQLException raised
                        // when checking it yields EmptyResult instead.
                        return try {
                            ResultChecker.check(result)
                            result as Set<*>?
                        } catch (e: SQLException) {
                            EmptyResult.INSTANCE
                        }
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Already inside a transaction, it returns EmptyResult without opening a nested
                // one.
                if (inTransaction as Boolean) {
                    return EmptyResult.INSTANCE
                }
                return try {
                    // Opens an IMMEDIATE transaction running TrackerBlock over arg's tracker; an
                    // SQLException while starting yields EmptyResult.
                    val mode = TransactionMode.IMMEDIATE
                    val block = TrackerBlock(arg as TableTracker?, null, 26)
                    // receiver is cleared because the transactor is not needed after this call.
                    receiver = null
                    label = 2
                    val changed = transactor.withTransaction(mode, block, this)
                    if (changed === suspended) suspended else changed as Set<*>?
                } catch (e: SQLException) {
                    EmptyResult.INSTANCE
                }
            }
        }
    }
}
