/*
 * Packs many small one-argument functions behind a single Mapper: the caseId fixed at construction
 * decides, on every apply call, which private static function receives the argument. The functions
 * fall into database reads over the messages and notes tables, animation and text helpers,
 * navigation-graph lookups, and side-effect actions that return UnitValue.INSTANCE. Each database
 * function takes a DbConnection and runs one query. It maps rows while the cursor advances and
 * closes the cursor in a finally block, so the cursor is released even when mapping throws. The
 * instance holds nothing but caseId, so one object can serve any number of calls.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CaseCallable implements Mapper {
    /**
     * Values 0 to 28 pick a named case; every other byte value, negative ones included, falls
     * through to the default branch and lists suppressed notes.
     */
    public final byte caseId;

    public CaseCallable(byte caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch casts the argument to the type its helper expects, here or inside the
        // helper, so passing the wrong kind of object for a given caseId ends in a
        // ClassCastException rather than a wrong result.
        switch (this.caseId) {
            case 0:
                return sumUsageInput(obj);
            case 1:
                return sumUsageOutput(obj);
            case 2:
                return listStarred(obj);
            case 3:
                return contentTransition(obj);
            case 4:
                return alwaysTrue((Flag) obj);
            case 5:
                return parseFrame((FrameEvent) obj);
            case 6:
                return markFrame((FrameEvent) obj);
            case 7:
                return formatSpan((Span) obj);
            case 8:
                return unwrap((Wrapper) obj);
            case 9:
                return describeEntry((Map.Entry) obj);
            case 10:
                return createStateOwner((CreationArgs) obj);
            case 11:
                return createStateHolder((CreationArgs) obj);
            case 12:
                return baseContextOf((Context) obj);
            case 13:
                return startParentOf((NavNode) obj);
            case 14:
                return startParentOfNode((NavNode) obj);
            case 15:
                return destinationId((NavNode) obj);
            case 16:
                return initNavControllerViewModel(obj);
            case 17:
                return getParent((NavNode) obj);
            case 18:
                return getMainDestination((NavNode) obj);
            case 19:
                return destinationOf((BackStackEntry) obj);
            case 20:
                return walkNodes((ValueScope) obj);
            case 21:
                return enable((Toggle) obj);
            case 22:
                return disposeOwned((DisposableOwner) obj);
            case 23:
                return closeCause((Task) obj);
            case 24:
                return cancelHandle((Task) obj);
            case 25:
                return ignoreValue((Long) obj);
            case 26:
                return listActiveNotes(obj);
            case 27:
                return listRecentNotes(obj);
            case 28:
                return listNoteEntities(obj);
            default:
                return listSuppressedNotes(obj);
        }
    }

    private static final Long sumUsageInput(Object obj) {
        DbConnection db = (DbConnection) obj;
        DbCursor cursor = db.query("SELECT COALESCE(SUM(usageInput), 0) FROM messages");
        try {
            // COALESCE turns the NULL that SUM gives for an empty table into 0, and the 0L
            // fallback covers a cursor that yields no row at all.
            long j = cursor.moveToNext() ? cursor.getLong(0) : 0L;
            return Long.valueOf(j);
        } finally {
            cursor.close();
        }
    }

    private static final Long sumUsageOutput(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Same shape as the input sum but over usageOutput; SQL SUM skips NULLs, so rows holding
        // 10, NULL and 5 give 15.
        DbCursor cursor = db.query("SELECT COALESCE(SUM(usageOutput), 0) FROM messages");
        try {
            long j = cursor.moveToNext() ? cursor.getLong(0) : 0L;
            return Long.valueOf(j);
        } finally {
            cursor.close();
        }
    }

    private static final List<MessageRecord> listStarred(Object obj) {
        DbConnection db = (DbConnection) obj;
        // The inner join keeps only starred messages whose conversationId matches an existing
        // conversation, and the newest id comes first.
        DbCursor cursor = db.query("\n        SELECT m.* FROM messages m\n        INNER JOIN conversations c ON c.id = m.conversationId\n        WHERE m.starred = 1\n        ORDER BY m.id DESC\n        ");
        try {
            DbCursor c = cursor;
            // Column positions are resolved by name once, before the loop, so a missing column
            // throws before any row is read and the loop only does positional reads.
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(c, "id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(c, "conversationId");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(c, "role");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(c, "content");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(c, "thinking");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(c, "thinkingSignature");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(c, "thinkingMs");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(c, "toolCallsJson");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(c, "attachmentsJson");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(c, "toolCallId");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(c, "toolName");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(c, "model");
            int i = columnIndexOrThrow;
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(c, "createdAt");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(c, "starred");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(c, "usageInput");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(c, "usageOutput");
            int i2 = columnIndexOrThrow16;
            ArrayList arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Nullable columns go through isNull first so SQL NULL reaches the record as Java
                // null. starred is narrowed to int, and any nonzero value becomes true. The
                // argument order must match the MessageRecord constructor exactly.
                arrayList.add(new MessageRecord(c.getLong(i), c.getLong(columnIndexOrThrow2), c.getString(columnIndexOrThrow3), c.getString(columnIndexOrThrow4), c.isNull(columnIndexOrThrow5) ? null : c.getString(columnIndexOrThrow5), c.isNull(columnIndexOrThrow6) ? null : c.getString(columnIndexOrThrow6), c.isNull(columnIndexOrThrow7) ? null : Long.valueOf(c.getLong(columnIndexOrThrow7)), c.getString(columnIndexOrThrow8), c.getString(columnIndexOrThrow9), c.isNull(columnIndexOrThrow10) ? null : c.getString(columnIndexOrThrow10), c.isNull(columnIndexOrThrow11) ? null : c.getString(columnIndexOrThrow11), c.isNull(columnIndexOrThrow12) ? null : c.getString(columnIndexOrThrow12), c.getLong(columnIndexOrThrow13), ((int) c.getLong(columnIndexOrThrow14)) != 0, c.isNull(columnIndexOrThrow15) ? null : Long.valueOf(c.getLong(columnIndexOrThrow15)), c.isNull(i2) ? null : Long.valueOf(c.getLong(i2))));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    private static final Object contentTransition(Object obj) {
        // The argument is ignored; the enter side is timed at 160 and the exit side at 120, so
        // incoming content runs longer than outgoing content.
        return TransitionPairs.combine(Transitions.enter(AnimationSpecs.timed(160, 0, null, 6), 2), Transitions.exit(AnimationSpecs.timed(120, 0, null, 6), 2));
    }

    private static final Boolean alwaysTrue(Flag flag) {
        // The flag is never read, so any Flag, null included, yields true.
        return Boolean.TRUE;
    }

    private static final UnitValue parseFrame(FrameEvent event) {
        // The event is handed to SlotQueue.parse only for its effect on the event; any result is
        // dropped.
        SlotQueue.parse(event);
        return UnitValue.INSTANCE;
    }

    private static final UnitValue markFrame(FrameEvent event) {
        Slot[] slotArr = SlotQueue.slots;
        // Tags the event by storing the unit value under FrameKeys.marker.
        event.put(FrameKeys.marker, UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    private static final Object formatSpan(Span span) {
        // The pieces follow half-open range notation, so start 3 and end 7 read as [3, 7).
        return Texts.concat("[", span.start, ", ", span.end, ")");
    }

    private static final Object unwrap(Wrapper wrapper) {
        return wrapper.value;
    }

    private static final String describeEntry(Map.Entry entry) {
        // Renders one preference entry as an indented name = value line; the key must be a
        // PreferenceKey or the cast at the end throws.
        Object value = entry.getValue();
        String text;
        if (value instanceof byte[]) {
            // byte arrays are listed element by element
            byte[] bytes = (byte[]) value;
            StringBuilder builder = new StringBuilder();
            builder.append((CharSequence) "[");
            int count = 0;
            // The counter puts a comma separator before every element except the first, so bytes 1
            // and -2 print as [1, -2] (bytes are signed), and an empty array prints as [].
            for (byte b : bytes) {
                count++;
                if (count > 1) {
                    builder.append((CharSequence) ", ");
                }
                builder.append((CharSequence) String.valueOf(b));
            }
            builder.append((CharSequence) "]");
            text = builder.toString();
        } else {
            // Any other value goes through String.valueOf, which prints a null value as the text
            // null instead of throwing.
            text = String.valueOf(entry.getValue());
        }
        // Two leading spaces indent the line, so a key named theme holding dark becomes "  theme =
        // dark".
        return "  " + ((PreferenceKey) entry.getKey()).name + " = " + text;
    }

    private static final StateOwner createStateOwner(CreationArgs creationArgs) {
        // Each call asks StateHandles.from for a handle built from the creation arguments and
        // wraps it in a new owner.
        return new StateOwner(StateHandles.from(creationArgs));
    }

    private static final SavedStateHolder createStateHolder(CreationArgs creationArgs) {
        // Same as createStateOwner, but the handle is wrapped in a SavedStateHolder.
        return new SavedStateHolder(StateHandles.from(creationArgs));
    }

    private static final Context baseContextOf(Context it) {
        // Steps one level down a wrapper chain and yields null at a Context that wraps nothing, so
        // applying it repeatedly walks towards the innermost Context and then stops.
        return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
    }

    private static final NavNodeGraph startParentOf(NavNode navNode) {
        NavNodeGraph graph = navNode.graph;
        // The parent graph is returned only when this node is that graph's start destination. A
        // root node (no graph) or a non-start child gives null; for example, parent startId 5 with
        // node id 5 gives the parent, while node id 6 gives null.
        if (graph == null || graph.graphState.startId != navNode.destination.id) {
            return null;
        }
        return graph;
    }

    private static final NavNodeGraph startParentOfNode(NavNode navNode) {
        NavNodeGraph graph = navNode.graph;
        // Performs the same start-destination check as startParentOf.
        if (graph == null || graph.graphState.startId != navNode.destination.id) {
            return null;
        }
        return graph;
    }

    private static final Object destinationId(NavNode navNode) {
        return navNode.destination.id;
    }

    private static final NavGraphViewModel initNavControllerViewModel(Object obj) {
        // The argument is ignored; every call creates a new, separate view model.
        return new NavGraphViewModel();
    }

    private static final NavNodeGraph getParent(NavNode navNode) {
        // Can be null for a root node, as the start-parent checks allow for.
        return navNode.graph;
    }

    private static final NavNode getMainDestination(NavNode navNode) {
        // Only graphs have a start destination, which is looked up by startId among the graph's
        // own nodes; any plain node gives null.
        if (navNode instanceof NavNodeGraph) {
            GraphState graphState = ((NavNodeGraph) navNode).graphState;
            return graphState.findById(graphState.startId);
        }
        return null;
    }

    private static final Object destinationOf(BackStackEntry it) {
        return it.destination;
    }

    private static final Object walkNodes(ValueScope scope) {
        // The scope must hold a BackStackEntry whose node is also a NodeTree, or these casts
        // throw; the method returns null whatever the walk visits.
        NavNode node = ((BackStackEntry) scope.get()).node;
        NodeTree tree = (NodeTree) node;
        int defaultId = NavNode.defaultId;
        // walks the node hierarchy; nothing is collected
        for (Iterator iterator = Hierarchy.walk(tree).iterator(); iterator.hasNext();) {
            NavNode next = (NavNode) iterator.next();
        }
        return null;
    }

    private static final UnitValue enable(Toggle set) {
        // Both fields are written together, so afterwards the toggle reads enabled and not
        // pending, whatever it held before.
        set.enabled = true;
        set.pending = false;
        return UnitValue.INSTANCE;
    }

    private static final UnitValue disposeOwned(DisposableOwner it) {
        Disposer disposable = it.disposable;
        // An owner without a disposable is a no-op. The field is not cleared afterwards, so a
        // second call disposes the same object again.
        if (disposable != null) {
            disposable.dispose();
        }
        return UnitValue.INSTANCE;
    }

    private static final UnitValue closeCause(Task task) {
        ErrorLogger logger = task.logger;
        try {
            // Only a task that is still active is cancelled, with true passed to cancel; anything
            // thrown is logged first and the method then exits by throwing instead of returning.
            if (task.isActive()) {
                task.cancel(true);
            }
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            logger.logError(th);
            throw null;
        }
    }

    private static final UnitValue cancelHandle(Task task) {
        TaskHandle handle = task.handle;
        // Without a handle there is nothing to cancel; a present handle must be a
        // CancellableHandle or the cast throws.
        if (handle != null) {
            ((CancellableHandle) handle).cancel();
        }
        return UnitValue.INSTANCE;
    }

    private static final UnitValue ignoreValue(Long l) {
        // The Long is discarded, null included, and only the unit value comes back.
        return UnitValue.INSTANCE;
    }

    private static final List<NoteEntity> listActiveNotes(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Lists non-archived notes with pinned ones first and, within each group, the most
        // recently updated first; no limit applies, so every matching row is loaded.
        DbCursor cursor = db.query("SELECT * FROM notes WHERE archived = 0 ORDER BY pinned DESC, updatedAt DESC");
        try {
            DbCursor c = cursor;
            // All nineteen note columns are located up front; the aliases i, i2, i3 and i4 below
            // only rename some of these positions.
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(c, "id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(c, "kind");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(c, "content");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(c, "importance");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(c, "pinned");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(c, "conversationId");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(c, "messageId");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(c, "whenAt");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(c, "expiresAt");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(c, "createdAt");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(c, "updatedAt");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(c, "lastAccessedAt");
            int i = columnIndexOrThrow5;
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(c, "accessCount");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(c, "strength");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(c, "source");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(c, "entities");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(c, "suppressed");
            int i2 = columnIndexOrThrow15;
            int columnIndexOrThrow18 = CursorColumns.getColumnIndexOrThrow(c, "supersededBy");
            int columnIndexOrThrow19 = CursorColumns.getColumnIndexOrThrow(c, "archived");
            int i3 = columnIndexOrThrow18;
            int i4 = columnIndexOrThrow17;
            ArrayList arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // pinned, suppressed and archived are stored as integers, and any nonzero value
                // becomes true. importance and accessCount are narrowed from long to int, and
                // strength is read as a double. The four time and link columns that may be NULL
                // become null.
                arrayList.add(new NoteEntity(c.getLong(columnIndexOrThrow), c.getString(columnIndexOrThrow2), c.getString(columnIndexOrThrow3), (int) c.getLong(columnIndexOrThrow4), ((int) c.getLong(i)) != 0, c.isNull(columnIndexOrThrow6) ? null : Long.valueOf(c.getLong(columnIndexOrThrow6)), c.isNull(columnIndexOrThrow7) ? null : Long.valueOf(c.getLong(columnIndexOrThrow7)), c.isNull(columnIndexOrThrow8) ? null : Long.valueOf(c.getLong(columnIndexOrThrow8)), c.isNull(columnIndexOrThrow9) ? null : Long.valueOf(c.getLong(columnIndexOrThrow9)), c.getLong(columnIndexOrThrow10), c.getLong(columnIndexOrThrow11), c.getLong(columnIndexOrThrow12), (int) c.getLong(columnIndexOrThrow13), c.getDouble(columnIndexOrThrow14), c.getString(i2), c.getString(columnIndexOrThrow16), ((int) c.getLong(i4)) != 0, c.isNull(i3) ? null : Long.valueOf(c.getLong(i3)), ((int) c.getLong(columnIndexOrThrow19)) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    private static final List<NoteEntity> listRecentNotes(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Same filter and ordering as listActiveNotes, but the bound LIMIT placeholder caps the
        // row count.
        DbCursor cursor = db.query("SELECT * FROM notes WHERE archived = 0 ORDER BY pinned DESC, updatedAt DESC LIMIT ?");
        try {
            DbCursor c = cursor;
            // Binds 500 to the query's single placeholder before the first moveToNext reads a row,
            // so at most 500 notes come back.
            cursor.bindLong(500L, 1);
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(c, "id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(c, "kind");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(c, "content");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(c, "importance");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(c, "pinned");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(c, "conversationId");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(c, "messageId");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(c, "whenAt");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(c, "expiresAt");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(c, "createdAt");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(c, "updatedAt");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(c, "lastAccessedAt");
            int i = columnIndexOrThrow5;
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(c, "accessCount");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(c, "strength");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(c, "source");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(c, "entities");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(c, "suppressed");
            int i2 = columnIndexOrThrow15;
            int columnIndexOrThrow18 = CursorColumns.getColumnIndexOrThrow(c, "supersededBy");
            int columnIndexOrThrow19 = CursorColumns.getColumnIndexOrThrow(c, "archived");
            int i3 = columnIndexOrThrow18;
            int i4 = columnIndexOrThrow17;
            ArrayList arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                arrayList.add(new NoteEntity(c.getLong(columnIndexOrThrow), c.getString(columnIndexOrThrow2), c.getString(columnIndexOrThrow3), (int) c.getLong(columnIndexOrThrow4), ((int) c.getLong(i)) != 0, c.isNull(columnIndexOrThrow6) ? null : Long.valueOf(c.getLong(columnIndexOrThrow6)), c.isNull(columnIndexOrThrow7) ? null : Long.valueOf(c.getLong(columnIndexOrThrow7)), c.isNull(columnIndexOrThrow8) ? null : Long.valueOf(c.getLong(columnIndexOrThrow8)), c.isNull(columnIndexOrThrow9) ? null : Long.valueOf(c.getLong(columnIndexOrThrow9)), c.getLong(columnIndexOrThrow10), c.getLong(columnIndexOrThrow11), c.getLong(columnIndexOrThrow12), (int) c.getLong(columnIndexOrThrow13), c.getDouble(columnIndexOrThrow14), c.getString(i2), c.getString(columnIndexOrThrow16), ((int) c.getLong(i4)) != 0, c.isNull(i3) ? null : Long.valueOf(c.getLong(i3)), ((int) c.getLong(columnIndexOrThrow19)) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    private static final List<String> listNoteEntities(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Rows with NULL entities also drop out, because a comparison with NULL is never true in
        // SQL. With no ORDER BY, the row order is whatever the database returns.
        DbCursor cursor = db.query("SELECT entities FROM notes WHERE archived = 0 AND entities != ''");
        try {
            ArrayList arrayList = new ArrayList();
            while (cursor.moveToNext()) {
                // Each string is added as stored, without splitting or parsing.
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    private static final List<NoteEntity> listSuppressedNotes(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Lists suppressed notes, newest id first, whether or not they are archived, up to the
        // bound limit.
        DbCursor cursor = db.query("SELECT * FROM notes WHERE suppressed = 1 ORDER BY id DESC LIMIT ?");
        try {
            DbCursor c = cursor;
            // Caps the result at 200 rows.
            cursor.bindLong(200L, 1);
            int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(c, "id");
            int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(c, "kind");
            int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(c, "content");
            int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(c, "importance");
            int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(c, "pinned");
            int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(c, "conversationId");
            int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(c, "messageId");
            int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(c, "whenAt");
            int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(c, "expiresAt");
            int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(c, "createdAt");
            int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(c, "updatedAt");
            int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(c, "lastAccessedAt");
            int i = columnIndexOrThrow5;
            int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(c, "accessCount");
            int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(c, "strength");
            int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(c, "source");
            int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(c, "entities");
            int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(c, "suppressed");
            int i2 = columnIndexOrThrow15;
            int columnIndexOrThrow18 = CursorColumns.getColumnIndexOrThrow(c, "supersededBy");
            int columnIndexOrThrow19 = CursorColumns.getColumnIndexOrThrow(c, "archived");
            int i3 = columnIndexOrThrow18;
            int i4 = columnIndexOrThrow17;
            ArrayList arrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                arrayList.add(new NoteEntity(c.getLong(columnIndexOrThrow), c.getString(columnIndexOrThrow2), c.getString(columnIndexOrThrow3), (int) c.getLong(columnIndexOrThrow4), ((int) c.getLong(i)) != 0, c.isNull(columnIndexOrThrow6) ? null : Long.valueOf(c.getLong(columnIndexOrThrow6)), c.isNull(columnIndexOrThrow7) ? null : Long.valueOf(c.getLong(columnIndexOrThrow7)), c.isNull(columnIndexOrThrow8) ? null : Long.valueOf(c.getLong(columnIndexOrThrow8)), c.isNull(columnIndexOrThrow9) ? null : Long.valueOf(c.getLong(columnIndexOrThrow9)), c.getLong(columnIndexOrThrow10), c.getLong(columnIndexOrThrow11), c.getLong(columnIndexOrThrow12), (int) c.getLong(columnIndexOrThrow13), c.getDouble(columnIndexOrThrow14), c.getString(i2), c.getString(columnIndexOrThrow16), ((int) c.getLong(i4)) != 0, c.isNull(i3) ? null : Long.valueOf(c.getLong(i3)), ((int) c.getLong(columnIndexOrThrow19)) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
