package unnamed

import android.content.Context
import java.io.File

/**
 * The files the assistant keeps for the user, in a folder of the app's private storage. Names are
 * plain file names: no folders, no "..".
 */
class FileStore(val context: Context) {

    val root: File get() = File(context.filesDir, "assistant_files").apply { mkdirs() }

    /** The file of this name, or null when the name is not a plain file name. */
    fun resolve(name: String): File? {
        val trimmed = name.trim()
        if (trimmed.isEmpty() || trimmed == "." || trimmed == ".." || trimmed.length > 120) return null
        if (trimmed.any { it == '/' || it == '\\' || it == '\u0000' }) return null
        return File(root, trimmed)
    }

    fun list(): List<File> = root.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()

    fun read(file: File): String? = if (file.isFile) file.readText() else null

    fun write(file: File, text: String, append: Boolean) {
        if (append) file.appendText(text) else file.writeText(text)
    }

    fun delete(file: File): Boolean = file.isFile && file.delete()
}
