/*
 * Runs one speech-recognition turn and maps its outcome to one of three Transcription cases.
 * transcribe creates a recognizer and turns its listener callbacks into one suspended result. It
 * starts listening with the free-form language model. Results, errors and a timeout become text,
 * NoSpeech or an error message. A finally block destroys the recognizer whatever the outcome.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** What one listening turn of [VoiceRecorder] heard. */
sealed interface Transcription

data class TranscriptionText(val text: String) : Transcription

data object NoSpeech : Transcription

data class TranscriptionError(val message: String) : Transcription

/** Listens once through the device's speech recognizer (call on the main thread). */
class VoiceRecorder(private val context: Context) {
    suspend fun transcribe(limitMs: Long): Transcription {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) return TranscriptionError("speech recognition is not available")
        val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
        try {
            // withTimeoutOrNull cancels the wait after limitMs and gives null, which the elvis
            // below turns into NoSpeech; e.g. with limitMs 5000 and no callback by then, the turn
            // yields NoSpeech.
            return withTimeoutOrNull(limitMs) {
                suspendCancellableCoroutine { continuation ->
                    recognizer.setRecognitionListener(object : RecognitionListener {
                        override fun onResults(results: Bundle?) {
                            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                            // Only the first candidate of RESULTS_RECOGNITION is used; a missing
                            // bundle, an empty list or blank text all count as NoSpeech.
                            continuation.resume(if (text.isNullOrBlank()) NoSpeech else TranscriptionText(text))
                        }

                        override fun onError(error: Int) {
                            // No match and speech timeout both mean nothing usable was said, so
                            // they become NoSpeech rather than an error; any other code is
                            // reported by its number.
                            continuation.resume(
                                if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                                    NoSpeech
                                } else {
                                    TranscriptionError("speech recognizer error $error")
                                },
                            )
                        }

                        // The remaining callbacks have empty bodies: only a final result or an
                        // error resumes the coroutine.
                        override fun onReadyForSpeech(params: Bundle?) {}

                        override fun onBeginningOfSpeech() {}

                        override fun onRmsChanged(rmsdB: Float) {}

                        override fun onBufferReceived(buffer: ByteArray?) {}

                        override fun onEndOfSpeech() {}

                        override fun onPartialResults(partialResults: Bundle?) {}

                        override fun onEvent(eventType: Int, params: Bundle?) {}
                    })
                    // Listening starts only after the listener is set, so no callback can arrive
                    // before there is a continuation to resume.
                    recognizer.startListening(
                        Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM),
                    )
                }
            } ?: NoSpeech
        } finally {
            // This runs after a result, an error or the timeout's cancellation alike, releasing
            // the recognizer that each turn creates.
            recognizer.destroy()
        }
    }
}
