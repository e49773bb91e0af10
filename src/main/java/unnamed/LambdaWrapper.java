/*
 * One TripleFunction that runs one of six composable bodies, chosen by the kind byte: a lazy
 * layout with optional prefetching (0), a labelled row (1), a text block with a coloured prefix
 * (2), the settings row for update status (3), the action buttons of a run card (4), and, for any
 * other kind, a text-field modifier. The four captured objects are stored untyped and cast inside
 * each branch, so a constructor's arguments must have the types that its kind expects, in order.
 * invoke takes the scope or receiver, the Composer and the changed-bits Integer. It returns Unit
 * for kinds 0 to 4 and a Modifier for the default branch.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.RunSummary;
import com.garveno.baic2.core.model.RunState;

import kotlin.Unit;

public final class LambdaWrapper implements TripleFunction {
    /**
     * Selects the branch in invoke. The four-argument constructor fixes it to 1; the other
     * constructor takes it explicitly.
     */
    public final byte kind;
    /**
     * The four captured values. Their types depend on kind, and each branch of invoke casts them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind to 1, so these arguments feed the labelled-row branch: a label text function, the
     * app state, the row content and the click action.
     */
    public LambdaWrapper(TwoArgFunction first, AppState second, TripleFunction third, NoArgFunction fourth) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The composer matches remembered slots and groups by call order. Adding, removing or
     * reordering rememberedValue, start-group or end-group calls inside a branch therefore changes
     * which stored value each call gets. Start and end calls must stay balanced on every path
     * through a branch.
     */
    @Override
    public final Object invoke(Object arg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Modifier modifier = ModifierCompanion.INSTANCE;
        PrefetchRequestScheduler scheduler = null;
        // Value returned by rememberedValue for a slot that has not been filled. Each remember
        // block below compares against it before computing and storing a new value.
        DefaultEntry empty = AppDefaults.DEFAULT_ENTRY;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        boolean trueValue = true;
        switch (kind) {
            case 0:
                {
                    // Kind 0 captures a prefetch state that may be null, the item modifier, the
                    // measure policy and a value state used by the content factory.
                    PrefetchState prefetchState = (PrefetchState) first;
                    Modifier itemModifier = (Modifier) second;
                    LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) third;
                    ValueState providerState = (ValueState) fourth;
                    StateHolder stateHolder = (StateHolder) arg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    Object factoryValue = composer.rememberedValue();
                    // Remembered with no keys, so the factory is created on the first composition
                    // only and reused afterwards.
                    if (factoryValue == empty) {
                        factoryValue = new ItemContentFactory(stateHolder, new StateProviderLambda(providerState, (byte) 23));
                        composer.updateRememberedValue(factoryValue);
                    }
                    ItemContentFactory contentFactory = (ItemContentFactory) factoryValue;
                    Object subcomposeValue = composer.rememberedValue();
                    // Built once, around a reuse policy over that same factory.
                    if (subcomposeValue == empty) {
                        subcomposeValue = new SubcomposeState(new ItemReusePolicy(contentFactory));
                        composer.updateRememberedValue(subcomposeValue);
                    }
                    SubcomposeState subcomposeState = (SubcomposeState) subcomposeValue;
                    PrefetchState currentState;
                    // With a prefetch state, this branch picks a scheduler and sets up a
                    // disposable effect. Without one, it opens an empty group with its own key, so
                    // the two group layouts stay distinct.
                    if (prefetchState != null) {
                        composer.startReplaceGroup(1743490539);
                        composer.startReplaceGroup(887527095);
                        String fingerprint = Build.FINGERPRINT;
                        PrefetchRequestScheduler selectedScheduler;
                        // Under a Robolectric build fingerprint, a no-op scheduler is used and
                        // remembered once.
                        if (fingerprint != null && fingerprint.equals("robolectric")) {
                            composer.startReplaceGroup(1345548711);
                            Object schedulerValue = composer.rememberedValue();
                            if (schedulerValue == empty) {
                                schedulerValue = new NoOpPrefetchRequestScheduler();
                                composer.updateRememberedValue(schedulerValue);
                            }
                            selectedScheduler = (NoOpPrefetchRequestScheduler) schedulerValue;
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1345729441);
                            View view = (View) composer.consume(AndroidLocals.LOCAL_VIEW);
                            boolean viewChanged = composer.changed(view);
                            Object schedulerValue = composer.rememberedValue();
                            // The scheduler is looked up again when the hosting view changes. A
                            // tag of another type is ignored and replaced.
                            if (viewChanged || schedulerValue == empty) {
                                // Reuse a scheduler already attached to the view, if any
                                Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                if (tag instanceof PrefetchRequestScheduler) {
                                    scheduler = (PrefetchRequestScheduler) tag;
                                }
                                if (scheduler == null) {
                                    scheduler = new ViewPrefetchRequestScheduler(view);
                                    // Storing the new scheduler as the view's tag lets later
                                    // layouts on the same view pick up the same instance.
                                    view.setTag(R.id.compose_prefetch_scheduler, scheduler);
                                }
                                schedulerValue = scheduler;
                                composer.updateRememberedValue(schedulerValue);
                            }
                            selectedScheduler = (PrefetchRequestScheduler) schedulerValue;
                            composer.endGroup(false);
                        }
                        composer.endGroup(false);
                        // Keys of the disposable effect: the old effect is disposed and a new one
                        // started when any of the four changes.
                        Object[] keys = {prefetchState, contentFactory, subcomposeState, selectedScheduler};
                        // The effect lambda is rebuilt when the state or any of the three
                        // instances changed, so the effect captures the current values.
                        boolean invalid = composer.changed(prefetchState) | composer.changedInstance(contentFactory)
                                | composer.changedInstance(subcomposeState) | composer.changedInstance(selectedScheduler);
                        Object effectValue = composer.rememberedValue();
                        if (!invalid && effectValue != empty) {
                            currentState = prefetchState;
                        } else {
                            effectValue = new EffectLambda(currentState = prefetchState, contentFactory, subcomposeState,
                                    selectedScheduler, (byte) 6);
                            composer.updateRememberedValue(effectValue);
                        }
                        Effects.disposableEffect(keys, (OneArgFunction) effectValue, composer);
                        composer.endGroup(false);
                    } else {
                        currentState = prefetchState;
                        composer.startReplaceGroup(1744076749);
                        composer.endGroup(false);
                    }
                    int marker = LazyLayoutConstants.MARKER;
                    // The prefetch element is added only when there is a state. If then returns
                    // null, the original modifier is kept.
                    if (currentState != null) {
                        Modifier withPrefetch = itemModifier.then(new TraversablePrefetchStateModifierElement(currentState));
                        if (withPrefetch != null) {
                            itemModifier = withPrefetch;
                        }
                    }
                    // The measure lambda is rebuilt only when the factory or the policy changed;
                    // otherwise the remembered one is reused.
                    boolean policyInvalid = composer.changed(contentFactory) | composer.changed(measurePolicy);
                    Object measureValue = composer.rememberedValue();
                    if (policyInvalid || measureValue == empty) {
                        measureValue = new StateAction(contentFactory, measurePolicy, (byte) 15);
                        composer.updateRememberedValue(measureValue);
                    }
                    SubcomposeLayouts.subcomposeLayout(subcomposeState, itemModifier, (TwoArgFunction) measureValue, composer, 8);
                    return unit;
                }
            case 1:
                {
                    // Kind 1 captures a label text function, the app state, the row content and
                    // the click action.
                    TwoArgFunction label = (TwoArgFunction) first;
                    AppState appState = (AppState) second;
                    TripleFunction content = (TripleFunction) third;
                    NoArgFunction onClick = (NoArgFunction) fourth;
                    RowScope rowScope = (RowScope) arg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // When bits 1 and 2 are both clear, the caller gave no information about
                    // rowScope, so it is checked here: 4 means changed, 2 means unchanged.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(rowScope) ? 4 : 2;
                    }
                    // Skipping is allowed only when the bits under mask 0x13 equal 18, meaning
                    // rowScope is unchanged (2), bit 4 is set and bit 0 is clear. For example,
                    // changed 16 with an unchanged scope becomes 18, so the composer may skip;
                    // changed 0 becomes 2, so the body runs.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) == 18 ? false : trueValue)) {
                        String text = (String) label.invoke(composer, 0);
                        // A label for which Strings.isBlank is true is rejected before anything is
                        // rendered.
                        if (Strings.isBlank(text)) {
                            Preconditions.throwIllegalArgument("Label must not be blank");
                        }
                        appState.getClass();
                        Boolean isLabel = Boolean.TRUE;
                        // Moves the caller's bits 1 to 3 into bits 10 to 12 of the flags passed to
                        // render; for example, changed 4 becomes 2048 (0x800).
                        Integer flags = changed << 9 & 0x1c00;
                        LabelRenderer.INSTANCE.render(text, isLabel, rowScope, content, onClick, composer, flags);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    // Kind 2 captures the text block, a layout handler, an optional prefix and the
                    // body.
                    TextBlock textBlock = (TextBlock) first;
                    TextLayoutHandler layoutHandler = (TextLayoutHandler) second;
                    String prefix = (String) third;
                    String body = (String) fourth;
                    ItemScope itemScope = (ItemScope) arg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    itemScope.getClass();
                    // Uses the mask 0x11, as kinds 3 and 4 also do: skipping is possible only when
                    // bit 4 is set and bit 0 is clear.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        composer.startReplaceGroup(915311616);
                        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
                        // A null prefix yields an empty group. Each branch uses its own group key,
                        // so the composer can tell across recompositions which one ran.
                        if (prefix == null) {
                            composer.startReplaceGroup(1000761751);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1000761752);
                            // The prefix is drawn in the colour scheme's primary colour.
                            int styleIndex = builder.pushStyle(new SpanStyle(
                                    ((ColorScheme) composer.consume(ColorSchemes.LOCAL)).primary, 0L, null, null, null,
                                    null, null, 0L, null, null, null, 0L, null, null, 65534));
                            try {
                                builder.append(prefix);
                            } finally {
                                // pop runs in finally, so the style pushed above is always closed
                                // even if append throws, and the body appended next is not drawn
                                // in the prefix colour.
                                builder.pop(styleIndex);
                            }
                            composer.endGroup(false);
                        }
                        // The body follows the prefix and keeps its own annotations.
                        builder.appendAnnotated(TextUi.annotatedText(body, composer));
                        AnnotatedString annotated = builder.toAnnotatedString();
                        composer.endGroup(false);
                        TextComposables.text(annotated, null, TextUi.resolveStyle(textBlock.style, composer), 0L, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, layoutHandler, composer, 0, 0, 262138);
                        // A spacer follows every text block rendered by this branch.
                        TextUi.spacer(null, composer, 0, 1);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    // Kind 3 captures the status state, a Context, a task scope and the settings
                    // actions.
                    ReadableState statusState = (ReadableState) first;
                    Context context = (Context) second;
                    TaskScope taskScope = (TaskScope) third;
                    SettingsActions actions = (SettingsActions) fourth;
                    SectionScope sectionScope = (SectionScope) arg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    sectionScope.getClass();
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        UpdateStatus status = (UpdateStatus) statusState.getValue();
                        int groupKey;
                        int resId;
                        String summary;
                        // Chooses the summary by status subtype, with one group key per subtype. A
                        // status that matches none of the four types, including null, shows the
                        // idle text.
                        if (status instanceof UpdateChecking) {
                            groupKey = -507559230;
                            resId = R.string.settings_about_update_checking;
                            summary = StringUtil.groupedStringResource(composer, groupKey, resId, composer, false);
                        } else if (status instanceof UpdateLatest) {
                            groupKey = -507556064;
                            resId = R.string.settings_about_update_latest;
                            summary = StringUtil.groupedStringResource(composer, groupKey, resId, composer, false);
                        } else if (status instanceof UpdateAvailable) {
                            // Only the available case formats its text, inserting the offered
                            // version.
                            composer.startReplaceGroup(-507552853);
                            summary = StringResources.format(R.string.settings_about_update_available,
                                    new Object[]{((UpdateAvailable) status).version}, composer);
                            composer.endGroup(false);
                        } else {
                            if (status instanceof UpdateFailed) {
                                groupKey = -507547456;
                                resId = R.string.settings_about_update_failed;
                            } else {
                                groupKey = -507544962;
                                resId = R.string.settings_about_update_idle;
                            }
                            summary = StringUtil.groupedStringResource(composer, groupKey, resId, composer, false);
                        }
                        String title = StringResources.get(R.string.settings_about_update_title, composer);
                        ImageVector icon = IconSet.updateIcon();
                        ComposableLambdaHolder trailing = ComposableLambdas.remember(-61783373,
                                new StateContentLambda(statusState, (byte) 1), composer);
                        // The click action is rebuilt when the status state, context, task scope
                        // or actions change, so it always acts on current values.
                        boolean invalid = composer.changed(statusState) | composer.changedInstance(context)
                                | composer.changedInstance(taskScope) | composer.changed(actions);
                        Object clickValue = composer.rememberedValue();
                        if (invalid || clickValue == empty) {
                            clickValue = new UpdateClickAction(context, taskScope, actions, statusState);
                            composer.updateRememberedValue(clickValue);
                        }
                        SettingsRows.row(title, null, summary, icon, trailing, false, false, (NoArgFunction) clickValue, 0L,
                                composer, 24576, 354);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    // Kind 4 captures the run summary and three actions: running, stopped and
                    // main.
                    RunSummary run = (RunSummary) first;
                    NoArgFunction runningAction = (NoArgFunction) second;
                    NoArgFunction stoppedAction = (NoArgFunction) third;
                    NoArgFunction mainAction = (NoArgFunction) fourth;
                    SectionScope sectionScope = (SectionScope) arg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    sectionScope.getClass();
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Full-width row whose children are spaced 8 apart.
                        SpacedArrangement arrangement = new SpacedArrangement(8.0F, new AlignmentFunction((byte) 1));
                        Modifier rowModifier = Paddings.padding(Sizes.fillMaxWidth(modifier, 1.0F), 0.0F, 12.0F, 0.0F, 0.0F, 13);
                        MeasurePolicy policy = RowPolicies.rowMeasurePolicy(arrangement, Alignments.DEFAULT_VERTICAL, composer, 0);
                        // The row node is emitted by hand. It sets the measure policy, locals,
                        // composite key hash and modifier on the node before the child buttons are
                        // emitted.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap = composer.currentLocalMap();
                        Modifier materialized = Modifiers.materialize(composer, rowModifier);
                        ComposeUiNodes.COMPANION.getClass();
                        composer.startReusableNode();
                        // A new node is created only while inserting; on recomposition the
                        // existing node is reused.
                        if (composer.inserting) {
                            composer.createNode(LayoutNodes.CONSTRUCTOR);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(NodeSetters.SET_MEASURE_POLICY, composer, policy);
                        Updaters.set(NodeSetters.SET_LOCALS, composer, localMap);
                        Integer keyHash = hashCode;
                        Updaters.set(NodeSetters.SET_COMPOSITE_KEY, composer, keyHash);
                        Updaters.applyUpdates(composer);
                        Updaters.set(NodeSetters.SET_MODIFIER, composer, materialized);
                        // The running button appears only while the run state is RUNNING.
                        if (run.getState() == RunState.RUNNING) {
                            composer.startReplaceGroup(1355218456);
                            CornerShape shape = CornerShapes.rounded(14.0F);
                            PaddingValues padding = ButtonDefaults.DEFAULT_PADDING;
                            CompositionLocalKey colorKey = ColorSchemes.LOCAL;
                            // Content colour is the scheme's highlight unless that is the marker,
                            // in which case the default content colour is used. The other three
                            // colours take Colors.UNSPECIFIED unless it is the marker, in which
                            // case they take their defaults.
                            long highlight = ((ColorScheme) composer.consume(colorKey)).highlight;
                            long unspecified = Colors.UNSPECIFIED;
                            ButtonColors defaults = ButtonDefaults.defaultColors((ColorScheme) composer.consume(colorKey));
                            // 16L marks an unspecified color
                            long container = unspecified != 16L ? unspecified : defaults.container;
                            long content = highlight == 16L ? defaults.content : highlight;
                            long disabledContainer = unspecified != 16L ? unspecified : defaults.disabledContainer;
                            long disabledContent = unspecified != 16L ? unspecified : defaults.disabledContent;
                            Buttons.button(runningAction, null, false, shape,
                                    new ButtonColors(container, content, disabledContainer, disabledContent), null, null,
                                    null, RunCardContent.RUNNING_LABEL, composer, 805306368, 486);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1355672048);
                            composer.endGroup(false);
                        }
                        // The stopped button appears only for FAILED or CANCELLED runs; every
                        // other state gets an empty group.
                        if (run.getState() != RunState.FAILED && run.getState() != RunState.CANCELLED) {
                            composer.startReplaceGroup(1356029168);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(1355765854);
                            Buttons.button(stoppedAction, null, false, CornerShapes.rounded(14.0F), null, null, null, null,
                                    RunCardContent.STOPPED_LABEL, composer, 805306368, 502);
                            composer.endGroup(false);
                        }
                        // The main button always appears, with FloatFlagNode(1.0F, true) as its
                        // modifier.
                        CornerShape mainShape = CornerShapes.rounded(14.0F);
                        Buttons.secondaryButton(mainAction, new FloatFlagNode(1.0F, true), false, mainShape, null, null, null,
                                null, null, RunCardContent.MAIN_LABEL, composer, 805306368, 500);
                        // Closes with true to end the node begun by startReusableNode; every inner
                        // group closes with false.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // The default kind returns a Modifier instead of Unit. It captures a colour
                    // holder, the field state, the current field value and a text controller.
                    ColorHolder colorHolder = (ColorHolder) first;
                    FieldState fieldState = (FieldState) second;
                    TextFieldValue fieldValue = (TextFieldValue) third;
                    long selection = fieldValue.selection;
                    TextController controller = (TextController) fourth;
                    Modifier receiver = (Modifier) arg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    composer.startReplaceGroup(-84507373);
                    // ToggleState is recreated whenever the LOCAL_SETTING flag changes, and kept
                    // otherwise.
                    boolean flagValue = (Boolean) composer.consume(CompositionLocals.LOCAL_SETTING);
                    boolean flagChanged = composer.changedFlag(flagValue);
                    Object toggleValue = composer.rememberedValue();
                    if (flagChanged || toggleValue == empty) {
                        toggleValue = new ToggleState(flagValue);
                        composer.updateRememberedValue(toggleValue);
                    }
                    ToggleState toggleState = (ToggleState) toggleValue;
                    // A colour of 16L counts as no colour; any other value allows the handler.
                    boolean hasColor = colorHolder.color == 16L ? false : trueValue;
                    // The handler is attached only when the capability is available, the field is
                    // active, the selection is collapsed (a cursor rather than a range) and a
                    // colour is set. Otherwise the method returns ModifierCompanion.INSTANCE, not
                    // the receiver.
                    if (((CapabilityImpl) (Capability) composer.consume(CompositionLocals.LOCAL_CAPABILITY)).isAvailable()
                            && fieldState.isActive() && TextRange.isCollapsed(selection) && hasColor) {
                        composer.startReplaceGroup(-707487962);
                        AnnotatedString text = fieldValue.text;
                        TextRange range = new TextRange(selection);
                        boolean toggleChanged = composer.changedInstance(toggleState);
                        Object blockValue = composer.rememberedValue();
                        if (toggleChanged || blockValue == empty) {
                            blockValue = new EffectBlock(toggleState, null, (byte) 17);
                            composer.updateRememberedValue(blockValue);
                        }
                        // Keyed on the text and the selection range, so the effect restarts when
                        // either changes. Its block is rebuilt only when the toggle state instance
                        // changes.
                        Effects.launchedEffect(text, range, (TwoArgFunction) blockValue, composer);
                        // The handler lambda is rebuilt when any of the five values it captures
                        // changes.
                        boolean invalid = composer.changedInstance(toggleState) | composer.changedInstance(controller)
                                | composer.changed(fieldValue) | composer.changedInstance(fieldState)
                                | composer.changed(colorHolder);
                        Object handlerValue = composer.rememberedValue();
                        if (invalid || handlerValue == empty) {
                            ModifierLambda lambda = new ModifierLambda(toggleState, controller, fieldValue, fieldState, colorHolder);
                            composer.updateRememberedValue(lambda);
                            handlerValue = lambda;
                        }
                        modifier = ModifierExtensions.withHandler(receiver, (OneArgFunction) handlerValue);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-705473241);
                        composer.endGroup(false);
                    }
                    // Closes the group opened at the start of this branch, on both paths.
                    composer.endGroup(false);
                    return modifier;
                }
        }
    }

    /**
     * General constructor. kind picks the branch in invoke, and the four values must match that
     * branch's casts.
     */
    public LambdaWrapper(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
