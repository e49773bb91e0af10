package com.garveno.baic2.core.model

/**
 * A skill: a named set of tools, each a recipe of steps that call the app's other tools
 * (SkillTool runs one). Stored as filesDir/skills/<id>/skill.yaml (ActionCoroutine's default
 * case writes it, SkillParser reads it).
 */
data class Skill(
    val id: String,
    val name: String,
    val version: Int = 1,
    val description: String = "",
    val permissions: List<String> = emptyList(),
    val tools: List<SkillToolDef> = emptyList(),
    val instructions: String = "",
)

/** One tool of a skill: its id (the tool name the model calls), description, JSON Schema and steps. */
data class SkillToolDef(
    val id: String,
    val description: String,
    val parametersJson: String,
    val steps: List<SkillStep>,
)

/** One step: the tool it calls and its JSON arguments, with `{{param}}` placeholders (SkillArgs). */
data class SkillStep(val tool: String, val argsJson: String)

/** SkillArgs.render_gIAlu_s as a kotlin Result: the rendered JSON text, or the missing-parameter failure. */
fun SkillArgs.render(body: String, args: kotlinx.serialization.json.JsonObject): Result<String> {
    val rendered = render_gIAlu_s(body, args)
    return runCatching { rendered as? String ?: throw rendered.javaClass.getField("exception").get(rendered) as Throwable }
}
