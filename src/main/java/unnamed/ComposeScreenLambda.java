/*
 * Renders one of several Compose screen fragments, picked by a variant byte, from three captured
 * objects and the scope, composer and flags passed to f. Each branch casts the captured objects to
 * the types its fragment needs. It keeps any action object in a composer slot and reuses it until
 * an input it depends on changes, then calls the screen's composable. Most branches first ask the
 * composer through R whether to run, and call U instead when it refuses. Branch 8 and the default
 * branch build layout nodes directly, opening and closing node groups in a fixed order, and every
 * branch returns the same unit value.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.content.Context;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ChatRole;

import java.util.Iterator;
import java.util.List;

public final class ComposeScreenLambda implements Function3Adapter {
    /**
     * Picks the branch in f; any value outside 0 to 8 falls through to the default branch.
     */
    public final byte variant;
    /**
     * The three captured inputs have a different type and meaning in each branch, and each branch
     * casts them on entry.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The variant comes last, after the three captured objects, unlike the field order.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object f(Object scopeObject, Object composerObject, Object flagsObject) {
        // Shared by the branches: nodeFactory creates layout nodes while the composer is
        // inserting, empty is the marker an unfilled slot returns, and unit is every branch's
        // result.
        ah1 nodeFactory = LayoutNodeAdapter.T;
        l32 empty = ComposerEmpty.a;
        sx3 unit = sx3.a;
        switch (this.variant) {
            case 0: {
                ScopeState scopeState = (ScopeState) this.first;
                Target target = (Target) this.second;
                Function1Adapter callback = (Function1Adapter) this.third;
                ah scope = (ah) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                // Joined with the non-short-circuit | so both checks always run; the dispatcher
                // depends on target and callback only.
                boolean changed = composer.h(target) | composer.f(callback);
                Object next = composer.O();
                // Builds a new ActionDispatcher only when an input changed or the slot is still
                // empty, and stores it with j0 so later passes reuse the same instance.
                if (changed || next == empty) {
                    next = new ActionDispatcher(target, callback, (byte) 6);
                    composer.j0(next);
                }
                // Only the bits of flags under mask 0xe are forwarded to dockContent.
                DockScreensKt.dockContent(scope, scopeState, (Function1Adapter) next, composer, flags & 0xe);
                return unit;
            }
            case 1: {
                boolean hasUserMessage = false;
                ChatHost host = (ChatHost) this.first;
                ChatViewModel viewModel = (ChatViewModel) this.second;
                State uiState = (MutableStateAdapter) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                // The body runs only when R returns true. With flags & 0x11 equal to 16 (for
                // example flags = 16) the second argument is false, while flags = 17 gives 17 and
                // so true. When R returns false, U is called instead.
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    List messages = ((ChatUiState) uiState.getValue()).messages;
                    // Sets hasUserMessage when any message has the USER role. The labelled block
                    // is left as soon as the iterator runs out, so the flag stays false, and an
                    // empty list skips the loop entirely.
                    search: {
                        if (messages == null || !messages.isEmpty()) {
                            Iterator iterator = messages.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break search;
                                }
                            } while (((ChatMessage) iterator.next()).getRole() != ChatRole.USER);
                            hasUserMessage = true;
                        }
                    }
                    // ChatViewModelAction (variant 3) and the dismissError reference are cached in
                    // separate slots, each keyed only on viewModel, so a new view model rebuilds
                    // both.
                    boolean changed = composer.h(viewModel);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new ChatViewModelAction(viewModel, (byte) 3);
                        composer.j0(next);
                    }
                    Function0Adapter function0 = (Function0Adapter) next;
                    boolean changed2 = composer.h(viewModel);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        // Wraps the view model's dismissError method as a function reference, kept
                        // in the slot so the same reference object reaches content on each pass.
                        ActionLambda dismiss = new ActionLambda(0, viewModel, ChatViewModel.class, "dismissError", "dismissError()V", 0, (byte) 5);
                        composer.j0(dismiss);
                        next2 = dismiss;
                    }
                    // hasUserMessage is recomputed on every run from the current uiState value, so
                    // it follows the latest message list.
                    ChatScreenKt.content(host, hasUserMessage, function0, (Function0Adapter) (AdaptedFunctionRef) next2, composer, 0);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 2: {
                Function0Adapter onFirst = (Function0Adapter) this.first;
                Function0Adapter onSecond = (Function0Adapter) this.second;
                MutableStateAdapter menuState = (MutableStateAdapter) this.third;
                i40 scope = (i40) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    // Each menu action is keyed only on its own callback, and menuState is
                    // captured when the action is built; the first item uses MenuItemAction
                    // variant 1 and the second variant 2.
                    boolean changed = composer.f(onFirst);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new MenuItemAction(onFirst, menuState, (byte) 1);
                        composer.j0(next);
                    }
                    // The two items are emitted in this order, each with its label from
                    // MenuItemLabels and its cached action.
                    cc.b(MenuItemLabels.first, (Function0Adapter) next, null, null, null, false, null, null, composer, 6, 508);
                    boolean changed2 = composer.f(onSecond);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        next2 = new MenuItemAction(onSecond, menuState, (byte) 2);
                        composer.j0(next2);
                    }
                    cc.b(MenuItemLabels.second, (Function0Adapter) next2, null, null, null, false, null, null, composer, 6, 508);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 3: {
                MutableStateAdapter firstState = (MutableStateAdapter) this.first;
                ConversationViewModel conversationViewModel = (ConversationViewModel) this.second;
                MutableStateAdapter secondState = (MutableStateAdapter) this.third;
                ah scope = (ah) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                ((Integer) flagsObject).getClass();
                scope.getClass();
                // The action is rebuilt when either state holder or the view model changes, and
                // all three checks run because of the non-short-circuit |.
                boolean changed = composer.f(firstState) | composer.h(conversationViewModel) | composer.f(secondState);
                Object next = composer.O();
                if (changed || next == empty) {
                    next = new ScreenAction(conversationViewModel, firstState, secondState, (byte) 6);
                    composer.j0(next);
                }
                NewConversationButton.show((Function0Adapter) next, composer, 0);
                return unit;
            }
            case 4: {
                State listState = (State) this.first;
                ConversationViewModel conversationViewModel = (ConversationViewModel) this.second;
                MutableStateAdapter dialogState = (MutableStateAdapter) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(1 & flags, (flags & 0x11) != 16)) {
                    // Shows the empty-conversations view with a title and description resolved
                    // through uh5.b. A ScreenContentLambda (variant 4) carrying the same three
                    // captured objects is wrapped by ComposableLambdaFactory.b and passed as the
                    // view's extra content.
                    EmptyStateView.show(uh5.b(R.string.conversations_empty_title, composer), null,
                            uh5.b(R.string.conversations_empty_description, composer), l45.a(),
                            ComposableLambdaFactory.b(-1633386283, new ScreenContentLambda(listState, conversationViewModel, dialogState, (byte) 4), composer),
                            composer, 196608, 18);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 5: {
                Context context = (Context) this.first;
                et1 launcher = (et1) this.second;
                State permissions = (State) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                // When bits 1 and 2 of flags are both clear, the scope's change state is folded
                // in: 4 if f(scope) reports a change, otherwise 2. Starting from flags = 0 this
                // gives 4 or 2, and in either case flags & 0x13 is not 18, so R's second argument
                // is true.
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.R(flags & 1, (flags & 0x13) != 18)) {
                    String stringResIdCompose1 = uh5.b(R.string.settings_perm_files_title, composer);
                    String stringResIdCompose2 = uh5.b(R.string.settings_perm_files_desc, composer);
                    // The granted value is read fresh from the permissions state on each run.
                    boolean granted = ((PermissionsState) permissions.getValue()).filesGranted;
                    // Bits under 0xe equal to 4 mean the scope changed. So with flags = 4 the
                    // cached task is rebuilt even when context and launcher are the same, and with
                    // flags = 2 it is not.
                    boolean scopeChanged = (flags & 0xe) == 4;
                    boolean changed = composer.h(context) | scopeChanged | composer.h(launcher);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        // DispatchTask (variant 3) captures scope, launcher and context, the same
                        // inputs that the change check above covers.
                        next = new DispatchTask(scope, launcher, context, (byte) 3);
                        composer.j0(next);
                    }
                    PermissionRow.show(stringResIdCompose1, stringResIdCompose2, granted, (Function0Adapter) next, null, composer, 0, 16);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 6: {
                String shareLabel = (String) this.first;
                Context context = (Context) this.second;
                String shareUrl = (String) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                // Same scope folding as branch 5; the (flags & 0xe) == 4 term below adds the scope
                // change to the check that guards the share action.
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.R(flags & 1, (flags & 0x13) != 18)) {
                    String str = uh5.b(R.string.settings_about_share, composer);
                    ImageVectorAdapter painter = rg5.b();
                    boolean changed = composer.f(shareLabel) | ((flags & 0xe) == 4) | composer.h(context) | composer.f(shareUrl);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        // The share action captures scope, label, context and URL, matching the
                        // four terms of the change check.
                        next = new ScreenAction(scope, shareLabel, context, shareUrl);
                        composer.j0(next);
                    }
                    // Shows the share row with the resolved text and the icon from rg5.b, with the
                    // cached action passed as its callback.
                    DiagnosticsCard.item(str, null, null, painter, null, false, false, (Function0Adapter) next, 0L, composer, 0, 374);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 7: {
                String firstPart = (String) this.first;
                String secondPart = (String) this.second;
                String thirdPart = (String) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(1 & flags, (flags & 0x11) != 16)) {
                    // Shows a runtime row whose value is built from the three captured strings
                    // through HashMixer.concat; no callback is passed, so the slot is left as
                    // null.
                    DiagnosticsCard.item(uh5.b(R.string.settings_developer_runtime, composer), null,
                            HashMixer.concat(firstPart, "", secondPart, "", thirdPart), null, null, false, false, null, 0L, composer, 0, 506);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 8: {
                hg2 selection = (hg2) this.first;
                State tasksState = (State) this.second;
                State scheduleState = (State) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    // The one shape from RoundedShapes.a(18.0F) is used for the clip, the border
                    // and the backdrop, so their outlines come from the same object.
                    ShapeAdapterRef shape = RoundedShapes.a(18.0F);
                    EmptyModifierAdapter modifierCompanion = EmptyModifierAdapter.a;
                    ModifierAdapter clipped = ClipModifierAdapter.a(SizeModifierAdapter.d(modifierCompanion, 1.0F), shape);
                    CompositionLocalAdapter colorSchemeLocal = ColorSchemeLocal.a;
                    // The border colour is derived from the colour scheme's B entry with 0.32
                    // through ColorAdapter.b, read from the composition local on each run.
                    ModifierAdapter bordered = BorderModifierAdapter.a(clipped, 1.0F, ColorAdapter.b(0.32F, ((ColorSchemeAdapter) composer.j(colorSchemeLocal)).B), shape);
                    MeasurePolicyAdapter boxPolicy = yt.c(AlignmentConstants.g, false);
                    // keyHash is taken from composer.T before the node opens, then written to the
                    // node along with the policy, locals and modifier.
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMapAdapter locals = composer.l();
                    ModifierAdapter boxModifier = MaterializeModifier.e(composer, bordered);
                    ComposeUiNodeAdapter.c_2.getClass();
                    // Opens a node: while the composer is inserting (S true) a new node is made
                    // from nodeFactory, otherwise m0 is called. The setters that follow run before
                    // any child, and each c0 here is matched by a p(true) at the end.
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    u60 setPolicy = p20.k;
                    da.g(setPolicy, composer, boxPolicy);
                    u60 setLocals = p20.j;
                    da.g(setLocals, composer, locals);
                    Integer keyHashValue = keyHash;
                    u60 setKeyHash = p20.l;
                    da.g(setKeyHash, composer, keyHashValue);
                    da.f(composer);
                    u60 setModifier = p20.i;
                    da.g(setModifier, composer, boxModifier);
                    // Backdrop is emitted as the first child of this node, before the padded
                    // column.
                    Backdrop.show(BackdropStyles.standard(), shape, null, 14, 0.5F, null, composer, 27648);
                    ModifierAdapter padded = PaddingModifierAdapter.f(modifierCompanion, 16.0F, 16.0F);
                    // The column repeats the box's node-opening steps, but applies its key hash
                    // through StringBuilderUtil.applyKeyHash with the same setter.
                    ColumnMeasurePolicyRef columnPolicy = ColumnMeasurePolicies.a(ArrangementConstants.c_2, AlignmentConstants.s, composer, 0);
                    int keyHash2 = Long.hashCode(composer.T);
                    CompositionLocalMapAdapter locals2 = composer.l();
                    ModifierAdapter columnModifier = MaterializeModifier.e(composer, padded);
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    da.g(setPolicy, composer, columnPolicy);
                    da.g(setLocals, composer, locals2);
                    StringBuilderUtil.applyKeyHash(keyHash2, composer, setKeyHash, composer);
                    da.g(setModifier, composer, columnModifier);
                    String title = uh5.b(R.string.feature_tasks_title, composer);
                    TextStyleAdapter titleStyle = ((TypographyAdapter) composer.j(TypographyLocal.a)).e;
                    FontWeightAdapter titleWeight = FontWeightAdapter.j;
                    TextAdapter.text(title, null, ((ColorSchemeAdapter) composer.j(colorSchemeLocal)).q, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 1572864, 0, 131002);
                    SpacerAdapter.a(composer, SizeModifierAdapter.f(modifierCompanion, 6.0F));
                    String stringResIdCompose2;
                    // The subtitle follows the selected index: 0 formats the tasks status, and any
                    // other index formats the size of the schedule list. Each path sits in its own
                    // group (Z with a distinct key, then p(false)), so the two paths keep separate
                    // groups.
                    if (selection.g() == 0) {
                        composer.Z(1931210547);
                        stringResIdCompose2 = uh5.c(R.string.tasks_subtitle, new Object[]{((TasksState) tasksState.getValue()).status}, composer);
                        composer.p(false);
                    } else {
                        composer.Z(1931336748);
                        stringResIdCompose2 = uh5.c(R.string.tasks_schedule_subtitle, new Object[]{Integer.valueOf(((List) scheduleState.getValue()).size())}, composer);
                        composer.p(false);
                    }
                    TextStyleAdapter subtitleStyle = AppTextStyles.secondary;
                    TextAdapter.text(stringResIdCompose2, null, ((ColorSchemeAdapter) composer.j(colorSchemeLocal)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            subtitleStyle, composer, 0, 0, 131066);
                    // The first p(true) closes the column node and the second closes the box, in
                    // reverse of their opening order.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            default: {
                hg2 selection = (hg2) this.first;
                MutableStateAdapter primaryState = (MutableStateAdapter) this.second;
                MutableStateAdapter secondaryState = (MutableStateAdapter) this.third;
                qk1 scope = (qk1) scopeObject;
                ComposerAdapter composer = (ComposerAdapter) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                // Lays out one row holding two tab chips and, only on the second tab, a trailing
                // action button.
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    RowMeasurePolicyRef rowPolicy = RowMeasurePolicies.a(new ck(8.0F, new c((byte) 1)), AlignmentConstants.q, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    CompositionLocalMapAdapter locals = composer.l();
                    EmptyModifierAdapter modifierCompanion = EmptyModifierAdapter.a;
                    ModifierAdapter rowModifier = MaterializeModifier.e(composer, modifierCompanion);
                    ComposeUiNodeAdapter.c_2.getClass();
                    composer.c0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    da.g(p20.k, composer, rowPolicy);
                    da.g(p20.j, composer, locals);
                    Integer keyHashValue = keyHash;
                    da.g(p20.l, composer, keyHashValue);
                    da.f(composer);
                    da.g(p20.i, composer, rowModifier);
                    Object remembered = composer.O();
                    // Each chip's interaction source is read from its slot and created through
                    // StringBuilderUtil.rememberInteraction only when the slot is empty, so later
                    // passes reuse the same source.
                    MutableInteractionSourceAdapter firstInteraction = (MutableInteractionSourceAdapter) (remembered == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered);
                    // selection.g() gives the selected index: 0 marks the first chip, 1 the
                    // second, and any other value marks neither.
                    boolean firstSelected = selection.g() == 0;
                    ShapeAdapterRef firstShape = RoundedShapes.a(10.0F);
                    ModifierAdapter firstModifier = PressEffects.scaleOnPress(modifierCompanion, firstInteraction, 0.94F, composer, 438, 0);
                    // Both select actions are keyed on selection; the first chip uses
                    // TabSelectAction variant 0 and the second variant 1.
                    boolean changed = composer.f(selection);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new TabSelectAction(selection, (byte) 0);
                        composer.j0(next);
                    }
                    ToggleChip.show(firstSelected, (Function0Adapter) next, TabContents.first, firstModifier, false, firstShape, null, null, null,
                            firstInteraction, composer, 384, 48, 1904);
                    Object remembered2 = composer.O();
                    MutableInteractionSourceAdapter secondInteraction = (MutableInteractionSourceAdapter) (remembered2 == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered2);
                    boolean secondSelected = selection.g() == 1;
                    ShapeAdapterRef secondShape = RoundedShapes.a(10.0F);
                    ModifierAdapter secondModifier = PressEffects.scaleOnPress(modifierCompanion, secondInteraction, 0.94F, composer, 438, 0);
                    boolean changed2 = composer.f(selection);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        next2 = new TabSelectAction(selection, (byte) 1);
                        composer.j0(next2);
                    }
                    ToggleChip.show(secondSelected, (Function0Adapter) next2, TabContents.second, secondModifier, false, secondShape, null, null, null,
                            secondInteraction, composer, 384, 48, 1904);
                    // Only index 1 adds the weighted spacer and the action button. The other path
                    // opens and closes an empty group under a different key, so each path has its
                    // own group.
                    if (selection.g() == 1) {
                        composer.Z(-978068601);
                        SpacerAdapter.a(composer, new ColumnWeightElement(1.0F, true));
                        Object remembered3 = composer.O();
                        MutableInteractionSourceAdapter actionInteraction = (MutableInteractionSourceAdapter) (remembered3 == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered3);
                        ModifierAdapter actionModifier = PressEffects.scaleOnPress(modifierCompanion, actionInteraction, 0.0F, composer, 54, 2);
                        // The task action is keyed only on primaryState although it captures both
                        // state holders; TaskAction receives secondaryState as its first argument.
                        boolean changed3 = composer.f(primaryState);
                        Object next3 = composer.O();
                        if (changed3 || next3 == empty) {
                            next3 = new TaskAction(secondaryState, primaryState, (byte) 3);
                            composer.j0(next3);
                        }
                        ax4.a((Function0Adapter) next3, actionModifier, false, null, actionInteraction, null, TabContents.action, composer, 1597440, 44);
                        composer.p(false);
                    } else {
                        composer.Z(-977324787);
                        composer.p(false);
                    }
                    // Closes the row node opened before the chips.
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unit;
            }
        }
    }
}
