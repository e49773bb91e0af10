/*
 * Declares the database's abstract DAO accessors and its schema migration steps as static
 * constants. Baic2Database_Impl supplies each accessor. The steps chain version by version from 1
 * to 21 with no gap, each built from its start version, end version and a byte tag handed to
 * MigrationStep.
 */
package com.garveno.baic2.core.data.db;

import unnamed.AgentDao;
import unnamed.AutomationDao;
import unnamed.ConfigHolder;
import unnamed.ConversationDao;
import unnamed.CoroutineDispatcher;
import unnamed.DatabaseCompanion;
import unnamed.MemoryAliasDao;
import unnamed.MemoryHoldDao;
import unnamed.MessageDao;
import unnamed.MessageSnapshotDao;
import unnamed.MigrationStep;
import unnamed.NoteEntityDao;
import unnamed.NoteDao;
import unnamed.NoteLinkDao;
import unnamed.NoteRevisionDao;
import unnamed.ResourceHolder;
import unnamed.RunDao;
import unnamed.ScheduledTaskDao;
import unnamed.SettingsHolder;

public abstract class Baic2Database extends CoroutineDispatcher {
    public static final DatabaseCompanion Companion = new DatabaseCompanion();
    /**
     * Declaration order does not follow version order: the 1-to-2 and 2-to-3 steps are declared
     * further down, so find a step by its versions.
     */
    public static final MigrationStep MIGRATION_3_4 = new MigrationStep(3, 4, (byte) 13);
    public static final MigrationStep MIGRATION_4_5 = new MigrationStep(4, 5, (byte) 14);
    public static final MigrationStep MIGRATION_5_6 = new MigrationStep(5, 6, (byte) 15);
    public static final MigrationStep MIGRATION_6_7 = new MigrationStep(6, 7, (byte) 16);
    public static final MigrationStep MIGRATION_7_8 = new MigrationStep(7, 8, (byte) 17);
    public static final MigrationStep MIGRATION_8_9 = new MigrationStep(8, 9, (byte) 18);
    public static final MigrationStep MIGRATION_9_10 = new MigrationStep(9, 10, (byte) 19);
    /**
     * Tags are not in version order: steps 10 to 11 through 19 to 20 take tags 0 through 9, and 20
     * to 21 takes 11. Each tag from 0 to 19 is used exactly once across the twenty steps.
     */
    public static final MigrationStep MIGRATION_10_11 = new MigrationStep(10, 11, (byte) 0);
    public static final MigrationStep MIGRATION_11_12 = new MigrationStep(11, 12, (byte) 1);
    public static final MigrationStep MIGRATION_12_13 = new MigrationStep(12, 13, (byte) 2);
    public static final MigrationStep MIGRATION_2_3 = new MigrationStep(2, 3, (byte) 12);
    public static final MigrationStep MIGRATION_1_2 = new MigrationStep(1, 2, (byte) 10);
    public static final MigrationStep MIGRATION_13_14 = new MigrationStep(13, 14, (byte) 3);
    public static final MigrationStep MIGRATION_14_15 = new MigrationStep(14, 15, (byte) 4);
    public static final MigrationStep MIGRATION_15_16 = new MigrationStep(15, 16, (byte) 5);
    public static final MigrationStep MIGRATION_16_17 = new MigrationStep(16, 17, (byte) 6);
    public static final MigrationStep MIGRATION_17_18 = new MigrationStep(17, 18, (byte) 7);
    public static final MigrationStep MIGRATION_18_19 = new MigrationStep(18, 19, (byte) 8);
    public static final MigrationStep MIGRATION_19_20 = new MigrationStep(19, 20, (byte) 9);
    public static final MigrationStep MIGRATION_20_21 = new MigrationStep(20, 21, (byte) 11);

    /**
     * There are sixteen accessors, matching the sixteen classes listed by getRequiredDaoClasses.
     * Each is overridden in Baic2Database_Impl to return the value of one Lazy field, and the
     * pairing of accessor to field is fixed only there.
     */
    public abstract AgentDao getAgentDao();

    public abstract ResourceHolder getResourceHolder();

    public abstract ConversationDao getConversationDao();

    public abstract SettingsHolder getSettingsHolder();

    public abstract MemoryHoldDao getMemoryHoldDao();

    public abstract ConfigHolder getConfigHolder();

    public abstract MessageDao getMessageDao();

    public abstract RunDao getRunDao();

    public abstract NoteEntityDao getNoteEntityDao();

    public abstract NoteDao getNoteDao();

    public abstract MemoryAliasDao getMemoryAliasDao();

    public abstract NoteRevisionDao getNoteRevisionDao();

    public abstract MessageSnapshotDao getMessageSnapshotDao();

    public abstract NoteLinkDao getNoteLinkDao();

    public abstract ScheduledTaskDao getScheduledTaskDao();

    public abstract AutomationDao getAutomationDao();
}
