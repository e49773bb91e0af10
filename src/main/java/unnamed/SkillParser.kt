/*
 * Turns a skill manifest's text into a Skill. SnakeYAML loads the text into plain maps and lists;
 * each required field is checked as it is read, and each tool and step is built in document order.
 * Nested parameters and args are rebuilt as kotlinx JsonElements by toJson and kept as JSON
 * strings. Each failure is thrown inside runCatching, so callers only ever see it as a failed
 * Result.
 */
package unnamed

import com.garveno.baic2.core.model.Skill
import com.garveno.baic2.core.model.SkillStep
import com.garveno.baic2.core.model.SkillToolDef
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.yaml.snakeyaml.Yaml

/**
 * Reads a skill manifest (skill.yaml, as ActionCoroutine's default case writes it): id, name,
 * version, description, permissions, tools (id, description, parameters, steps of tool and args)
 * and instructions. A manifest that is not YAML, or lacks an id, a tool's id or a step's tool,
 * fails with a message that says what is wrong.
 */
object SkillParser {
    /**
     * runCatching also catches SnakeYAML's own errors on malformed text, so parse returns a
     * failure rather than throwing.
     */
    fun parse(yaml: String): Result<Skill> = runCatching {
        // An empty document loads as null, and a top-level list or scalar is not a Map, so both
        // fail here.
        val root = Yaml().load<Any?>(yaml) as? Map<*, *> ?: throw IllegalArgumentException("Not a skill manifest: expected a YAML mapping")
        val id = root.text("id") ?: throw IllegalArgumentException("Skill manifest has no id")
        // A missing name falls back to the id. A version counts only as a YAML number: "version:
        // 2.7" gives 2 through toInt, while "version: '3'" is a string and gives 1.
        Skill(
            id = id,
            name = root.text("name") ?: id,
            version = (root["version"] as? Number)?.toInt() ?: 1,
            description = root.text("description").orEmpty(),
            permissions = (root["permissions"] as? List<*>).orEmpty().map { it.toString() },
            tools = (root["tools"] as? List<*>).orEmpty().mapIndexed { i, entry ->
                val tool = entry as? Map<*, *> ?: throw IllegalArgumentException("Skill tool ${i + 1} is not a mapping")
                // A tool with no parameters gets an empty object schema,
                // {"type":"object","properties":{}}.
                SkillToolDef(
                    id = tool.text("id") ?: throw IllegalArgumentException("Skill tool ${i + 1} has no id"),
                    description = tool.text("description").orEmpty(),
                    parametersJson = toJson(tool["parameters"] ?: mapOf("type" to "object", "properties" to emptyMap<String, Any>())).toString(),
                    steps = (tool["steps"] as? List<*>).orEmpty().mapIndexed { j, item ->
                        val step = item as? Map<*, *> ?: throw IllegalArgumentException("Step ${j + 1} of skill tool ${i + 1} is not a mapping")
                        SkillStep(
                            tool = step.text("tool") ?: throw IllegalArgumentException("Step ${j + 1} of skill tool ${i + 1} names no tool"),
                            argsJson = toJson(step["args"] ?: emptyMap<String, Any>()).toString(),
                        )
                    },
                )
            },
            instructions = root.text("instructions").orEmpty(),
        )
    }

    /**
     * Any scalar is stringified, so "id: 42" gives "42". An absent, null or whitespace-only value
     * gives null, which sets off the defaults and required-field errors above.
     */
    private fun Map<*, *>.text(key: String): String? = this[key]?.toString()?.takeIf { it.isNotBlank() }

    /**
     * Map keys are stringified. Any scalar that is not a Boolean or Number, such as a YAML date,
     * becomes a JSON string through toString.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is List<*> -> JsonArray(value.map(::toJson))
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
