/*
 * Applies one of four unrelated functions to its argument, chosen by the mode byte and adjusted by
 * the invert flag: two integer divisions by six with opposite signs, a database query that loads
 * curator run rows as CuratorRun objects, and a filter on ApplicationInfo flags. The single-int
 * constructor fixes mode 2, so that form always runs the query.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

public final class MultiModeMapper implements Mapper {
    public final byte mode;
    public final boolean invert;

    /**
     * Any nonzero n sets invert; in mode 2, invert becomes the first argument to bindLong, 1 when
     * set and 0 otherwise.
     */
    public MultiModeMapper(final int n) {
        super();
        this.mode = (byte)2;
        this.invert = n != 0;
    }

    public MultiModeMapper(byte b, boolean b1) {
        this.mode=b;
        this.invert=b1;
    }

    @Override
    public final Object apply(final Object o) {
        byte mode = this.mode;
        final boolean invert = this.invert;
        switch (mode) {
            // Integer division truncates toward zero, so with n = 13 the inverted form gives 2 and
            // the other gives -13 / 6 = -2; mode 1 returns the same magnitudes with the signs
            // swapped.
            case 0:
                final int n = (int)o;
                if (invert) {
                    return n / 6;
                }
                return -n / 6;
            case 1:
                final int n2 = (int)o;
                if (invert) {
                    return -n2 / 6;
                }
                return n2 / 6;
            case 2:
                final SqliteDatabase sqliteDatabase = (SqliteDatabase)o;
                final int n3 = invert ? 1 : 0;

                sqliteDatabase.getClass();
                // Rows come newest first by ranAt. The finally block closes the statement whether
                // reading succeeds or throws.
                final StatementWrapper sqLiteStatement = sqliteDatabase.prepare("SELECT * FROM curator_runs ORDER BY ranAt DESC LIMIT ?");
                try {
                    sqLiteStatement.bindLong(n3, 1);
                    // Each column index is resolved by name once, before stepping, so every row is
                    // then read by position.
                    final int idColumn = ColumnIndex.of(sqLiteStatement, "id");
                    final int ranAtColumn = ColumnIndex.of(sqLiteStatement, "ranAt");
                    final int triggerColumn = ColumnIndex.of(sqLiteStatement, "trigger");
                    final int conversationIdColumn = ColumnIndex.of(sqLiteStatement, "conversationId");
                    final int messagesColumn = ColumnIndex.of(sqLiteStatement, "messages");
                    final int windowFromColumn = ColumnIndex.of(sqLiteStatement, "windowFrom");
                    final int windowToColumn = ColumnIndex.of(sqLiteStatement, "windowTo");
                    final int notesScannedColumn = ColumnIndex.of(sqLiteStatement, "notesScanned");
                    final int addedColumn = ColumnIndex.of(sqLiteStatement, "added");
                    final int revisedColumn = ColumnIndex.of(sqLiteStatement, "revised");
                    final int forgottenColumn = ColumnIndex.of(sqLiteStatement, "forgotten");
                    final int rehearsedColumn = ColumnIndex.of(sqLiteStatement, "rehearsed");
                    final int reviewedColumn = ColumnIndex.of(sqLiteStatement, "reviewed");
                    final int parsedColumn = ColumnIndex.of(sqLiteStatement, "parsed");
                    final int errorColumn = ColumnIndex.of(sqLiteStatement, "error");
                    ArrayList list;
                    // Each step builds one CuratorRun. conversationId and error become null when
                    // their column is null, the counts are narrowed from long to int, and parsed
                    // is true for any nonzero value. A query with no rows returns an empty list.
                    for (list = new ArrayList(); sqLiteStatement.step(); list.add(new CuratorRun(sqLiteStatement.getLong(idColumn), sqLiteStatement.getLong(ranAtColumn), sqLiteStatement.getText(triggerColumn), (Long)(sqLiteStatement.isNull(conversationIdColumn) ? null : sqLiteStatement.getLong(conversationIdColumn)), (int)sqLiteStatement.getLong(messagesColumn), sqLiteStatement.getLong(windowFromColumn), sqLiteStatement.getLong(windowToColumn), (int)sqLiteStatement.getLong(notesScannedColumn), (int)sqLiteStatement.getLong(addedColumn), (int)sqLiteStatement.getLong(revisedColumn), (int)sqLiteStatement.getLong(forgottenColumn), (int)sqLiteStatement.getLong(rehearsedColumn), (int)sqLiteStatement.getLong(reviewedColumn), (int)sqLiteStatement.getLong(parsedColumn) != 0, sqLiteStatement.isNull(errorColumn) ? null : sqLiteStatement.getText(errorColumn)))) {}
                    return list;
                }
                finally {
                    sqLiteStatement.close();
                }
            // Any mode other than 0, 1 and 2 treats the argument as an ApplicationInfo.
            default:
                final ApplicationInfo applicationInfo = (ApplicationInfo)o;
                // True for an app without FLAG_SYSTEM, and always true when invert is set.
                if (invert || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0x0) {
                    return true;
                }
                return false;
        }
    }
}
