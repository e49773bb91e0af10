package unnamed

import android.content.Context
import android.net.Uri

/**
 * The view model that ModelRefreshCoroutine case 3 exports through: [buildExport] gives the text
 * (null: nothing to write), which [writeExport] writes to the document the user picked. The memory
 * backup (ContentPickerAction mode 3's "baic2-memory-<date>.json") is its export.
 */
abstract class ExportViewModel : ViewModelInstance() {
    abstract suspend fun buildExport(): String?
}

/** Writes [content] to the document at [uri] as UTF-8, replacing what it held. */
fun writeExport(context: Context, uri: Uri, content: String) {
    context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(content.toByteArray()) }
}
