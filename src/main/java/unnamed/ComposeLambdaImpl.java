/*
 * Packs many Compose content lambdas into one TwoArgFunction. Each instance captures a kind byte
 * and up to four values, and apply2 is called with a UiComposer and an Integer of changed flags.
 * The kind picks a branch that casts the four slots back to the types it expects. Most branches
 * forward the slots to a screen-level composable; kinds 1, 2 and 5 emit UI inline with skip checks
 * and remembered callbacks. The constructors differ only in which argument lands in which slot, so
 * slot placement must match the casts of the chosen kind.
 */
package unnamed;

import com.garveno.baic2.core.model.Agent;
import com.garveno.baic2.core.model.Automation;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ConversationPreview;
import com.garveno.baic2.core.model.Note;

public final class ComposeLambdaImpl implements TwoArgFunction {
    // Selects which composable this lambda renders
    public final byte kind;
    /**
     * The slots hold the captured arguments as plain Objects, and their meaning is fixed per kind
     * by the casts in apply2. For example, kind 0 reads Long, Long, AnimationJob, AnimationJob
     * from slots 1, 2, 3, 4.
     */
    public final Object param1Ptr;
    public final Object param2Ptr;
    public final Object param3Ptr;
    public final Object param4Ptr;

    /**
     * Fixes kind to 12, the settingsPanel branch, which reads p1 as Mapper, p2 as ShadowStyle, and
     * p3 and p4 as AnimationJobs. The changed argument is not stored.
     */
    public ComposeLambdaImpl(AnimationJob p3, AnimationJob p4, Mapper p1, ShadowStyle p2, int changed) {
        this.kind = (byte) 12;
        this.param3Ptr = p3;
        this.param4Ptr = p4;
        this.param1Ptr = p1;
        this.param2Ptr = p2;
    }

    /**
     * obj must be the UiComposer and obj2 an Integer, or the casts throw ClassCastException. Every
     * branch returns UnitValue.INSTANCE.
     */
    @Override
    public final Object apply2(Object obj, Object obj2) {
        int kind = this.kind;
        // A remembered slot equal to this marker is treated as not yet filled. The inline branches
        // compare against it by identity to decide whether to create and store a callback.
        SharedMarker empty = AppDefaults.DEFAULT_ENTRY;
        switch (kind) {
            // The incoming flags are read but ignored here and in every other delegating branch. A
            // fixed value from Dimens.changedFlags is passed instead.
            case 0:
                Long l = (Long) this.param1Ptr;
                AnimationJob animationJob2 = (AnimationJob) this.param3Ptr;
                Long l2 = (Long) this.param2Ptr;
                AnimationJob animationJob3 = (AnimationJob) this.param4Ptr;
                UiComposer composer2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                DockScreensKt.DockScreen(l, animationJob2, l2, animationJob3, composer2, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Builds a box layout node inline around the captured content, then places actionSlot
            // with a remembered callback.
            case 1:
                UiModifier modifier = (UiModifier) this.param1Ptr;
                LogSource logSource = (LogSource) this.param2Ptr;
                ComposableLambdaHolder composableLambdaHolder = (ComposableLambdaHolder) this.param3Ptr;
                ActionSlot actionSlot = (ActionSlot) this.param4Ptr;
                UiComposer composer3 = (UiComposer) obj;
                int changed1 = ((Integer) obj2).intValue();
                // Only the low two bits of the flags feed this call: changed1 = 2 passes 0 and
                // false, while changed1 = 3 passes 1 and true. When shouldRun is false, the branch
                // calls skip instead of emitting.
                if (composer3.shouldRun(changed1 & 1, (changed1 & 3) != 2)) {
                    Object stateAction = composer3.rememberedValue();
                    // The StateAction is created only while the slot is empty. Later passes reuse
                    // it, since no changed check guards it.
                    if (stateAction == empty) {
                        stateAction = new StateAction(logSource, (byte) 5);
                        composer3.updateRememberedValue(stateAction);
                    }
                    UiModifier boxModifier = largePlayerKt.withCallback(modifier, (Mapper) stateAction);
                    LayoutPolicy layoutPolicy = BoxLayouts.measurePolicy(PackageSignatureChecker.TOP_START, true);
                    // The node's composite key comes from the composer's compoundKey hash. It is
                    // written together with the measure policy, locals and materialized modifier.
                    int keyHash = Long.hashCode(composer3.compoundKey);
                    LocalsMap locals = composer3.currentLocals();
                    UiModifier materialized = ModifierMaterializer.materialize(composer3, boxModifier);
                    UiNodeFactory.COMPANION.getClass();
                    // startNode must be paired with the endNode(true) below. While inserting, a
                    // new LayoutNode is created; otherwise the existing one is reused, and the
                    // setters run in both cases.
                    composer3.startNode();
                    if (composer3.inserting) {
                        composer3.createNode(NodeConstructors.LAYOUT_NODE);
                    } else {
                        composer3.useNode();
                    }
                    NodeUpdater.set(NodeSetters.SET_MEASURE_POLICY, composer3, layoutPolicy);
                    NodeUpdater.set(NodeSetters.SET_LOCALS, composer3, locals);
                    NodeUpdater.set(NodeSetters.SET_COMPOSITE_KEY, composer3, Integer.valueOf(keyHash));
                    NodeUpdater.applyKeyHash(composer3);
                    NodeUpdater.set(NodeSetters.SET_MODIFIER, composer3, materialized);
                    // The holder's content and then the action slot are emitted between the
                    // setters and endNode, so both are emitted inside this node.
                    composableLambdaHolder.render(composer3, 0);
                    Object stateCallback = composer3.rememberedValue();
                    if (stateCallback == empty) {
                        stateCallback = new StateCallback(logSource, (byte) 6);
                        composer3.updateRememberedValue(stateCallback);
                    }
                    actionSlot.content((AnimationJob) stateCallback, composer3, 6);
                    composer3.endNode(true);
                } else {
                    composer3.skip();
                }
                return UnitValue.INSTANCE;
            // Renders a text button whose click action is an ActionLambda over the controller, the
            // message and both LogSources.
            case 2:
                ChatController chatController = (ChatController) this.param1Ptr;
                ChatMessage chatMessage = (ChatMessage) this.param2Ptr;
                LogSource logSource2 = (LogSource) this.param3Ptr;
                LogSource logSource3 = (LogSource) this.param4Ptr;
                UiComposer composer4 = (UiComposer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer4.shouldRun(changed2 & 1, (changed2 & 3) != 2)) {
                    // The non-short-circuit | makes all three checks run on every pass. The action
                    // is rebuilt when any check reports a change or the slot is still empty.
                    boolean chatChanged = composer4.changedInstance(chatController) | composer4.changedInstance(chatMessage) | composer4.changed(logSource2);
                    Object chatAction = composer4.rememberedValue();
                    if (chatChanged || chatAction == empty) {
                        chatAction = new ActionLambda(chatController, chatMessage, logSource2, logSource3, (byte) 1);
                        composer4.updateRememberedValue(chatAction);
                    }
                    // The third argument is the constant false here, whereas the form branch
                    // computes it.
                    TextButtons.textButton((AnimationJob) chatAction, null, false, null, null, null, ChatButtonContent.LABEL, composer4, 805306368, 510);
                } else {
                    composer4.skip();
                }
                return UnitValue.INSTANCE;
            // Forwards the preview, two jobs and modifier from slots 1, 3, 4 and 2 to
            // showConversationItem.
            case 3:
                ConversationPreview conversationPreview = (ConversationPreview) this.param1Ptr;
                AnimationJob animationJob4 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob5 = (AnimationJob) this.param4Ptr;
                UiModifier modifier2 = (UiModifier) this.param2Ptr;
                UiComposer composer5 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                AgentUi.showConversationItem(conversationPreview, animationJob4, animationJob5, modifier2, composer5, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Passes slot 3 first, then slots 1, 2 and 4, to SelectionSheets.show.
            case 4:
                AnimationJob animationJob6 = (AnimationJob) this.param3Ptr;
                UiModifier modifier3 = (UiModifier) this.param1Ptr;
                ListSource listSource = (ListSource) this.param2Ptr;
                ListEntry listEntry = (ListEntry) this.param4Ptr;
                UiComposer composer6 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                SelectionSheets.show(animationJob6, modifier3, listSource, listEntry, composer6, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // The form button's action captures the handler and three LogSources and is rebuilt
            // when any of them changes.
            case 5:
                UrlFormHandler urlFormHandler = (UrlFormHandler) this.param1Ptr;
                LogSource logSource4 = (LogSource) this.param2Ptr;
                LogSource logSource5 = (LogSource) this.param3Ptr;
                LogSource logSource6 = (LogSource) this.param4Ptr;
                UiComposer composer7 = (UiComposer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (composer7.shouldRun(changed3 & 1, (changed3 & 3) != 2)) {
                    boolean formChanged = composer7.changedInstance(urlFormHandler) | composer7.changed(logSource4) | composer7.changed(logSource5) | composer7.changed(logSource6);
                    Object formAction = composer7.rememberedValue();
                    if (formChanged || formAction == empty) {
                        formAction = new ActionLambda(urlFormHandler, logSource4, logSource5, logSource6, (byte) 4);
                        composer7.updateRememberedValue(formAction);
                    }
                    // The third argument is true only when logSource4 holds a non-blank String and
                    // logSource5's String starts with "http". A blank first value gives false
                    // whatever the second holds. Both values are cast to String, so these sources
                    // must hold Strings.
                    TextButtons.textButton((AnimationJob) formAction, null, !StringUtils.isBlank((String) logSource4.getValue()) && StringMatchUtils.startsWith((String) logSource5.getValue(), "http", false), null, null, null, CollectionUtils.descO, composer7, 805306368, 506);
                } else {
                    composer7.skip();
                }
                return UnitValue.INSTANCE;
            // Note row, which receives a different fixed flag value than most branches.
            case 6:
                Note note = (Note) this.param1Ptr;
                AnimationJob animationJob7 = (AnimationJob) this.param3Ptr;
                TwoArgFunction twoArgFunction = (TwoArgFunction) this.param2Ptr;
                Mapper mapper3 = (Mapper) this.param4Ptr;
                UiComposer composer8 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ToolScreens.noteItem(note, animationJob7, twoArgFunction, mapper3, composer8, Dimens.changedFlags(49));
                return UnitValue.INSTANCE;
            // Labeled action built from the two Strings in slots 1 and 2.
            case 7:
                String str = (String) this.param1Ptr;
                String str2 = (String) this.param2Ptr;
                AnimationJob animationJob8 = (AnimationJob) this.param3Ptr;
                Mapper mapper4 = (Mapper) this.param4Ptr;
                UiComposer composer9 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ToolScreens.labeledAction(str, str2, animationJob8, mapper4, composer9, Dimens.changedFlags(385));
                return UnitValue.INSTANCE;
            // Automation row: the automation, Mapper, job and modifier come from slots 1 to 4 in
            // order.
            case 8:
                Automation automation = (Automation) this.param1Ptr;
                Mapper mapper5 = (Mapper) this.param2Ptr;
                AnimationJob animationJob9 = (AnimationJob) this.param3Ptr;
                UiModifier modifier4 = (UiModifier) this.param4Ptr;
                UiComposer composer10 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ToolScreens.automationItem(automation, mapper5, animationJob9, modifier4, composer10, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Labeled row with two Strings, a job and a modifier from slots 1 to 4.
            case 9:
                String str3 = (String) this.param1Ptr;
                String str4 = (String) this.param2Ptr;
                AnimationJob animationJob10 = (AnimationJob) this.param3Ptr;
                UiModifier modifier5 = (UiModifier) this.param4Ptr;
                UiComposer composer11 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ToolScreens.labeledRow(str3, str4, animationJob10, modifier5, composer11, Dimens.changedFlags(385));
                return UnitValue.INSTANCE;
            // Agent card: slot 1 is the Agent, and the other three slots are all AnimationJobs,
            // passed in the order 3, 4, 2.
            case 10:
                Agent agent = (Agent) this.param1Ptr;
                AnimationJob animationJob11 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob12 = (AnimationJob) this.param4Ptr;
                AnimationJob animationJob13 = (AnimationJob) this.param2Ptr;
                UiComposer composer12 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                FontRenderer.agentCard(agent, animationJob11, animationJob12, animationJob13, composer12, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Info panel built from BuildInfo, two jobs and the ShadowStyle in slot 2.
            case 11:
                BuildInfo buildInfo = (BuildInfo) this.param1Ptr;
                AnimationJob animationJob14 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob15 = (AnimationJob) this.param4Ptr;
                ShadowStyle shadowStyle = (ShadowStyle) this.param2Ptr;
                UiComposer composer13 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                FontRenderer.infoPanel(buildInfo, animationJob14, animationJob15, shadowStyle, composer13, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // settingsPanel receives the jobs from slots 3 and 4 before the Mapper and
            // ShadowStyle.
            case 12:
                AnimationJob animationJob16 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob17 = (AnimationJob) this.param4Ptr;
                Mapper mapper6 = (Mapper) this.param1Ptr;
                ShadowStyle shadowStyle2 = (ShadowStyle) this.param2Ptr;
                UiComposer composer14 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                FontRenderer.settingsPanel(animationJob16, animationJob17, mapper6, shadowStyle2, composer14, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Message bubble: message from slot 1, jobs from slots 3 and 4, modifier from slot 2.
            case 13:
                ChatMessage chatMessage2 = (ChatMessage) this.param1Ptr;
                AnimationJob animationJob18 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob19 = (AnimationJob) this.param4Ptr;
                UiModifier modifier6 = (UiModifier) this.param2Ptr;
                UiComposer composer15 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ChatViews.messageBubble(chatMessage2, animationJob18, animationJob19, modifier6, composer15, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Input bar, with the InputState read from slot 4.
            case 14:
                AnimationJob animationJob20 = (AnimationJob) this.param3Ptr;
                Mapper mapper7 = (Mapper) this.param1Ptr;
                UiModifier modifier7 = (UiModifier) this.param2Ptr;
                InputState inputState = (InputState) this.param4Ptr;
                UiComposer composer16 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                ChatViews.inputBar(animationJob20, mapper7, modifier7, inputState, composer16, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Settings entry row: the entry is in slot 1, and the other three slots hold
            // AnimationJobs.
            case 15:
                SettingsEntry settingsEntry = (SettingsEntry) this.param1Ptr;
                AnimationJob animationJob21 = (AnimationJob) this.param3Ptr;
                AnimationJob animationJob22 = (AnimationJob) this.param4Ptr;
                AnimationJob animationJob23 = (AnimationJob) this.param2Ptr;
                UiComposer composer17 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                SettingsViews.entryRow(settingsEntry, animationJob21, animationJob22, animationJob23, composer17, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
            // Any kind not listed above lands here and renders the entry editor, with two Mappers
            // in slots 1 and 2 and a SettingsDraft in slot 4.
            default:
                AnimationJob animationJob24 = (AnimationJob) this.param3Ptr;
                Mapper mapper8 = (Mapper) this.param1Ptr;
                Mapper mapper9 = (Mapper) this.param2Ptr;
                SettingsDraft settingsDraft = (SettingsDraft) this.param4Ptr;
                UiComposer composer18 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                SettingsViews.entryEditor(animationJob24, mapper8, mapper9, settingsDraft, composer18, Dimens.changedFlags(1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Puts job in slot 3 and the other arguments in slots 1, 2 and 4. The changed argument is not
     * kept by any constructor.
     */
    public ComposeLambdaImpl(AnimationJob job, Object first, Object second, Object fourth, int changed, byte kind) {
        this.kind = kind;
        this.param3Ptr = job;
        this.param1Ptr = first;
        this.param2Ptr = second;
        this.param4Ptr = fourth;
    }

    /**
     * Puts the two jobs in slots 3 and 4, the shape expected by kinds 0, 3, 10, 11, 13 and 15.
     */
    public ComposeLambdaImpl(Object first, AnimationJob job, AnimationJob job2, Object second, int changed, byte kind) {
        this.kind = kind;
        this.param1Ptr = first;
        this.param3Ptr = job;
        this.param4Ptr = job2;
        this.param2Ptr = second;
    }

    public ComposeLambdaImpl(Object first, AnimationJob job, Object second, ThreeArgFunction content, int changed, byte kind) {
        this.kind = kind;
        this.param1Ptr = first;
        this.param3Ptr = job;
        this.param2Ptr = second;
        this.param4Ptr = content;
    }

    /**
     * Arguments keep their order, with the job typed for slot 3, as kinds 7, 8 and 9 read it.
     */
    public ComposeLambdaImpl(Object first, Object second, AnimationJob job, Object fourth, int changed, byte kind) {
        this.kind = kind;
        this.param1Ptr = first;
        this.param2Ptr = second;
        this.param3Ptr = job;
        this.param4Ptr = fourth;
    }

    /**
     * Puts the arguments into slots 1 to 4 in order with no type constraint, so the caller must
     * match the chosen kind's casts.
     */
    public ComposeLambdaImpl(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.param1Ptr = first;
        this.param2Ptr = second;
        this.param3Ptr = third;
        this.param4Ptr = fourth;
    }
}
