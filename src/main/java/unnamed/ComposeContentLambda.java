/*
 * Bundles two captured objects and a kind byte into one Function3Adapter whose f switches on kind
 * among eleven numbered bodies and a default. Most bodies treat o as a scope, o2 as the
 * ComposerAdapter and o3 as an Integer of change bits, emit UI and return sx3.a. Kind 8 instead
 * puts a typeface span on a Spannable over the range o2 to o3, and kind 6 and the default return a
 * ModifierAdapter. Captured values and arguments are cast to the types each body expects, so a
 * kind paired with the wrong objects fails with ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.State;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.AppMode;

import java.util.Iterator;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

/**
 * arg1 and arg2 carry whatever the creating call captured, and their meaning depends on kind. Kind
 * 0, for example, reads arg1 as the selection state and arg2 as the flag state.
 */
public final class ComposeContentLambda implements Function3Adapter {
    public final Object arg1;
    public final Object arg2;
    /**
     * Values 0 to 10 pick a numbered case in f, and any other value runs the default body.
     */
    public final byte kind;

    /**
     * Stores its parameters in the order given, unlike the Object, Object constructor, which
     * reverses them.
     */
    public ComposeContentLambda(Object arg1, MutableStateAdapter uiState, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = uiState;
    }

    // The kind selects which of the merged lambda bodies runs.
    @Override
    public final Object f(Object o, Object o2, Object o3) {
        byte kind = this.kind;
        ah1 nodeConstructor = LayoutNodeAdapter.T;
        EmptyModifierAdapter baseModifier = EmptyModifierAdapter.a;
        // Each remember block compares its slot with this marker. A slot equal to it has never
        // been filled, so the block builds and stores a value even when no key reports a change.
        l32 emptySlot = ComposerEmpty.a;
        sx3 unit = sx3.a;
        // obj is always arg1 and obj2 is always arg2. Which constructor built the instance decides
        // which caller argument lands in each.
        Object obj = this.arg1;
        Object obj2 = this.arg2;
        // Only kind 8 reassigns i; there 0 remains the font style whenever the span style has
        // none.
        int i = 0;
        switch (kind) {
            case 0:
                {
                    MutableStateAdapter flagState = (MutableStateAdapter) obj2;
                    MutableStateAdapter selectionState = (MutableStateAdapter) obj;
                    ah scope = (ah) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    ((Integer) o3).getClass();
                    scope.getClass();
                    ChatMenuState selection = (ChatMenuState) selectionState.getValue();
                    boolean flag = (Boolean) flagState.getValue();

                    // The ze handler is rebuilt only when composer.f reports flagState as changed
                    // or the slot is still empty. Otherwise the stored instance is reused, so
                    // onToggle keeps the same identity across passes.
                    boolean changed = composer.f(flagState);
                    Object rememberedValue = composer.O();
                    if (changed || rememberedValue == emptySlot) {
                        rememberedValue = new ze(flagState, (byte) 2);
                        composer.j0(rememberedValue);
                    }
                    Function0Adapter onToggle = (Function0Adapter) rememberedValue;

                    // The non-short-circuit | runs composer.f on both states on every pass, even
                    // when the first one already reports a change. np captures both states, so
                    // either one rebuilds it.
                    boolean changed2 = composer.f(selectionState) | composer.f(flagState);
                    Object rememberedValue2 = composer.O();
                    if (changed2 || rememberedValue2 == emptySlot) {
                        rememberedValue2 = new np(selectionState, flagState, (byte) 0);
                        composer.j0(rememberedValue2);
                    }
                    ChatMenuDialogHost.show(selection, flag, onToggle, (Function1Adapter) rememberedValue2, composer, 0);
                    return unit;
                }
            case 1:
                {
                    int $dirty = ((Integer) o3).intValue();
                    u60 setModifier = p20.i;
                    u60 setCompositeKeyHash = p20.l;
                    u60 setLocals = p20.j;
                    u60 setMeasurePolicy = p20.k;

                    AppMode currentMode = (AppMode) obj2;

                    Function1Adapter onModeSelected = (Function1Adapter) obj;
                    i40 columnScope = (i40) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    HorizontalAlignmentRef horizontalAlign = AlignmentConstants.s;
                    columnScope.getClass();
                    // The body runs only if composer.R returns true. Its second argument is false
                    // only when bit 0 is clear and bit 4 is set: $dirty 16 gives 16 & 17 = 16 and
                    // so false, while 17 gives 17 and so true. When R returns false, only
                    // composer.U() runs and the body emits nothing.
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        ModifierAdapter columnModifier = PaddingModifierAdapter.i(PaddingModifierAdapter.g(SizeModifierAdapter.d(baseModifier, 1.0f), 24.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32.0f, 7);
                        ak arrangement = ArrangementConstants.c_2;
                        ColumnMeasurePolicyRef columnMeasurePolicy = ColumnMeasurePolicies.a(arrangement, horizontalAlign, composer, 0);
                        // The key hash, the composition local map and the materialized modifier
                        // are all taken before the node is created. The four setter fields then
                        // run in a fixed order: measure policy, locals, key hash through zs0.x,
                        // and modifier. The same sequence repeats for every mode row and every
                        // text column below.
                        int compositeKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMapAdapter localMap = composer.l();

                        ModifierAdapter materialized = MaterializeModifier.e(composer, columnModifier);
                        ComposeUiNodeAdapter.c_2.getClass();
                        composer.c0();
                        // composer.S chooses between creating a node with nodeConstructor and
                        // calling m0; the setters that follow run in both cases.
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.m0();
                        }
                        da.g(setMeasurePolicy, composer, columnMeasurePolicy);
                        da.g(setLocals, composer, localMap);
                        zs0.x(compositeKeyHash, composer, setCompositeKeyHash, composer);
                        da.g(setModifier, composer, materialized);
                        String title = uh5.b(R.string.chat_mode_title, composer);
                        TextStyleAdapter titleStyle = ((TypographyAdapter) composer.j(TypographyLocal.a)).g;
                        FontWeightAdapter titleWeight = FontWeightAdapter.j;
                        TextAdapter.text(title, null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002);
                        SpacerAdapter.a(composer, SizeModifierAdapter.f(baseModifier, 16.0f));

                        composer.Z(-1693787429);
                        // Emits one row per AppMode entry in declaration order. isSelected uses
                        // ==, which is how enum constants are compared.
                        for (AppMode mode1 : AppMode.getEntries()) {
                            boolean isSelected = mode1 == currentMode;
                            ShapeAdapterRef roundedCornerShape = RoundedShapes.a(14.0f);
                            ModifierAdapter itemModifier = PaddingModifierAdapter.i(SizeModifierAdapter.d(baseModifier, 1.0f), 0.0f, 0.0f, 0.0f, 8.0f, 7);
                            ModifierAdapter itemBackground = ClipModifierAdapter.a(itemModifier, roundedCornerShape);
                            long backgroundColor;
                            // Selected and unselected rows differ only in fill and border. A
                            // selected row passes theme color a through ColorAdapter.b, with 0.12
                            // for the fill and 0.4 for the border. An unselected row uses color F
                            // as is for the fill and color B with 0.6 for the border. Each branch
                            // opens its own composer.Z key and closes it at once with
                            // composer.p(false).
                            if (isSelected) {
                                composer.Z(-169929289);
                                backgroundColor = ColorAdapter.b(0.12f, MaterialThemeAdapter.a(composer).a);
                                composer.p(false);
                            } else {
                                composer.Z(-169807614);
                                backgroundColor = MaterialThemeAdapter.a(composer).F;
                                composer.p(false);
                            }
                            // The fill is applied after ClipModifierAdapter.a with the 14 rounded
                            // shape, and the border receives that same shape instance.
                            ModifierAdapter filledItem = gv3.b(itemBackground, backgroundColor, RectangleShapeKt.getRectangleShape());
                            long borderColor;
                            if (isSelected) {
                                composer.Z(-169550376);
                                borderColor = ColorAdapter.b(0.4f, MaterialThemeAdapter.a(composer).a);
                                composer.p(false);
                            } else {
                                composer.Z(-169429135);
                                borderColor = ColorAdapter.b(0.6f, MaterialThemeAdapter.a(composer).B);
                                composer.p(false);
                            }
                            ModifierAdapter borderedModifier = BorderModifierAdapter.a(filledItem, 1.0f, borderColor, roundedCornerShape);
                            // The click handler is cached per row. Its key joins onModeSelected
                            // with the mode's ordinal through |, so both are checked on every
                            // pass, and n5 captures the callback together with this row's mode.
                            boolean changed = composer.f(onModeSelected) | composer.d(mode1.ordinal());
                            Object nextSlot = composer.O();
                            if (changed || nextSlot == emptySlot) {

                                n5 selectMode = new n5(onModeSelected, mode1, (byte) 15);
                                composer.j0(selectMode);
                                nextSlot = selectMode;
                            }
                            // The cached handler is passed to oq4.c on the bordered chain, and
                            // PaddingModifierAdapter.f with 16 and 12 is applied after that call.
                            ModifierAdapter clickable = PaddingModifierAdapter.f(oq4.c(borderedModifier, false, null, (Function0Adapter) nextSlot, 15), 16.0f, 12.0f);
                            is alignment = AlignmentConstants.q;
                            RowMeasurePolicyRef rowMeasurePolicy = RowMeasurePolicies.a(ArrangementConstants.a, alignment, composer, 48);
                            int cachedHashCode = Long.hashCode(composer.T);
                            CompositionLocalMapAdapter rowLocalMap = composer.l();

                            ModifierAdapter clickableModifier = MaterializeModifier.e(composer, clickable);
                            ComposeUiNodeAdapter.c_2.getClass();
                            composer.c0();
                            if (composer.S) {
                                composer.k(nodeConstructor);
                            } else {
                                composer.m0();
                            }
                            da.g(setMeasurePolicy, composer, rowMeasurePolicy);
                            da.g(setLocals, composer, rowLocalMap);
                            zs0.x(cachedHashCode, composer, setCompositeKeyHash, composer);
                            da.g(setModifier, composer, clickableModifier);
                            // Each row holds ModeIcon for the mode, a 12 spacer, and a text column
                            // whose modifier is ColumnWeightElement(1.0f, true).
                            ModeIcon.show(mode1, null, composer, 0, 2);
                            SpacerAdapter.a(composer, SizeModifierAdapter.n(baseModifier, 12.0f));
                            ColumnWeightElement weightModifier = new ColumnWeightElement(1.0f, true);
                            ColumnMeasurePolicyRef itemsColumnMeasurePolicy = ColumnMeasurePolicies.a(arrangement, horizontalAlign, composer, 0);
                            int itemsCachedHashCode = Long.hashCode(composer.T);
                            CompositionLocalMapAdapter itemsLocalMap = composer.l();
                            ModifierAdapter itemsModifier = MaterializeModifier.e(composer, weightModifier);
                            composer.c0();
                            if (composer.S) {
                                composer.k(nodeConstructor);
                            } else {
                                composer.m0();
                            }
                            da.g(setMeasurePolicy, composer, itemsColumnMeasurePolicy);
                            da.g(setLocals, composer, itemsLocalMap);
                            zs0.x(itemsCachedHashCode, composer, setCompositeKeyHash, composer);
                            da.g(setModifier, composer, itemsModifier);
                            // mz.$SwitchMap$unnamed$dy turns the mode ordinal into a case number
                            // from 1 to 4, and each case has its own title string. Any other value
                            // calls c.s() and makes f return null instead of unit.
                            int titleCase = mz.$SwitchMap$unnamed$dy[mode1.ordinal()];
                            int titleRes;
                            switch (titleCase) {
                                case 1:
                                    titleRes = R.string.chat_mode_chat_title;
                                    break;
                                case 2:
                                    titleRes = R.string.chat_mode_chat_plus_title;
                                    break;
                                case 3:
                                    titleRes = R.string.chat_mode_act_title;
                                    break;
                                case 4:
                                    titleRes = R.string.chat_mode_max_title;
                                    break;
                                default:
                                    c.s();
                                    return null;
                            }
                            String modeTitle = uh5.b(titleRes, composer);
                            TextStyleAdapter modeTitleStyle = MaterialThemeAdapter.b(composer).i;
                            FontWeightAdapter modeTitleWeight = FontWeightAdapter.i;
                            TextAdapter.text(modeTitle, null, MaterialThemeAdapter.a(composer).q, 0L, modeTitleWeight, 0L, null, null, 0L, 0, false, 0, 0, modeTitleStyle, composer, 1572864, 0, 131002);

                            // Uses the same ordinal mapping as the title, resolved again to pick
                            // the description string. The description is drawn with style l and
                            // color s and no explicit weight.
                            int descriptionCase = mz.$SwitchMap$unnamed$dy[mode1.ordinal()];
                            int descriptionRes;
                            switch (descriptionCase) {
                                case 1:
                                    descriptionRes = R.string.chat_mode_chat_description;
                                    break;
                                case 2:
                                    descriptionRes = R.string.chat_mode_chat_plus_description;
                                    break;
                                case 3:
                                    descriptionRes = R.string.chat_mode_act_description;
                                    break;
                                case 4:
                                    descriptionRes = R.string.chat_mode_max_description;
                                    break;
                                default:
                                    c.s();
                                    return null;
                            }
                            String modeDescription = uh5.b(descriptionRes, composer);
                            TextStyleAdapter descriptionStyle = MaterialThemeAdapter.b(composer).l;
                            TextAdapter.text(modeDescription, null, MaterialThemeAdapter.a(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);

                            composer.p(true); // End of item text column
                            composer.p(true); // End of item row
                        }
                        composer.p(false); // End of items group
                        composer.p(true); // End of outer column
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 2:
                {
                    int $dirty = ((Integer) o3).intValue();
                    Function1Adapter eventSink = (Function1Adapter) obj2;
                    ya0 item = (ya0) obj;
                    i40 columnScope = (i40) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // The collector is remembered with no key, so the same za0 serves every
                        // pass. Its a field is cleared before eventSink.i receives the collector,
                        // so nothing from an earlier pass remains in it. collector.a is then
                        // called with item.
                        Object rememberedCollector = composer.O();
                        if (rememberedCollector == emptySlot) {
                            rememberedCollector = new za0();
                            composer.j0(rememberedCollector);
                        }
                        za0 collector = (za0) rememberedCollector;
                        collector.a.clear();
                        eventSink.i(collector);
                        collector.a(item, composer, 0);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 3:
                {
                    Function0Adapter callback = (Function0Adapter) obj;
                    MutableStateAdapter state = (MutableStateAdapter) obj2;
                    i40 columnScope = (i40) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();
                    columnScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // callback is the only key. If a different state arrives with the same
                        // callback, the stored oy keeps the state it was built with.
                        boolean changed = composer.f(callback);
                        Object nextSlot = composer.O();
                        if (changed || nextSlot == emptySlot) {
                            oy clickHandler = new oy(callback, state, (byte) 3);
                            composer.j0(clickHandler);
                            nextSlot = clickHandler;
                        }
                        Function0Adapter onClick = (Function0Adapter) nextSlot;
                        cc.b(fr4.g, onClick, null, null, null, false, null, null, composer, 6, 508);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 4:
                {
                    // Because of the field mapping, primaryAction comes from arg2 and
                    // secondaryAction from arg1.
                    et1 primaryAction = (et1) obj2;
                    et1 secondaryAction = (et1) obj;
                    qk1 boxScope = (qk1) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();
                    boxScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // The row's arrangement is ck with 8.0 and a c built from byte 1, aligned
                        // by AlignmentConstants.p.
                        c spacingAlignment = new c((byte) 1);
                        ck arrangement = new ck(8.0f, spacingAlignment);
                        ModifierAdapter fillWidth = SizeModifierAdapter.d(baseModifier, 1.0f);
                        RowMeasurePolicyRef rowMeasurePolicy = RowMeasurePolicies.a(arrangement, AlignmentConstants.p, composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMapAdapter localMap = composer.l();

                        ModifierAdapter materialized = MaterializeModifier.e(composer, fillWidth);
                        ComposeUiNodeAdapter.c_2.getClass();
                        composer.c0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.m0();
                        }
                        da.g(p20.k, composer, rowMeasurePolicy);
                        da.g(p20.j, composer, localMap);
                        // Unlike kind 1, the key hash is written through da.g as a boxed Integer
                        // and followed by da.f(composer), instead of going through zs0.x.
                        Integer hashKey = compositeKeyHash;
                        da.g(p20.l, composer, hashKey);
                        da.f(composer);
                        da.g(p20.i, composer, materialized);

                        // Each button caches its own bz on its action using composer.h, and the
                        // bytes 3 and 4 tell the two apart. Both buttons get pv2.a(1.0f) and the
                        // same flag values; they differ only in handler and in hr4.g or hr4.h as
                        // content.
                        boolean changed = composer.h(primaryAction);
                        Object nextSlot = composer.O();
                        if (changed || nextSlot == emptySlot) {
                            bz primaryClick = new bz(primaryAction, (byte) 3);
                            composer.j0(primaryClick);
                            nextSlot = primaryClick;
                        }
                        bg5.b((Function0Adapter) nextSlot, pv2.a(1.0f), false, null, null, null, null, null, hr4.g, composer, 805306368, 508);

                        changed = composer.h(secondaryAction);
                        Object secondNextSlot = composer.O();
                        if (changed || secondNextSlot == emptySlot) {
                            bz secondaryClick = new bz(secondaryAction, (byte) 4);
                            composer.j0(secondaryClick);
                            secondNextSlot = secondaryClick;
                        }
                        bg5.b((Function0Adapter) secondNextSlot, pv2.a(1.0f), false, null, null, null, null, null, hr4.h, composer, 805306368, 508);

                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 5:
                {
                    NotesViewModel noteEditSink = (NotesViewModel) obj2;
                    State noteUiState = (State) obj;
                    qk1 boxScope = (qk1) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();
                    boxScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // The query is read from the NotesUiState on every pass that runs this
                        // body.
                        String noteQuery = ((NotesUiState) noteUiState.getValue()).noteQuery;
                        boolean changed = composer.h(noteEditSink);
                        Object nextSlot = composer.O();
                        if (changed || nextSlot == emptySlot) {
                            // The o instance receives noteEditSink, NotesViewModel.class, the name
                            // setNoteQuery and its JVM descriptor, meaning one String parameter
                            // and a void return. It is rebuilt only when composer.h reports
                            // noteEditSink as changed.
                            Object handler = new o(1, noteEditSink, NotesViewModel.class, "setNoteQuery", "setNoteQuery(Ljava/lang/String;)V", 0, (byte) 12);
                            composer.j0(handler);
                            nextSlot = handler;
                        }
                        AdaptedFunctionRef queryHandler = (AdaptedFunctionRef) nextSlot;
                        ShapeAdapterRef fieldShape = RoundedShapes.a(14.0f);
                        ModifierAdapter fillWidth = SizeModifierAdapter.d(baseModifier, 1.0f);
                        a95.a(noteQuery, (Function1Adapter) queryHandler, fillWidth, false, null, null, hr4.k, null, null, null, null, true, 0, 0, fieldShape, null, composer, 12583296, 12582912, 6160248);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 6:
                {
                    Function0Adapter calculation = (Function0Adapter) obj2;
                    Function1Adapter modifierFactory = (Function1Adapter) obj;
                    ModifierAdapter modifier = (ModifierAdapter) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    ((Integer) o3).getClass();
                    // This body returns a ModifierAdapter instead of unit. The group keyed
                    // 759876635 is closed with composer.p(false) just before the return.
                    composer.Z(759876635);
                    // The derived state is remembered with no key. zb3.b runs only while the slot
                    // is empty, so it wraps the calculation passed on the first pass.
                    Object derivedSlot = composer.O();
                    if (derivedSlot == emptySlot) {
                        derivedSlot = zb3.b(calculation);
                        composer.j0(derivedSlot);
                    }
                    State targetState = (State) derivedSlot;
                    Object animatableSlot = composer.O();
                    // The uf is also built only while its slot is empty. Its starting value is the
                    // target value on that first pass, its converter is o33.b, and o33.c is boxed
                    // in a BoxedOffset.
                    if (animatableSlot == emptySlot) {
                        BoxedOffset initialValue = (BoxedOffset) targetState.getValue();
                        long packedValue = initialValue.a;
                        TwoWayConverterAdapter converter = o33.b;
                        long threshold = o33.c;

                        BoxedOffset visibilityThreshold = new BoxedOffset(threshold);

                        animatableSlot = new uf(initialValue, converter, visibilityThreshold, 8);
                        composer.j0(animatableSlot);
                    }

                    uf animatable = (uf) animatableSlot;

                    // The effect is rebuilt only if the animatable instance changes. It is
                    // launched with unit as its key, so EffectsAdapter.d gets no key that would change on its
                    // own.
                    boolean changed = composer.h(animatable);
                    Object effectSlot = composer.O();
                    if (changed || effectSlot == emptySlot) {
                        effectSlot = new n33(targetState, animatable, null);
                        composer.j0(effectSlot);
                    }
                    EffectsAdapter.d((Function2Adapter) effectSlot, composer, unit);

                    // The b72 reader is cached against animatable.c. modifierFactory.i receives
                    // that reader rather than a value, and its result is what f returns.
                    hh animationState = animatable.c;
                    changed = composer.f(animationState);
                    Object valueSlot = composer.O();
                    if (changed || valueSlot == emptySlot) {
                        valueSlot = new b72(animationState, (byte) 1);
                        composer.j0(valueSlot);
                    }
                    ModifierAdapter result = (ModifierAdapter) modifierFactory.i((Function0Adapter) valueSlot);

                    composer.p(false);

                    return result;
                }
            case 7:
                {
                    StorageUsage storageUsage = (StorageUsage) obj2;
                    ShadowStyle shadowStyle = (ShadowStyle) obj;
                    qk1 boxScope = (qk1) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();
                    boxScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // t5 is wrapped by ComposableLambdaFactory.b with a fixed key and handed
                        // to DiagnosticsCard.show. It is built anew on every pass, with no
                        // remembered slot.
                        t5 formatContent = new t5(storageUsage, shadowStyle, (byte) 25);
                        DiagnosticsCard.show(ComposableLambdaFactory.b(-554981050, formatContent, composer), composer, 6);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 8:
                {
                    // This body uses no composer. o is a span style, o2 and o3 are start and end
                    // offsets, and exactly one typeface span is set over that range.
                    Spannable spannable = (Spannable) obj2;
                    jc spanSetter = (jc) obj;
                    pc3 spanStyle = (pc3) o;
                    int start = ((Integer) o2).intValue();
                    int end = ((Integer) o3).intValue();
                    oh3 family = spanStyle.f;
                    FontWeightAdapter weight = spanStyle.c;
                    // Unset weight, style and synthesis fall back to FontWeightAdapter.g, 0 and 65535 before the
                    // typeface lookup, so b() is never called with a null weight.
                    if (weight == null) {
                        weight = FontWeightAdapter.g;
                    }
                    j01 fontStyle = spanStyle.d;
                    if (fontStyle != null) {
                        i = fontStyle.a;
                    }

                    k01 fontSynthesis = spanStyle.e;
                    int synthesis;
                    if (fontSynthesis == null) {
                        synthesis = 65535;
                    } else {
                        synthesis = fontSynthesis.a;
                    }

                    kc processor = (kc) spanSetter.f;
                    // processor.e resolves the typeface from the family, the weight with its
                    // fallback, the style i and the synthesis value.
                    qv3 typefaceResult = ((oz0) processor.e).b(family, weight, i, synthesis);

                    Typeface typeface;
                    // A qv3 result supplies the typeface from its e field. Otherwise a
                    // ThreeFieldHolder built from the result and the previous processor.j replaces
                    // processor.j, and the typeface is taken from its c field. In both paths the
                    // getClass call makes a null value throw NullPointerException before the cast.
                    if (!(typefaceResult instanceof qv3)) {
                        ThreeFieldHolder cached = processor.j;
                        ThreeFieldHolder tracker = new ThreeFieldHolder(typefaceResult, cached);
                        processor.j = tracker;
                        Object rawTypeface = tracker.c;
                        rawTypeface.getClass();
                        typeface = (Typeface) rawTypeface;
                    } else {
                        Object cachedContent = typefaceResult.e;
                        cachedContent.getClass();
                        typeface = (Typeface) cachedContent;
                    }

                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at start
                    // or end falls outside the typeface span.
                    spannable.setSpan(new qz0(typeface, (byte) 1), start, end, 33);
                    return unit;
                }
            case 9:
                {
                    Set selectedPages = (Set) obj;
                    MutableStateAdapter uiState = (MutableStateAdapter) obj2;
                    iy0 rowScope = (iy0) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();

                    rowScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        // The first chip is selected exactly when selectedPages is empty. Its tn1
                        // handler is cached on uiState, and its label is tr4.C.
                        boolean noneSelected = selectedPages.isEmpty();
                        ShapeAdapterRef chipShape = RoundedShapes.a(10.0f);
                        boolean changed = composer.f(uiState);
                        Object clearSlot = composer.O();
                        if (changed || clearSlot == emptySlot) {
                            clearSlot = new tn1(uiState, (byte) 21);
                            composer.j0(clearSlot);
                        }
                        FilterChipAdapter.b(noneSelected, (Function0Adapter) clearSlot, tr4.C, null, false, chipShape, null, null, null, null, composer, 384, 0, 3960);

                        // Page numbers come from iterating zd1(1, 7, 1). The loop tests the g
                        // field through a yd1 cast and reads nextInt through an sd1 cast, so the
                        // iterator must be both types or a ClassCastException follows.
                        Iterator iterator = new zd1(1, 7, 1).iterator();
                        while (((yd1) iterator).g) {
                            int page = ((sd1) iterator).nextInt();
                            // contains gets page autoboxed to Integer. A set holding numbers of
                            // another boxed type, such as Long, never matches, so no page chip
                            // shows as selected.
                            boolean selected = selectedPages.contains(page);
                            ShapeAdapterRef pageShape = RoundedShapes.a(10.0f);
                            // The handler key joins uiState, selectedPages and page with the
                            // non-short-circuit |, so all three are checked on every pass. us0
                            // captures all three values.
                            boolean pageChanged = composer.f(uiState) | composer.h(selectedPages) | composer.d(page);
                            Object selectionSlot = composer.O();
                            if (pageChanged || selectionSlot == emptySlot) {
                                selectionSlot = new us0(selectedPages, page, uiState);
                                composer.j0(selectionSlot);
                            }
                            FilterChipAdapter.b(selected, (Function0Adapter) selectionSlot, ComposableLambdaFactory.b(1032658489, new ij3(page), composer), null, false, pageShape, null, null, null, null, composer, 384, 0, 3960);
                        }
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 10:
                {
                    StatusFilterViewModel filterModel = (StatusFilterViewModel) obj2;
                    State filterState = (State) obj;
                    qk1 boxScope = (qk1) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    int $dirty = ((Integer) o3).intValue();
                    boxScope.getClass();
                    if (composer.R($dirty & 1, ($dirty & 17) != 16)) {
                        c spacingAlignment = new c((byte) 1);
                        ck arrangement = new ck(8.0f, spacingAlignment);
                        // The row uses the same 8 arrangement and node sequence as kind 4. Its
                        // modifier is x65.c applied to the state that x65.b returns.
                        b03 scrollState = x65.b(composer);
                        EmptyModifierAdapter companion = EmptyModifierAdapter.a;
                        ModifierAdapter scrollModifier = x65.c(companion, scrollState, false);
                        RowMeasurePolicyRef rowMeasurePolicy = RowMeasurePolicies.a(arrangement, AlignmentConstants.p, composer, 0);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        CompositionLocalMapAdapter localMap = composer.l();

                        ModifierAdapter materialized = MaterializeModifier.e(composer, scrollModifier);
                        ComposeUiNodeAdapter.c_2.getClass();
                        composer.c0();
                        if (composer.S) {
                            composer.k(nodeConstructor);
                        } else {
                            composer.m0();
                        }
                        da.g(p20.k, composer, rowMeasurePolicy);
                        da.g(p20.j, composer, localMap);
                        Integer hashKey = compositeKeyHash;
                        da.g(p20.l, composer, hashKey);
                        da.f(composer);
                        da.g(p20.i, composer, materialized);

                        // Each of the four chips follows one pattern. An interaction source comes
                        // from the slot, or from zs0.j(composer) when the slot is empty. The chip
                        // is selected when the current status equals its ChatStatus.
                        // PressScale.scaleOnPress with 0.94 uses that same source, which is also
                        // passed to the chip. An ej3 handler on filterModel uses bytes 0, 1, 2 and
                        // 3 in the order ALL, RUNNING, COMPLETED, FAILED.
                        Object allSourceSlot = composer.O();
                        MutableInteractionSourceAdapter allSource = (MutableInteractionSourceAdapter) (allSourceSlot == emptySlot ? zs0.j(composer) : allSourceSlot);
                        boolean allSelected = ((StatusFilterState) filterState.getValue()).status == ChatStatus.ALL;
                        ShapeAdapterRef allShape = RoundedShapes.a(10.0f);
                        ModifierAdapter allModifier = PressScale.scaleOnPress(companion, allSource, 0.94f, composer, 438, 0);
                        boolean allChanged = composer.h(filterModel);
                        Object allClick = composer.O();
                        if (allChanged || allClick == emptySlot) {
                            allClick = new ej3(filterModel, (byte) 0);
                            composer.j0(allClick);
                        }
                        FilterChipAdapter.b(allSelected, (Function0Adapter) allClick, tr4.e, allModifier, false, allShape, null, null, null, allSource, composer, 384, 48, 1904);

                        Object runningSourceSlot = composer.O();
                        MutableInteractionSourceAdapter runningSource = (MutableInteractionSourceAdapter) (runningSourceSlot == emptySlot ? zs0.j(composer) : runningSourceSlot);
                        boolean runningSelected = ((StatusFilterState) filterState.getValue()).status == ChatStatus.RUNNING;
                        ShapeAdapterRef runningShape = RoundedShapes.a(10.0f);
                        ModifierAdapter runningModifier = PressScale.scaleOnPress(companion, runningSource, 0.94f, composer, 438, 0);
                        boolean runningChanged = composer.h(filterModel);
                        Object runningClick = composer.O();
                        if (runningChanged || runningClick == emptySlot) {
                            runningClick = new ej3(filterModel, (byte) 1);
                            composer.j0(runningClick);
                        }
                        // Only the RUNNING chip builds its label on each pass, from ei2 over
                        // filterState. The other three chips use fixed tr4 labels.
                        FilterChipAdapter.b(runningSelected, (Function0Adapter) runningClick, ComposableLambdaFactory.b(1583054208, new ei2(filterState, (byte) 3), composer), runningModifier, false, runningShape, null, null, null, runningSource, composer, 384, 48, 1904);

                        Object completedSourceSlot = composer.O();
                        MutableInteractionSourceAdapter completedSource = (MutableInteractionSourceAdapter) (completedSourceSlot == emptySlot ? zs0.j(composer) : completedSourceSlot);
                        boolean completedSelected = ((StatusFilterState) filterState.getValue()).status == ChatStatus.COMPLETED;
                        ShapeAdapterRef completedShape = RoundedShapes.a(10.0f);
                        ModifierAdapter completedModifier = PressScale.scaleOnPress(companion, completedSource, 0.94f, composer, 438, 0);
                        boolean completedChanged = composer.h(filterModel);
                        Object completedClick = composer.O();
                        if (completedChanged || completedClick == emptySlot) {
                            completedClick = new ej3(filterModel, (byte) 2);
                            composer.j0(completedClick);
                        }
                        FilterChipAdapter.b(completedSelected, (Function0Adapter) completedClick, tr4.f, completedModifier, false, completedShape, null, null, null, completedSource, composer, 384, 48, 1904);

                        Object failedSourceSlot = composer.O();
                        MutableInteractionSourceAdapter failedSource = (MutableInteractionSourceAdapter) (failedSourceSlot == emptySlot ? zs0.j(composer) : failedSourceSlot);
                        boolean failedSelected = ((StatusFilterState) filterState.getValue()).status == ChatStatus.FAILED;
                        ShapeAdapterRef failedShape = RoundedShapes.a(10.0f);
                        ModifierAdapter failedModifier = PressScale.scaleOnPress(companion, failedSource, 0.94f, composer, 438, 0);
                        boolean failedChanged = composer.h(filterModel);
                        Object failedClick = composer.O();
                        if (failedChanged || failedClick == emptySlot) {
                            failedClick = new ej3(filterModel, (byte) 3);
                            composer.j0(failedClick);
                        }
                        FilterChipAdapter.b(failedSelected, (Function0Adapter) failedClick, tr4.g, failedModifier, false, failedShape, null, null, null, failedSource, composer, 384, 48, 1904);

                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            default:
                {
                    oz1 pressCallback = (oz1) obj2;
                    MutableInteractionSourceAdapter interactionSource = (MutableInteractionSourceAdapter) obj;
                    ModifierAdapter modifier = (ModifierAdapter) o;
                    ComposerAdapter composer = (ComposerAdapter) o2;
                    ((Integer) o3).getClass();

                    // Like kind 6, this body returns a ModifierAdapter, and its group keyed
                    // -102778667 is closed just before the return.
                    composer.Z(-102778667);
                    // The coroutine scope from EffectsAdapter.h and the pressed-state holder,
                    // which starts at null, are each built only while their slot is empty and then
                    // reused on later passes.
                    Object scopeSlot = composer.O();
                    if (scopeSlot == emptySlot) {
                        scopeSlot = EffectsAdapter.h(composer);
                        composer.j0(scopeSlot);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
                    Object pressSlot = composer.O();
                    if (pressSlot == emptySlot) {
                        pressSlot = MutableStates.mutableStateOf(null);
                        composer.j0(pressSlot);
                    }
                    MutableStateAdapter pressedState = (MutableStateAdapter) pressSlot;
                    // The handler below is keyed on currentCallback, the holder returned by
                    // rememberUpdatedState, rather than on pressCallback itself.
                    MutableStateAdapter currentCallback = MutableStates.rememberUpdatedState(pressCallback, composer);
                    // The ul3 given to EffectsAdapter.a is rebuilt when interactionSource changes,
                    // and it captures pressedState along with the source.
                    boolean sourceChanged = composer.f(interactionSource);
                    Object disposeSlot = composer.O();
                    if (sourceChanged || disposeSlot == emptySlot) {
                        disposeSlot = new ul3(pressedState, interactionSource, (byte) 0);
                        composer.j0(disposeSlot);
                    }
                    EffectsAdapter.a(interactionSource, (Function1Adapter) disposeSlot, composer);

                    // The | checks all three keys on every pass. A rebuilt xl3 captures the scope,
                    // the pressed state, the source and the callback holder, and bh3.a attaches it
                    // with the source to EmptyModifierAdapter.a.
                    boolean changed = composer.h(coroutineScope)
                            | composer.f(interactionSource)
                            | composer.f(currentCallback);
                    Object handlerSlot = composer.O();
                    if (changed || handlerSlot == emptySlot) {
                        handlerSlot = new xl3(coroutineScope, pressedState, interactionSource, currentCallback);
                        composer.j0(handlerSlot);
                    }

                    ModifierAdapter pressGesturesModifier = bh3.a(baseModifier, interactionSource, (PointerInputEventHandler) handlerSlot);

                    composer.p(false);
                    return pressGesturesModifier;
                }
        }
    }

    public ComposeContentLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.arg2 = first;
        this.arg1 = second;
    }
}
