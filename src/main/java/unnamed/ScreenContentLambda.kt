package unnamed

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

/**
 * One class backs 25 bodies: switchId picks the branch in g, and the three captured fields mean
 * something different in each branch. A cast that does not match the switchId fails with
 * ClassCastException.
 */
class ScreenContentLambda : c21 {
    val switchId: Byte
    val capturedG: Any?
    val capturedF: Any?
    val capturedH: Any?

    constructor(state: h52, first: Any?, second: Any?, switchId: Byte) {
        // The h52 state goes to capturedG, first to capturedF and second to capturedH.
        this.switchId = switchId
        capturedG = state
        capturedF = first
        capturedH = second
    }

    // switchId selects which captured composable body this instance runs.
    override fun g(p1: Any?, p2: Any?): Any? {
        val verticalArrangement: ak = yu2.c_2
        val emptyModifier: d22 = d22.a
        val nodeFactory: ah1 = uj1.T
        // Any remembered slot holding exactly this object (compared with ===) gets a new lambda
        // built and stored with u.j0.
        val empty: l32 = t70.a
        // Every branch returns this same value, including the non-UI branches 14 and 15.
        val result: sx3 = sx3.a
        // Any switchId outside 0..24 falls to the else branch, which runs the effect body.
        when (switchId.toInt()) {
            0 -> {
                val modifier = capturedF as g22
                val state = capturedG as h52
                val content = capturedH as h60
                val u = p1 as u21
                val i2 = p2 as Int
                // Only the low two bits of p2 feed u.R. When it returns false, the body is skipped
                // and u.U() runs instead.
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    var remembered = u.O()
                    // The lambda is built once and then reused. It captures only state, so unlike
                    // the later branches no change check is made here.
                    if (remembered === empty) {
                        remembered = StateSetterLambda(state, 1.toByte())
                        u.j0(remembered)
                    }
                    val boxModifier = f45.b(modifier, remembered as y11)
                    val boxPolicy = yt.c(x41.g, true)
                    // The hash, locals and materialized modifier are read before u.c0() and
                    // written into the node after it. Every layout block in this file uses this
                    // same order.
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = oh5.e(u, boxModifier)
                    u.c0()
                    // u.S picks between u.k(nodeFactory) and u.m0(). Either way the same da.g
                    // writes follow.
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    da.g(p20.k, u, boxPolicy)
                    da.g(p20.j, u, locals)
                    da.g(p20.l, u, hashCode)
                    da.f(u)
                    da.g(p20.i, u, materialized)
                    // content runs between the node writes and u.p(true), so it is placed inside
                    // this box.
                    content.g(u, 0)
                    u.p(true)
                } else {
                    u.U()
                }
            }
            1 -> {
                val mode = capturedF as AppMode
                val onEvent = capturedG as y11
                val onAction = capturedH as n11
                val u = p1 as u21
                AppScreens.AppContent(mode, onEvent, onAction, u, hd5.c(1))
            }
            2 -> {
                val prompt = capturedF as PromptState
                val answer = capturedG as h52
                val listener = capturedH as ClickListener
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    val columnPolicy = f40.a(verticalArrangement, x41.s, u, 0)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = oh5.e(u, emptyModifier)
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
                    val bodyStyle = (u.j(uv3.a) as sv3).k
                    cn3.b(text, null, (u.j(x30.a) as v30).q, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, u, 0, 0,
                        131066)
                    // Both branches open a group with their own key and then close it. A prompt
                    // with options and one without leave the same group nesting.
                    if (!options.isEmpty()) {
                        u.Z(-165951144)
                        eh5.a(u, v93.f(emptyModifier, 8.0f))
                        for (option in options as List<String>) {
                            // The code uses `or` rather than `||`, so u.h and u.f both run for
                            // every option even when the first already reports a change.
                            val changed = u.h(listener) or u.f(option)
                            var onClick = u.O()
                            if (changed || onClick === empty) {
                                // Each option gets its own click lambda bound to its string. It is
                                // rebuilt when either the listener or that option changes.
                                onClick = BoundValueLambda(listener, option, 14.toByte())
                                u.j0(onClick)
                            }
                            bg5.b(onClick as n11, o45.g(v93.d(emptyModifier, 1.0f), 0.0f, 2.0f, 1), false, null, null, null, null,
                                null, jh5.b(-971105101, TextContentLambda(option, 0.toByte()), u), u, 805306416, 508)
                        }
                        u.p(false)
                    } else {
                        u.Z(-165399530)
                        u.p(false)
                    }
                    eh5.a(u, v93.f(emptyModifier, 8.0f))
                    val value = answer.value as String
                    val fieldModifier = v93.d(emptyModifier, 1.0f)
                    // Only the answer holder is checked here, not answer.value.
                    val answerChanged = u.f(answer)
                    var onChange = u.O()
                    if (answerChanged || onChange === empty) {
                        onChange = StateSetterLambda(answer, 9.toByte())
                        u.j0(onChange)
                    }
                    a95.a(value, onChange as y11, fieldModifier, false, null, null, null, null, null, null, null, true, 0, 0, null,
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
                val u = p1 as u21
                SectionScreens.section(item, style, content, u, hd5.c(1))
            }
            4 -> {
                val expanded = capturedF as wd3
                val controller = capturedH as UiController
                val state = capturedG as h52
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // The non-short-circuit `or` checks all three inputs on every pass. A change
                    // in any of them rebuilds the click lambda with fresh captures.
                    val changed = u.f(expanded) or u.h(controller) or u.f(state)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(controller, expanded, state, 5.toByte())
                        u.j0(onClick)
                    }
                    bg5.a(onClick as n11, null, false, iv2.a(14.0f), null, null, null, null, null,
                        jh5.b(819653829, StateContentLambda(expanded, 1.toByte()), u), u, 805306368, 502)
                } else {
                    u.U()
                }
            }
            5 -> {
                val onProceed = capturedG as y11
                val modifier = capturedF as g22
                val controller = capturedH as UiController
                val u = p1 as u21
                AgentDialogs.AgentMissingDialog(onProceed, modifier, controller, u, hd5.c(1))
            }
            6 -> {
                val modifier = capturedF as g22
                val state = capturedG as ScreenState
                val content = capturedH as h60
                val u = p1 as u21
                ResponsiveLayouts.ResponsiveColumnScreen(modifier, state, content, u, hd5.c(385))
            }
            7 -> {
                val model = capturedF as ScreenModel
                val note = capturedH as Note
                val state = capturedG as h52
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // A new model or note rebuilds the lambda. state is captured but not checked.
                    val changed = u.h(model) or u.h(note)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(model, note, state, 9.toByte())
                        u.j0(onClick)
                    }
                    bg5.c(onClick as n11, null, false, null, null, null, LibraryComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            8 -> {
                val draft = capturedG as h52
                val showRevisions: wd3 = capturedF as h52
                val revisions: wd3 = capturedH as h52
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    val columnPolicy = f40.a(verticalArrangement, x41.s, u, 0)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val baseModifier = d22.a
                    val materialized = oh5.e(u, baseModifier)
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
                    val value = draft.value as String
                    val fieldModifier = v93.d(baseModifier, 1.0f)
                    val draftChanged = u.f(draft)
                    var onChange = u.O()
                    if (draftChanged || onChange === empty) {
                        onChange = StateSetterLambda(draft, 16.toByte())
                        u.j0(onChange)
                    }
                    a95.a(value, onChange as y11, fieldModifier, false, null, null, null, null, null, null, null, false, 0, 3, null,
                        null, u, 384, 805306368, 7864312)
                    // Revisions are emitted only while showRevisions.value is true. The else
                    // branch opens and closes an empty group, so both paths keep the same nesting.
                    if (showRevisions.value as Boolean) {
                        u.Z(691246534)
                        eh5.a(u, v93.f(baseModifier, 8.0f))
                        // The header is formatted with the list size. Three stored revisions pass
                        // 3 to R.string.library_revisions.
                        val header = uh5.c(R.string.library_revisions, arrayOf<Any?>((revisions.value as List<*>).size), u)
                        val headerStyle = TextStyles.sectionLabel
                        val colors = x30.a
                        cn3.b(header, null, (u.j(colors) as v30).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headerStyle, u, 0, 0,
                            131066)
                        // An empty list shows library_revisions_empty instead of rows. The header
                        // above still reports 0.
                        if ((revisions.value as List<*>).isEmpty()) {
                            u.Z(691609761)
                            val emptyText = uh5.b(R.string.library_revisions_empty, u)
                            val smallStyle = (u.j(uv3.a) as sv3).l
                            cn3.b(emptyText, null, (u.j(colors) as v30).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, smallStyle, u,
                                0, 0, 131066)
                            u.p(false)
                        } else {
                            u.Z(691912910)
                            for (revision in revisions.value as List<NoteRevision>) {
                                // Each revision becomes one text row: the date from replacedAt,
                                // then " · ", then the content after hf3.m and af3.R.
                                val line = MemoryText.dateOnly(revision.replacedAt) + " \u00b7 " +
                                    af3.R(140, hf3.m(revision.content, '\n', ' '))
                                val smallStyle = (u.j(uv3.a) as sv3).l
                                val color = (u.j(x30.a) as v30).s
                                cn3.b(line, o45.i(baseModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), color, 0L, null, 0L, null, null, 0L,
                                    0, false, 0, 0, smallStyle, u, 48, 0, 131064)
                            }
                            u.p(false)
                        }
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
                val onClick = capturedG as n11
                val onEvent = capturedH as y11
                val u = p1 as u21
                AgentScreens.AgentHeader(title, onClick, onEvent, u, hd5.c(1))
            }
            10 -> {
                val skill = capturedG as Skill
                val onClick = capturedH as n11
                val modifier = capturedF as g22
                val u = p1 as u21
                AgentScreens.SkillRow(skill, onClick, modifier, u, hd5.c(1))
            }
            11 -> {
                val hold = capturedG as MemoryHold
                val onClick = capturedH as n11
                val modifier = capturedF as g22
                val u = p1 as u21
                AgentScreens.MemoryHoldRow(hold, onClick, modifier, u, hd5.c(1))
            }
            12 -> {
                val modifier = capturedF as g22
                val onProvisioned = capturedG as y11
                val model = capturedH as ScreenModel
                val u = p1 as u21
                AgentScreens.OnboardingAgentBody(modifier, onProvisioned, model, u, hd5.c(1))
            }
            13 -> {
                val pager = capturedF as PagerModel
                val spec = capturedG as PagerSpec
                val content = capturedH as h60
                val u = p1 as u21
                PagerScreens.pagerScreen(pager, spec, content, u, hd5.c(385))
            }
            14 -> {
                val scope = capturedF as CoroutineScope
                val animation = capturedG as PageAnimation
                val pager = capturedH as PagerModel
                val target = p1 as Float
                // p1 is the target passed to PageScrollLambda. p2 is not read in this branch.
                Coroutines.launch(scope, null, PageScrollLambda(target, animation, pager, null), 3)
            }
            15 -> {
                val previous = capturedF as FloatRef
                val logic = capturedG as AxisScrollLogic
                val handler = capturedH as s03
                val current = p1 as Float
                // The raw difference is taken against what has been consumed so far. With
                // previous.e 10 and current 25, the raw difference is 15.
                val offset = logic.i(logic.e(current - previous.e))
                val dispatcher = handler.a
                val consumed = logic.e(logic.h(dispatcher.d(dispatcher.k, offset, 1)))
                // Only the consumed amount is added. If 6 comes back, previous.e becomes 16, and
                // the next call with 25 starts from a raw difference of 9.
                previous.e += consumed
            }
            16 -> {
                val onBadgeClick = capturedF as n11
                val onButtonClick = capturedG as n11
                val agent = capturedH as Agent
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    val rowAlignment = x41.q
                    val rowPolicy = nv2.a(yu2.a, rowAlignment, u, 48)
                    val hashCode = u.T.hashCode()
                    val locals = u.l()
                    val materialized = oh5.e(u, emptyModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    val setPolicy = p20.k
                    da.g(setPolicy, u, rowPolicy)
                    val setLocals = p20.j
                    da.g(setLocals, u, locals)
                    val setHash = p20.l
                    da.g(setHash, u, hashCode)
                    da.f(u)
                    val setModifier = p20.i
                    da.g(setModifier, u, materialized)
                    val badgeSize = v93.j(emptyModifier, 24.0f)
                    val circle = iv2.a
                    // The badge is sized 24, combined with the circle shape, and wired to
                    // onBadgeClick.
                    val badgeModifier = oq4.c(vg5.a(badgeSize, circle), false, null, onBadgeClick, 15)
                    val boxPolicy = yt.c(x41.k, false)
                    val badgeHash = u.T.hashCode()
                    val badgeLocals = u.l()
                    val badgeMaterialized = oh5.e(u, badgeModifier)
                    u.c0()
                    if (u.S) {
                        u.k(nodeFactory)
                    } else {
                        u.m0()
                    }
                    da.g(setPolicy, u, boxPolicy)
                    da.g(setLocals, u, badgeLocals)
                    // This block passes badgeHash and setHash to zs0.x, where the outer row block
                    // uses da.g and da.f.
                    zs0.x(badgeHash, u, setHash, u)
                    da.g(setModifier, u, badgeMaterialized)
                    // Default agents get the labeled icon and others a 14-unit circle. Each branch
                    // opens and closes its own group.
                    if (agent.isDefault) {
                        u.Z(-1367264599)
                        val icon = rg5.a()
                        val label = uh5.b(R.string.settings_agents_default, u)
                        val tint = (u.j(x30.a) as v30).a
                        sa1.a(icon, label, v93.j(emptyModifier, 16.0f), tint, u, 384, 0)
                        u.p(false)
                    } else {
                        u.Z(-1366914671)
                        yt.a(tf5.a(vg5.a(v93.j(emptyModifier, 14.0f), circle), 1.0f, (u.j(x30.a) as v30).A, circle), u, 0)
                        u.p(false)
                    }
                    // This closes the badge box. The button below is still inside the row, which
                    // the second u.p(true) closes.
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
                val modifier = capturedF as g22
                val u = p1 as u21
                InfoRows.renderWithContext(text, timestamp, modifier, u, hd5.c(1))
            }
            18 -> {
                val text = capturedF as String
                val editor = capturedH as EditorModel
                val state = capturedG as h52
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // All three checks always run because of `or`. A change in text, editor or
                    // state rebuilds the click lambda.
                    val changed = u.f(text) or u.h(editor) or u.f(state)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(text, editor, state, 15.toByte())
                        u.j0(onClick)
                    }
                    bg5.c(onClick as n11, null, false, null, null, null, SettingsComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            19 -> {
                val manager = capturedG as ShellManager
                val onMemo = capturedH as y11
                val modifier = capturedF as g22
                val u = p1 as u21
                ShellScreens.ShellScreen(manager, onMemo, modifier, u, hd5.c(1))
            }
            20 -> {
                val items = capturedG as PanelItems
                val modifier = capturedF as g22
                val content = capturedH as c21
                val u = p1 as u21
                PagedPanels.pagedPanel(items, modifier, content, u, hd5.c(9))
            }
            21 -> {
                val summary = capturedG as RunSummary
                val onOpen = capturedH as n11
                val modifier = capturedF as g22
                val u = p1 as u21
                ActivityScreens.RunSummaryRow(summary, onOpen, modifier, u, hd5.c(1))
            }
            22 -> {
                val onEvent = capturedF as y11
                val chronicle = capturedG as ChronicleState
                val options = capturedH as ChronicleOptions
                val u = p1 as u21
                ActivityScreens.ChronicleSection(onEvent, chronicle, options, u, hd5.c(1))
            }
            23 -> {
                val state = capturedG as h52
                val tabs = capturedF as TabModel
                val onDone = capturedH as n11
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // As above, each of state, tabs and onDone is checked on every pass.
                    val changed = u.f(state) or u.h(tabs) or u.f(onDone)
                    var onClick = u.O()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(tabs, onDone, state, 18.toByte())
                        u.j0(onClick)
                    }
                    bg5.c(onClick as n11, null, false, null, null, null, TasksComposables.buttonContent, u, 805306368, 510)
                } else {
                    u.U()
                }
            }
            24 -> {
                val task = capturedF as ScheduledTask
                val onClick = capturedG as n11
                val onEvent = capturedH as y11
                val u = p1 as u21
                ActivityScreens.LeftPane(task, onClick, onEvent, u, hd5.c(1))
            }
            else -> {
                val host = capturedF as EffectHost
                val renderer = capturedG as EffectContent
                val content = capturedH as h60
                val u = p1 as u21
                val i2 = p2 as Int
                if (u.R(i2 and 1, (i2 and 3) != 2)) {
                    // Both effects receive host.key and are registered in order, EffectLambda 0
                    // before 1. Both come before renderer.render.
                    val key = host.key
                    val firstChanged = u.h(host)
                    var firstEffect = u.O()
                    // Each effect lambda is rebuilt only when host itself changes.
                    if (firstChanged || firstEffect === empty) {
                        firstEffect = EffectLambda(host, null, 0.toByte())
                        u.j0(firstEffect)
                    }
                    kv4.d(firstEffect as c21, u, key)
                    val secondChanged = u.h(host)
                    var secondEffect = u.O()
                    if (secondChanged || secondEffect === empty) {
                        secondEffect = EffectLambda(host, null, 1.toByte())
                        u.j0(secondEffect)
                    }
                    kv4.d(secondEffect as c21, u, key)
                    renderer.render(key, content, u, 0)
                } else {
                    u.U()
                }
            }
        }
        return result
    }

    /**
     * Whichever overload is used, the g22 modifier always lands in capturedF. This overload and
     * the next differ only in where the modifier sits.
     */
    constructor(first: Any?, modifier: g22, second: Any?, arity: Int, switchId: Byte) {
        this.switchId = switchId
        capturedG = first
        capturedF = modifier
        capturedH = second
    }

    constructor(first: Any?, second: Any?, modifier: g22, arity: Int, switchId: Byte) {
        this.switchId = switchId
        capturedG = first
        capturedH = second
        capturedF = modifier
    }

    /**
     * This uses the same field mapping as the first constructor, with the h52 state passed last.
     */
    constructor(first: Any?, second: Any?, state: h52, switchId: Byte) {
        this.switchId = switchId
        capturedF = first
        capturedH = second
        capturedG = state
    }

    /**
     * This is a plain positional mapping: first, second and third go to capturedF, capturedG and
     * capturedH.
     */
    constructor(first: Any?, second: Any?, third: Any?, switchId: Byte) {
        this.switchId = switchId
        capturedF = first
        capturedG = second
        capturedH = third
    }

    constructor(first: Any?, second: Any?, third: Any?, arity: Int, switchId: Byte) {
        this.switchId = switchId
        capturedF = first
        capturedG = second
        capturedH = third
    }
}
