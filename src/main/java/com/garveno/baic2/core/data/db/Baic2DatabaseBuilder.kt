package com.garveno.baic2.core.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import unnamed.AppComponent
import unnamed.ContextModule

/** Room's builder for the settings ServiceFactory's binding 2 collects. */
@Suppress("UNCHECKED_CAST")
object Baic2DatabaseBuilder {
    const val NAME = "baic2.db"

    /** The app's database as the program opens it: ServiceFactory's binding 2. */
    @JvmStatic
    fun build(context: Context): Baic2Database = AppComponent(ContextModule(context)).database.get() as Baic2Database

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
}
