/*
 * Drives the Settings zone of MainActivity through a Compose test rule with native graphics, so
 * theme colours can be read from captured pixels. Each test instance starts a WebStandIn and
 * points WebClient.baseUrl at it. After each test the URL is reset, the server closed and the
 * preference DataStore cleared. Shared helpers open a card from the dock, pick a choice and wait
 * until it is selected, and sample colours. Several tests check that a choice survives an activity
 * recreate.
 */
package com.garveno.baic2

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.garveno.baic2.core.model.AccentColor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.Lifecycle
import standin.WebStandIn
import unnamed.AccentPalettes
import unnamed.WebClient
import unnamed.settingsStoreOf
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import java.io.File

/** The Settings zone through MainActivity (the manifest's application and its component). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Set at construction, before the rule launches the activity, so the screens' web requests in
     * this test reach this server.
     */
    private val web = WebStandIn().start().also { WebClient.baseUrl = it.baseUrl }

    @After
    fun stop() {
        WebClient.baseUrl = null
        web.close()
        // The preference DataStore is one per process (its delegate keeps it): the theme and accent
        // picked here must not reach the test classes that run after this one.
        runBlocking { settingsStoreOf(ApplicationProvider.getApplicationContext())!!.dataStore.edit { it.clear() } }
    }

    /** Opens the Settings zone's card [card] (the [index]th text so named, after scrolling to [below]). */
    private fun open(card: String, index: Int = 0, below: String = card) {
        rule.waitForIdle()
        rule.onNodeWithContentDescription("Zones").performClick()
        rule.onNodeWithText("Settings").performClick()
        // The card may lie below the visible part of the page, so the scrollable container is
        // scrolled until a node reading [below] exists; for About that is the version line.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(below))
        // [index] picks among nodes sharing the text, e.g. 1 takes the second "Appearance" node in
        // tree order.
        rule.onAllNodesWithText(card)[index].performClick()
        rule.waitForIdle()
    }

    /**
     * Polls for up to 5000 ms until at least one node matches; waitUntil throws on timeout, which
     * fails the test.
     */
    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(5000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun pick(label: String) {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(label))
        rule.onNodeWithText(label).performClick()
        // Returns only once a node with this text is also selected, so the next step sees the
        // applied choice.
        waitFor(hasText(label) and isSelected())
    }

    /** The colour at the middle left of the screen (the page's background) and at the middle of a selected radio button. */
    private fun background() = rule.onRoot().captureToImage().toPixelMap().let { it[4, it.height / 2] }.toArgb()

    /** The colours of the selected choice [label] (its radio button is drawn in the accent). */
    private fun colours(label: String) = rule.onNode(hasText(label) and isSelected()).captureToImage().toPixelMap()
        .let { map -> (0 until map.width).flatMap { x -> (0 until map.height).map { y -> map[x, y].toArgb() } }.toSet() }

    @Test
    fun aDarkThemeAndAnAccentChangeTheColoursAtOnceAndSurviveARestart() {
        open("Appearance", 1)
        val light = background()
        pick("Dark")
        val dark = background()
        assertNotEquals(light, dark)
        pick("Red")
        // The expected accent is the RED palette's primaryDark, since the dark theme is on. It is
        // turned into an ARGB int through its packed ULong value so it compares with captured
        // pixels.
        val red = AccentPalettes.paletteFor(AccentColor.RED).primaryDark.toULong().let { androidx.compose.ui.graphics.Color(it).toArgb() }
        // Passes if any pixel of the selected Red row has exactly that colour.
        assertTrue(red in colours("Red"))

        rule.activityRule.scenario.recreate() // the page comes back with the activity's saved state
        // Recreating rebuilds the composition, so the test waits for Dark to be selected again
        // before sampling.
        waitFor(hasText("Dark") and isSelected())
        assertEquals(dark, background())
        assertTrue(red in colours("Red"))
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun englishChosenOnAChineseDeviceShowsEnglishAfterARestart() {
        rule.waitForIdle()
        // On a zh-rCN device the same controls carry Chinese labels: the Zones button, then
        // Settings, then Language.
        rule.onNodeWithContentDescription("区域").performClick()
        rule.onNodeWithText("设置").performClick()
        rule.onNodeWithText("语言").performClick()
        pick("English")
        rule.onNodeWithText("Language").assertDoesNotExist() // applies on the next start
        rule.activityRule.scenario.recreate()
        waitFor(hasText("English") and isSelected())
        rule.onNodeWithText("Language").assertExists()
        // The choice is persisted in the "locale" SharedPreferences under "app_language" as
        // "ENGLISH".
        assertEquals("ENGLISH", rule.activity.getSharedPreferences("locale", Context.MODE_PRIVATE).getString("app_language", null))
    }

    @Test
    fun thePermissionsPageShowsEachStateRequestsAndReadsThemAgainOnResume() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard") // a device's shared storage (all-files access reads it)
        open("Permissions")
        waitFor(hasText("Camera") and hasText("Not granted"))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Microphone"))
        rule.onNodeWithText("Microphone").performClick()
        // Tapping an ungranted row issues a runtime request for that one permission only.
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), shadowOf(rule.activity).lastRequestedPermission.requestedPermissions.toList())

        shadowOf(rule.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        // Stepping to STARTED and then RESUMED runs the activity's resume path, where the page
        // reads permission states again.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Camera"))
        waitFor(hasText("Camera") and hasText("Granted"))
    }

    @Test
    fun theStorageCountsAStoredAttachmentAndClearingItFreesIt() {
        // Writes 2048 zero bytes under filesDir/attachments; 2048 / 1024 = 2.0, hence the expected
        // 2.0 KB.
        val file = File(rule.activity.filesDir, "attachments/photo.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
        open("Storage")
        waitFor(hasText("1 files · 2.0 KB"))
        rule.onNodeWithText("Clear attachments").performClick()
        rule.onNodeWithText("Clear").performClick()
        waitFor(hasText("0 files · 0 B"))
        assertTrue(!file.exists())
    }

    @Test
    fun theUpdateCheckShowsANewerReleaseAndNothingForTheSameOne() {
        // Equal to the version the About card shows, so the check reports no update.
        web.latestRelease = "0.3.0"
        open("About", 1, "Version 0.3.0")
        rule.onNodeWithText("Check for updates").performClick()
        waitFor(hasText("You have the latest version"))
        web.latestRelease = "0.4.0"
        rule.onNodeWithText("Check for updates").performClick()
        waitFor(hasText("Version v0.4.0 is available"))
    }

    @Test
    fun anAboutLinkOpensItsPageAndShareSendsTheAppsVersion() {
        open("About", 1, "Version 0.3.0")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Source code"))
        rule.onNodeWithText("Source code").performClick()
        // The link starts an activity whose data is AboutLinks.SOURCE.
        assertEquals(unnamed.AboutLinks.SOURCE, shadowOf(rule.activity).nextStartedActivity.dataString)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Share the app"))
        rule.onNodeWithText("Share the app").performClick()
        // Share starts an intent carrying the send intent in EXTRA_INTENT, the form
        // Intent.createChooser builds; the version is read from that inner intent's text.
        val send = shadowOf(rule.activity).nextStartedActivity.getParcelableExtra(android.content.Intent.EXTRA_INTENT, android.content.Intent::class.java)!!
        assertTrue(send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("0.3.0"))
    }

    @Test
    fun copyDiagnosticsFillsTheClipboard() {
        open("About", 1, "Version 0.3.0")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Copy diagnostics"))
        rule.onNodeWithText("Copy diagnostics").performClick()
        val clip = (rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The clipboard text is the failure message; it must name the device model from
        // Build.MODEL.
        assertTrue(clip, clip.contains("device: " + android.os.Build.MODEL))
    }
}

