package unnamed

import android.content.Context

/** What an agent's screen work uses: display, configuration, OCR, accessibility, and its state. */
class AgentSession(
    val context: Context,
    val displayHelper: DisplayHelper,
    val configLoader: ConfigLoader,
    val ocrEngine: OcrEngine,
    val accessibilityBridge: AccessibilityBridge,
    @Volatile var state: AgentSessionState,
)
