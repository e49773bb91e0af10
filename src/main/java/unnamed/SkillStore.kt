package unnamed

import android.content.Context
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.Skill
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Where the skills are kept: filesDir/skills/<id>/skill.yaml. BackgroundLoadCoroutine case 6 reads
 * them, ActionCoroutine case 12 writes one; a manifest is imported as text or installed from a URL,
 * and each skill tool is registered in the tool registry as a SkillTool.
 */
class SkillStore(@JvmField val context: Context) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<Skill> = BackgroundLoadCoroutine(this, 6).run(null) as List<Skill>

    /** Writes the skill as filesDir/skills/<id>/skill.yaml (ActionCoroutine case 12). */
    suspend fun save(skill: Skill) {
        suspendCoroutineUninterceptedOrReturn<Any?> { ActionCoroutine(this, skill, null, 12.toByte()).start(null, it) }
    }

    /** Imports a manifest: a text that is no skill fails with SkillParser's message and nothing is written. */
    suspend fun import(yaml: String): Result<Skill> = SkillParser.parse(yaml).mapCatching { skill ->
        withContext(Dispatchers.IO) { save(skill) }
        skill
    }

    /** Fetches a manifest (through WebClient, so its base-URL setting applies) and imports it. */
    suspend fun install(url: String): Result<Skill> =
        withContext(Dispatchers.IO) { WebClient().getText(url.trim()) }.mapCatching { import(it).getOrThrow() }

    fun delete(skill: Skill): Boolean = File(File(context.filesDir, "skills"), sanitizeId(skill.id)).deleteRecursively()

    /** Loads the skills and registers their tools, in place of the skill tools registered before; a name another tool has is skipped. */
    suspend fun register(registry: ToolRegistryImpl): List<Skill> {
        val skills = load()
        val holder = ToolRegistryHolder(registry)
        synchronized(registered) {
            registered.forEach { registry.tools.remove(it) }
            registered.clear()
            val tools = skills.flatMap { skill -> skill.tools.map { SkillTool(skill, it, DangerLevel.MEDIUM, false, holder) } }
                .filter { registry.findByName(it.spec.name) == null }
            registry.register(tools)
            tools.mapTo(registered) { it.spec.name }
        }
        return skills
    }

    companion object {
        private val registered = mutableListOf<String>()

        /** The skill's folder name: its id in lower case, runs of other characters than letters, digits, '-' and '_' as one '-'. */
        @JvmStatic
        fun sanitizeId(id: String): String = id.trim().lowercase().replace(Regex("[^a-z0-9_-]+"), "-").trim('-')
    }
}

/** The tool registry as a skill's steps reach it. */
class ToolRegistryHolder(@JvmField val registry: Any?)

/** How deep a skill runs inside other skills (SkillTool stops at three). */
class SkillDepth(@JvmField val depth: Int) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<SkillDepth>
}
