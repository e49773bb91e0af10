package unnamed

import android.content.Context
import com.garveno.baic2.core.data.db.Baic2Database
import java.io.File

/** Exports the database: a copy of its file in the app's cache, for sharing. */
class DataExporter(private val context: Context, private val database: Baic2Database) {
    fun exportDatabase(): File {
        val source = context.getDatabasePath(database.openHelper.databaseName ?: "baic2.db")
        val target = File(context.cacheDir, "export/${source.name}")
        target.parentFile?.mkdirs()
        database.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
        source.copyTo(target, overwrite = true)
        return target
    }
}
