package unnamed;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

// Wrapper over SQLiteStatement that keeps a reference to the wrapped statement.
public final class SqliteStatementWrapper extends FrameworkSQLiteProgram implements SupportStatementMarker {
    /**
     * This is the same statement given to the superclass, kept for direct access.
     */
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }
}
