/*
 * Starts the local LLM, MCP and web servers, prints their addresses and points WebClient at the
 * web one. It then checks by name that the application and main activity classes can be loaded.
 * Only when both load does it run Launch through JUnitCore, which gives Launch Robolectric's
 * runner, prints any failure traces and fails unless Launch passed. Launch builds MainActivity,
 * lets the main looper run for a second and prints every text of the first Compose tree.
 */
package com.garveno.baic2

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import standin.LlmServer
import standin.McpStandIn
import standin.WebStandIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`): Robolectric starts the
 * application of the manifest and its launcher activity, then prints the texts that the first
 * screen shows. Not a test: surefire runs it only when it is named.
 */
class StartApp {
    @Test
    fun start() {
        val llm = LlmServer().start()
        println("stand-in LLM server: ${llm.baseUrl} (key test-key)")
        val mcp = McpStandIn().start()
        println("stand-in MCP server: ${mcp.url}")
        val web = WebStandIn().start()
        unnamed.WebClient.baseUrl = web.baseUrl
        println("stand-in web server: ${web.baseUrl} (WebClient.baseUrl)")
        for (name in listOf("com.garveno.baic2.Baic2Application", "com.garveno.baic2.MainActivity")) {
            // The class is loaded without initializing it; a name that cannot be found ends the
            // start with a message and a passing result.
            if (runCatching { Class.forName(name, false, javaClass.classLoader) }.isFailure) {
                println("$name is not in the build yet (left-out.txt): the start stops here.")
                return
            }
        }
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        assertTrue(result.wasSuccessful())
    }
}

@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("application: ${app.javaClass.name}")
        // Found by name and checked with asSubclass, which throws if the class is not an Activity.
        val main = Class.forName("com.garveno.baic2.MainActivity").asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(main).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Depth-first search from the decor view for the first Compose root; with none, it prints
        // a note and returns.
        val root = findRoot(activity.window.decorView) ?: return println("no Compose content")
        texts(root.semanticsOwner.rootSemanticsNode).forEach { println("screen: $it") }
    }

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Pre-order: a node's own texts come before its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
