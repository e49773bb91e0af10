/*
 * Captures a chat controller, a context, two input holders, six value states and two strings at
 * creation. Each run passes them unchanged to ChatScreenKt.onMicClick with a trailing false
 * argument and returns VoidResult.
 */
package unnamed;

import android.content.Context;

public final class MicClickJob implements AnimationJob {
    public final ChatController $viewModel;
    public final Context $context;
    public final InputHolder $inputState;
    public final ValueState $firstState;
    public final ValueState $secondState;
    public final ValueState $thirdState;
    public final ValueState $fourthState;
    public final ValueState $fifthState;
    public final String $firstText;
    public final InputHolder $secondInput;
    public final String $secondText;
    public final ValueState $sixthState;

    public MicClickJob(ChatController chatViewModel, Context context, InputHolder inputState, ValueState firstState, ValueState secondState, ValueState thirdState, ValueState fourthState, ValueState fifthState, String firstText, InputHolder secondInput, String secondText, ValueState sixthState) {
        this.$viewModel = chatViewModel;
        this.$context = context;
        this.$inputState = inputState;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$thirdState = thirdState;
        this.$fourthState = fourthState;
        this.$fifthState = fifthState;
        this.$firstText = firstText;
        this.$secondInput = secondInput;
        this.$secondText = secondText;
        this.$sixthState = sixthState;
    }

    @Override
    public final Object run() {
        // The argument order must match the parameter list of onMicClick. The trailing false is
        // fixed, and every run repeats the call with the same captured objects.
        ChatScreenKt.onMicClick(this.$viewModel, this.$context, this.$inputState, this.$firstState, this.$secondState, this.$thirdState, this.$fourthState, this.$fifthState, this.$firstText, this.$secondInput, this.$secondText, this.$sixthState, false);
        return VoidResult.INSTANCE;
    }
}
