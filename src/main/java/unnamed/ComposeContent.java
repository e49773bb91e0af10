package unnamed;

import com.garveno.baic2.MainActivity;

/**
 * The activity's Compose root. Kind 0: the theme around kind 1. Kind 1: the dock screen, given the
 * run and the conversation that the activity (host, a MainActivity) was asked to open (its
 * pendingRunId and pendingConversationId states; the clear actions set them back to null once
 * handled).
 */
public final class ComposeContent implements Function2Adapter {
    public final Object host;
    public final byte kind;

    public ComposeContent(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object g(Object composerObject, Object changedObject) {
        ComposerImpl composer = (ComposerImpl) composerObject;
        int changed = (Integer) changedObject;
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
            return sx3.a;
        }
        if (this.kind == 0) {
            ThemeRoot.materialTheme(ComposableBlock2.composableLambda(-1915301350, new ComposeContent(this.host, (byte) 1), composer), composer);
            return sx3.a;
        }
        MainActivity activity = (MainActivity) this.host;
        LogSource runId = activity.pendingRunId;
        LogSource conversationId = activity.pendingConversationId;
        EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
        boolean changed1 = composer.changed(runId);
        Object clearRun = composer.rememberedValue();
        if (changed1 || clearRun == empty) {
            clearRun = new ZeroArgLambda(runId, (byte) 2);
            composer.updateRememberedValue(clearRun);
        }
        boolean changed2 = composer.changed(conversationId);
        Object clearConversation = composer.rememberedValue();
        if (changed2 || clearConversation == empty) {
            clearConversation = new ZeroArgLambda(conversationId, (byte) 2);
            composer.updateRememberedValue(clearConversation);
        }
        DockScreensKt.DockScreen((Long) runId.getValue(), (AnimationJob) clearRun, (Long) conversationId.getValue(), (AnimationJob) clearConversation, composer, 0);
        return sx3.a;
    }
}
