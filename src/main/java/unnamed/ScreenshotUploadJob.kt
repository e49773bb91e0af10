/*
 * Runs one chat action, chosen by a variant byte. One path captures the screen, uploads the image
 * as a pending attachment and reports failures through _uploadProgress. The other path continues
 * the conversation or compacts it, depending on the length of the history. The capture path sets
 * isCapturing only around the capture itself and always clears screenshotBusy when it finishes.
 */
package unnamed

import com.garveno.baic2.core.model.Attachment

class ScreenshotUploadJob(
    private val variant: Byte,
    private val session: ChatController,
    private val conversationId: String,
) {
    // Variant 0 captures the screen and attaches the image; any other variant submits or compacts the history.
    suspend operator fun invoke() {
        if (variant.toInt() == 0) captureScreenshot() else submitOrCompact()
    }

    private suspend fun captureScreenshot() {
        try {
            session.isCapturing.value = true
            // The inner finally clears isCapturing before the upload starts, including on the
            // early return after a failed capture.
            val bytes = try {
                session.screenCapture.capture().getOrElse { e ->
                    session._uploadProgress.value =
                        UploadFailure(UploadStage.SCREEN_CAPTURE, e.message)
                    return
                }
            } finally {
                session.isCapturing.value = false
            }
            // Upload failures are also reported with the SCREEN_CAPTURE stage.
            session.loader.upload(bytes, "screenshot.png").fold(
                onSuccess = { a: Attachment ->
                    session.addPendingAttachments(conversationId, listOf(a))
                },
                onFailure = { e ->
                    session._uploadProgress.value =
                        UploadFailure(UploadStage.SCREEN_CAPTURE, e.message)
                },
            )
        } finally {
            // This runs on every exit, including the early return and exceptions.
            session.screenshotBusy.set(false)
        }
    }

    private suspend fun submitOrCompact() {
        val history = session.chatStore.getMessages(session.conversationId)
        // Six messages or fewer submit a follow-up; seven or more compact the history instead.
        if (history.size <= 6) {
            session.submitFollowUp(conversationId)
        } else {
            session.compactHistory(null)
        }
    }
}
