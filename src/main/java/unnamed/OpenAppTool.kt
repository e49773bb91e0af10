/*
 * Launches an installed app chosen from a name or package query and reports the outcome as a
 * ToolResult. execute takes the query and asks findLaunchableApps for up to eight candidates. It
 * launches the first candidate's launch intent, waits, and then checks the foreground tracker to
 * see whether that package is on top. Every expected problem becomes a Failure instead of an
 * exception.
 */
package unnamed

import android.content.Intent
import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class OpenAppTool : ToolHandler {
    override val spec = ToolSpec(
        "open_app",
        "Launch an installed app by display name or package. Fuzzy matching: " +
            "'微信', 'settings', 'chrome' and exact packages all work without " +
            "listing apps first.",
        """{"type":"object","properties":{"name":{"type":"string","description":"app label (partial ok) or package name"},"package":{"type":"string"}},"required":[]}""",
        false, DangerLevel.LOW, false,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult {
        // A non-blank 'package' wins over 'name'. Blank or non-string values fall through to the
        // next choice, and if neither gives text the call fails here.
        val q = (input["package"] as? JsonPrimitive)?.contentOrNull?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: (input["name"] as? JsonPrimitive)?.contentOrNull?.trim()?.takeIf { it.isNotBlank() }
            ?: return ToolResult.Failure("Provide 'name' (app label) or 'package'")

        val c = context.context
        val pm = c.packageManager
        val matches = findLaunchableApps(c, q, limit = 8)
        // The first match is the one launched, so the order of findLaunchableApps decides which
        // app opens.
        val top = matches.firstOrNull()
            ?: return ToolResult.Failure("No launchable app matches '$q'. Use list_installed_apps to see what is installed.")

        val launch = pm.getLaunchIntentForPackage(top.packageName)
            ?: return ToolResult.Failure("'${top.label}' (${top.packageName}) has no launchable activity.")
        return try {
            // Starting an activity from a Context that may not be an Activity needs this flag.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            c.startActivity(launch)
            delay(700) // let the launch settle before checking the foreground app
            val nowOnTop = context.foregroundTracker.currentPackage()
            // With eight matches this lists matches two to four. With a single match it is empty,
            // so no "Other matches" text is added.
            val others = matches.drop(1).take(3)
            // A mismatch only leaves out the foreground note; the result is still a Success.
            val verified = nowOnTop == top.packageName
            buildString {
                append("Launched \"${top.label}\" (${top.packageName})")
                if (verified) append(" — now in the foreground")
                if (others.isNotEmpty()) {
                    append(". Other matches: ")
                    append(others.joinToString("; ") { "${it.label} (${it.packageName})" })
                }
            }.let { ToolResult.Success(it) }
        } catch (e: CancellationException) {
            // Cancellation, including during delay, is rethrown so the generic catch below does
            // not turn it into a Failure.
            throw e
        } catch (e: Exception) {
            // Other exceptions thrown from this block become a failure message instead of propagating.
            ToolResult.Failure("Could not launch ${top.packageName}: ${e.message}")
        }
    }
}
