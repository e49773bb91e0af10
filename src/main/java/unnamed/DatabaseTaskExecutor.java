/*
 * Runs one of twelve fixed operations chosen by opcode, each using the long id as its only
 * argument. Opcodes 0, 5, 7 and 10 and the default branch read SQLite rows into records. Opcodes
 * 2, 3, 4, 6, 8 and 9 run DELETE or UPDATE statements and return Unit. Opcode 1 draws corners on a
 * DrawingScope. Each database branch prepares a statement, binds id to parameter 1, steps it, then
 * closes it in finally. Any throwable leaves execute unwrapped through rethrowUnchecked.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

import kotlin.Unit;

public final class DatabaseTaskExecutor implements Mapper {
   /**
    * Picks the branch in execute. Any value other than 0 through 10 falls to the default query,
    * which lists snapshots for a conversation.
    */
   public final byte opcode;
   /**
    * Bound as parameter 1 in every database branch. It is a row or conversation id in most of
    * them, the new updatedAt value for opcode 4, and the argument passed to CornerDrawer for
    * opcode 1.
    */
   public final long id;

   public DatabaseTaskExecutor(long id, byte opcode) {
      this.opcode = opcode;
      this.id = id;
   }

   @Override
   public final Object execute(Object o) {
      try {
         switch (opcode) {
            case 0: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("SELECT * FROM plans WHERE conversationId = ?");
               // Stays null when no plan row matches, so callers get null rather than an
               // exception.
               Object plan = null;
               try {
                  statement.bindLong(id, 1);
                  // Column positions are looked up by name before stepping, so reads do not depend
                  // on the table's column order.
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int stepsJsonIndex = CursorUtils.getColumnIndex(statement, "stepsJson");
                  int updatedAtIndex = CursorUtils.getColumnIndex(statement, "updatedAt");
                  // Only the first row is read, so opcode 0 returns at most one plan even if
                  // several rows share the conversationId.
                  if (statement.step()) {
                     long conversationId = statement.getLong(conversationIdIndex);
                     String stepsJson = statement.getText(stepsJsonIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     // PlanEntity takes conversationId, then updatedAt, then stepsJson, which is
                     // not the order the columns were read.
                     plan = new PlanEntity(conversationId, updatedAt, stepsJson);
                  }
               } finally {
                  // Closing in finally releases the statement even when binding or reading throws.
                  statement.close();
               }
               return plan;
            }
            case 1: {
               DrawingScope scope = (DrawingScope) o;
               // The low 32 bits of the packed size hold the height.
               float size = Math.min(scope.toPx(4.0F), Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)));
               // The inset starts at 6 dp and drops to the centered inset when the centered one is
               // not larger, so the smaller value wins. At density 1 with a height of 14 px, size
               // is 4 and the centered inset is 5, so 5 is used; with a height of 20 px the
               // centered inset is 8 and 6 stays.
               float inset = scope.toPx(6.0F);
               float centeredInset = (Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL)) - size) / 2.0F;
               // Written as a negated comparison, so a NaN centered inset also replaces inset.
               if (!(centeredInset > inset)) {
                  inset = centeredInset;
               }
               if (scope.getLayoutDirection() == LayoutDirection.Rtl) {
                  // Mirror horizontally around the center for right-to-left layouts.
                  long center = scope.getCenter();
                  DrawContextState context = scope.getDrawContext();
                  // The draw size is saved so DrawingContexts.restore can put it back along with
                  // the canvas state.
                  long previousSize = context.getSize();
                  context.getCanvas().save();
                  try {
                     ((CanvasTransform) context.transform).scale(-1.0F, 1.0F, center);
                     CornerDrawer.draw(scope, id, size, inset);
                  } finally {
                     // Restoring in finally removes the mirror transform even if CornerDrawer
                     // throws, so later drawing is not flipped.
                     DrawingContexts.restore(context, previousSize);
                  }
               } else {
                  // Left-to-right layouts draw directly, with no canvas save or restore.
                  CornerDrawer.draw(scope, id, size, inset);
               }
               // Drawing has no result value, so Unit is returned like the write branches.
               return Unit.INSTANCE;
            }
            case 2: {
               SqliteDatabase db = (SqliteDatabase) o;
               // Opcode 2 removes every run of a conversation; opcode 3 removes one run by its own
               // id.
               SqliteStatement statement = db.prepare("DELETE FROM runs WHERE conversationId = ?");
               try {
                  statement.bindLong(id, 1);
                  // step executes the statement; its boolean result is ignored because a DELETE
                  // yields no rows.
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 3: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("DELETE FROM runs WHERE id = ?");
               try {
                  statement.bindLong(id, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 4: {
               SqliteDatabase db = (SqliteDatabase) o;
               // Here id is a timestamp, not a row id. Every RUNNING run in every conversation
               // becomes CANCELLED, with updatedAt set to id.
               SqliteStatement statement = db.prepare("UPDATE runs SET state = 'CANCELLED', updatedAt = ? WHERE state = 'RUNNING'");
               try {
                  statement.bindLong(id, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 5: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("SELECT * FROM runs WHERE id = ?");
               Object run = null;
               try {
                  statement.bindLong(id, 1);
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int modeIndex = CursorUtils.getColumnIndex(statement, "mode");
                  int stateIndex = CursorUtils.getColumnIndex(statement, "state");
                  int startedAtIndex = CursorUtils.getColumnIndex(statement, "startedAt");
                  int updatedAtIndex = CursorUtils.getColumnIndex(statement, "updatedAt");
                  int roundsUsedIndex = CursorUtils.getColumnIndex(statement, "roundsUsed");
                  int toolCallsUsedIndex = CursorUtils.getColumnIndex(statement, "toolCallsUsed");
                  if (statement.step()) {
                     long runId = statement.getLong(idIndex);
                     long conversationId = statement.getLong(conversationIdIndex);
                     String mode = statement.getText(modeIndex);
                     String state = statement.getText(stateIndex);
                     long startedAt = statement.getLong(startedAtIndex);
                     long updatedAt = statement.getLong(updatedAtIndex);
                     // Both counters are narrowed from long to int by a cast, so stored values
                     // above Integer.MAX_VALUE wrap.
                     int roundsUsed = (int) statement.getLong(roundsUsedIndex);
                     int toolCallsUsed = (int) statement.getLong(toolCallsUsedIndex);
                     run = new RunRecord(runId, conversationId, mode, state, startedAt, updatedAt, roundsUsed, toolCallsUsed);
                  }
               } finally {
                  statement.close();
               }
               // Null when no run has that id.
               return run;
            }
            case 6: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("DELETE FROM scheduled_tasks WHERE id = ?");
               try {
                  statement.bindLong(id, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 7: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("SELECT * FROM scheduled_tasks WHERE id = ?");
               Object task = null;
               try {
                  statement.bindLong(id, 1);
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int nameIndex = CursorUtils.getColumnIndex(statement, "name");
                  int promptIndex = CursorUtils.getColumnIndex(statement, "prompt");
                  int modeIndex = CursorUtils.getColumnIndex(statement, "mode");
                  int agentIdIndex = CursorUtils.getColumnIndex(statement, "agentId");
                  int timeOfDayIndex = CursorUtils.getColumnIndex(statement, "timeOfDay");
                  int recurrenceIndex = CursorUtils.getColumnIndex(statement, "");
                  int enabledIndex = CursorUtils.getColumnIndex(statement, "enabled");
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int lastRunAtIndex = CursorUtils.getColumnIndex(statement, "lastRunAt");
                  int nextRunAtIndex = CursorUtils.getColumnIndex(statement, "nextRunAt");
                  int lastResultIndex = CursorUtils.getColumnIndex(statement, "lastResult");
                  int createdAtIndex = CursorUtils.getColumnIndex(statement, "createdAt");
                  if (statement.step()) {
                     long taskId = statement.getLong(idIndex);
                     String name = statement.getText(nameIndex);
                     String prompt = statement.getText(promptIndex);
                     String mode = statement.getText(modeIndex);
                     // Nullable columns go through isNull, so SQL NULL becomes a null Long instead
                     // of 0.
                     Long agentId = statement.isNull(agentIdIndex) ? null : Long.valueOf(statement.getLong(agentIdIndex));
                     String timeOfDay = statement.getText(timeOfDayIndex);
                     String recurrence = statement.getText(recurrenceIndex);
                     // enabled is stored as an integer, and any non-zero value counts as true.
                     boolean enabled = (int) statement.getLong(enabledIndex) != 0;
                     Long conversationId = statement.isNull(conversationIdIndex) ? null : Long.valueOf(statement.getLong(conversationIdIndex));
                     long lastRunAt = statement.getLong(lastRunAtIndex);
                     long nextRunAt = statement.getLong(nextRunAtIndex);
                     // lastResult is the only text column that is null-checked; the others are
                     // read directly.
                     String lastResult = statement.isNull(lastResultIndex) ? null : statement.getText(lastResultIndex);
                     long createdAt = statement.getLong(createdAtIndex);
                     task = new ScheduledTaskRecord(taskId, name, prompt, mode, agentId, timeOfDay, recurrence, enabled, conversationId, lastRunAt, nextRunAt, lastResult, createdAt);
                  }
               } finally {
                  statement.close();
               }
               return task;
            }
            case 8: {
               SqliteDatabase db = (SqliteDatabase) o;
               // Opcode 8 clears every snapshot of a conversation; opcode 9 removes one snapshot
               // by id.
               SqliteStatement statement = db.prepare("DELETE FROM message_snapshots WHERE conversationId = ?");
               try {
                  statement.bindLong(id, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 9: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("DELETE FROM message_snapshots WHERE id = ?");
               try {
                  statement.bindLong(id, 1);
                  statement.step();
               } finally {
                  statement.close();
               }
               return Unit.INSTANCE;
            }
            case 10: {
               SqliteDatabase db = (SqliteDatabase) o;
               SqliteStatement statement = db.prepare("SELECT * FROM message_snapshots WHERE id = ?");
               Object snapshot = null;
               try {
                  statement.bindLong(id, 1);
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int carrierIdIndex = CursorUtils.getColumnIndex(statement, "carrierId");
                  int keepFromMessageIdIndex = CursorUtils.getColumnIndex(statement, "keepFromMessageId");
                  int payloadJsonIndex = CursorUtils.getColumnIndex(statement, "payloadJson");
                  int createdAtIndex = CursorUtils.getColumnIndex(statement, "createdAt");
                  if (statement.step()) {
                     long snapshotId = statement.getLong(idIndex);
                     long conversationId = statement.getLong(conversationIdIndex);
                     long carrierId = statement.getLong(carrierIdIndex);
                     long keepFromMessageId = statement.getLong(keepFromMessageIdIndex);
                     String payloadJson = statement.getText(payloadJsonIndex);
                     long createdAt = statement.getLong(createdAtIndex);
                     snapshot = new MessageSnapshotRecord(snapshotId, conversationId, carrierId, keepFromMessageId, payloadJson, createdAt);
                  }
               } finally {
                  statement.close();
               }
               return snapshot;
            }
            default: {
               SqliteDatabase db = (SqliteDatabase) o;
               // Returns all snapshots of the conversation, newest id first.
               SqliteStatement statement = db.prepare("SELECT * FROM message_snapshots WHERE conversationId = ? ORDER BY id DESC");
               ArrayList result;
               try {
                  statement.bindLong(id, 1);
                  int idIndex = CursorUtils.getColumnIndex(statement, "");
                  int conversationIdIndex = CursorUtils.getColumnIndex(statement, "conversationId");
                  int carrierIdIndex = CursorUtils.getColumnIndex(statement, "carrierId");
                  int keepFromMessageIdIndex = CursorUtils.getColumnIndex(statement, "keepFromMessageId");
                  int payloadJsonIndex = CursorUtils.getColumnIndex(statement, "payloadJson");
                  int createdAtIndex = CursorUtils.getColumnIndex(statement, "createdAt");
                  // An empty list is returned when nothing matches, unlike the single-row
                  // branches, which return null.
                  result = new ArrayList<>();
                  // A loop reads every matching row, where the single-row branches use one if.
                  while (statement.step()) {
                     long snapshotId = statement.getLong(idIndex);
                     long conversationId = statement.getLong(conversationIdIndex);
                     long carrierId = statement.getLong(carrierIdIndex);
                     long keepFromMessageId = statement.getLong(keepFromMessageIdIndex);
                     String payloadJson = statement.getText(payloadJsonIndex);
                     long createdAt = statement.getLong(createdAtIndex);
                     result.add(new MessageSnapshotRecord(snapshotId, conversationId, carrierId, keepFromMessageId, payloadJson, createdAt));
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
         }
      } catch (Throwable thrown) {
         // Wrapping the whole switch means SQL, drawing and cast failures all surface as the
         // original throwable, with no wrapper.
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is erased to Throwable, so the cast cannot fail and the original object is thrown. The
      // RuntimeException return type only lets callers write throw in front of the call; nothing
      // is ever returned.
      throw (T) thrown;
   }
}
