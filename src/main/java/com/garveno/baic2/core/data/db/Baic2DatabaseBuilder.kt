package com.garveno.baic2.core.data.db

import android.app.ActivityManager
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/**
 * Builds the app's database as ServiceFactory's binding 2 does: the file "baic2.db", every
 * migration step from 1 to 21 registered, no destructive fallback, and write-ahead logging only
 * when an ActivityManager is there and the device is not low on RAM (TRUNCATE otherwise).
 */
@Suppress("UNCHECKED_CAST")
object Baic2DatabaseBuilder {
    const val NAME = "baic2.db"

    @JvmStatic
    fun build(context: Context, name: String = NAME): Baic2Database {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val journalMode =
            if (manager != null && !manager.isLowRamDevice) {
                RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            } else {
                RoomDatabase.JournalMode.TRUNCATE
            }
        return build(context, name, MIGRATIONS, journalMode, Baic2Database::class.java) as Baic2Database
    }

    /** The settings ServiceFactory's binding 2 collects, handed to Room's builder. */
    @JvmStatic
    fun build(
        context: Context,
        name: String,
        migrations: List<Migration>,
        journalMode: RoomDatabase.JournalMode,
        databaseClass: Class<*>,
    ): RoomDatabase =
        Room.databaseBuilder(context, databaseClass as Class<RoomDatabase>, name)
            .addMigrations(*migrations.toTypedArray())
            .setJournalMode(journalMode)
            .build()

    private val MIGRATIONS: List<Migration>
        get() = listOf(
            Baic2Database.MIGRATION_1_2, Baic2Database.MIGRATION_2_3,
            Baic2Database.MIGRATION_3_4, Baic2Database.MIGRATION_4_5,
            Baic2Database.MIGRATION_5_6, Baic2Database.MIGRATION_6_7,
            Baic2Database.MIGRATION_7_8, Baic2Database.MIGRATION_8_9,
            Baic2Database.MIGRATION_9_10, Baic2Database.MIGRATION_10_11,
            Baic2Database.MIGRATION_11_12, Baic2Database.MIGRATION_12_13,
            Baic2Database.MIGRATION_13_14, Baic2Database.MIGRATION_14_15,
            Baic2Database.MIGRATION_15_16, Baic2Database.MIGRATION_16_17,
            Baic2Database.MIGRATION_17_18, Baic2Database.MIGRATION_18_19,
            Baic2Database.MIGRATION_19_20, Baic2Database.MIGRATION_20_21,
        )
}
