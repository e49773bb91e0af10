/*
 * Loads one page of message rows for a conversation from the database passed to execute, choosing
 * the direction by mode. Mode 0 returns up to limit rows with id below cursorId, newest first; any
 * other mode returns up to limit rows with id at or above cursorId, oldest first. Each row is
 * mapped field by field into a MessageRecord, the statement is closed in a finally block, and any
 * failure is rethrown unchanged through rethrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MessagesByConversationQuery implements EventSink {
   /**
    * 0 selects the backward page; every other value falls to the default branch.
    */
   public final byte mode;
   public final long conversationId;
   /**
    * Bound as the second parameter in both queries: an exclusive upper bound in mode 0 and an
    * inclusive lower bound otherwise, so paging forward from 50 includes row 50 while paging back
    * from 50 starts at 49.
    */
   public final long cursorId;
   /**
    * Widened to long when bound to the LIMIT placeholder.
    */
   public final int limit;

   /**
    * mode comes last in the parameter list although it is the first field.
    */
   public MessagesByConversationQuery(long conversationId, long cursorId, int limit, byte mode) {
      this.mode = mode;
      this.conversationId = conversationId;
      this.cursorId = cursorId;
      this.limit = limit;
   }

    @Override
    public final Object execute(Object container) {
        try {
            // The container must be a SqliteDatabase; any other type raises ClassCastException,
            // which reaches the caller through the catch below.
            SqliteDatabase db = (SqliteDatabase) container;
            long conversationId = this.conversationId;
            long beforeId = this.cursorId;
            int limit = this.limit;

            switch (this.mode) {
                case 0: {
                    // Descending order with LIMIT picks the rows nearest below the cursor: cursor
                    // 50 and limit 20 give ids 49, 48 and so on, at most 20 rows, kept in that
                    // descending order.
                    SqliteStatement _stmt = db.prepare("SELECT * FROM messages WHERE conversationId = ? AND id < ? ORDER BY id DESC LIMIT ?");
                    List<MessageRecord> _result;
                    try {
                        // bindLong takes the value first and the 1-based placeholder position
                        // second, matching the three ? marks from left to right.
                        _stmt.bindLong(conversationId, 1);
                        _stmt.bindLong(beforeId, 2);
                        _stmt.bindLong(limit, 3);
                        // Positions are taken once, from the column names, before any row is
                        // stepped, and reused for every row.
                        int _cursorIndexOfId = ke5.a(_stmt, "id");
                        int _cursorIndexOfConversationId = ke5.a(_stmt, "conversationId");
                        int _cursorIndexOfRole = ke5.a(_stmt, "role");
                        int _cursorIndexOfContent = ke5.a(_stmt, "content");
                        int _cursorIndexOfThinking = ke5.a(_stmt, "thinking");
                        int _cursorIndexOfThinkingSignature = ke5.a(_stmt, "thinkingSignature");
                        int _cursorIndexOfThinkingMs = ke5.a(_stmt, "thinkingMs");
                        int _cursorIndexOfToolCallsJson = ke5.a(_stmt, "toolCallsJson");
                        int _cursorIndexOfAttachmentsJson = ke5.a(_stmt, "attachmentsJson");
                        int _cursorIndexOfToolCallId = ke5.a(_stmt, "toolCallId");
                        int _cursorIndexOfToolName = ke5.a(_stmt, "toolName");
                        int _cursorIndexOfModel = ke5.a(_stmt, "model");
                        int _cursorIndexOfCreatedAt = ke5.a(_stmt, "createdAt");
                        int _cursorIndexOfStarred = ke5.a(_stmt, "starred");
                        int _cursorIndexOfUsageInput = ke5.a(_stmt, "usageInput");
                        int _cursorIndexOfUsageOutput = ke5.a(_stmt, "usageOutput");
                        _result = new ArrayList<>();

                        // step moves to the next row and returns false after the last, so a
                        // conversation with no matching rows yields an empty list rather than
                        // null.
                        while (_stmt.step()) {
                            long _tmpId = _stmt.getLong(_cursorIndexOfId);
                            long _tmpConversationId = _stmt.getLong(_cursorIndexOfConversationId);
                            String _tmpRole = _stmt.getString(_cursorIndexOfRole);
                            String _tmpContent = _stmt.getString(_cursorIndexOfContent);
                            // Nullable columns are tested with isNull first so SQL NULL becomes
                            // Java null; id, conversationId, role, content, toolCallsJson,
                            // attachmentsJson, createdAt and starred are read without that test.
                            String _tmpThinking = _stmt.isNull(_cursorIndexOfThinking) ? null : _stmt.getString(_cursorIndexOfThinking);
                            String _tmpThinkingSignature = _stmt.isNull(_cursorIndexOfThinkingSignature) ? null : _stmt.getString(_cursorIndexOfThinkingSignature);
                            Long _tmpThinkingMs = _stmt.isNull(_cursorIndexOfThinkingMs) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfThinkingMs));
                            String _tmpToolCallsJson = _stmt.getString(_cursorIndexOfToolCallsJson);
                            String _tmpAttachmentsJson = _stmt.getString(_cursorIndexOfAttachmentsJson);
                            String _tmpToolCallId = _stmt.isNull(_cursorIndexOfToolCallId) ? null : _stmt.getString(_cursorIndexOfToolCallId);
                            String _tmpToolName = _stmt.isNull(_cursorIndexOfToolName) ? null : _stmt.getString(_cursorIndexOfToolName);
                            String _tmpModel = _stmt.isNull(_cursorIndexOfModel) ? null : _stmt.getString(_cursorIndexOfModel);
                            long _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
                            // starred is stored as an integer: 0 maps to false and any other value
                            // after the int cast, such as 1, maps to true.
                            boolean _tmpStarred = ((int) _stmt.getLong(_cursorIndexOfStarred)) != 0;
                            Long _tmpUsageInput = _stmt.isNull(_cursorIndexOfUsageInput) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUsageInput));
                            Long _tmpUsageOutput = _stmt.isNull(_cursorIndexOfUsageOutput) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUsageOutput));
                            // The constructor is positional, so the arguments must keep this
                            // order; swapping two of the same type would compile and silently mix
                            // fields.
                            MessageRecord item = new MessageRecord(_tmpId, _tmpConversationId, _tmpRole, _tmpContent, _tmpThinking, _tmpThinkingSignature, _tmpThinkingMs, _tmpToolCallsJson, _tmpAttachmentsJson, _tmpToolCallId, _tmpToolName, _tmpModel, _tmpCreatedAt, _tmpStarred, _tmpUsageInput, _tmpUsageOutput);
                            _result.add(item);
                        }
                    } finally {
                        // Closing in finally releases the statement even when binding, stepping or
                        // mapping throws, before the outer catch rethrows.
                        _stmt.close();
                    }

                    return _result;
                }

                default: {
                    // Any mode other than 0 runs this forward page, ascending from cursorId
                    // inclusive: cursor 50 and limit 20 give ids 50, 51 and so on, at most 20
                    // rows.
                    SqliteStatement _stmt = db.prepare("SELECT * FROM messages WHERE conversationId = ? AND id >= ? ORDER BY id ASC LIMIT ?");
                    List<MessageRecord> _result;
                    try {
                        _stmt.bindLong(conversationId, 1);
                        _stmt.bindLong(beforeId, 2);
                        _stmt.bindLong(limit, 3);
                        int _cursorIndexOfId = ke5.a(_stmt, "id");
                        int _cursorIndexOfConversationId = ke5.a(_stmt, "conversationId");
                        int _cursorIndexOfRole = ke5.a(_stmt, "role");
                        int _cursorIndexOfContent = ke5.a(_stmt, "content");
                        int _cursorIndexOfThinking = ke5.a(_stmt, "thinking");
                        int _cursorIndexOfThinkingSignature = ke5.a(_stmt, "thinkingSignature");
                        int _cursorIndexOfThinkingMs = ke5.a(_stmt, "thinkingMs");
                        int _cursorIndexOfToolCallsJson = ke5.a(_stmt, "toolCallsJson");
                        int _cursorIndexOfAttachmentsJson = ke5.a(_stmt, "attachmentsJson");
                        int _cursorIndexOfToolCallId = ke5.a(_stmt, "toolCallId");
                        int _cursorIndexOfToolName = ke5.a(_stmt, "toolName");
                        int _cursorIndexOfModel = ke5.a(_stmt, "model");
                        int _cursorIndexOfCreatedAt = ke5.a(_stmt, "createdAt");
                        int _cursorIndexOfStarred = ke5.a(_stmt, "starred");
                        int _cursorIndexOfUsageInput = ke5.a(_stmt, "usageInput");
                        int _cursorIndexOfUsageOutput = ke5.a(_stmt, "usageOutput");
                        _result = new ArrayList<>();

                        // This row mapping repeats the mode 0 loop, so both branches must change
                        // together when MessageRecord's fields change.
                        while (_stmt.step()) {
                            long _tmpId = _stmt.getLong(_cursorIndexOfId);
                            long _tmpConversationId = _stmt.getLong(_cursorIndexOfConversationId);
                            String _tmpRole = _stmt.getString(_cursorIndexOfRole);
                            String _tmpContent = _stmt.getString(_cursorIndexOfContent);
                            String _tmpThinking = _stmt.isNull(_cursorIndexOfThinking) ? null : _stmt.getString(_cursorIndexOfThinking);
                            String _tmpThinkingSignature = _stmt.isNull(_cursorIndexOfThinkingSignature) ? null : _stmt.getString(_cursorIndexOfThinkingSignature);
                            Long _tmpThinkingMs = _stmt.isNull(_cursorIndexOfThinkingMs) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfThinkingMs));
                            String _tmpToolCallsJson = _stmt.getString(_cursorIndexOfToolCallsJson);
                            String _tmpAttachmentsJson = _stmt.getString(_cursorIndexOfAttachmentsJson);
                            String _tmpToolCallId = _stmt.isNull(_cursorIndexOfToolCallId) ? null : _stmt.getString(_cursorIndexOfToolCallId);
                            String _tmpToolName = _stmt.isNull(_cursorIndexOfToolName) ? null : _stmt.getString(_cursorIndexOfToolName);
                            String _tmpModel = _stmt.isNull(_cursorIndexOfModel) ? null : _stmt.getString(_cursorIndexOfModel);
                            long _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
                            boolean _tmpStarred = ((int) _stmt.getLong(_cursorIndexOfStarred)) != 0;
                            Long _tmpUsageInput = _stmt.isNull(_cursorIndexOfUsageInput) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUsageInput));
                            Long _tmpUsageOutput = _stmt.isNull(_cursorIndexOfUsageOutput) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUsageOutput));
                            MessageRecord item = new MessageRecord(_tmpId, _tmpConversationId, _tmpRole, _tmpContent, _tmpThinking, _tmpThinkingSignature, _tmpThinkingMs, _tmpToolCallsJson, _tmpAttachmentsJson, _tmpToolCallId, _tmpToolName, _tmpModel, _tmpCreatedAt, _tmpStarred, _tmpUsageInput, _tmpUsageOutput);
                            _result.add(item);
                        }
                    } finally {
                        _stmt.close();
                    }

                    return _result;
                }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked failures alike, including the ClassCastException from the cast
            // above, leave here unwrapped; the inner finally has already closed any statement that
            // was prepared.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the original object is thrown as is; T
        // has no other constraint and is inferred as RuntimeException at the call site, which lets
        // execute write throw rethrow(...) without a throws clause.
        throw (T) thrown;
    }
}
