/*
 * Implements one two-argument lambda class that serves many Jetpack Compose screen bodies,
 * choosing the body by the switchId set at construction. Each constructor stores three values into
 * capturedF, capturedG and capturedH in its own argument order, and g casts them back to the types
 * the chosen branch expects, so the constructor call and the branch number must agree. Most
 * branches take a ComposerAdapter in p1 and changed bits in p2. They either forward to a screen
 * function or emit layout nodes and remembered callbacks directly. Branches 14 and 15 take a Float
 * in p1 instead, and every call to g returns sx3.a.
 */
package unnamed

import androidx.compose.runtime.State
import com.garveno.baic2.R
import com.garveno.baic2.core.model.Agent
import com.garveno.baic2.core.model.AppMode
import com.garveno.baic2.core.model.MemoryHold
import com.garveno.baic2.core.model.MemoryText
import com.garveno.baic2.core.model.Note
import com.garveno.baic2.core.model.NoteRevision
import com.garveno.baic2.core.model.RunSummary
import com.garveno.baic2.core.model.ScheduledTask
import com.garveno.baic2.core.model.Skill
import kotlinx.coroutines.CoroutineScope

class ScreenContentLambda : Function2Adapter {
    /**
     * Chooses the branch in g. Values 0 to 24 each have their own branch and any other value runs
     * the else branch, so the byte given to a constructor must match the kinds of values it
     * stores.
     */
    val switchId: Byte
    /**
     * The captured fields are untyped and are cast in g to whatever the selected branch needs, so
     * a wrong value only fails when g runs and the cast throws.
     */
    val capturedG: Any?
    val capturedF: Any?
    val capturedH: Any?

    constructor(state: MutableStateAdapter, first: Any?, second: Any?, switchId: Byte) {
        // The MutableStateAdapter state goes to capturedG, first to capturedF and second to capturedH.
        this.switchId = switchId
        capturedG = state
        capturedF = first
        capturedH = second
    }

    // switchId selects which captured composable body this instance runs.
    override fun g(p1: Any?, p2: Any?): Any? {
        // These values are read once and shared by several branches: the column arrangement, the
        // empty modifier used as a base, the node factory, the empty sentinel that remembered
        // slots are compared against, and the sx3.a value returned at the end.
        val verticalArrangement: ak = ArrangementConstants.c_2
        val emptyModifier: EmptyModifierAdapter = EmptyModifierAdapter.a
        val nodeFactory: ah1 = LayoutNodeAdapter.T
        val empty: l32 = ComposerEmpty.a
        val result: sx3 = sx3.a
        // Each branch casts the captured fields to its own types. Branches 14 and 15 read p1 as a
        // Float, and all the others read it as a ComposerAdapter.
        when (switchId.toInt()) {
            0 -> {
                val modifier = capturedF as ModifierAdapter
                val state = capturedG as MutableStateAdapter
                val content = capturedH as h60
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                // p2 holds the caller's changed bits. The low bit, and whether the lowest two bits
                // differ from 2, go to u.R. For example, i2 = 2 passes 0 and false, while i2 = 3
                // passes 1 and true. When R returns false the body is skipped and u.U() runs
                // instead, as in every branch that reads p2.
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // u.O() returns what the current slot holds. Only when that is the empty
                    // sentinel is a StateSetterLambda built and stored with u.j0. No changed check
                    // is made here, so the first one built is kept on later passes.
                    var remembered = u.O()
                    if (remembered === empty) {
                        remembered = StateSetterLambda(state, 1.toByte())
                        u.j0(remembered)
                    }
                    // The remembered setter is attached to the caller's modifier through f45.b,
                    // and the result becomes the box's modifier.
                    val boxModifier = f45.b(modifier, remembered as Function1Adapter)
                    val boxPolicy = yt.c(AlignmentConstants.g, true)
                    // The composer's T hash, the locals from u.l() and the materialized modifier
                    // are taken before u.c0() starts the node, and the da.g calls below then write
                    // them into it.
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = MaterializeModifier.e(u, boxModifier)
                    u.c0()
                    // u.S picks between creating a new node from nodeFactory and the u.m0() path,
                    // and the setters below run in both cases.
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    // The setters run in the order policy, locals, hash, da.f, modifier. The other
                    // node blocks in this method keep this order, except the badge box in branch
                    // 16.
                    da.g(p20.k, u, boxPolicy)
                    da.g(p20.j, u, locals)
                    da.g(p20.l, u, hashCode)
                    da.f(u)
                    da.g(p20.i, u, materialized)
                    // The content lambda runs while the box node is open, so whatever it emits
                    // becomes the box's children. u.p(true) then closes the node.
                    content.g(u, 0)
                    u.p(true)
                } else {
                    u.U()
                }
            }
            1 -> {
                val mode = capturedF as AppMode
                val onEvent = capturedG as Function1Adapter
                val onAction = capturedH as Function0Adapter
                val u = p1 as ComposerAdapter
                // Branches like this one only forward the captured values to a screen function
                // along with ChangedFlags.update(1), and leave skipping to that function.
                AppScreens.AppContent(mode, onEvent, onAction, u, ChangedFlags.update(1))
            }
            2 -> {
                val prompt = capturedF as PromptState
                val answer = capturedG as MutableStateAdapter
                val listener = capturedH as ClickListener
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // Builds a column that holds the prompt text, an optional list of option
                    // buttons and a text field for the answer.
                    val columnPolicy = ColumnMeasurePolicies.a(verticalArrangement, AlignmentConstants.s, u, 0)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = MaterializeModifier.e(u, emptyModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    da.g(p20.k, u, columnPolicy)
                    da.g(p20.j, u, locals)
                    da.g(p20.l, u, hashCode)
                    da.f(u)
                    da.g(p20.i, u, materialized)
                    val text = prompt.text
                    val options = prompt.options
                    // The text style and color come from composition locals read through u.j, so
                    // they follow the current theme.
                    val bodyStyle = (u.j(TypographyLocal.a) as TypographyAdapter).k
                    TextAdapter.text(text, null, (u.j(ColorSchemeLocal.a) as ColorSchemeAdapter).q, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, u, 0, 0,
                        131066)
                    // Both branches open a group with its own key through u.Z and close it with
                    // u.p(false). This keeps the option buttons' slots in a separate group whether
                    // or not any options exist.
                    if (!options.isEmpty()) {
                        u.Z(-165951144)
                        SpacerAdapter.a(u, SizeModifierAdapter.f(emptyModifier, 8.0f))
                        // options is cast to List<String>, and one full-width button with 2 of
                        // vertical padding is emitted per option, in list order.
                        for (option in options as List<String>) {
                            // Each option's click lambda is rebuilt on first composition or when
                            // listener or that option changes. Otherwise the stored
                            // BoundValueLambda is reused.
                            val changed = u.h(listener) or u.f(option)
                            var onClick = u.O()
                            if (changed || onClick === empty) {
                                onClick = BoundValueLambda(listener, option, 14.toByte())
                                u.j0(onClick)
                            }
                            bg5.b(onClick as Function0Adapter, PaddingModifierAdapter.g(SizeModifierAdapter.d(emptyModifier, 1.0f), 0.0f, 2.0f, 1), false, null, null, null, null,
                                null, ComposableLambdaFactory.b(-971105101, TextContentLambda(option, 0.toByte()), u), u, 805306416, 508)
                        }
                        u.p(false)
                    } else {
                        u.Z(-165399530)
                        u.p(false)
                    }
                    // This spacer sits outside the option group, so the 8 of space before the
                    // answer field appears even when options is empty.
                    SpacerAdapter.a(u, SizeModifierAdapter.f(emptyModifier, 8.0f))
                    val value = answer.value as String
                    val fieldModifier = SizeModifierAdapter.d(emptyModifier, 1.0f)
                    // The onChange setter depends only on answer, so edits reach that state
                    // through StateSetterLambda with id 9.
                    val answerChanged = u.f(answer)
                    var onChange = u.O()
                    if (answerChanged || onChange === empty) {
                        onChange = StateSetterLambda(answer, 9.toByte())
                        u.j0(onChange)
                    }
                    a95.a(value, onChange as Function1Adapter, fieldModifier, false, null, null, null, null, null, null, null, true, 0, 0, null,
                        null, u, 384, 12582912, 8257528)
                    u.p(true)
                } else {
                    u.U()
                }
            }
            3 -> {
                val item = capturedF as SectionItem
                val style = capturedG as SectionStyle
                val content = capturedH as h60
                val u = p1 as ComposerAdapter
                SectionScreens.section(item, style, content, u, ChangedFlags.update(1))
            }
            4 -> {
                val expanded = capturedF as State<Any?>
                val controller = capturedH as UiController
                val state = capturedG as MutableStateAdapter
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // The click lambda is rebuilt when expanded, controller or state changes. The
                    // button gets a rounded shape of 14, and its content is StateContentLambda
                    // over the same expanded state.
                    val changed = u.f(expanded) or u.h(controller) or u.f(state)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(controller, expanded, state, 5.toByte())
                        u.j0(onClick)
                    }
                    bg5.a(onClick as Function0Adapter, null, false, RoundedShapes.a(14.0f), null, null, null, null, null,
                        ComposableLambdaFactory.b(819653829, StateContentLambda(expanded, 1.toByte()), u), u, 805306368, 502)
                } else {
                    u.U()
                }
            }
            5 -> {
                val onProceed = capturedG as Function1Adapter
                val modifier = capturedF as ModifierAdapter
                val controller = capturedH as UiController
                val u = p1 as ComposerAdapter
                AgentDialogs.AgentMissingDialog(onProceed, modifier, controller, u, ChangedFlags.update(1))
            }
            6 -> {
                val modifier = capturedF as ModifierAdapter
                val state = capturedG as ScreenState
                val content = capturedH as h60
                val u = p1 as ComposerAdapter
                // This delegate and branch 13 pass ChangedFlags.update(385) rather than 1, and
                // branch 20 passes 9.
                ResponsiveLayouts.ResponsiveColumnScreen(modifier, state, content, u, ChangedFlags.update(385))
            }
            7 -> {
                val model = capturedF as ScreenModel
                val note = capturedH as Note
                val state = capturedG as MutableStateAdapter
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // The click lambda is rebuilt when model or note changes, and it captures
                    // state as well.
                    val changed = u.h(model) or u.h(note)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(model, note, state, 9.toByte())
                        u.j0(onClick)
                    }
                    // The button content is the fixed LibraryComposables.buttonContent, so only
                    // the click callback varies between calls.
                    bg5.c(onClick as Function0Adapter, null, false, null, null, null, LibraryComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            8 -> {
                val draft = capturedG as MutableStateAdapter
                // showRevisions and revisions are read through State.value during composition, and
                // the revision block below depends on both.
                val showRevisions: State<Any?> = capturedF as MutableStateAdapter
                val revisions: State<Any?> = capturedH as MutableStateAdapter
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    val columnPolicy = ColumnMeasurePolicies.a(verticalArrangement, AlignmentConstants.s, u, 0)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val baseModifier = EmptyModifierAdapter.a
                    val materialized = MaterializeModifier.e(u, baseModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    da.g(p20.k, u, columnPolicy)
                    da.g(p20.j, u, locals)
                    da.g(p20.l, u, hashCode)
                    da.f(u)
                    da.g(p20.i, u, materialized)
                    // The draft field writes back to draft through a setter that depends on draft
                    // alone. The revision block follows inside the same column.
                    val value = draft.value as String
                    val fieldModifier = SizeModifierAdapter.d(baseModifier, 1.0f)
                    val draftChanged = u.f(draft)
                    var onChange = u.O()
                    if (draftChanged || onChange === empty) {
                        onChange = StateSetterLambda(draft, 16.toByte())
                        u.j0(onChange)
                    }
                    a95.a(value, onChange as Function1Adapter, fieldModifier, false, null, null, null, null, null, null, null, false, 0, 3, null,
                        null, u, 384, 805306368, 7864312)
                    // The revision block is emitted only when showRevisions holds true. Its value
                    // is cast to Boolean, so a value of any other kind makes the cast throw.
                    if (showRevisions.value as Boolean) {
                        u.Z(691246534)
                        SpacerAdapter.a(u, SizeModifierAdapter.f(baseModifier, 8.0f))
                        // The header takes the revision count as its format argument. For example,
                        // three stored revisions give library_revisions formatted with 3.
                        val header = uh5.c(R.string.library_revisions, arrayOf<Any?>((revisions.value as List<*>).size), u)
                        val headerStyle = TextStyles.sectionLabel
                        val colors = ColorSchemeLocal.a
                        TextAdapter.text(header, null, (u.j(colors) as ColorSchemeAdapter).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headerStyle, u, 0, 0,
                            131066)
                        // An empty list shows the library_revisions_empty text instead of rows.
                        // Each case opens and closes its own keyed group.
                        if ((revisions.value as List<*>).isEmpty()) {
                            u.Z(691609761)
                            val emptyText = uh5.b(R.string.library_revisions_empty, u)
                            val smallStyle = (u.j(TypographyLocal.a) as TypographyAdapter).l
                            TextAdapter.text(emptyText, null, (u.j(colors) as ColorSchemeAdapter).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, smallStyle, u,
                                0, 0, 131066)
                            u.p(false)
                        } else {
                            u.Z(691912910)
                            for (revision in revisions.value as List<NoteRevision>) {
                                // One row per revision, in list order, showing its replacement
                                // date, a middle dot and its processed content, in the small style
                                // and the same color as the header.
                                val line = MemoryText.dateOnly(revision.replacedAt) + " \u00b7 " +
                                    af3.R(140, hf3.m(revision.content, '\n', ' '))
                                val smallStyle = (u.j(TypographyLocal.a) as TypographyAdapter).l
                                val color = (u.j(ColorSchemeLocal.a) as ColorSchemeAdapter).s
                                TextAdapter.text(line, PaddingModifierAdapter.i(baseModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), color, 0L, null, 0L, null, null, 0L,
                                    0, false, 0, 0, smallStyle, u, 48, 0, 131064)
                            }
                            u.p(false)
                        }
                        // This closes the outer showRevisions group after the inner empty-or-list
                        // group has closed. The u.p(true) below then closes the column node.
                        u.p(false)
                    } else {
                        u.Z(692483341)
                        u.p(false)
                    }
                    u.p(true)
                } else {
                    u.U()
                }
            }
            9 -> {
                val title = capturedF as String
                val onClick = capturedG as Function0Adapter
                val onEvent = capturedH as Function1Adapter
                val u = p1 as ComposerAdapter
                AgentScreens.AgentHeader(title, onClick, onEvent, u, ChangedFlags.update(1))
            }
            10 -> {
                val skill = capturedG as Skill
                val onClick = capturedH as Function0Adapter
                val modifier = capturedF as ModifierAdapter
                val u = p1 as ComposerAdapter
                AgentScreens.SkillRow(skill, onClick, modifier, u, ChangedFlags.update(1))
            }
            11 -> {
                val hold = capturedG as MemoryHold
                val onClick = capturedH as Function0Adapter
                val modifier = capturedF as ModifierAdapter
                val u = p1 as ComposerAdapter
                AgentScreens.MemoryHoldRow(hold, onClick, modifier, u, ChangedFlags.update(1))
            }
            12 -> {
                val modifier = capturedF as ModifierAdapter
                val onProvisioned = capturedG as Function1Adapter
                val model = capturedH as ScreenModel
                val u = p1 as ComposerAdapter
                AgentScreens.OnboardingAgentBody(modifier, onProvisioned, model, u, ChangedFlags.update(1))
            }
            13 -> {
                val pager = capturedF as PagerModel
                val spec = capturedG as PagerSpec
                val content = capturedH as h60
                val u = p1 as ComposerAdapter
                PagerScreens.pagerScreen(pager, spec, content, u, ChangedFlags.update(385))
            }
            14 -> {
                val scope = capturedF as CoroutineScope
                val animation = capturedG as PageAnimation
                val pager = capturedH as PagerModel
                // Here p1 is a Float target and p2 is unused. The scroll runs in a new coroutine
                // launched on scope with PageScrollLambda, so g returns without waiting for that
                // coroutine.
                val target = p1 as Float
                Coroutines.launch(scope, null, PageScrollLambda(target, animation, pager, null), 3)
            }
            15 -> {
                val previous = capturedF as FloatRef
                val logic = capturedG as AxisScrollLogic
                val handler = capturedH as s03
                val current = p1 as Float
                // previous.e holds the amount already passed on, so current minus previous.e is
                // only the new movement since the last call. That difference is converted through
                // logic.e and logic.i before dispatch.
                val offset = logic.i(logic.e(current - previous.e))
                val dispatcher = handler.a
                // The value returned by the dispatcher is converted back through logic.h and
                // logic.e to give the consumed amount.
                val consumed = logic.e(logic.h(dispatcher.d(dispatcher.k, offset, 1)))
                // Only the consumed amount is added, so any remainder is offered again on the next
                // call. For example, with previous.e at 10 and current at 25, 15 goes in. If 5
                // comes back as consumed, previous.e becomes 15, and a repeat call at 25 starts
                // from a difference of 10.
                previous.e += consumed
            }
            16 -> {
                val onBadgeClick = capturedF as Function0Adapter
                val onButtonClick = capturedG as Function0Adapter
                val agent = capturedH as Agent
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // Lays out a row holding a circular clickable badge followed by an icon
                    // button.
                    val rowAlignment = AlignmentConstants.q
                    val rowPolicy = RowMeasurePolicies.a(ArrangementConstants.a, rowAlignment, u, 48)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = MaterializeModifier.e(u, emptyModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    // The node setters are kept in locals because the badge box below reuses them
                    // for its own node.
                    val setPolicy = p20.k
                    da.g(setPolicy, u, rowPolicy)
                    val setLocals = p20.j
                    da.g(setLocals, u, locals)
                    val setHash = p20.l
                    da.g(setHash, u, hashCode)
                    da.f(u)
                    val setModifier = p20.i
                    da.g(setModifier, u, materialized)
                    // The badge is 24 in size, clipped to the circle shape and made clickable with
                    // onBadgeClick through oq4.c.
                    val badgeSize = SizeModifierAdapter.j(emptyModifier, 24.0f)
                    val circle = RoundedShapes.a
                    val badgeModifier = oq4.c(ClipModifierAdapter.a(badgeSize, circle), false, null, onBadgeClick, 15)
                    val boxPolicy = yt.c(AlignmentConstants.k, false)
                    val badgeHash = u.T.hashCode()
                    val badgeLocals = u.l()
                    val badgeMaterialized = MaterializeModifier.e(u, badgeModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    da.g(setPolicy, u, boxPolicy)
                    da.g(setLocals, u, badgeLocals)
                    // For the badge box, zs0.x is called with badgeHash and setHash at the point
                    // where the row used da.g and da.f.
                    zs0.x(badgeHash, u, setHash, u)
                    da.g(setModifier, u, badgeMaterialized)
                    // A default agent shows a tinted icon of size 16 labelled with
                    // settings_agents_default. Any other agent shows a circle of size 14 with a
                    // border of width 1 in the scheme's A color.
                    if (agent.isDefault) {
                        u.Z(-1367264599)
                        val icon = rg5.a()
                        val label = uh5.b(R.string.settings_agents_default, u)
                        val tint = (u.j(ColorSchemeLocal.a) as ColorSchemeAdapter).a
                        IconAdapter.icon(icon, label, SizeModifierAdapter.j(emptyModifier, 16.0f), tint, u, 384, 0)
                        u.p(false)
                    } else {
                        u.Z(-1366914671)
                        yt.a(BorderModifierAdapter.a(ClipModifierAdapter.a(SizeModifierAdapter.j(emptyModifier, 14.0f), circle), 1.0f, (u.j(ColorSchemeLocal.a) as ColorSchemeAdapter).A, circle), u, 0)
                        u.p(false)
                    }
                    // This u.p(true) closes the badge box, so the icon button becomes the next
                    // child of the row. The second u.p(true) closes the row.
                    u.p(true)
                    ax4.a(onButtonClick, null, false, null, null, null, SettingsComposables.iconContent, u, 1572864, 62)
                    u.p(true)
                } else {
                    u.U()
                }
            }
            17 -> {
                val text = capturedG as String
                val timestamp = capturedH as Long?
                val modifier = capturedF as ModifierAdapter
                val u = p1 as ComposerAdapter
                InfoRows.renderWithContext(text, timestamp, modifier, u, ChangedFlags.update(1))
            }
            18 -> {
                val text = capturedF as String
                val editor = capturedH as EditorModel
                val state = capturedG as MutableStateAdapter
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // The click lambda is rebuilt when text, editor or state changes. text and
                    // state are checked with u.f and editor with u.h.
                    val changed = u.f(text) or u.h(editor) or u.f(state)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(text, editor, state, 15.toByte())
                        u.j0(onClick)
                    }
                    bg5.c(onClick as Function0Adapter, null, false, null, null, null, SettingsComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            19 -> {
                val manager = capturedG as ShellManager
                val onMemo = capturedH as Function1Adapter
                val modifier = capturedF as ModifierAdapter
                val u = p1 as ComposerAdapter
                ShellScreens.ShellScreen(manager, onMemo, modifier, u, ChangedFlags.update(1))
            }
            20 -> {
                val items = capturedG as PanelItems
                val modifier = capturedF as ModifierAdapter
                val content = capturedH as Function2Adapter
                val u = p1 as ComposerAdapter
                PagedPanels.pagedPanel(items, modifier, content, u, ChangedFlags.update(9))
            }
            21 -> {
                val summary = capturedG as RunSummary
                val onOpen = capturedH as Function0Adapter
                val modifier = capturedF as ModifierAdapter
                val u = p1 as ComposerAdapter
                ActivityScreens.RunSummaryRow(summary, onOpen, modifier, u, ChangedFlags.update(1))
            }
            22 -> {
                val onEvent = capturedF as Function1Adapter
                val chronicle = capturedG as ChronicleState
                val options = capturedH as ChronicleOptions
                val u = p1 as ComposerAdapter
                ActivityScreens.ChronicleSection(onEvent, chronicle, options, u, ChangedFlags.update(1))
            }
            23 -> {
                val state = capturedG as MutableStateAdapter
                val tabs = capturedF as TabModel
                val onDone = capturedH as Function0Adapter
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // As in branch 18, the ClickLambda is rebuilt when any of its three captured
                    // values changes, and the button content is fixed.
                    val changed = u.f(state) or u.h(tabs) or u.f(onDone)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(tabs, onDone, state, 18.toByte())
                        u.j0(onClick)
                    }
                    bg5.c(onClick as Function0Adapter, null, false, null, null, null, TasksComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            24 -> {
                val task = capturedF as ScheduledTask
                val onClick = capturedG as Function0Adapter
                val onEvent = capturedH as Function1Adapter
                val u = p1 as ComposerAdapter
                ActivityScreens.LeftPane(task, onClick, onEvent, u, ChangedFlags.update(1))
            }
            else -> {
                // Any switchId outside 0 to 24 reaches this branch. It registers two effects under
                // host.key and then renders content through renderer.
                val host = capturedF as EffectHost
                val renderer = capturedG as EffectContent
                val content = capturedH as h60
                val u = p1 as ComposerAdapter
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    val key = host.key
                    // Each effect lambda has its own slot, and u.O() reads slots in call order, so
                    // the two remember blocks must keep their order on every pass. Each lambda is
                    // rebuilt only when host changes.
                    val firstChanged = u.h(host)
                    var firstEffect = u.O()
                    if (firstChanged || firstEffect === empty) {
                        firstEffect = EffectLambda(host, null, 0.toByte())
                        u.j0(firstEffect)
                    }
                    // EffectsAdapter.d gets each lambda with the same key. The two lambdas differ
                    // only in their id, 0 and 1.
                    EffectsAdapter.d(firstEffect as Function2Adapter, u, key)
                    val secondChanged = u.h(host)
                    var secondEffect = u.O()
                    if (secondChanged || secondEffect === empty) {
                        secondEffect = EffectLambda(host, null, 1.toByte())
                        u.j0(secondEffect)
                    }
                    EffectsAdapter.d(secondEffect as Function2Adapter, u, key)
                    // renderer draws content for key after both effects have been registered.
                    renderer.render(key, content, u, 0)
                } else {
                    u.U()
                }
            }
        }
        // Every branch reaches this line, so g returns sx3.a whatever switchId is.
        return result
    }

    /**
     * Whichever overload is used, the ModifierAdapter modifier always lands in capturedF. This overload and
     * the next differ only in where the modifier sits.
     */
    constructor(first: Any?, modifier: ModifierAdapter, second: Any?, arity: Int, switchId: Byte) {
        // arity is accepted but not stored. Only switchId and the three values are kept.
        this.switchId = switchId
        capturedG = first
        capturedF = modifier
        capturedH = second
    }

    constructor(first: Any?, second: Any?, modifier: ModifierAdapter, arity: Int, switchId: Byte) {
        // arity is ignored here too, and first and second go to the same fields as in the overload
        // above.
        this.switchId = switchId
        capturedG = first
        capturedH = second
        capturedF = modifier
    }

    /**
     * This uses the same field mapping as the first constructor, with the MutableStateAdapter state passed last.
     */
    constructor(first: Any?, second: Any?, state: MutableStateAdapter, switchId: Byte) {
        this.switchId = switchId
        capturedF = first
        capturedH = second
        capturedG = state
    }

    constructor(first: Any?, second: Any?, third: Any?, switchId: Byte) {
        // Stores the three values in argument order: capturedF, then capturedG, then capturedH.
        this.switchId = switchId
        capturedF = first
        capturedG = second
        capturedH = third
    }

    constructor(first: Any?, second: Any?, third: Any?, arity: Int, switchId: Byte) {
        // Uses the same positional mapping as the overload above. The extra arity parameter
        // separates the two signatures and is not stored.
        this.switchId = switchId
        capturedF = first
        capturedG = second
        capturedH = third
    }
}
