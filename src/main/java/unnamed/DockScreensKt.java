/*
 * Builds a Compose screen with zones, a sheet and an overlay, plus the pieces of a dock: a toggle
 * chip, a staggered item list and single items. DockScreen remembers its state holders and derives
 * dockHidden from the current zone and nav route. It launches effects keyed on incoming request
 * ids, then draws animated zone content, the sheet and an overlay that shows only while dockHidden
 * is false. Each composable follows one protocol: compute change bits per parameter, skip the body
 * when nothing changed, and register a restart lambda when a restart scope is returned.
 * ConversationsPane passes request ids to a conversation list through a keyed effect. The file
 * also holds flow buffer and context helpers and a lookup of a lifecycle owner up the view tree.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigator;

import com.garveno.baic2.R;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

public abstract class DockScreensKt {

    /**
     * Each parameter gets three change bits: slot 0 uses 4 for changed and 2 for same, slot 1 uses
     * 32 and 16, slot 2 uses 256 and 128, slot 3 uses 2048 and 1024. Slot 0 is requestId and slot
     * 3 is onOtherRequestHandled; the lambdas are compared by instance, the Longs by equality.
     */
    public static final void DockScreen(Long requestId, AnimationJob onRequestHandled, Long otherRequestId, AnimationJob onOtherRequestHandled, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(-1897775628);
        int dirty = changedMask | (composerImpl.changed(requestId) ? 4 : 2) | (composerImpl.changedInstance(onRequestHandled) ? 32 : 16) | (composerImpl.changed(otherRequestId) ? 256 : 128) | (composerImpl.changedInstance(onOtherRequestHandled) ? 2048 : 1024);
        // Masking with 1171 keeps bit 0 and the low bit of each slot. When all four slots report
        // same, the result is 2+16+128+1024 = 1170, so the second argument is false and the body
        // may be skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            // Every remember below reads the next slot in order, so the order of these calls must
            // stay fixed across recompositions. A factory is stored only when the slot still holds
            // the empty marker, which happens on first composition.
            Object cached = composerImpl.rememberedValue();
            EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
            if (cached == empty) {
                cached = new StateInitializer((byte) 28);
                composerImpl.updateRememberedValue(cached);
            }
            // Seven holders are remembered with no inputs. In use, the first holds the current
            // ScopeState and the second a Boolean that drives the back handler and the sheet. The
            // fifth, sixth and seventh are Booleans that set dockHidden in Settings, Tasks and
            // Library; the third and fourth go on to effects and content.
            LogSource logSource = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached, composerImpl, 48);
            Object cached2 = composerImpl.rememberedValue();
            if (cached2 == empty) {
                cached2 = new StateInitializer((byte) 29);
                composerImpl.updateRememberedValue(cached2);
            }
            LogSource logSource2 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached2, composerImpl, 48);
            Object cached3 = composerImpl.rememberedValue();
            if (cached3 == empty) {
                cached3 = new StateInitializer((byte) 0);
                composerImpl.updateRememberedValue(cached3);
            }
            LogSource logSource3 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached3, composerImpl, 48);
            Object cached4 = composerImpl.rememberedValue();
            if (cached4 == empty) {
                cached4 = new StateInitializer((byte) 24);
                composerImpl.updateRememberedValue(cached4);
            }
            LogSource logSource4 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached4, composerImpl, 48);
            Object cached5 = composerImpl.rememberedValue();
            if (cached5 == empty) {
                cached5 = new StateInitializer((byte) 25);
                composerImpl.updateRememberedValue(cached5);
            }
            LogSource logSource5 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached5, composerImpl, 48);
            Object cached6 = composerImpl.rememberedValue();
            if (cached6 == empty) {
                cached6 = new StateInitializer((byte) 26);
                composerImpl.updateRememberedValue(cached6);
            }
            LogSource logSource6 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached6, composerImpl, 48);
            Object cached7 = composerImpl.rememberedValue();
            if (cached7 == empty) {
                cached7 = new StateInitializer((byte) 27);
                composerImpl.updateRememberedValue(cached7);
            }
            LogSource logSource7 = (LogSource) ComposeRemember.remember(new Object[0], (AnimationJob) cached7, composerImpl, 48);
            // The remembered controller is read for its current back stack entry. The route stays
            // null when there is no entry or destination, and then contains() finds no match.
            NavController navController = ScopedFlowHelper.rememberState(new Navigator[0], composerImpl);
            ClickListener entryState = ViewModelScopeHolder.currentEntryState(navController, composerImpl);
            // Routes are matched by exact string equality against the destination's route.
            Iterable iterable = (Iterable) ArrayHelpers.asList(new String[]{"chat/{conversationId}", "starred"});
            BackStackEntry entry = (BackStackEntry) entryState.getValue();
            Destination destination;
            String route;
            if (entry != null && (destination = entry.destination) != null) {
                route = (String) destination.routeInfo.route;
            } else {
                route = null;
            }
            // The route is the Chat zone's, so it counts only there: a run request opens Tasks over
            // an open conversation.
            boolean onFullScreenRoute = ((ScopeState) logSource.getValue()) == ScopeState.Chat && CollectionsKt.contains(iterable, route);
            // Example: zone Tasks with the sixth holder true gives true, and zone Chat on route
            // "starred" gives true. Zone Settings with only the Tasks flag set gives false, since
            // each flag counts only in its own zone.
            boolean dockHidden = onFullScreenRoute || (((ScopeState) logSource.getValue()) == ScopeState.Settings && (Boolean) logSource5.getValue()) || (((ScopeState) logSource.getValue()) == ScopeState.Tasks && (Boolean) logSource6.getValue()) || (((ScopeState) logSource.getValue()) == ScopeState.Library && (Boolean) logSource7.getValue());
            Boolean hiddenKey = Boolean.valueOf(dockHidden);
            // The effect object is rebuilt when dockHidden or the sheet holder changes. The effect
            // is keyed on hiddenKey, so every flip of dockHidden restarts the job with the new
            // value.
            boolean changed = composerImpl.changed(dockHidden) | composerImpl.changed(logSource2);
            Object cached8 = composerImpl.rememberedValue();
            if (changed || cached8 == empty) {
                cached8 = new OverlayEffect(dockHidden, logSource2, null);
                composerImpl.updateRememberedValue(cached8);
            }
            Effects.launchedEffect((TwoArgFunction) cached8, composerImpl, hiddenKey);
            // (dirty & 14) == 4 tests whether requestId changed. Because the effect is keyed on
            // requestId, each new id restarts it, while an unchanged id keeps the running job.
            boolean changed2 = (dirty & 14) == 4 | composerImpl.changed(logSource);
            Object cached9 = composerImpl.rememberedValue();
            if (changed2 || cached9 == empty) {
                cached9 = new OverlayEffect(requestId, logSource, null, (byte) 2);
                composerImpl.updateRememberedValue(cached9);
            }
            Effects.launchedEffect((TwoArgFunction) cached9, composerImpl, requestId);
            // 7168 masks slot 3, where 2048 means onOtherRequestHandled changed, and 896 masks
            // slot 2, where 256 means otherRequestId changed. The handler is rebuilt when either
            // of these or a captured holder changes, but the effect restarts only on a new
            // otherRequestId.
            boolean changed3 = (dirty & 7168) == 2048 | ((dirty & 896) == 256 | composerImpl.changed(logSource3) | composerImpl.changed(logSource));
            Object cached10 = composerImpl.rememberedValue();
            if (changed3 || cached10 == empty) {
                cached10 = new ChatActionHandler(otherRequestId, onOtherRequestHandled, logSource3, logSource, null, (byte) 1);
                composerImpl.updateRememberedValue(cached10);
            }
            Effects.launchedEffect((TwoArgFunction) cached10, composerImpl, otherRequestId);
            // The back handler is enabled only while the second holder is true. Its callback
            // captures that holder and is rebuilt when the holder instance changes.
            boolean booleanValue = (Boolean) logSource2.getValue();
            boolean changed4 = composerImpl.changed(logSource2);
            Object cached11 = composerImpl.rememberedValue();
            if (changed4 || cached11 == empty) {
                cached11 = new ZeroArgLambda(logSource2, (byte) 1);
                composerImpl.updateRememberedValue(cached11);
            }
            AnimationHelper.backHandler(booleanValue, (AnimationJob) cached11, composerImpl, 0);
            // The root box fills the screen with the theme background and holds zone content,
            // sheet and overlay, placed in call order.
            UiModifier boxModifier = Backgrounds.background(Dimension.fillMaxSize, ((ThemeColors) composerImpl.consume(DensityKey.colors)).background, ColorSpace2.rectangle);
            BoxAlignment boxAlignment = Alignments.boxAlignment;
            LayoutPolicy boxPolicy = Painter2.boxPolicy(boxAlignment, false);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals locals = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ModifierHelper.materialize(composerImpl, boxModifier);
            ComposeNodeFactory.companion.getClass();
            // On first composition a new layout node is created; otherwise the existing node is
            // reused. Measure policy, locals, key hash and modifier are set only after that
            // choice, and end(true) below closes the node. The other composables here repeat the
            // same sequence.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.factory);
            } else {
                composerImpl.useNode();
            }
            Nodes.set(NodeParams.setMeasurePolicy, composerImpl, boxPolicy);
            Nodes.set(NodeParams.setLocals, composerImpl, locals);
            Nodes.set(NodeParams.setKeyHash, composerImpl, Integer.valueOf(keyHash));
            Nodes.applyKeyHash(composerImpl);
            Nodes.set(NodeParams.setModifier, composerImpl, materialized);
            // Content animates between zones, keyed by the current ScopeState, under the label
            // "zone-content". Its transition lambda is remembered once and never rebuilt.
            ScopeState scopeState = (ScopeState) logSource.getValue();
            Object cached12 = composerImpl.rememberedValue();
            if (cached12 == empty) {
                cached12 = new ColorFilterLambda((byte) 3);
                composerImpl.updateRememberedValue(cached12);
            }
            ZoneHelpers.animatedContent(scopeState, null, (EventSink) cached12, null, "zone-content", null, ComposableBlock2.composableLambda(-2020673280, new DockContent(navController, logSource3, logSource4, logSource, logSource6, requestId, onRequestHandled, logSource7, logSource5), composerImpl), composerImpl, 1597824, 42);
            // The sheet shows only when its flag is set and dockHidden is false, so it stays
            // hidden on a full-screen route even while the flag remains true.
            boolean sheetVisible = (Boolean) logSource2.getValue() && !dockHidden;
            boolean changed5 = composerImpl.changed(logSource2);
            Object cached13 = composerImpl.rememberedValue();
            if (changed5 || cached13 == empty) {
                cached13 = new ZeroArgLambda(logSource2, (byte) 5);
                composerImpl.updateRememberedValue(cached13);
            }
            DockSheet(sheetVisible, (AnimationJob) cached13, composerImpl, 6);
            // The overlay enters with a 160 ms fade plus a spring scale up from 0.9. It leaves
            // with a 120 ms fade plus a stiffer spring (3800 versus 1400) scaling down to 0.9, and
            // it is aligned with the same boxAlignment as the box policy.
            EnterAnimation enter = Transitions.fadeIn(AnimationSpecs.tween(160, 0, null, 6), 2).plus(Transitions.scaleIn(AnimationSpecs.spring(0.9f, 1400.0f, null, 4), 0.9f, 4));
            ExitAnimation exit = Transitions.fadeOut(AnimationSpecs.tween(120, 0, null, 6), 2).plus(Transitions.scaleOut(AnimationSpecs.spring(1.0f, 3800.0f, null, 4), 0.9f, 4));
            Visibility.animatedVisibility(!dockHidden, BoxScopeAlign.align(ModifierRoot.empty, boxAlignment), enter, exit, null, ComposableBlock2.composableLambda(-1265817002, new ScreenContent(logSource2, logSource, (byte) 0), composerImpl), composerImpl, 196608, 16);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // When a scope is returned, its lambda calls DockScreen again with the same arguments and
        // the original changedMask rather than dirty, so change bits are worked out afresh on
        // restart.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockScreenLambda(requestId, onRequestHandled, otherRequestId, onOtherRequestHandled, changedMask, (byte) 0);
        }
    }

    /**
     * Five slots: navController 4/2, requestId 32/16, onRequestHandled 256/128, otherRequestId
     * 2048/1024, onOtherRequestHandled 16384/8192.
     */
    public static final void ConversationsPane(NavController navController, Long requestId, AnimationJob onRequestHandled, Long otherRequestId, AnimationJob onOtherRequestHandled, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(636320114);
        int dirty = changedMask | (composerImpl.changedInstance(navController) ? 4 : 2) | (composerImpl.changed(requestId) ? 32 : 16) | (composerImpl.changedInstance(onRequestHandled) ? 256 : 128) | (composerImpl.changed(otherRequestId) ? 2048 : 1024) | (composerImpl.changedInstance(onOtherRequestHandled) ? 16384 : 8192);
        // 9363 keeps bit 0 and each slot's low bit; when all five are unchanged, the result is
        // 2+16+128+1024+8192 = 9362.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            int otherRequestBits = dirty & 7168;
            // The handler for both ids is rebuilt when requestId, otherRequestId, navController or
            // onRequestHandled change. The effect is keyed on both ids, so a new value of either
            // one restarts it.
            boolean changed = (dirty & 112) == 32 | otherRequestBits == 2048 | composerImpl.changedInstance(navController) | (dirty & 896) == 256;
            Object cached = composerImpl.rememberedValue();
            EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
            if (changed || cached == empty) {
                ChatActionHandler chatActionHandler = new ChatActionHandler(requestId, otherRequestId, navController, onRequestHandled, null, (byte) 2);
                composerImpl.updateRememberedValue(chatActionHandler);
                cached = chatActionHandler;
            }
            Effects.launchedEffect(requestId, otherRequestId, (TwoArgFunction) cached, composerImpl);
            // These four sinks are stored once and never rebuilt, so the list receives the same
            // instances on every recomposition.
            Object cached2 = composerImpl.rememberedValue();
            if (cached2 == empty) {
                cached2 = new ColorFilterLambda((byte) 4);
                composerImpl.updateRememberedValue(cached2);
            }
            EventSink sink = (EventSink) cached2;
            Object cached3 = composerImpl.rememberedValue();
            if (cached3 == empty) {
                cached3 = new ColorFilterLambda((byte) 5);
                composerImpl.updateRememberedValue(cached3);
            }
            EventSink sink2 = (EventSink) cached3;
            Object cached4 = composerImpl.rememberedValue();
            if (cached4 == empty) {
                cached4 = new ColorFilterLambda((byte) 6);
                composerImpl.updateRememberedValue(cached4);
            }
            EventSink sink3 = (EventSink) cached4;
            Object cached5 = composerImpl.rememberedValue();
            if (cached5 == empty) {
                cached5 = new ColorFilterLambda((byte) 7);
                composerImpl.updateRememberedValue(cached5);
            }
            EventSink sink4 = (EventSink) cached5;
            // The last sink captures navController, otherRequestId and onOtherRequestHandled.
            // 57344 masks slot 4, where 16384 means onOtherRequestHandled changed.
            boolean changed2 = composerImpl.changedInstance(navController) | otherRequestBits == 2048 | (57344 & dirty) == 16384;
            Object cached6 = composerImpl.rememberedValue();
            if (changed2 || cached6 == empty) {
                cached6 = new AnimatableFloatLambda(navController, otherRequestId, onOtherRequestHandled, (byte) 1);
                composerImpl.updateRememberedValue(cached6);
            }
            // dirty & 14 forwards navController's change bits, which sit in slot 0 of the list
            // call as well.
            ConversationList.conversationList(navController, "conversations", null, null, sink, sink2, sink3, sink4, (EventSink) cached6, composerImpl, dirty & 14 | 115015728, 540);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ConversationsPaneLambda(navController, requestId, onRequestHandled, otherRequestId, onOtherRequestHandled, changedMask);
        }
    }

    /**
     * scopeState is compared by its ordinal in slot 0; expanded, onToggle and onSelect fill slots
     * 1 to 3.
     */
    public static final void DockZone(ScopeState scopeState, boolean expanded, AnimationJob onToggle, EventSink onSelect, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(149733686);
        int dirty = changedMask | (composerImpl.changed(scopeState.ordinal()) ? 4 : 2) | (composerImpl.changed(expanded) ? 32 : 16) | (composerImpl.changedInstance(onToggle) ? 256 : 128) | (composerImpl.changedInstance(onSelect) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ComposeMapperKey mapperKey = (ComposeMapperKey) composerImpl.consume(ThresholdKey.mapperKey);
            WeakHashMap cache = WindowCache.cache;
            Insets insets = ThemeHelper.current(composerImpl).systemBars;
            // The column is padded by the system bar insets first, then by 12 dp inside them.
            UiModifier columnModifier = Paddings.padding(InsetsPadding.windowInsetsPadding(ModifierRoot.empty, insets), 12.0f);
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals locals = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ModifierHelper.materialize(composerImpl, columnModifier);
            ComposeNodeFactory.companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.factory);
            } else {
                composerImpl.useNode();
            }
            Nodes.set(NodeParams.setMeasurePolicy, composerImpl, columnPolicy);
            Nodes.set(NodeParams.setLocals, composerImpl, locals);
            Nodes.set(NodeParams.setKeyHash, composerImpl, Integer.valueOf(keyHash));
            Nodes.applyKeyHash(composerImpl);
            Nodes.set(NodeParams.setModifier, composerImpl, materialized);
            // The toggle wrapper captures the mapper key read from the composition local. It is
            // rebuilt when onToggle changes (slot 2, 256) or a different key instance arrives.
            boolean changed = (dirty & 896) == 256 | composerImpl.changedInstance(mapperKey);
            Object cached = composerImpl.rememberedValue();
            if (changed || cached == AppDefaults.DEFAULT_ENTRY) {
                cached = new ZoneToggleLambda(mapperKey, onToggle, (byte) 0);
                composerImpl.updateRememberedValue(cached);
            }
            // dirty & 126 forwards bits 1 to 6, which are the slots of scopeState and expanded and
            // keep the same positions in DockChevron. onToggle is replaced by the remembered
            // wrapper, so its bits are not passed on.
            DockChevron(scopeState, expanded, (AnimationJob) cached, composerImpl, dirty & 126);
            // The item list is shown through an animated visibility driven by expanded. It appears
            // by expanding vertically on a 700 stiffness spring with a fade-in and leaves by
            // shrinking on a 1600 stiffness spring with a fade-out.
            Visibility.animatedVisibilityInColumn(expanded, null, Transitions.expandVertically(AnimationSpecs.spring(0.9f, 700.0f, null, 4), 12).plus(Transitions.fadeIn(AnimationSpecs.spring(1.0f, 3800.0f, null, 4), 2)), Transitions.shrinkVertically(AnimationSpecs.spring(1.0f, 1600.0f, null, 4), 12).plus(Transitions.fadeOut(AnimationSpecs.spring(1.0f, 3800.0f, null, 4), 2)), null, ComposableBlock2.composableLambda(1652330372, new DockZoneContent(scopeState, mapperKey, onSelect, (byte) 0), composerImpl), composerImpl, 1572870 | dirty & 112, 18);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockZoneLambda(scopeState, expanded, onToggle, onSelect, changedMask, (byte) 0);
        }
    }

    /**
     * Slot 3 holds the modifier, compared by equality with changed rather than by instance.
     */
    public static final void DockItem(ScopeState scopeState, boolean selected, AnimationJob onClick, UiModifier modifier, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(284607724);
        int dirty = changedMask | (composerImpl.changed(scopeState.ordinal()) ? 4 : 2) | (composerImpl.changed(selected) ? 32 : 16) | (composerImpl.changedInstance(onClick) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            RoundedShape shape = RoundedCornerShapes.rounded(12.0f);
            String title = StringResources.getString(scopeState.titleRes, composerImpl);
            long background;
            // Each branch opens its own replace group, even an empty one, so toggling selected
            // swaps a whole group instead of shifting the slots that follow.
            if (selected) {
                composerImpl.startReplaceGroup(483555185);
                // Selected items get primary at 14% alpha; unselected ones stay transparent.
                background = ColorValues.withAlpha(0.14f, ((ThemeColors) composerImpl.consume(DensityKey.colors)).primary);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(483628469);
                composerImpl.end(false);
                background = ColorValues.transparent;
            }
            long contentColor;
            if (selected) {
                composerImpl.startReplaceGroup(483699459);
                contentColor = ComposeTheme.colors(composerImpl).onSurface;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(483756220);
                contentColor = ComposeTheme.colors(composerImpl).onSurfaceVariant;
                composerImpl.end(false);
            }
            // The row fills the width, is 44 dp tall and is clipped to 12 dp corners before the
            // background is drawn, so the fill follows the rounded shape.
            UiModifier clipped = Clips.clip(Dimension.height(Dimension.fillMaxWidth(modifier, 1.0f), 44.0f), shape);
            RectShape rectangle = ColorSpace2.rectangle;
            UiModifier withBackground = Backgrounds.background(clipped, background, rectangle);
            // The semantics lambda is rebuilt when onClick (slot 2, 256) or selected (slot 1, 32)
            // changes, or when the resolved title string differs.
            boolean changed = (dirty & 896) == 256 | ((dirty & 112) == 32 | composerImpl.changed(title));
            Object cached = composerImpl.rememberedValue();
            if (changed || cached == AppDefaults.DEFAULT_ENTRY) {
                cached = new DockItemLambda((byte) 0, title, onClick, selected);
                composerImpl.updateRememberedValue(cached);
            }
            EventSink semantics = (EventSink) cached;
            AtomicInteger counter = Counters.counter;
            UiModifier withSemantics = withBackground.then(new PointerHelper(semantics));
            SemanticRole role = new SemanticRole(4);
            // Click handling is added after semantics and background, and the 12 dp padding comes
            // after it, so the padding lies inside the clickable area.
            UiModifier rowModifier = Paddings.padding(withSemantics.then(new ClickableModifier(selected, null, null, true, true, role, onClick)), 12.0f, 0.0f, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Children are spaced 8 dp apart and centred vertically.
            RowPolicy rowPolicy = AlignmentHelper.rowPolicy(new SpacedArrangement(8.0f, new ChatLambda((byte) 1)), centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals locals = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ModifierHelper.materialize(composerImpl, rowModifier);
            ComposeNodeFactory.companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.factory);
            } else {
                composerImpl.useNode();
            }
            Nodes.set(NodeParams.setMeasurePolicy, composerImpl, rowPolicy);
            Nodes.set(NodeParams.setLocals, composerImpl, locals);
            Nodes.set(NodeParams.setKeyHash, composerImpl, Integer.valueOf(keyHash));
            Nodes.applyKeyHash(composerImpl);
            Nodes.set(NodeParams.setModifier, composerImpl, materialized);
            IconVector icon = scopeState.icon;
            long iconColor;
            // The icon uses primary when selected; otherwise it takes the same content colour as
            // the label.
            if (selected) {
                composerImpl.startReplaceGroup(-72814385);
                iconColor = ComposeTheme.colors(composerImpl).primary;
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-72813964);
                composerImpl.end(false);
                iconColor = contentColor;
            }
            ModifierRoot root = ModifierRoot.empty;
            Icon2.icon(icon, null, Dimension.size(root, 18.0f), iconColor, composerImpl, 432, 0);
            TextStyleSpec labelStyle = ComposeTheme.typography(composerImpl).label;
            // The label takes weight 1 and fills the space between the icon and the trailing dot;
            // it is bold only when selected.
            TextWeight weight = selected ? TextWeight.bold : TextWeight.regular;
            ChatMenuDialog.text(title, new WeightModifier(1.0f, true), contentColor, 0L, weight, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131000);
            // A 6 dp primary dot follows the label, for the selected item only.
            if (selected) {
                composerImpl.startReplaceGroup(2038096897);
                Painter2.box(Backgrounds.background(Clips.clip(Dimension.size(root, 6.0f), RoundedCornerShapes.circle), ComposeTheme.colors(composerImpl).primary, rectangle), composerImpl, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2038305434);
                composerImpl.end(false);
            }
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockZoneLambda(scopeState, selected, onClick, modifier, changedMask, (byte) 1);
        }
    }

    public static final void DockItems(VisibilityScope visibilityScope, ScopeState selectedState, EventSink onSelect, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(-76941008);
        int dirty;
        // Bits are computed only for slots the caller left at 0; a nonzero slot in changedMask is
        // used as given. Example: changedMask 0 makes all three slots computed here.
        if ((changedMask & 6) == 0) {
            dirty = (composerImpl.changedInstance(visibilityScope) ? 4 : 2) | changedMask;
        } else {
            dirty = changedMask;
        }
        if ((changedMask & 48) == 0) {
            dirty |= composerImpl.changed(selectedState.ordinal()) ? 32 : 16;
        }
        if ((changedMask & 384) == 0) {
            dirty |= composerImpl.changedInstance(onSelect) ? 256 : 128;
        }
        // 147 keeps bit 0 and the low bits of slots 0 to 2; when all three are unchanged, the
        // result is 2+16+128 = 146.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            RoundedShape shape = RoundedCornerShapes.rounded(16.0f);
            // The panel has 8 dp top padding, a width of at least 280 dp filling 80% of the space,
            // and an 18 dp shadow, then it is clipped to 16 dp corners.
            UiModifier clipped = Clips.clip(Shadows.shadow(Dimension.fillMaxWidth(Dimension.widthIn(Paddings.padding(ModifierRoot.empty, 0.0f, 8.0f, 0.0f, 0.0f, 13), 280.0f), 0.8f), 18.0f, shape, 24), shape);
            CompositionKey colorsKey = DensityKey.colors;
            // A surface background and a 1 dp outline border follow the same shape, and 4 dp inner
            // padding comes last.
            UiModifier panel = Paddings.padding(Borders.border(Backgrounds.background(clipped, ((ThemeColors) composerImpl.consume(colorsKey)).surface, ColorSpace2.rectangle), 1.0f, ((ThemeColors) composerImpl.consume(colorsKey)).outline, shape), 4.0f);
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals locals = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ModifierHelper.materialize(composerImpl, panel);
            ComposeNodeFactory.companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.factory);
            } else {
                composerImpl.useNode();
            }
            Nodes.set(NodeParams.setMeasurePolicy, composerImpl, columnPolicy);
            Nodes.set(NodeParams.setLocals, composerImpl, locals);
            Nodes.set(NodeParams.setKeyHash, composerImpl, Integer.valueOf(keyHash));
            Nodes.applyKeyHash(composerImpl);
            Nodes.set(NodeParams.setModifier, composerImpl, materialized);
            // The loop runs inside one replace group, and the remember slots inside it are matched
            // by iteration position. Changing the count or order of ScopeState.entries therefore
            // changes which item reads which slot.
            composerImpl.startReplaceGroup(91268782);
            EntryList entries = ScopeState.entries;
            entries.getClass();
            EntryIterator iterator = new EntryIterator(entries, (byte) 0);
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after integer overflow, and this check reports that
                // before the value is used.
                if (index < 0) {
                    CollectionSizeKt.throwIndexOverflow();
                    throw null;
                }
                ScopeState state = (ScopeState) next;
                boolean selected = state == selectedState;
                // Each item's click lambda is rebuilt when its state's ordinal changes or when
                // onSelect changes (slot 2, 256).
                boolean sinkChanged = (dirty & 896) == 256;
                boolean changed = composerImpl.changed(state.ordinal()) | sinkChanged;
                Object cached = composerImpl.rememberedValue();
                EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
                if (changed || cached == empty) {
                    cached = new DockItemsSource(onSelect, state, (byte) 8);
                    composerImpl.updateRememberedValue(cached);
                }
                AnimationJob onClick = (AnimationJob) cached;
                // Items appear one after another, 40 ms apart
                int delay = index * 40;
                // Example: the third item, at index 2, starts its 180 ms fade and 200 ms slide at
                // 80 ms. Exit uses a 90 ms fade with no delay, so all items leave together.
                EnterAnimation fade = Transitions.fadeIn(AnimationSpecs.tween(180, delay, null, 4), 2);
                TimedSpec slideTiming = AnimationSpecs.tween(200, delay, null, 4);
                Object cached2 = composerImpl.rememberedValue();
                if (cached2 == empty) {
                    cached2 = new ColorFilterLambda((byte) 12);
                    composerImpl.updateRememberedValue(cached2);
                }
                // The slide offset function is remembered once and wrapped as the slide part of
                // the enter transition.
                EventSink offset = (EventSink) cached2;
                ScrollHelper slideOffset = new ScrollHelper(offset, (byte) 1);
                DockItem(state, selected, onClick, visibilityScope.animateEnterExit(fade.plus(new EnterAnimation(new TransitionParts(null, new SlideParts(slideTiming, slideOffset), null, null, null, 125))), Transitions.fadeOut(AnimationSpecs.tween(90, 0, null, 6), 2)), composerImpl, 0);
                index = nextIndex;
            }
            composerImpl.end(false);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockItemsLambda(visibilityScope, selectedState, onSelect, changedMask, (byte) 1);
        }
    }

    /**
     * visible sits in slot 1 (32/16) and onDismiss in slot 2 (256/128), and slot 0 is not set. So
     * 145 = 1+16+128, and all unchanged gives 144.
     */
    public static final void DockSheet(boolean visible, AnimationJob onDismiss, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(-1929485310);
        int dirty = (composerImpl.changed(visible) ? 32 : 16) | changedMask | (composerImpl.changedInstance(onDismiss) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 145) != 144)) {
            // dirty >> 3 & 14 moves visible's bits from slot 1 down to slot 0 for this call:
            // changed 32 becomes 4 and unchanged 16 becomes 2. The fade in lasts 220 ms and the
            // fade out 160 ms.
            Visibility.animatedVisibility(visible, null, Transitions.fadeIn(AnimationSpecs.tween(220, 0, null, 6), 2), Transitions.fadeOut(AnimationSpecs.tween(160, 0, null, 6), 2), null, ComposableBlock2.composableLambda(-212175318, new SheetContent(onDismiss, (byte) 0), composerImpl), composerImpl, dirty >> 3 & 14 | 200064, 18);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockSheetLambda(visible, onDismiss, changedMask, (byte) 1);
        }
    }

    public static final void DockChevron(ScopeState scopeState, boolean expanded, AnimationJob onToggle, ComposerImpl composerImpl, int changedMask) {
        composerImpl.startRestartGroup(157778856);
        int dirty = changedMask | (composerImpl.changed(scopeState.ordinal()) ? 4 : 2) | (composerImpl.changed(expanded) ? 32 : 16) | (composerImpl.changedInstance(onToggle) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            RoundedShape shape = RoundedCornerShapes.rounded(14.0f);
            // The rotation springs toward 180 degrees when expanded and toward 0 when collapsed;
            // its current value turns the chevron icon below.
            ClickListener rotation = Animations.animateFloat(expanded ? 180.0f : 0.0f, AnimationSpecs.spring(0.9f, 1400.0f, null, 4), "dock-chevron", composerImpl, 3072, 20);
            String description = StringResources.getString(R.string.dock_content_description, composerImpl);
            long borderColor;
            // The border uses primary at 50% alpha while expanded and the outline colour
            // otherwise.
            if (expanded) {
                composerImpl.startReplaceGroup(1696132726);
                borderColor = ColorValues.withAlpha(0.5f, ComposeTheme.colors(composerImpl).primary);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1696205762);
                borderColor = ComposeTheme.colors(composerImpl).outline;
                composerImpl.end(false);
            }
            ModifierRoot root = ModifierRoot.empty;
            // The chip has a 10 dp shadow, is clipped to 14 dp corners, and gets a surface
            // background and a 1 dp border on the same shape.
            UiModifier chip = Borders.border(Backgrounds.background(Clips.clip(Shadows.shadow(root, 10.0f, shape, 24), shape), ComposeTheme.colors(composerImpl).surface, ColorSpace2.rectangle), 1.0f, borderColor, shape);
            // The semantics lambda captures the content description and onToggle, and it is
            // rebuilt when the string or onToggle (slot 2, 256) changes.
            boolean changed = composerImpl.changed(description) | (dirty & 896) == 256;
            Object cached = composerImpl.rememberedValue();
            EmptyValue empty = AppDefaults.DEFAULT_ENTRY;
            if (changed || cached == empty) {
                cached = new ChevronDescriptionLambda(description, onToggle, (byte) 0);
                composerImpl.updateRememberedValue(cached);
            }
            EventSink semantics = (EventSink) cached;
            AtomicInteger counter = Counters.counter;
            // Click handling comes after semantics and before the 12 and 8 dp padding, so the
            // padding lies inside the clickable area.
            UiModifier rowModifier = Paddings.padding(Clickables.clickable(chip.then(new PointerHelper(semantics)), false, null, onToggle, 15), 12.0f, 8.0f);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = AlignmentHelper.rowPolicy(Arrangements.start, centerVertically, composerImpl, 48);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocals locals = composerImpl.currentCompositionLocalMap();
            UiModifier materialized = ModifierHelper.materialize(composerImpl, rowModifier);
            ComposeNodeFactory.companion.getClass();
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.factory);
            } else {
                composerImpl.useNode();
            }
            Nodes.set(NodeParams.setMeasurePolicy, composerImpl, rowPolicy);
            Nodes.set(NodeParams.setLocals, composerImpl, locals);
            Nodes.set(NodeParams.setKeyHash, composerImpl, Integer.valueOf(keyHash));
            Nodes.applyKeyHash(composerImpl);
            Nodes.set(NodeParams.setModifier, composerImpl, materialized);
            Object cached2 = composerImpl.rememberedValue();
            if (cached2 == empty) {
                cached2 = new ColorFilterLambda((byte) 10);
                composerImpl.updateRememberedValue(cached2);
            }
            // The zone icon animates between ScopeState values under "dock-zone-icon"; dirty & 14
            // forwards scopeState's change bits in slot 0.
            ZoneHelpers.animatedContent(scopeState, null, (EventSink) cached2, null, "dock-zone-icon", null, ComposeLambdaSupport.zoneIconContent, composerImpl, dirty & 14 | 1597824, 42);
            Spacers.spacer(composerImpl, Dimension.width(root, 8.0f));
            IconVector chevron = IconSource.expandIcon();
            long tint = ComposeTheme.colors(composerImpl).onSurfaceVariant;
            Icon2.icon(chevron, null, Rotations.rotate(Dimension.size(root, 14.0f), ((Number) rotation.getValue()).floatValue()), tint, composerImpl, 48, 0);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DockChevronLambda(scopeState, expanded, onToggle, changedMask, (byte) 1);
        }
    }

    /**
     * Accepts a capacity of 0 or more, -1 or -2. Any other negative value is rejected with that
     * value appended to the message.
     */
    public static FlowSource buffer(FlowSource flow, int capacity) {
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            ChatLambda.illegalArgument(Hash.concat(capacity, "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was "));
            return null;
        }
        OverflowPolicy overflow;
        // -1 means conflated: no buffer, keep only the latest value
        if (capacity == -1) {
            capacity = 0;
            overflow = OverflowPolicy.DROP_OLDEST;
        } else {
            // Every other accepted capacity, including -2, keeps its value and suspends the
            // producer when the buffer is full.
            overflow = OverflowPolicy.SUSPEND;
        }
        // A fusible flow takes the buffer settings into itself; any other source is wrapped in a
        // BufferedFlow. Example: buffer(flow, -1) passes capacity 0 with DROP_OLDEST.
        if (flow instanceof FusibleFlow) {
            return ComposeLambdaSupport.fuse((FusibleFlow) flow, null, capacity, overflow, 1);
        }
        return new BufferedFlow(flow, null, capacity, overflow, 2);
    }

    public static final FlowSource flowOn(FlowSource flow, CoroutineContext coroutineContext) {
        // A context that holds a Job element is reported as an error instead of being applied.
        if (coroutineContext.get(Alignments.jobKey) == null) {
            // An empty context changes nothing, so the same flow comes back without a wrapper.
            if (coroutineContext.equals(EmptyContext.INSTANCE)) {
                return flow;
            }
            // Otherwise the context is fused into a fusible flow, or a BufferedFlow wraps the
            // source with that context.
            if (flow instanceof FusibleFlow) {
                return ComposeLambdaSupport.fuse((FusibleFlow) flow, coroutineContext, 0, null, 6);
            }
            return new BufferedFlow(flow, coroutineContext, 0, null, 12);
        }
        ErrorLog.reportContext(coroutineContext, "Flow context cannot contain job in it. Had ");
        return null;
    }

    /**
     * Walks from the view up its parents and returns the first LifecycleOwner stored under the
     * view_tree_lifecycle_owner tag. It returns null when no owner is found before the parent
     * chain stops being a View.
     */
    public static final LifecycleOwner findLifecycleOwner(View view) {
        // Calling getClass() on the argument makes a null view fail at once.
        view.getClass();
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_lifecycle_owner);
            LifecycleOwner owner;
            if (tag instanceof LifecycleOwner) {
                owner = (LifecycleOwner) tag;
            } else {
                owner = null;
            }
            if (owner != null) {
                return owner;
            }
            // A parent that is not a View, including a null parent, ends the walk.
            ViewParent parent = ViewTreeParents.getParentOrNull(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return null;
    }
}
