/*
 * Tracks recognition on two parallel inputs, audio samples and gesture frames, each keeping its
 * first input in a field while an attempt is pending and moving status between idle, waiting and
 * recognized. Each input handles a Main pass that starts, completes or cancels an attempt, and a
 * Final pass that cancels when other input was consumed and turns recognized back to idle. The
 * flag passed to recognize, cancelRecognition and reset is true for samples and false for frames.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecognitionHandler extends ViewModelBase {
    /**
     * Frame that started the pending frame attempt; null when none is pending.
     */
    public GestureFrame gestureFrame;
    /**
     * Same for samples; each field is cleared only by its own path.
     */
    public AudioSample audioSample;

    @Override
    public final void onCancel() {
        reset(true);
    }

    @Override
    public final void processSamples(ListHolder listHolder, UpdatePhase updatePhase) {
        List<AudioSample> audioSamplesToRecognize = (ArrayList) listHolder.items;
        prepare();
        // The recognizer callback is attached once, the first time samples arrive while enabled.
        if (this.enabled && this.recognizer == null) {
            RecognizerCallback recognizerCallback = new RecognizerCallback(this);
            attachRecognizer(recognizerCallback);
            this.recognizer = recognizerCallback;
        }
        if (updatePhase == UpdatePhase.Main) {
            if (this.audioSample == null) {
                for (AudioSample audioSample : audioSamplesToRecognize) {
                    if (SampleChecker.isNewlyActive(audioSample)) {
                        // Any newly active sample starts an attempt, but the list's first sample
                        // is the one stored and consumed.
                        AudioSample firstSample = audioSamplesToRecognize.get(0);
                        firstSample.consumed = true;
                        this.audioSample = firstSample;
                        if (this.enabled) {
                            this.status = "waiting";
                            startWithSample(firstSample);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            // Unconsumed, active, not previously active samples are skipped; the first other
            // sample triggers the range check and ends the pass, so the attempt keeps waiting
            // unless it resets.
            for (AudioSample audioSample : audioSamplesToRecognize) {
                if (!audioSample.consumed && audioSample.active && !audioSample.previouslyActive) {
                    continue;
                }
                // Any other input cancels once a sample is consumed or has moved too far from the first one
                float audioMatchThreshold = ((SettingsReader) PreferenceLookup.lookup(this, ThresholdKey.DEFAULT)).threshold();
                for (AudioSample otherSample : audioSamplesToRecognize) {
                    // With a threshold of 8, a sample at distance 10 from the stored position
                    // resets the sample path.
                    boolean outOfRange = Math.abs(OffsetOps.distance(OffsetOps.minus(otherSample.position, this.audioSample.position))) > audioMatchThreshold;
                    if (otherSample.consumed || outOfRange) {
                        reset(true);
                        return;
                    }
                }
                return;
            }
            // Reached only when every sample was skipped above; the stored sample is cleared even
            // while disabled.
            audioSamplesToRecognize.get(0).consumed = true;
            if (this.enabled) {
                this.status = "recognized";
                recognize(this.audioSample.position, true);
                notifyRecognized();
            }
            this.audioSample = null;
            return;
        }
        if (updatePhase == UpdatePhase.Final) {
            if (this.audioSample != null) {
                // A consumed sample other than the stored one cancels the attempt.
                for (AudioSample audioSample : audioSamplesToRecognize) {
                    if (audioSample.consumed && audioSample != this.audioSample) {
                        reset(true);
                        break;
                    }
                }
            }
            // So recognized lasts only from the Main pass to the Final pass of one update.
            if (NullSafeEquals.areEqual(this.status, "recognized")) {
                this.status = "idle";
            }
        }
    }

    @Override
    public final void processFrames(FrameBatch frameBatch, UpdatePhase updatePhase, long relativeTime) {
        super.processFrames(frameBatch, updatePhase, relativeTime);
        if (updatePhase == UpdatePhase.Main) {
            if (this.gestureFrame != null) {
                List<GestureFrame> frames = frameBatch.frames;
                for (GestureFrame frame : frames) {
                    // Once any frame is not newly down, all frames are checked against the bounds
                    // for relativeTime; a consumed or out-of-bounds frame resets the frame path.
                    if (!FrameMatcher.isNewlyDown(frame)) {
                        long interval = boundsFor(relativeTime);
                        for (GestureFrame frame2 : frames) {
                            if (frame2.isConsumed() || FrameMatcher.isOutOfBounds(frame2, relativeTime, interval)) {
                                reset(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // Reached only when every frame is newly down.
                frames.get(0).consume();
                if (this.enabled) {
                    this.status = "recognized";
                    GestureFrame gestureFrame = this.gestureFrame;
                    recognize(gestureFrame.position, false);
                    notifyRecognized();
                }
                this.gestureFrame = null;
                return;
            }
            // With nothing pending, an initial down starts an attempt from the batch's first
            // frame, which is consumed.
            if (FrameGate.isInitialDown(frameBatch, true, false)) {
                List<GestureFrame> frames = frameBatch.frames;
                GestureFrame frameToSend = frames.get(0);
                frameToSend.consume();
                this.gestureFrame = frameToSend;
                if (this.enabled) {
                    this.status = "waiting";
                    startWithFrame(frameToSend);
                    return;
                }
                return;
            }
            return;
        }
        if (updatePhase == UpdatePhase.Final) {
            if (this.gestureFrame != null) {
                List<GestureFrame> frames = frameBatch.frames;
                for (GestureFrame frame : frames) {
                    if (frame.isConsumed() && frame != this.gestureFrame) {
                        reset(false);
                        break;
                    }
                }
            }
            if (NullSafeEquals.areEqual(this.status, "recognized")) {
                this.status = "idle";
            }
        }
    }

    /**
     * Status returns to idle even if the other path still has an attempt pending.
     */
    public final void reset(boolean shouldClearAudio) {
        if (shouldClearAudio) {
            this.audioSample = null;
        } else {
            this.gestureFrame = null;
        }
        cancelRecognition(shouldClearAudio);
        this.status = "idle";
    }

    @Override
    public final void onDetach() {
        // The result settings are posted wrapped in a ResultWrapper only when both context and
        // settings exist; they are dropped either way, and only the frame path is reset.
        HandlerContext context = this.contextHolder;
        if (context != null) {
            ResultSettings settings = this.resultHolder;
            if (settings != null) {
                context.post(new ResultWrapper(settings));
            }
        }
        this.resultHolder = null;
        reset(false);
    }

    public RecognitionHandler(HandlerContext context, FlowScenarioState state, boolean enabled, boolean secondaryEnabled, String status, Notifier notifier, ResourceSetComponent resources) {
        super(context, state, enabled, secondaryEnabled, status, notifier, resources);
    }
}
