/*
 * Single-method source of a SqliteDatabase, returned by getHolder.
 */
package unnamed;

public interface HolderProvider {
    SqliteDatabase getHolder();
}
