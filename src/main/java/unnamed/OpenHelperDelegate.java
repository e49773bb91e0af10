package unnamed;

import com.garveno.baic2.core.data.db.Baic2Database_Impl;

/**
 * The open delegate of Baic2Database_Impl: schema version 21 with its identity hash. The DDL, the
 * drop list and the schema check are SchemaDelegate's.
 */
public final class OpenHelperDelegate extends SchemaDelegate {
    public final Baic2Database_Impl database;

    public OpenHelperDelegate(Baic2Database_Impl database) {
        super("45672041af235b44455ad6742b4e9973", 21, "45672041af235b44455ad6742b4e9973");
        this.database = database;
    }
}
