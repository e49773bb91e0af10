package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.AttachmentKind
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a picked file into an attachment (AttachmentLoadCoroutine's loader, ScreenshotUploadJob's
 * upload): an image is copied into the app's attachments folder and keeps that path (its payload
 * is read back as base64 when a request is built, BackgroundLoadCoroutine case 0); any other file
 * is read as UTF-8 text and inlined.
 */
class AttachmentLoader(private val context: Context) {
    suspend fun load(uri: Uri): Result<Attachment> = withContext(Dispatchers.IO) {
        runCatching {
            val resolver = context.contentResolver
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            } ?: uri.lastPathSegment ?: "file"
            // A file that no provider types (a file: Uri) is typed by its extension.
            val mimeType = resolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
                ?: "application/octet-stream"
            val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: error("cannot read $name")
            if (mimeType.startsWith("image/")) {
                store(bytes, name, mimeType)
            } else {
                Attachment(AttachmentKind.TEXT, text = bytes.toString(Charsets.UTF_8).take(MAX_TEXT_CHARS), fileName = name, mimeType = mimeType)
            }
        }
    }

    /** Stores a captured PNG [bytes] as an image attachment named [name]. */
    suspend fun upload(bytes: ByteArray, name: String): Result<Attachment> = withContext(Dispatchers.IO) {
        runCatching { store(bytes, name, "image/png") }
    }

    private fun store(bytes: ByteArray, name: String, mimeType: String): Attachment {
        val dir = File(context.filesDir, "attachments").apply { mkdirs() }
        val file = File(dir, UUID.randomUUID().toString() + "-" + name.replace('/', '_'))
        file.writeBytes(bytes)
        return Attachment(AttachmentKind.IMAGE, fileName = name, mimeType = mimeType, localPath = file.path)
    }

    companion object {
        /** The text of a file that a message takes. */
        const val MAX_TEXT_CHARS = 200_000
    }
}
