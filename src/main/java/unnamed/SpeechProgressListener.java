/*
 * Mirrors text-to-speech progress into the controller's isSpeaking flag: set on start, cleared on
 * completion and on both error callbacks. The utterance id is ignored, so overlapping utterances
 * share the one flag.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final SpeechController controller;

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onDone(String utteranceId) {
        this.controller.isSpeaking.set(false);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId) {
        this.controller.isSpeaking.set(false);
    }

    @Override // android.speech.tts.UtteranceProgressListener
    public final void onStart(String utteranceId) {
        this.controller.isSpeaking.set(true);
    }

    /**
     * The overload that also receives an error code clears the flag too, so neither error path
     * leaves it set.
     */
    @Override // android.speech.tts.UtteranceProgressListener
    public final void onError(String utteranceId, int errorCode) {
        this.controller.isSpeaking.set(false);
    }

    public SpeechProgressListener(SpeechController speechController) {
        this.controller = speechController;
    }
}
