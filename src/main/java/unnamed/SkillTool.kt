package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.Skill
import com.garveno.baic2.core.model.SkillArgs
import com.garveno.baic2.core.model.SkillToolDef
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import com.garveno.baic2.core.model.ToolTrust
import com.garveno.baic2.core.model.render
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.coroutineContext

/**
 * A "skill" is a parameterized recipe: a named sequence of real tools exposed as a single tool.
 *
 * Each step's `args` are rendered from the skill's own arguments at run time, and the step's
 * tool is then executed with them.
 */
class SkillTool(
    private val skill: Skill,
    private val skillTool: SkillToolDef,
    dangerLevel: DangerLevel,
    untrustedOutput: Boolean,
    private val registryHolder: ToolRegistryHolder,
) : ToolHandler {

    /**
     * The reported danger level is never below MEDIUM, whatever was passed in.
     */
    override val spec = ToolSpec(
        skillTool.id,
        "${skillTool.description} (skill: ${skill.name})",
        skillTool.parametersJson,
        false,
        dangerLevel.coerceAtLeast(DangerLevel.MEDIUM),
        false,
        untrustedOutput = untrustedOutput,
    )

    companion object {
        private const val MAX_SKILL_DEPTH = 3
    }

    override suspend fun execute(input: JsonObject, ctx: ToolContext): ToolResult {
        // Guard recursion: track how deep within a skill-inside-a-skill we are.
        val depth = coroutineContext[SkillDepth.Key]?.depth ?: 0
        if (depth >= MAX_SKILL_DEPTH) {
            return ToolResult.Failure("Skill nesting exceeded ${MAX_SKILL_DEPTH} levels (possible cycle); stopped.")
        }
        // Depths 0, 1 and 2 run their steps, so a fourth nested skill fails.
        return withContext(SkillDepth(depth + 1)) { runSteps(input, ctx) }
    }

    private suspend fun runSteps(input: JsonObject, ctx: ToolContext): ToolResult {
        // Throws if the holder holds anything other than a ToolRegistry.
        val registry = registryHolder.registry as ToolRegistry
        val done = mutableListOf<String>()
        for ((i, step) in skillTool.steps.withIndex()) {
            // A skill invoking itself is an obvious cycle; refuse it rather than let it run
            // until the depth cap finally trips.
            if (step.tool == skillTool.id) {
                return ToolResult.Failure("Skill step ${i + 1} would recurse into itself; fix the recipe.")
            }
            // The failure lists every registered tool id, sorted.
            val target = registry.find(step.tool)
                ?: return ToolResult.Failure("Step ${i + 1} references unknown tool '${step.tool}'. Available: ${registry.all().keys.sorted().joinToString()}")
            // Steps before this one have already run and are not undone.
            val args = SkillArgs.INSTANCE.render(step.argsJson, input).getOrElse {
                return ToolResult.Failure("Step ${i + 1} ('${step.tool}') needs more input: ${it.message}. Call the skill again with those parameters.")
            }
            // Arguments that are not a JSON object fall back to an empty object.
            val stepInput = runCatching { Json.parseToJsonElement(args) as? JsonObject }.getOrNull()
                ?: JsonObject(emptyMap())
            // Steps run one after another, all with the same ctx.
            when (val r = target.execute(stepInput, ctx)) {
                is ToolResult.Success -> {
                    // Wrapped only when the step's tool marks its output untrusted; each entry
                    // keeps the first 200 characters of the step's output.
                    val shown = if (target.spec.untrustedOutput) ToolTrust.wrap(r.output.take(200)) else r.output.take(200)
                    done += "✓ ${step.tool}: $shown"
                }
                is ToolResult.Failure -> {
                    done += "✗ ${step.tool}: ${r.reason}"
                    // A failed step fails the skill, with the partial trail.
                    return ToolResult.Failure("Skill '${skill.name}' stopped at step ${i + 1}:\n" + done.joinToString("\n"))
                }
                is ToolResult.Denied -> return ToolResult.Denied("Skill '${skill.name}' step ${i + 1} denied: ${r.reason}")
            }
        }
        return ToolResult.Success("Skill '${skill.name}' finished:\n" + done.joinToString("\n"))
    }
}
