/*
 * Supplies the DAO objects of Baic2Database_Impl. Each instance is bound to one database and one
 * selector, and invoke maps the selector to a DAO class and constructs it around that database.
 * Every call of invoke constructs a fresh object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.garveno.baic2.core.data.db.Baic2Database_Impl;

/**
 * Builds the DAO implementation for one selector of Baic2Database_Impl, on first access of its
 * lazy field. Selectors 0 to 15 are the sixteen DAO types, in the order of the lazy fields.
 */
public final class DaoInitializer implements Function0 {
    /**
     * Values 0 to 14 each pick a specific class in the switch below.
     */
    public final byte selector;
    public final Baic2Database_Impl database;

    public DaoInitializer(Baic2Database_Impl database, byte selector) {
        this.selector = selector;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        Baic2Database_Impl db = this.database;
        switch (this.selector) {
            case 0:
                return new AgentDao_Impl(db);
            case 1:
                return new NoteDao_Impl(db);
            case 2:
                return new MemoryAliasDao_Impl(db);
            case 3:
                return new NoteRevisionDao_Impl(db);
            case 4:
                return new RunDao_Impl(db);
            case 5:
                return new MemoryHoldDao_Impl(db);
            case 6:
                return new MessageDao_Impl(db);
            case 7:
                return new SettingsHolder(db);
            case 8:
                return new MessageSnapshotDao_Impl(db);
            case 9:
                return new ResourceHolder(db);
            case 10:
                return new ConfigHolder(db);
            case 11:
                return new AutomationDao_Impl(db);
            case 12:
                return new ScheduledTaskDao_Impl(db);
            case 13:
                return new ConversationDao_Impl(db);
            case 14:
                return new NoteEntityDao_Impl(db);
            default:
                // Every other value, 15 and any negative or larger selector alike, yields
                // NoteLinkDao_Impl, so an unexpected selector returns that DAO instead of raising
                // an error.
                return new NoteLinkDao_Impl(db);
        }
    }
}
