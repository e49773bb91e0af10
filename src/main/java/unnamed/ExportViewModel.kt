package unnamed

import android.content.Context
import android.net.Uri

/**
 * The view model that ModelRefreshCoroutine case 3 exports through (ViewModelFactory kind 1, slot 5):
 * [buildExport] gives the text (null: nothing to write), which [writeExport] writes to the document
 * the user picked. The memory backup (ContentPickerAction mode 3's "baic2-memory-<date>.json") is its
 * export.
 */
class ExportViewModel(@JvmField val memory: MemoryRepository) : ViewModelInstance() {
    suspend fun buildExport(): String? = memory.exportBackup()
}

/** Writes [content] to the document at [uri] as UTF-8, replacing what it held. */
fun writeExport(context: Context, uri: Uri, content: String) {
    context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(content.toByteArray()) }
}
