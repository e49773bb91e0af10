/*
 * Writes one entity row into a SQLite table chosen by the kind byte. insertSql returns the INSERT
 * text for that kind, and bind copies the entity's fields into that statement's numbered
 * placeholders. insert and insertAndGetRowId tie the two together by preparing, binding, stepping
 * and closing a statement. insertAndGetRowId then checks the change count and, if a row changed,
 * runs a second query for the new row id. The adapter holds no state besides kind, so each call
 * must pass an entity of the type that kind expects. runSuspend is a separate static routine that
 * turns a block's outcome into a return value, the suspended marker or a thrown exception.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A helper class used to insert an entity into a database, providing common functionality.
 */
public final class EntityInsertAdapter {

    /** Selects the table, and with it the SQL and entity type, this adapter works with. */
    public final byte kind;

    /**
     * Any byte is accepted: values outside 0 to 14, negatives included, all select the
     * message_snapshots path in both insertSql and bind.
     */
    public EntityInsertAdapter(byte kind) {
        this.kind = kind;
    }

    /**
     * Runs {@code block} with {@code receiver} in {@code coroutine} without dispatching and returns its
     * result, or the suspended marker when the coroutine has not completed yet.
     */
    public static final Object runSuspend(DelegatingObserver coroutine, boolean alwaysThrow, Object receiver, BiAction block) {
        try {
            Object result;
            try {
                // lets DispatchFailure be caught below
                if (false) {
                    throw (DispatchFailure) null;
                }
                // A block that is not a BaseContinuation is started through
                // SuspendCalls.startUnintercepted. Otherwise its arity is checked as two, and it
                // is invoked directly with the receiver and the coroutine as its two arguments.
                if (!(block instanceof BaseContinuation)) {
                    result = SuspendCalls.startUnintercepted(block, receiver, coroutine);
                } else {
                    Preconditions.checkArity(2, block);
                    result = block.invoke(receiver, coroutine);
                }
            } catch (DispatchFailure e) {
                // The wrapped cause, not the DispatchFailure itself, is stored as the coroutine's
                // failure and then thrown.
                Throwable cause = e.wrapped;
                coroutine.makeCompleting(new FailedCompletion(cause, false));
                throw cause;
            } catch (Throwable failure) {
                // Catching here instead of rethrowing lets makeCompletingOnce and the checks below
                // decide whether this failure is thrown to the caller.
                result = new FailedCompletion(failure, false);
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The suspended marker skips completion here and is returned to the caller unchanged.
            if (result != suspended) {
                Object state = coroutine.makeCompletingOnce(result);
                // When makeCompletingOnce reports waiting children, nothing is reported now and
                // the method falls through to return the suspended marker as well.
                if (state != JobState.COMPLETING_WAITING_CHILDREN) {
                    coroutine.afterUndispatchedCompletion();
                    if (state instanceof FailedCompletion) {
                        // With alwaysThrow set, every failed final state is thrown, including a
                        // timeout raised for this same coroutine.
                        if (alwaysThrow) {
                            throw ((FailedCompletion) state).cause;
                        }
                        FailedCompletion failed = (FailedCompletion) state;
                        Throwable cause = failed.cause;
                        // A CoroutineTimeoutException belonging to this very coroutine is settled
                        // by the block's own result. If the block itself failed, its cause is
                        // thrown; otherwise its value is returned. A timeout from another
                        // coroutine, or any other failure, throws the final state's cause instead.
                        if ((cause instanceof CoroutineTimeoutException) && ((CoroutineTimeoutException) cause).coroutine == coroutine) {
                            if (result instanceof FailedCompletion) {
                                throw ((FailedCompletion) result).cause;
                            }
                            return result;
                        }
                        throw failed.cause;
                    }
                    // A successful final state is unwrapped with JobState.unbox before it is
                    // returned.
                    return JobState.unbox(state);
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unwrapped through rethrowUnchecked;
            // the throw keyword is only there so the compiler accepts that this path never
            // returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns -1 when entity is null or when the insert changed no rows; otherwise it returns
     * last_insert_rowid() read right after the insert. database is dereferenced first, so a null
     * database throws NullPointerException even when entity is null.
     */
    public long insertAndGetRowId(SqliteDatabase database, Object entity) {
        database.getClass();
        if (entity != null) {
            // On failure the statement is closed through closeFinally with the thrown exception
            // passed in, and that exception then propagates. On success, closeFinally gets null.
            DatabaseStatement statement = database.prepare(insertSql());
            try {
                bind(statement, entity);
                statement.step();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    ResourceClosing.closeFinally(statement, e);
                }
            }
            ResourceClosing.closeFinally(statement, null);
            // A zero change count skips the row id query and falls through to the -1 result.
            if (RowChanges.count(database) != 0) {
                // last_insert_rowid() is tracked per SQLite connection, so this query must run on
                // the same database object that performed the insert.
                DatabaseStatement rowIdStatement = database.prepare("SELECT last_insert_rowid()");
                long rowId;
                try {
                    rowIdStatement.step();
                    // Column 0 is the only column of this query's result, read after a single
                    // step.
                    rowId = rowIdStatement.getLong(0);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        ResourceClosing.closeFinally(rowIdStatement, e);
                    }
                }
                ResourceClosing.closeFinally(rowIdStatement, null);
                return rowId;
            }
        }
        return -1L;
    }

    /**
     * Unlike insertAndGetRowId, this method has no null check on entity. A null entity reaches
     * bind, where the getClass call on the cast entity throws NullPointerException. No change
     * count or row id is read.
     */
    public void insert(SqliteDatabase database, Object entity) {
        DatabaseStatement statement = database.prepare(insertSql());
        try {
            bind(statement, entity);
            statement.step();
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ResourceClosing.closeFinally(statement, e);
            }
        }
        ResourceClosing.closeFinally(statement, null);
    }

    /**
     * Each id column written through nullif(?, 0) turns a bound 0 into NULL. An entity with id 0
     * therefore lets SQLite assign the key when that column is an integer primary key, while a
     * nonzero id is stored as given. Each statement's placeholder count must equal the highest
     * index bind uses for the same kind, for example 12 for agents and 19 for notes.
     */
    public final String insertSql() {
        switch (kind) {
            case 0:
                return "INSERT OR ABORT INTO `agents` (`id`,`name`,`provider`,`baseUrl`,`model`,`temperature`,`maxTokens`,`reasoning`,`systemPrompt`,`encryptedApiKey`,`isDefault`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `automations` (`id`,`name`,`trigger`,`timeOfDay`,`daysOfWeekJson`,`batteryBelow`,`notificationPackagesJson`,`notificationKeyword`,`actionsJson`,`enabled`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `conversations` (`id`,`title`,`agentId`,`mode`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 3:
                // Kinds 3, 6 and 12 use OR REPLACE: a conflicting row is replaced instead of the
                // insert aborting. These statements have no nullif column, so every bound value is
                // stored as given.
                return "INSERT OR REPLACE INTO `core_memory` (`slot`,`content`,`updatedAt`) VALUES (?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `curator_runs` (`id`,`ranAt`,`trigger`,`conversationId`,`messages`,`windowFrom`,`windowTo`,`notesScanned`,`added`,`revised`,`forgotten`,`rehearsed`,`reviewed`,`parsed`,`error`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR ABORT INTO `mcp_servers` (`id`,`name`,`url`,`headersJson`,`enabled`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `memory_aliases` (`alias`,`entity`,`createdAt`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `memory_holds` (`id`,`content`,`reason`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            case 8:
                return "INSERT OR ABORT INTO `messages` (`id`,`conversationId`,`role`,`content`,`thinking`,`thinkingSignature`,`thinkingMs`,`toolCallsJson`,`attachmentsJson`,`toolCallId`,`toolName`,`model`,`createdAt`,`starred`,`usageInput`,`usageOutput`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `notes` (`id`,`kind`,`content`,`importance`,`pinned`,`conversationId`,`messageId`,`whenAt`,`expiresAt`,`createdAt`,`updatedAt`,`lastAccessedAt`,`accessCount`,`strength`,`source`,`entities`,`suppressed`,`supersededBy`,`archived`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 10:
                // note_links has no generated id; a and b are bound as they are in the first two
                // slots.
                return "INSERT OR ABORT INTO `note_links` (`a`,`b`,`weight`,`updatedAt`) VALUES (?,?,?,?)";
            case 11:
                return "INSERT OR ABORT INTO `note_revisions` (`id`,`noteId`,`content`,`importance`,`entities`,`replacedAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `plans` (`conversationId`,`stepsJson`,`updatedAt`) VALUES (?,?,?)";
            case 13:
                return "INSERT OR ABORT INTO `runs` (`id`,`conversationId`,`mode`,`state`,`startedAt`,`updatedAt`,`roundsUsed`,`toolCallsUsed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 14:
                return "INSERT OR ABORT INTO `scheduled_tasks` (`id`,`name`,`prompt`,`mode`,`agentId`,`timeOfDay`,`daysOfWeekJson`,`enabled`,`conversationId`,`lastRunAt`,`nextRunAt`,`lastResult`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            // Every kind not matched above lands here, not just 15.
            default:
                return "INSERT OR ABORT INTO `message_snapshots` (`id`,`conversationId`,`carrierId`,`keepFromMessageId`,`payloadJson`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    /**
     * Placeholder indices start at 1 and follow the column order of insertSql for the same kind.
     * bindLong takes the value first and the index second, while bindText, bindDouble and bindNull
     * take the index first. Booleans are stored as 1 or 0, and each nullable boxed or String field
     * binds NULL explicitly when absent.
     */
    public final void bind(DatabaseStatement statement, Object obj) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException if obj is not the type this kind expects. The
                // two getClass calls then make a null statement or entity fail before anything is
                // bound; the other cases repeat this pattern.
                AgentRecord agent = (AgentRecord) obj;
                statement.getClass();
                agent.getClass();
                // Example: an agent with id 0 binds 0 here, and nullif in the SQL turns it into
                // NULL.
                statement.bindLong(agent.id, 1);
                statement.bindText(2, agent.name);
                statement.bindText(3, agent.provider);
                statement.bindText(4, agent.baseUrl);
                statement.bindText(5, agent.model);
                statement.bindDouble(6, agent.temperature);
                Integer maxTokens = agent.maxTokens;
                if (maxTokens == null) {
                    statement.bindNull(7);
                } else {
                    // maxTokens is an Integer, so intValue() is widened to long for bindLong.
                    statement.bindLong(maxTokens.intValue(), 7);
                }
                // reasoning true binds 1 and false binds 0; isDefault below follows the same rule.
                statement.bindLong((long) (agent.reasoning ? 1 : 0), 8);
                statement.bindText(9, agent.systemPrompt);
                statement.bindText(10, agent.encryptedApiKey);
                statement.bindLong((long) (agent.isDefault ? 1 : 0), 11);
                statement.bindLong(agent.createdAt, 12);
                return;
            }
            case 1: {
                AutomationRecord automation = (AutomationRecord) obj;
                statement.getClass();
                automation.getClass();
                statement.bindLong(automation.id, 1);
                statement.bindText(2, automation.name);
                statement.bindText(3, automation.trigger);
                // timeOfDay, batteryBelow and notificationKeyword may be absent and then bind
                // NULL. daysOfWeekJson, notificationPackagesJson and actionsJson go straight to
                // bindText.
                String timeOfDay = automation.timeOfDay;
                if (timeOfDay == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, timeOfDay);
                }
                statement.bindText(5, automation.daysOfWeekJson);
                Integer batteryBelow = automation.batteryBelow;
                if (batteryBelow == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(batteryBelow.intValue(), 6);
                }
                statement.bindText(7, automation.notificationPackagesJson);
                String notificationKeyword = automation.notificationKeyword;
                if (notificationKeyword == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, notificationKeyword);
                }
                statement.bindText(9, automation.actionsJson);
                statement.bindLong((long) (automation.enabled ? 1 : 0), 10);
                statement.bindLong(automation.createdAt, 11);
                return;
            }
            case 2: {
                ConversationRecord conversation = (ConversationRecord) obj;
                statement.getClass();
                conversation.getClass();
                statement.bindLong(conversation.id, 1);
                statement.bindText(2, conversation.title);
                // A conversation without an agent stores NULL in agentId.
                Long agentId = conversation.agentId;
                if (agentId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(agentId.longValue(), 3);
                }
                statement.bindText(4, conversation.mode);
                statement.bindLong(conversation.createdAt, 5);
                statement.bindLong(conversation.updatedAt, 6);
                return;
            }
            case 3: {
                MemoryFactRecord coreMemory = (MemoryFactRecord) obj;
                statement.getClass();
                coreMemory.getClass();
                // core_memory has no id column, so slot takes index 1 and is bound as given.
                statement.bindText(1, coreMemory.slot);
                statement.bindText(2, coreMemory.content);
                statement.bindLong(coreMemory.updatedAt, 3);
                return;
            }
            case 4: {
                CuratorRun curatorRun = (CuratorRun) obj;
                statement.getClass();
                curatorRun.getClass();
                statement.bindLong(curatorRun.id, 1);
                statement.bindLong(curatorRun.ranAt, 2);
                statement.bindText(3, curatorRun.trigger);
                // conversationId may be absent for a curator run, giving NULL in slot 4. The run
                // counters after it are bound with bindLong and have no NULL branch.
                Long conversationId = curatorRun.conversationId;
                if (conversationId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(conversationId.longValue(), 4);
                }
                statement.bindLong(curatorRun.messages, 5);
                statement.bindLong(curatorRun.windowFrom, 6);
                statement.bindLong(curatorRun.windowTo, 7);
                statement.bindLong(curatorRun.notesScanned, 8);
                statement.bindLong(curatorRun.added, 9);
                statement.bindLong(curatorRun.revised, 10);
                statement.bindLong(curatorRun.forgotten, 11);
                statement.bindLong(curatorRun.rehearsed, 12);
                statement.bindLong(curatorRun.reviewed, 13);
                // parsed fills slot 14 as 1 or 0, and a missing error fills slot 15 with NULL.
                statement.bindLong((long) (curatorRun.parsed ? 1 : 0), 14);
                String error = curatorRun.error;
                if (error == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, error);
                }
                return;
            }
            case 5: {
                McpServerRecord mcpServer = (McpServerRecord) obj;
                statement.getClass();
                mcpServer.getClass();
                statement.bindLong(mcpServer.id, 1);
                statement.bindText(2, mcpServer.name);
                statement.bindText(3, mcpServer.url);
                statement.bindText(4, mcpServer.headersJson);
                // enabled is stored as 1 or 0; headersJson above goes straight to bindText.
                statement.bindLong((long) (mcpServer.enabled ? 1 : 0), 5);
                statement.bindLong(mcpServer.createdAt, 6);
                return;
            }
            case 6: {
                MemoryAliasRecord alias = (MemoryAliasRecord) obj;
                statement.getClass();
                alias.getClass();
                // alias and entity both go straight to bindText; with OR REPLACE, a conflicting
                // row is replaced with these values.
                statement.bindText(1, alias.alias);
                statement.bindText(2, alias.entity);
                statement.bindLong(alias.createdAt, 3);
                return;
            }
            case 7: {
                MemoryHoldRecord hold = (MemoryHoldRecord) obj;
                statement.getClass();
                hold.getClass();
                statement.bindLong(hold.id, 1);
                statement.bindText(2, hold.content);
                // A hold without a reason stores NULL in slot 3.
                String reason = hold.reason;
                if (reason == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, reason);
                }
                statement.bindLong(hold.createdAt, 4);
                return;
            }
            case 8: {
                MessageRecord message = (MessageRecord) obj;
                statement.getClass();
                message.getClass();
                statement.bindLong(message.id, 1);
                statement.bindLong(message.conversationId, 2);
                statement.bindText(3, message.role);
                statement.bindText(4, message.content);
                // Eight of the sixteen message columns may be NULL: thinking, thinkingSignature,
                // thinkingMs, toolCallId, toolName, model, usageInput and usageOutput.
                String thinking = message.thinking;
                if (thinking == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, thinking);
                }
                String thinkingSignature = message.thinkingSignature;
                if (thinkingSignature == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, thinkingSignature);
                }
                Long thinkingMs = message.thinkingMs;
                if (thinkingMs == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(thinkingMs.longValue(), 7);
                }
                statement.bindText(8, message.toolCallsJson);
                statement.bindText(9, message.attachmentsJson);
                String toolCallId = message.toolCallId;
                if (toolCallId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, toolCallId);
                }
                String toolName = message.toolName;
                if (toolName == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, toolName);
                }
                String model = message.model;
                if (model == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, model);
                }
                statement.bindLong(message.createdAt, 13);
                // starred takes slot 14 as 1 or 0, between createdAt and the two usage counts.
                statement.bindLong((long) (message.starred ? 1 : 0), 14);
                Long usageInput = message.usageInput;
                if (usageInput == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(usageInput.longValue(), 15);
                }
                Long usageOutput = message.usageOutput;
                if (usageOutput == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(usageOutput.longValue(), 16);
                }
                return;
            }
            case 9: {
                NoteEntity note = (NoteEntity) obj;
                statement.getClass();
                note.getClass();
                // Notes use all 19 placeholders. conversationId, messageId, whenAt, expiresAt and
                // supersededBy may be NULL, and pinned, suppressed and archived are stored as 1 or
                // 0.
                statement.bindLong(note.id, 1);
                statement.bindText(2, note.kind);
                statement.bindText(3, note.content);
                statement.bindLong(note.importance, 4);
                statement.bindLong((long) (note.pinned ? 1 : 0), 5);
                Long conversationId = note.conversationId;
                if (conversationId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(conversationId.longValue(), 6);
                }
                Long messageId = note.messageId;
                if (messageId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(messageId.longValue(), 7);
                }
                Long whenAt = note.whenAt;
                if (whenAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(whenAt.longValue(), 8);
                }
                Long expiresAt = note.expiresAt;
                if (expiresAt == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(expiresAt.longValue(), 9);
                }
                statement.bindLong(note.createdAt, 10);
                statement.bindLong(note.updatedAt, 11);
                statement.bindLong(note.lastAccessedAt, 12);
                statement.bindLong(note.accessCount, 13);
                // strength is the notes row's one double; importance and accessCount go through
                // bindLong.
                statement.bindDouble(14, note.strength);
                statement.bindText(15, note.source);
                statement.bindText(16, note.entities);
                statement.bindLong((long) (note.suppressed ? 1 : 0), 17);
                Long supersededBy = note.supersededBy;
                if (supersededBy == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(supersededBy.longValue(), 18);
                }
                statement.bindLong((long) (note.archived ? 1 : 0), 19);
                return;
            }
            case 10: {
                NoteLinkRecord link = (NoteLinkRecord) obj;
                statement.getClass();
                link.getClass();
                statement.bindLong(link.a, 1);
                statement.bindLong(link.b, 2);
                // weight is bound as a double between the two link ends and updatedAt.
                statement.bindDouble(3, link.weight);
                statement.bindLong(link.updatedAt, 4);
                return;
            }
            case 11: {
                NoteRevisionRecord revision = (NoteRevisionRecord) obj;
                statement.getClass();
                revision.getClass();
                // A revision's id goes through nullif like other generated ids, while noteId in
                // slot 2 is stored as given.
                statement.bindLong(revision.id, 1);
                statement.bindLong(revision.noteId, 2);
                statement.bindText(3, revision.content);
                statement.bindLong(revision.importance, 4);
                statement.bindText(5, revision.entities);
                statement.bindLong(revision.replacedAt, 6);
                return;
            }
            case 12: {
                PlanEntity plan = (PlanEntity) obj;
                statement.getClass();
                plan.getClass();
                // plans are written with OR REPLACE and have no generated id, so conversationId is
                // bound directly.
                statement.bindLong(plan.conversationId, 1);
                statement.bindText(2, plan.stepsJson);
                statement.bindLong(plan.updatedAt, 3);
                return;
            }
            case 13: {
                RunRecord run = (RunRecord) obj;
                statement.getClass();
                run.getClass();
                // All eight run columns are bound without a NULL branch.
                statement.bindLong(run.id, 1);
                statement.bindLong(run.conversationId, 2);
                statement.bindText(3, run.mode);
                statement.bindText(4, run.state);
                statement.bindLong(run.startedAt, 5);
                statement.bindLong(run.updatedAt, 6);
                statement.bindLong(run.roundsUsed, 7);
                statement.bindLong(run.toolCallsUsed, 8);
                return;
            }
            case 14: {
                ScheduledTaskRecord task = (ScheduledTaskRecord) obj;
                statement.getClass();
                task.getClass();
                statement.bindLong(task.id, 1);
                statement.bindText(2, task.name);
                statement.bindText(3, task.prompt);
                statement.bindText(4, task.mode);
                Long agentId = task.agentId;
                if (agentId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(agentId.longValue(), 5);
                }
                // Here timeOfDay goes straight to bindText, whereas the automation case binds NULL
                // for a missing value.
                statement.bindText(6, task.timeOfDay);
                statement.bindText(7, task.daysOfWeekJson);
                statement.bindLong((long) (task.enabled ? 1 : 0), 8);
                Long conversationId = task.conversationId;
                if (conversationId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(conversationId.longValue(), 9);
                }
                // lastRunAt and nextRunAt are bound directly with bindLong, with no NULL branch;
                // agentId, conversationId and lastResult above and below do have one.
                statement.bindLong(task.lastRunAt, 10);
                statement.bindLong(task.nextRunAt, 11);
                String lastResult = task.lastResult;
                if (lastResult == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, lastResult);
                }
                statement.bindLong(task.createdAt, 13);
                return;
            }
            default: {
                // Reached for every kind outside 0 to 14, matching the message_snapshots SQL; all
                // six values are bound without a NULL branch.
                MessageSnapshotRecord snapshot = (MessageSnapshotRecord) obj;
                statement.getClass();
                snapshot.getClass();
                statement.bindLong(snapshot.id, 1);
                statement.bindLong(snapshot.conversationId, 2);
                statement.bindLong(snapshot.carrierId, 3);
                statement.bindLong(snapshot.keepFromMessageId, 4);
                statement.bindText(5, snapshot.payloadJson);
                statement.bindLong(snapshot.createdAt, 6);
                return;
            }
        }
    }

    /**
     * Throws its argument unchanged: the cast to T is erased at run time, so checked exceptions
     * pass through without wrapping. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
