/*
 * Draws a slider in four nested composable steps. a supplies default colors, interaction source,
 * modifier and enabled flag, and wraps the thumb and track slots as remembered lambdas. b keeps a
 * remembered SliderStateAdapter, rebuilt when the step count or range changes, and refreshes its
 * callback and value. c resolves colors and rejects negative steps, and d builds the modifier
 * chain and emits one layout node holding a thumb box and a track box. Each step packs
 * per-argument change flags into three-bit slots and remaps them to the next callee's parameter
 * order. e snaps a value to its nearest anchor.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.gestures.Orientation;
import kotlin.jvm.internal.Intrinsics;

public abstract class MaterialSlider {
    /**
     * a and b are the slider's two extents: d passes them to SizeModifierAdapter.i as the two size
     * arguments, b first and a second when horizontal, swapped when vertical.
     */
    public static final float a = SliderTokens.m;
    public static final float b = SliderTokens.k;
    public static final long c_2;
    public static final float d;
    public static final float e;
    public static final q04 f;

    static {
        float extent = SliderTokens.i;
        c_2 = DpSizePacking.a(b, extent);
        DpSizePacking.a(extent, b);
        d = 6.0F;
        e = 2.0F;
        f = new q04(pa3.l);
    }

    /**
     * The entry point with defaults, where dirty starts from the caller's changed bits and gains
     * one three-bit slot per argument: value in bits 1-3 (4 when composer.c reports a difference,
     * else 2), onChange in bits 4-6, range in bits 13-15; the other slots are filled from fixed
     * constants instead of comparisons.
     */
    public static final void a(float value, Function1Adapter onChange, ModifierAdapter modifier, boolean enabled, FloatRangeValue range, int steps,
            SliderColorsAdapter colors, MutableInteractionSourceAdapter source, ComposerAdapter composer, int changed) {
        composer.a0(-202044027);
        // Bit flags record which arguments changed since the last composition.
        int dirty = changed | (composer.c(value) ? 4 : 2) | (composer.h(onChange) ? 32 : 16) | 0xd80
                | (composer.f(range) ? 16384 : 8192) | 0x6580000;
        boolean enabledValue = true;
        SliderColorsAdapter colorsValue;
        MutableInteractionSourceAdapter sourceValue;
        ModifierAdapter modifierValue;
        // The mask 0x2492493 keeps bit 0 and the lowest bit of each slot, and equals 0x2492492
        // (38347922) only when every slot has that bit set and bit 0 is clear. Example: value
        // unchanged gives slot 2, bit 1 set; value changed gives slot 4, bit 1 clear, so the
        // comparison is true and R is told something differs.
        if (composer.R(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composer.W();
            int dirtyDefaults;
            // With bit 0 of changed set and composer.A() false, the caller's modifier, enabled
            // flag, colors and source are used as given; otherwise colors come from
            // SliderDefaultsAdapter.d, the modifier is EmptyModifierAdapter.a and enabled stays
            // true whatever the caller passed. Both branches clear bits 22-24 of the flags.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                dirtyDefaults = dirty & 0xfe3fffff;
                modifierValue = modifier;
                enabledValue = enabled;
                colorsValue = colors;
                sourceValue = source;
            } else {
                SliderDefaultsAdapter defaults = SliderDefaultsAdapter.a;
                colorsValue = SliderDefaultsAdapter.d(composer);
                dirtyDefaults = dirty & 0xfe3fffff;
                Object remembered = composer.O();
                // The source is read back from the composer's slot through composer.O(); only when
                // that slot holds ComposerEmpty.a is a new one made by
                // StringBuilderUtil.newSource.
                sourceValue = (MutableInteractionSourceAdapter) (remembered == ComposerEmpty.a ? StringBuilderUtil.newSource(composer) : remembered);
                modifierValue = EmptyModifierAdapter.a;
            }
            composer.q();
            // b's flags keep value (bits 1-3) and onChange (bits 4-6) and set the rest from
            // constants; range moves from bits 13-15 to bits 1-3 of b's second flag word, e.g.
            // 16384 (range differs) >> 12 & 0xe = 4. thumb and track are SliderThumbSlot and
            // SliderTrackSlot wrapped by ComposerFlags.rememberLambda under fixed keys, capturing
            // the resolved source, colors and enabled flag.
            b(value, onChange, modifierValue, enabledValue, colorsValue, sourceValue, steps,
                    ComposerFlags.rememberLambda(308249025, new SliderThumbSlot(sourceValue, colorsValue, enabledValue), composer),
                    ComposerFlags.rememberLambda(-1843234110, new SliderTrackSlot(colorsValue, enabledValue), composer), range, composer,
                    dirtyDefaults & 0xe | 0x36000000 | dirtyDefaults & 0x70 | 0xd86d80,
                    dirtyDefaults >> 12 & 0xe);
        } else {
            // On the skip path the caller's own arguments are kept, so the restart object below
            // stores them unchanged.
            composer.U();
            modifierValue = modifier;
            enabledValue = enabled;
            colorsValue = colors;
            sourceValue = source;
        }
        // When the composer returns a scope, its d field receives a SliderRestart with the
        // resolved arguments and the original changed bits; b, c and d end the same way with their
        // own restart objects.
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new SliderRestart(value, onChange, modifierValue, enabledValue, range, steps, colorsValue, sourceValue,
                    changed);
        }
    }

    /**
     * One slot per parameter in parameter order, value at bits 1-3 up to track at bits 28-30, with
     * range alone in changed1. A slot is computed only when the caller left its low two bits at
     * zero; a nonzero slot, such as the 4 for range that a passes, is used as it stands.
     */
    public static final void b(float value, Function1Adapter onChange, ModifierAdapter modifier, boolean enabled, SliderColorsAdapter colors, MutableInteractionSourceAdapter source,
            int steps, ComposableLambdaHolder thumb, ComposableLambdaHolder track, FloatRangeValue range, ComposerAdapter composer, int changed, int changed1) {
        composer.a0(985901935);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.c(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // This slot has no argument in b, so null is what composer.h compares.
            dirty |= composer.h(null) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(colors) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.f(source) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.d(steps) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.h(thumb) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.h(track) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.f(range) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Same test as in a over a wider mask, with the range slot added: dirty1 & 3 equal to 2
        // means range unchanged.
        if (composer.R(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composer.W();
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
            }
            composer.q();
            // A new state is created when the step count or the range changed.
            int invalid = ((0x1c00000 & dirty) == 8388608 ? 1 : 0)
                    | ((dirty1 & 0xe ^ 6) > 4 && composer.f(range) || (dirty1 & 6) == 4 ? 1 : 0);
            // invalid is 1 when the steps slot (bits 22-24) equals 4, when dirty1's range slot
            // equals 4, or when that slot holds something other than 2, 4 or 6 and
            // composer.f(range) reports a change. Example: a passes changed1 = 4, so (dirty1 & 6)
            // == 4 and a new SliderStateAdapter replaces the remembered one; an unchanged range
            // (2) keeps it.
            Object remembered = composer.O();
            if (invalid != 0 || remembered == ComposerEmpty.a) {
                remembered = new SliderStateAdapter(value, steps, range);
                composer.j0(remembered);
            }
            SliderStateAdapter state = (SliderStateAdapter) remembered;
            // A reused state still gets the current onChange and value on every composition, so it
            // does not keep those from an earlier one.
            state.h = onChange;
            state.d(value);
            int shifted = dirty >> 9;
            // Remapped to c's order: modifier and enabled shift from bits 7-12 to 4-9, source from
            // 19-21 to 13-15, thumb from 25-27 to 16-18 and track from 28-30 to 19-21. State and
            // colors get no bits, so c compares state itself and gives colors the fixed value
            // 0x400. colors is passed as null; b's colors argument reaches only its restart
            // object.
            c(state, modifier, enabled, null, source, thumb, track, composer,
                    dirty >> 3 & 0x3f0 | dirty >> 6 & 0xe000 | 0x70000 & shifted | shifted & 0x380000);
        } else {
            composer.U();
        }
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new SliderSlotsRestart(value, onChange, modifier, enabled, colors, source, steps, thumb, track, range, changed,
                    changed1);
        }
    }

    public static final void c(SliderStateAdapter state, ModifierAdapter modifier, boolean enabled, SliderColorsAdapter colors, MutableInteractionSourceAdapter source, ComposableLambdaHolder thumb,
            ComposableLambdaHolder track, ComposerAdapter composer, int changed) {
        composer.a0(409861960);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(source) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(thumb) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.h(track) ? 1048576 : 524288;
        }
        SliderColorsAdapter colorsValue;
        if (composer.R(dirty & 1, (0x92493 & dirty) != 599186)) {
            composer.W();
            int dirtyDefaults;
            if ((changed & 1) != 0 && !composer.A()) {
                composer.U();
                // Both branches clear the colors slot, bits 10-12, since d takes no colors.
                dirtyDefaults = dirty & ~0x1c00;
                colorsValue = colors;
            } else {
                SliderDefaultsAdapter defaults = SliderDefaultsAdapter.a;
                colorsValue = SliderDefaultsAdapter.d(composer);
                dirtyDefaults = dirty & ~0x1c00;
            }
            composer.q();
            // A negative step count on the state sends the message to c.o and returns before d is
            // called and before any restart object is stored.
            if (state.e < 0) {
                c.o("steps should be >= 0");
                return;
            }
            int shifted = dirtyDefaults >> 3;
            // Remapped to d's order (modifier, state, enabled, source, thumb, track): modifier
            // moves from bits 4-6 to 1-3, state from 1-3 to 4-6, enabled stays at 7-9, and source,
            // thumb and track each drop three bits.
            d(modifier, state, enabled, source, thumb, track, composer,
                    dirtyDefaults & 0x380 | (shifted & 0xe | dirtyDefaults << 3 & 0x70) | shifted & 0x1c00
                            | 0xe000 & shifted | shifted & 0x70000);
        } else {
            composer.U();
            colorsValue = colors;
        }
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new SliderStateRestart(state, modifier, enabled, colorsValue, source, thumb, track, changed);
        }
    }

    public static final void d(ModifierAdapter modifier, SliderStateAdapter state, boolean enabled, MutableInteractionSourceAdapter source, ComposableLambdaHolder thumb, ComposableLambdaHolder track,
            ComposerAdapter composer, int changed) {
        // range is read from state.f once, before any group opens, and feeds both the progress
        // semantics and the key handler.
        FloatRangeValue range = state.f;
        composer.a0(898172835);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(source) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(thumb) ? 16384 : 8192;
        }
        int dirty2 = (0x30000 & changed) == 0 ? dirty | (composer.h(track) ? 131072 : 65536) : dirty;
        if (composer.R(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
            boolean rtl;
            // The layout direction decides state.m; reversed is true only for a horizontal slider
            // in right-to-left layout, and the same flag goes to both the drag modifier and the
            // key handler.
            if (composer.j(PlatformLocals.n) == LayoutDirection.Rtl) {
                rtl = true;
            } else {
                rtl = false;
            }
            state.m = rtl;
            MutableFloatStateAdapter metrics = state.g;
            Orientation orientation = state.p;
            boolean reversed;
            if (orientation == Orientation.Horizontal && rtl) {
                reversed = true;
            } else {
                reversed = false;
            }
            EmptyModifierAdapter base = EmptyModifierAdapter.a;
            ModifierAdapter pressModifier;
            // Press handling is added only when enabled; a disabled slider gets the empty modifier
            // in that place.
            if (enabled) {
                cb handler = new cb(state, (byte) 4);
                yk2 key = bh3.a;
                pressModifier = new SliderPressModifier(state, source, handler, 4);
            } else {
                pressModifier = base;
            }
            Orientation currentOrientation = state.p;
            boolean active = (Boolean) state.q.getValue();
            boolean stateChanged = composer.h(state);
            Object remembered = composer.O();
            l32 empty = ComposerEmpty.a;
            // The drag callback mf1 is remembered and rebuilt only when composer.h(state) reports
            // a new state or the slot is empty; hq1 and oa3 below are kept in step with the state
            // the same way.
            if (stateChanged || remembered == empty) {
                remembered = new mf1(state, null, (byte) 2);
                composer.j0(remembered);
            }
            ModifierAdapter dragModifier = SliderDraggable.a(base, state, currentOrientation, enabled, source, active, (Function3Adapter) remembered,
                    reversed, 32);
            SliderComponents thumbTag = SliderComponents.THUMB;
            Orientation vertical = Orientation.Vertical;
            // The thumb is tagged SliderComponents.THUMB for the layout, with
            // SizeModifierAdapter.p applied when vertical and r otherwise.
            ModifierAdapter thumbModifier = orientation == vertical ? SizeModifierAdapter.p(LayoutIdModifier.c(base, thumbTag)) : SizeModifierAdapter.r(LayoutIdModifier.c(base, thumbTag));
            z61 fallback = ke1.a;
            ModifierAdapter chained = modifier.d(MinimumInteractiveSize.a);
            float minor = MaterialSlider.b;
            float major = MaterialSlider.a;
            // The chain starts from the caller's modifier plus MinimumInteractiveSize, then the
            // orientation-swapped extents a and b, semantics from nj, and the orientation's
            // SliderSemanticsBounds.
            ModifierAdapter sized = SemanticsModifier.a(SizeModifierAdapter.i(chained, orientation == vertical ? major : minor,
                    orientation == vertical ? minor : major, 0.0F, 0.0F, 12), false,
                    new nj(enabled, state, (byte) 1)).d(orientation == vertical ? SliderSemanticsBounds.b : SliderSemanticsBounds.a);
            float spacing = metrics.g();
            float start = range.a;
            float end = range.b;
            FloatRangeValue bounds = new FloatRangeValue(start, end);
            byte stepCount = state.e;
            // Progress semantics get the spacing from state.g, the step count and a copy of the
            // range; FocusableModifier then adds focus tied to enabled and source.
            ModifierAdapter described = FocusableModifier.a(SemanticsModifier.a(sized, true, new SliderProgressSemantics(spacing, stepCount, bounds)), enabled, source);
            byte currentSteps = state.e;
            float currentSpacing = metrics.g();
            Function1Adapter onChange = state.h;
            // The step count is read from the state again here; a negative value stops before the
            // key handler is built, so no layout node is emitted.
            if (currentSteps < 0) {
                c.o("steps should be >= 0");
                return;
            }
            // The key handler wraps the semantics chain first; press and drag modifiers are
            // appended after it in that order.
            ModifierAdapter full = KeyEventModifier.b(described, new SliderKeyHandler(enabled, onChange, range, currentSteps, reversed, currentSpacing))
                    .d(pressModifier).d(dragModifier);
            boolean stateChanged1 = composer.h(state);
            Object remembered1 = composer.O();
            if (stateChanged1 || remembered1 == empty) {
                remembered1 = new hq1(state, (byte) 1);
                composer.j0(remembered1);
            }
            MeasurePolicyAdapter layoutPolicy = (MeasurePolicyAdapter) remembered1;
            int hash = CompositeKeyHash.of(composer);
            CompositionLocalMapAdapter locals = composer.l();
            ModifierAdapter materialized = MaterializeModifier.e(composer, full);
            // Node emission: c0 opens the node; while inserting, k creates it with
            // LayoutNodeAdapter.T, otherwise m0 reuses the existing one. Measure policy, locals
            // and modifier are then set through da.g, and the key hash only when inserting or when
            // the stored value differs.
            composer.c0();
            boolean inserting = composer.S;
            ah1 factory = LayoutNodeAdapter.T;
            if (inserting) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            Function2Adapter setPolicy = p20.k;
            da.g(setPolicy, composer, layoutPolicy);
            Function2Adapter setLocals = p20.j;
            da.g(setLocals, composer, locals);
            Function2Adapter setHash = p20.l;
            if (composer.S || !Intrinsics.areEqual(composer.O(), hash)) {
                StringBuilderUtil.updateKeyHash(hash, composer, hash, setHash);
            }
            Function2Adapter setModifier = p20.i;
            da.g(setModifier, composer, materialized);
            boolean stateChanged2 = composer.h(state);
            Object remembered2 = composer.O();
            if (stateChanged2 || remembered2 == empty) {
                remembered2 = new oa3(state, (byte) 0);
                composer.j0(remembered2);
            }
            // Thumb container.
            ModifierAdapter thumbBox = SizeChangedModifier.b(thumbModifier, (Function1Adapter) remembered2);
            // Thumb and track boxes repeat the same emission with a box measure policy from yt.c
            // over AlignmentConstants.g.
            js alignment = AlignmentConstants.g;
            MeasurePolicyAdapter boxPolicy = yt.c(alignment, false);
            int thumbHash = CompositeKeyHash.of(composer);
            CompositionLocalMapAdapter thumbLocals = composer.l();
            ModifierAdapter thumbMaterialized = MaterializeModifier.e(composer, thumbBox);
            composer.c0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            da.g(setPolicy, composer, boxPolicy);
            da.g(setLocals, composer, thumbLocals);
            if (composer.S || !Intrinsics.areEqual(composer.O(), thumbHash)) {
                StringBuilderUtil.updateKeyHash(thumbHash, composer, thumbHash, setHash);
            }
            da.g(setModifier, composer, thumbMaterialized);
            // thumb gets the state slot moved to bits 1-3 and its own slot moved from 13-15 to
            // 4-6; track below gets the same state bits with its slot taken from 16-18.
            int stateBits = dirty2 >> 3 & 0xe;
            thumb.invokeWithValue(state, composer, dirty2 >> 9 & 0x70 | stateBits);
            composer.p(true);
            // Track container.
            ModifierAdapter trackBox = LayoutIdModifier.c(base, SliderComponents.TRACK);
            MeasurePolicyAdapter trackPolicy = yt.c(alignment, false);
            int trackHash = CompositeKeyHash.of(composer);
            CompositionLocalMapAdapter trackLocals = composer.l();
            ModifierAdapter trackMaterialized = MaterializeModifier.e(composer, trackBox);
            composer.c0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.m0();
            }
            da.g(setPolicy, composer, trackPolicy);
            da.g(setLocals, composer, trackLocals);
            if (composer.S || !Intrinsics.areEqual(composer.O(), trackHash)) {
                StringBuilderUtil.updateKeyHash(trackHash, composer, trackHash, setHash);
            }
            da.g(setModifier, composer, trackMaterialized);
            track.invokeWithValue(state, composer, stateBits | dirty2 >> 12 & 0x70);
            composer.p(true);
            // Closes the outer node opened at the first c0, so the thumb and track boxes, each
            // closed by its own p(true), are its children.
            composer.p(true);
        } else {
            composer.U();
        }
        // The restart object tr holds the original changed bits, not dirty2.
        RecomposeScopeAdapter scope = composer.t();
        if (scope != null) {
            scope.d = new tr(modifier, state, enabled, source, thumb, track, changed);
        }
    }

    // Returns the anchor closest to value once anchors are mapped into [start, end]; value itself if none.
    public static final float e(float value, float[] anchors, float start, float end) {
        // A linear scan maps each anchor with lerp(start, end, anchor) and measures its distance
        // to value; only a strictly smaller distance replaces the best, so on a tie the earlier
        // anchor wins. Example: anchors {0, 0.5, 1}, start 0, end 10, value 6 give distances 6, 1,
        // 4, and 5 is returned; a single anchor is returned mapped, with no comparison.
        Number nearest;
        if (anchors.length == 0) {
            nearest = null;
        } else {
            float best = anchors[0];
            int length = anchors.length;
            int index = 1;
            int lastIndex = length - 1;
            if (lastIndex == 0) {
                nearest = best;
            } else {
                float bestDistance = Math.abs(androidx.compose.ui.util.MathHelpersKt.lerp(start, end, best) - value);
                if (1 <= lastIndex) {
                    while (true) {
                        float candidate = anchors[index];
                        float distance = Math.abs(androidx.compose.ui.util.MathHelpersKt.lerp(start, end, candidate) - value);
                        if (Float.compare(bestDistance, distance) > 0) {
                            best = candidate;
                            bestDistance = distance;
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                nearest = best;
            }
        }
        return nearest != null ? androidx.compose.ui.util.MathHelpersKt.lerp(start, end, nearest.floatValue()) : value;
    }
}
