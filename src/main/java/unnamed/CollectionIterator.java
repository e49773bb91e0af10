/*
 * Iterates a MetaTable in a mode chosen by the kind byte: 0 yields MetadataEntry objects, 1 yields
 * values, and any other kind yields keys. Cursor, lastIndex and modCount live in MetadataTable.
 * The constructor copies the table's modCount and calls advance. Each next call then runs
 * checkModified, records the index it returns in lastIndex, moves the cursor on and calls advance
 * again.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator extends MetadataTable implements Iterator, Marker {
    public final byte kind;

    @Override
    public final Object next() {
        byte b = this.kind;
        Object obj = null;
        switch (b) {
            case 0: {
                checkModified();
                int i = this.cursor;
                MetaTable metaTable = (MetaTable) this.table;
                // Once the cursor reaches the table's count, ErrorLog.fail is called instead, and
                // if that returns, next returns null.
                if (i < metaTable.count) {
                    this.cursor = i + 1;
                    this.lastIndex = i;
                    obj = new MetadataEntry(metaTable, i);
                    advance();
                } else {
                    ErrorLog.fail();
                }
                return obj;
            }
            case 1: {
                checkModified();
                int i = this.cursor;
                MetaTable metaTable = (MetaTable) this.table;
                if (i < metaTable.count) {
                    this.cursor = i + 1;
                    this.lastIndex = i;
                    obj = metaTable.values[i];
                    advance();
                } else {
                    ErrorLog.fail();
                }
                return obj;
            }
            default: {
                checkModified();
                int i = this.cursor;
                MetaTable metaTable = (MetaTable) this.table;
                if (i < metaTable.count) {
                    this.cursor = i + 1;
                    this.lastIndex = i;
                    // The key is read through lastIndex, which was set to i two lines above, so it
                    // is the same slot.
                    Object[] keys = metaTable.keys;
                    keys.getClass();
                    obj = keys[this.lastIndex];
                    advance();
                } else {
                    ErrorLog.fail();
                }
                return obj;
            }
        }
    }

    public CollectionIterator(MetaTable metaTable, byte b) {
        super(0);
        this.kind = b;
        this.table = metaTable;
        // lastIndex stays -1 until the first next call sets it to a real slot.
        this.lastIndex = -1;
        this.modCount = metaTable.modCount;
        advance();
    }
}
