package unnamed;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

// Adapter: androidx.sqlite's FrameworkSQLiteProgram under R8's name, as SqliteStatementWrapper extends it.
public class k11 extends FrameworkSQLiteProgram {
    public k11(SQLiteProgram program) {
        super(program);
    }
}
