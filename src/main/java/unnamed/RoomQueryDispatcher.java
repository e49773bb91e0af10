/*
 * One callback type whose kind field picks among unrelated actions. These include walking a view
 * tree for a tagged owner and running SQLite statements on the conversations, core_memory and
 * curator_runs tables, mapping rows to records. Other kinds pull fields from chat items, format
 * file entries, resolve canonical paths or notify registered observers. Each database case
 * prepares its statement, steps or reads it, and closes it in a finally block, so the statement is
 * closed even when a read throws. Any Throwable, checked ones included, is rethrown unwrapped
 * through sneakyThrow.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.core.viewtree.ViewTree;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ConversationPreview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class RoomQueryDispatcher implements EventSink {
   public final byte kind;

   /**
    * This constructor fixes kind at 27, so apply returns the result of value's compute.
    */
   public RoomQueryDispatcher(int unused) {
      kind = 27;
   }

   @Override
   public final Object apply(Object value) {
      try {
         byte kind = this.kind;
         switch (kind) {
            case 0: {
               ResourceHost host = (ResourceHost) value;
               LocalKey key = ResourceKeys.VIEW;
               // The value is resolved to a view through the VIEW local key before the walk
               // starts.
               View view = ((ResolvedView) StringResources.resolve(host, key)).view;
               Object tag;
               // Climbs from the resolved view through its parents, view-tree disjoint parents
               // included, and returns the first non-null tag stored under the view model store
               // owner id. A parent that is not a View ends the walk with null.
               while (view != null) {
                  tag = view.getTag(R.id.view_tree_view_model_store_owner);
                  if (tag != null) {
                     return tag;
                  }
                  ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(view);
                  if (parent instanceof View) {
                     view = (View) parent;
                     continue;
                  }
                  view = null;
               }
               tag = null;
               return tag;
            }
            case 1: {
               SqliteDatabase db = (SqliteDatabase) value;
               // Removes every conversation row; step runs the delete, and the finally closes the
               // statement even if step throws.
               SqliteStatement statement = db.prepare("DELETE FROM conversations");
               try {
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 2: {
               SqliteDatabase db = (SqliteDatabase) value;
               // The subquery takes the content of the message with the highest id in each
               // conversation. It is NULL for a conversation without messages, which becomes a
               // null lastMessage.
               SqliteStatement statement = db.prepare("\n        SELECT c.*, (\n            SELECT m.content FROM messages m\n            WHERE m.conversationId = c.id\n            ORDER BY m.id DESC LIMIT 1\n        ) AS lastMessage\n        FROM conversations c\n        ORDER BY c.updatedAt DESC\n        ");
               ArrayList list;
               try {
                  // Column positions are looked up once before stepping, and each row is then read
                  // by those positions.
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int titleIndex = CursorUtils.getColumnIndex(statement, "title");
                  int agentIdIndex = CursorUtils.getColumnIndex(statement, "agentId");
                  int modeIndex = CursorUtils.getColumnIndex(statement, "mode");
                  int createdAtIndex = CursorUtils.getColumnIndex(statement, "createdAt");
                  int updatedAtIndex = CursorUtils.getColumnIndex(statement, "updatedAt");
                  int lastMessageIndex = CursorUtils.getColumnIndex(statement, "lastMessage");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String lastMessage = statement.isNull(lastMessageIndex) ? null : statement.getText(lastMessageIndex);
                     long id = statement.getLong(idIndex);
                     String title = statement.getText(titleIndex);
                     // agentId is nullable, so the column is tested before it is read as a long.
                     Long agentId = statement.isNull(agentIdIndex) ? null : Long.valueOf(statement.getLong(agentIdIndex));
                     String mode = statement.getText(modeIndex);
                     long createdAt = statement.getLong(createdAtIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     // Each row becomes a ConversationRecord, which is wrapped with its last
                     // message into a ConversationSummary.
                     ConversationRecord record = new ConversationRecord(id, title, agentId, mode, createdAt, updatedAt);
                     list.add(new ConversationSummary(record, lastMessage));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            case 3: {
               SqliteDatabase db = (SqliteDatabase) value;
               SqliteStatement statement = db.prepare("SELECT COUNT(*) FROM conversations");
               int count;
               try {
                  // COUNT(*) yields one row; the 0 fallback applies only if step reports no row.
                  count = statement.step() ? (int) statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }
               return count;
            }
            case 4: {
               MatchCandidate candidate = (MatchCandidate) value;
               // True when the candidate's file name has non-whitespace content.
               return !StringUtils.isBlank(((FileInfo) candidate.first).name);
            }
            case 5:
               // Cases 5 and 6 pull the creation time and id from a chat message, and case 8 pulls
               // the id of the preview's conversation.
               return ((ChatMessage) value).getCreatedAt();
            case 6:
               return ((ChatMessage) value).getId();
            case 7:
               // Builds a key from the index with the "skeleton-" prefix.
               return StringKeys.prefixed((Integer) value, "skeleton-");
            case 8: {
               ConversationPreview preview = (ConversationPreview) value;
               return preview.getConversation().getId();
            }
            case 9: {
               SqliteDatabase db = (SqliteDatabase) value;
               // Cases 9 and 10 run the same query and return every core_memory row as a
               // MemoryFactRecord, in the order the database returns them.
               SqliteStatement statement = db.prepare("SELECT * FROM core_memory");
               ArrayList list;
               try {
                  int slotIndex = CursorUtils.getColumnIndex(statement, "slot");
                  int contentIndex = CursorUtils.getColumnIndex(statement, "content");
                  int updatedAtIndex = CursorUtils.getColumnIndex(statement, "updatedAt");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String slot = statement.getText(slotIndex);
                     String content = statement.getText(contentIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     list.add(new MemoryFactRecord(slot, content, updatedAt));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            case 10: {
               SqliteDatabase db = (SqliteDatabase) value;
               SqliteStatement statement = db.prepare("SELECT * FROM core_memory");
               ArrayList list;
               try {
                  int slotIndex = CursorUtils.getColumnIndex(statement, "slot");
                  int contentIndex = CursorUtils.getColumnIndex(statement, "content");
                  int updatedAtIndex = CursorUtils.getColumnIndex(statement, "updatedAt");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     String slot = statement.getText(slotIndex);
                     String content = statement.getText(contentIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     list.add(new MemoryFactRecord(slot, content, updatedAt));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            // Cases 11, 17 and 22 to 26 ignore the value and return Unit, and case 16 returns
            // TRUE.
            case 11:
               return Unit.INSTANCE;
            case 12:
               // Passes a Success through unchanged and turns anything else into null.
               return value instanceof Success ? (Success) value : null;
            case 13: {
               SqliteDatabase db = (SqliteDatabase) value;
               SqliteStatement statement = db.prepare("SELECT MAX(ranAt) FROM curator_runs");
               try {
                  // MAX over an empty table gives one NULL row, so the isNull check returns null
                  // rather than 0.
                  return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
               } finally {
                  statement.close();
               }
            }
            case 14: {
               SqliteDatabase db = (SqliteDatabase) value;
               SqliteStatement statement = db.prepare("SELECT * FROM curator_runs ORDER BY ranAt DESC LIMIT ?");
               ArrayList list;
               try {
                  // Binds the query's one placeholder before the columns are looked up.
                  statement.bindLong(8L, 1);
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int ranAtIndex = CursorUtils.getColumnIndex(statement, "");
                  int triggerIndex = CursorUtils.getColumnIndex(statement, "trigger");
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int messagesIndex = CursorUtils.getColumnIndex(statement, "messages");
                  int windowFromIndex = CursorUtils.getColumnIndex(statement, "windowFrom");
                  int windowToIndex = CursorUtils.getColumnIndex(statement, "windowTo");
                  int notesScannedIndex = CursorUtils.getColumnIndex(statement, "notesScanned");
                  int addedIndex = CursorUtils.getColumnIndex(statement, "added");
                  int revisedIndex = CursorUtils.getColumnIndex(statement, "revised");
                  int forgottenIndex = CursorUtils.getColumnIndex(statement, "forgotten");
                  int rehearsedIndex = CursorUtils.getColumnIndex(statement, "rehearsed");
                  int reviewedIndex = CursorUtils.getColumnIndex(statement, "reviewed");
                  int parsedIndex = CursorUtils.getColumnIndex(statement, "parsed");
                  int errorIndex = CursorUtils.getColumnIndex(statement, "error");
                  list = new ArrayList<>();
                  while (statement.step()) {
                     long id = statement.getLong(idIndex);
                     long ranAt = statement.getLong(ranAtIndex);
                     String trigger = statement.getText(triggerIndex);
                     Long conversationId;
                     if (statement.isNull(conversationIdIndex)) {
                        conversationId = null;
                     } else {
                        conversationId = statement.getLong(conversationIdIndex);
                     }
                     // Counts are stored as integers and narrowed to int. parsed is true for any
                     // nonzero value, and conversationId and error stay null when their columns
                     // are NULL.
                     int messages = (int) statement.getLong(messagesIndex);
                     long windowFrom = statement.getLong(windowFromIndex);
                     long windowTo = statement.getLong(windowToIndex);
                     int notesScanned = (int) statement.getLong(notesScannedIndex);
                     int added = (int) statement.getLong(addedIndex);
                     int revised = (int) statement.getLong(revisedIndex);
                     int forgotten = (int) statement.getLong(forgottenIndex);
                     int rehearsed = (int) statement.getLong(rehearsedIndex);
                     int reviewed = (int) statement.getLong(reviewedIndex);
                     boolean parsed = (int) statement.getLong(parsedIndex) != 0;
                     String error = statement.isNull(errorIndex) ? null : statement.getText(errorIndex);
                     list.add(new CuratorRun(id, ranAt, trigger, conversationId, messages, windowFrom, windowTo, notesScanned, added, revised, forgotten, rehearsed, reviewed, parsed, error));
                  }
               } finally {
                  statement.close();
               }
               return list;
            }
            case 15:
               return ValueConverter.convert(value);
            case 16:
               return Boolean.TRUE;
            case 17:
               return Unit.INSTANCE;
            case 18: {
               MatchCandidate candidate = (MatchCandidate) value;
               StringBuilder builder = new StringBuilder();
               builder.append("- ");
               builder.append((String) candidate.first);
               builder.append(" (");
               // Size is divided by 1024 and rounded down, so 5000 gives 4 and anything under 1024
               // gives 0.
               builder.append(((Number) candidate.second).longValue() / 1024L);
               builder.append("");
               return builder.toString();
            }
            case 19: {
               String text = (String) value;
               return text.length();
            }
            case 20: {
               File file = (File) value;
               // getCanonicalFile resolves the path through the file system and may throw
               // IOException, which the catch at the end rethrows unchanged.
               String absolutePath = file.getCanonicalFile().getAbsolutePath();
               return new NormalizedPath(absolutePath);
            }
            case 21:
               ReceiverProperties.set((PropertyReceiver) value, 0);
               return Unit.INSTANCE;
            case 22:
               return Unit.INSTANCE;
            case 23:
               return Unit.INSTANCE;
            case 24:
               return Unit.INSTANCE;
            case 25:
               return Unit.INSTANCE;
            case 26:
               return Unit.INSTANCE;
            case 27:
               return ((Computation) value).compute();
            case 28:
               // Under Registry.LOCK, each registered observer gets the value in list order. The
               // size is read once, and an observer that throws stops the loop and passes its
               // exception on.
               synchronized (Registry.LOCK) {
                  List observers = Registry.observers;
                  int size = observers.size();
                  for (int index = 0; index < size; index++) {
                     ((EventSink) observers.get(index)).apply(value);
                  }
               }
               return Unit.INSTANCE;
            default:
               // Reached by kind 29, which the JobRef constructor sets, and by any kind above 29.
               return Boolean.TRUE;
         }
      } catch (Throwable thrown) {
         // Rethrows without wrapping, so callers see the original exception type, even for checked
         // exceptions that apply cannot declare.
         throw sneakyThrow(thrown);
      }
   }

   public RoomQueryDispatcher(byte kind) {
      this.kind = kind;
   }

   public RoomQueryDispatcher(JobRef job) {
      // Kind 29 has no case of its own, so apply returns Boolean.TRUE.
      kind = 29;
   }

   // Rethrows checked exceptions without wrapping them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
