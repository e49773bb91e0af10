/*
 * Checks SkillArgs rendering, which fills {{name}} placeholders inside the string values of a JSON
 * template from an argument object and returns a kotlin Result. A value that is exactly one
 * placeholder becomes the argument itself, keeping its number or object type. A placeholder inside
 * longer text is replaced by the argument's text. Keys are left untouched.
 */
package com.garveno.baic2.core.model

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test

/** Skill templates: {{param}} placeholders filled inside JSON string values. */
class SkillArgsTest {
    private val args = buildJsonObject {
        put("n", 3)
        // The quotes in this value show the text is escaped again where it lands inside a JSON
        // string.
        put("who", "Li \"Mei\"")
        put("filter", buildJsonObject { put("open", true) })
    }

    /**
     * Typed Any? so that both a boxed failure and plain returned strings can be inspected.
     */
    private fun render(body: String): Any? = SkillArgs.INSTANCE.render_gIAlu_s(body, args)

    @Test
    fun placeholdersTakeTheArgumentValueOrItsText() {
        assertEquals(
            """{"count":3,"q":"id-3 for Li \"Mei\"","f":{"open":true},"{{n}}":"3x"}""",
            render("""{"count":"{{n}}","q":"id-{{n}} for {{who}}","f":"{{filter}}","{{n}}":"{{n}}x"}"""),
        )
    }

    @Test
    fun missingParametersFailTheRenderAndBadJsonPassesThrough() {
        // Each missing name is reported once, in order, even though x appears twice.
        val failed = render("""{"a":"{{x}}","b":"{{y}} and {{x}}"}""")
        // The render returns a kotlin Result: a failure is boxed as Result.Failure.
        assertEquals("kotlin.Result\$Failure", failed!!.javaClass.name)
        val error = failed.javaClass.getField("exception").get(failed) as Throwable
        assertEquals("missing parameter(s): x, y", error.message)
        // Text that is not JSON comes back unchanged, placeholder included. Blank input gives
        // "{}", and a bare JSON string is returned re-encoded.
        assertEquals("not json {{n}}", render("not json {{n}}"))
        assertEquals("{}", render("  "))
        assertEquals(JsonPrimitive("x").toString(), render("\"x\""))
    }
}
