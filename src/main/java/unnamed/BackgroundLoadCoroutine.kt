/*
 * Runs one background task picked by caseIndex and casts payload to the type that task expects, so
 * the index and payload type must be paired correctly. Cases that build something (attachment,
 * holder instance, skill list) return it; the rest return Unit.
 */
package unnamed

import android.util.Base64
import com.garveno.baic2.core.model.Attachment
import com.garveno.baic2.core.model.AttachmentKind
import com.garveno.baic2.core.model.Skill
import java.io.File

/**
 * Suspending block that does one piece of background work for [payload],
 * chosen by [caseIndex].
 */
class BackgroundLoadCoroutine(
    private val payload: Any,
    private val caseIndex: Byte
) {
    /**
     * Runs the block with the value it was invoked with.
     */
    suspend fun run(argument: Any?): Any? {
        // A payload of the wrong type fails at its cast with a ClassCastException, and any index
        // above 6 falls through to the animation branch.
        return when (caseIndex) {
            0.toByte() -> {
                // Inlines a local image as Base64 when it has none yet
                val att = payload as Attachment
                // Non-image attachments and images that already carry Base64 are returned
                // unchanged, as are images whose path is null or whose file is absent.
                if (att.kind == AttachmentKind.IMAGE && att.base64 == null) {
                    val path = att.localPath
                    if (path != null) {
                        val file = File(path)
                        if (file.exists()) {
                            val bytes = file.readBytes()
                            // NO_WRAP produces a single line with no line breaks in the encoded
                            // text.
                            val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                            return att.copy(data = base64)
                        }
                    }
                }
                att
            }
            1.toByte() -> {
                (payload as SyncJob).execute()
                Unit
            }
            2.toByte() -> {
                (payload as ScrollTarget).scrollToIndex(0)
                Unit
            }
            3.toByte() -> {
                (payload as ChangeCounter).counter.incrementAndGet()
                Unit
            }
            4.toByte() -> {
                (payload as Reloader).reload()
                Unit
            }
            5.toByte() -> {
                val holder = payload as ViewHolder
                // The obtained instance is kept on the holder before being returned, so later
                // reads of holder.instance see the same object.
                holder.instance = ListUtils.obtain(holder.owner, holder.config)
                holder.instance
            }
            6.toByte() -> {
                // Reads every skill manifest under the app's skills folder, sorted
                val sink = payload as SkillStore
                val skillsDir = File(sink.context.filesDir, "skills")
                // listFiles gives null when the folder is missing or unreadable, which becomes an
                // empty list and an empty result.
                val directories = skillsDir.listFiles()?.filter { it.isDirectory } ?: emptyList()
                val parsed = ArrayList<Skill>()
                for (dir in directories) {
                    val yamlFile = File(dir, "skill.yaml")
                    val skill = if (!yamlFile.exists()) {
                        null
                    } else {
                        val content = yamlFile.reader(Charsets.UTF_8).use { it.readText() }
                        // A manifest that fails to parse becomes null through getOrNull, so that
                        // folder is skipped rather than aborting the scan.
                        SkillParser.parse(content).getOrNull() as Skill?
                    }
                    if (skill != null) parsed.add(skill)
                }
                // sortedWith returns a new list.
                parsed.sortedWith(ItemComparator(26))
            }
            else -> {
                (payload as AnimationJob).start()
                Unit
            }
        }
    }
}
