/*
 * Picks and composes the dock body for the zone given as its second argument, each zone inside its
 * own replaceable group. The chat zone remembers one callback per request state and hands both,
 * with the states' current values and the nav controller, to ConversationsPane. Settings, Tasks
 * and Library pass their hide-dock states, plus the run request and its handler for Tasks, on to
 * their zone composables; any other zone shows only its title. The composer and zone arguments are
 * cast without checks, so callers must pass a composer and a ScopeState.
 */
package unnamed;

import androidx.navigation.NavController;

import kotlin.jvm.functions.Function4;

/**
 * The content of the current zone (the AnimatedContent lambda of DockScreen: scope, zone, composer,
 * changed). The chat side is the conversations pane, which opens a requested conversation; Tasks
 * shows its runs and scheduled tasks (TasksZone; a run request opens that run's screen); Settings
 * is SettingsZone (its agents card opens the agents' screens). Library is LibraryZone (its header and
 * automations, AutomationsScreen.kt; its memory, skills and MCP servers pages, LibraryScreens.kt).
 */
public final class DockContent implements Function4<Object, Object, Object, Object, Object> {
    public final NavController navController;
    public final LogSource conversationRequest;
    public final LogSource otherConversationRequest;
    public final LogSource zone;
    public final LogSource tasksHideDock;
    public final Long runRequest;
    public final AnimationJob onRunRequestHandled;
    public final LogSource libraryHideDock;
    public final LogSource settingsHideDock;

    public DockContent(NavController navController, LogSource conversationRequest, LogSource otherConversationRequest, LogSource zone, LogSource tasksHideDock, Long runRequest, AnimationJob onRunRequestHandled, LogSource libraryHideDock, LogSource settingsHideDock) {
        this.navController = navController;
        this.conversationRequest = conversationRequest;
        this.otherConversationRequest = otherConversationRequest;
        this.zone = zone;
        this.tasksHideDock = tasksHideDock;
        this.runRequest = runRequest;
        this.onRunRequestHandled = onRunRequestHandled;
        this.libraryHideDock = libraryHideDock;
        this.settingsHideDock = settingsHideDock;
    }

    @Override
    public final Object invoke(Object scope, Object target, Object composerObject, Object changedObject) {
        // Groups and remembered slots below go through this ComposerImpl, while the Settings,
        // Tasks and Library composables are given its real field.
        ComposerImpl composer = (ComposerImpl) ComposerAdapter.wrap(composerObject);
        ScopeState state = (ScopeState) target;
        // A remembered value equal to this marker is treated as an empty slot, so on the first
        // composition both callbacks are built.
        EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
        if (state == ScopeState.Chat) {
            // Each branch opens a replace group with its own key, so switching zones drops the
            // previous branch's slots rather than reading them as this branch's.
            composer.startReplaceGroup(-1131960337);
            // The callback is rebuilt only when the request state differs from the one recorded in
            // the slot or the slot is still empty; a recomposition with the same
            // conversationRequest keeps the earlier instance, so the pane sees an unchanged
            // argument.
            boolean changed = composer.changed(this.conversationRequest);
            Object clear = composer.rememberedValue();
            if (changed || clear == empty) {
                clear = new ZeroArgLambda(this.conversationRequest, (byte) 2);
                composer.updateRememberedValue(clear);
            }
            // The second request's check and slot always come after the first's; this fixed order
            // on every composition is what keeps each remembered callback matched to its own
            // state.
            boolean changed2 = composer.changed(this.otherConversationRequest);
            Object clear2 = composer.rememberedValue();
            if (changed2 || clear2 == empty) {
                clear2 = new ZeroArgLambda(this.otherConversationRequest, (byte) 2);
                composer.updateRememberedValue(clear2);
            }
            DockScreensKt.ConversationsPane(this.navController, (Long) this.conversationRequest.getValue(), (AnimationJob) clear, (Long) this.otherConversationRequest.getValue(), (AnimationJob) clear2, composer, 0);
            composer.end(false);
        } else if (state == ScopeState.Settings) {
            composer.startReplaceGroup(-1131900000);
            SettingsScreensKt.SettingsZone(this.settingsHideDock, composer.real, 0);
            composer.end(false);
        } else if (state == ScopeState.Tasks) {
            composer.startReplaceGroup(-1131878121);
            // The run request is a plain Long fixed at construction, not a state, so a new value
            // only reaches TasksZone through a new DockContent.
            TasksScreenKt.TasksZone(this.runRequest, this.onRunRequestHandled, this.tasksHideDock, composer.real, 0);
            composer.end(false);
        } else if (state == ScopeState.Library) {
            composer.startReplaceGroup(-1131878119);
            LibraryScreensKt.LibraryZone(this.libraryHideDock, composer.real, 0);
            composer.end(false);
        } else {
            // Any zone other than the four above shows just its title, padded 16 at the sides and
            // 72 at the top, in the theme's title style.
            composer.startReplaceGroup(-1131878120);
            String title = StringResources.getString(state.titleRes, composer);
            ChatMenuDialog.text(title, Paddings.padding(ModifierRoot.empty, 16.0f, 72.0f, 16.0f, 0.0f, 0), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ComposeTheme.typography(composer).title, composer, 0, 0, 65364);
            composer.end(false);
        }
        return sx3.a;
    }
}
