/*
 * Thin wrapper over an Android SQLiteDatabase that forwards transaction control, SQL execution,
 * state checks and closing. Callers pair a begin call with endTransaction and call
 * setTransactionSuccessful in between when the work should commit.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public final class TransactionalDatabase implements Closeable {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Lazy lazyFirst = LazyFactory.create(LazyMode.PUBLICATION, new ValueInitializer((byte) 15));
    public static final Lazy lazySecond = LazyFactory.create(LazyMode.PUBLICATION, new ValueInitializer((byte) 16));
    public final SQLiteDatabase database;

    public TransactionalDatabase(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
    }

    public final void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public final void close() {
        this.database.close();
    }

    /**
     * Unlike beginTransaction, which starts in EXCLUSIVE mode, this starts the transaction in
     * IMMEDIATE mode.
     */
    public final void beginTransactionNonExclusive() {
        this.database.beginTransactionNonExclusive();
    }

    public final void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    /**
     * Commits only if setTransactionSuccessful was called since the matching begin; otherwise it
     * rolls back.
     */
    public final void endTransaction() {
        this.database.endTransaction();
    }

    /**
     * Runs one statement whose rows are not returned; invalid SQL throws SQLException.
     */
    public final void execSql(String str) {
        this.database.execSQL(str);
    }

    public final boolean inTransaction() {
        return this.database.inTransaction();
    }

    public final boolean isOpen() {
        return this.database.isOpen();
    }
}
