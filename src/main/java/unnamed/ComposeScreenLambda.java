package unnamed;

import android.content.Context;

import com.garveno.baic2.R;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ChatRole;

import java.util.Iterator;
import java.util.List;

public final class ComposeScreenLambda implements d21 {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeScreenLambda(Object first, Object second, Object third, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object f(Object scopeObject, Object composerObject, Object flagsObject) {
        ah1 nodeFactory = uj1.T;
        l32 empty = t70.a;
        sx3 unit = sx3.a;
        switch (this.variant) {
            case 0: {
                ScopeState scopeState = (ScopeState) this.first;
                Target target = (Target) this.second;
                y11 callback = (y11) this.third;
                ah scope = (ah) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                boolean changed = composer.h(target) | composer.f(callback);
                Object next = composer.O();
                if (changed || next == empty) {
                    next = new ActionDispatcher(target, callback, (byte) 6);
                    composer.j0(next);
                }
                DockScreensKt.dockContent(scope, scopeState, (y11) next, composer, flags & 0xe);
                return unit;
            }
            case 1: {
                boolean hasUserMessage = false;
                ChatHost host = (ChatHost) this.first;
                ChatViewModel viewModel = (ChatViewModel) this.second;
                wd3 uiState = (h52) this.third;
                qk1 scope = (qk1) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    List messages = ((ChatUiState) uiState.getValue()).messages;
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
                    boolean changed = composer.h(viewModel);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new ChatViewModelAction(viewModel, (byte) 3);
                        composer.j0(next);
                    }
                    n11 function0 = (n11) next;
                    boolean changed2 = composer.h(viewModel);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        ActionLambda dismiss = new ActionLambda(0, viewModel, ChatViewModel.class, "dismissError", "dismissError()V", 0, (byte) 5);
                        composer.j0(dismiss);
                        next2 = dismiss;
                    }
                    ChatScreenKt.content(host, hasUserMessage, function0, (n11) (AdaptedFunctionRef) next2, composer, 0);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 2: {
                n11 onFirst = (n11) this.first;
                n11 onSecond = (n11) this.second;
                h52 menuState = (h52) this.third;
                i40 scope = (i40) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    boolean changed = composer.f(onFirst);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new MenuItemAction(onFirst, menuState, (byte) 1);
                        composer.j0(next);
                    }
                    cc.b(MenuItemLabels.first, (n11) next, null, null, null, false, null, null, composer, 6, 508);
                    boolean changed2 = composer.f(onSecond);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        next2 = new MenuItemAction(onSecond, menuState, (byte) 2);
                        composer.j0(next2);
                    }
                    cc.b(MenuItemLabels.second, (n11) next2, null, null, null, false, null, null, composer, 6, 508);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 3: {
                h52 firstState = (h52) this.first;
                ConversationViewModel conversationViewModel = (ConversationViewModel) this.second;
                h52 secondState = (h52) this.third;
                ah scope = (ah) scopeObject;
                u21 composer = (u21) composerObject;
                ((Integer) flagsObject).getClass();
                scope.getClass();
                boolean changed = composer.f(firstState) | composer.h(conversationViewModel) | composer.f(secondState);
                Object next = composer.O();
                if (changed || next == empty) {
                    next = new ScreenAction(conversationViewModel, firstState, secondState, (byte) 6);
                    composer.j0(next);
                }
                NewConversationButton.show((n11) next, composer, 0);
                return unit;
            }
            case 4: {
                wd3 listState = (wd3) this.first;
                ConversationViewModel conversationViewModel = (ConversationViewModel) this.second;
                h52 dialogState = (h52) this.third;
                qk1 scope = (qk1) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(1 & flags, (flags & 0x11) != 16)) {
                    EmptyStateView.show(uh5.b(R.string.conversations_empty_title, composer), null,
                            uh5.b(R.string.conversations_empty_description, composer), l45.a(),
                            jh5.b(-1633386283, new ScreenContentLambda(listState, conversationViewModel, dialogState, (byte) 4), composer),
                            composer, 196608, 18);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 5: {
                Context context = (Context) this.first;
                et1 launcher = (et1) this.second;
                wd3 permissions = (wd3) this.third;
                qk1 scope = (qk1) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.R(flags & 1, (flags & 0x13) != 18)) {
                    String stringResIdCompose1 = uh5.b(R.string.settings_perm_files_title, composer);
                    String stringResIdCompose2 = uh5.b(R.string.settings_perm_files_desc, composer);
                    boolean granted = ((PermissionsState) permissions.getValue()).filesGranted;
                    boolean scopeChanged = (flags & 0xe) == 4;
                    boolean changed = composer.h(context) | scopeChanged | composer.h(launcher);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new DispatchTask(scope, launcher, context, (byte) 3);
                        composer.j0(next);
                    }
                    PermissionRow.show(stringResIdCompose1, stringResIdCompose2, granted, (n11) next, null, composer, 0, 16);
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
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(scope) ? 4 : 2;
                }
                if (composer.R(flags & 1, (flags & 0x13) != 18)) {
                    String str = uh5.b(R.string.settings_about_share, composer);
                    ya1 painter = rg5.b();
                    boolean changed = composer.f(shareLabel) | ((flags & 0xe) == 4) | composer.h(context) | composer.f(shareUrl);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new ScreenAction(scope, shareLabel, context, shareUrl);
                        composer.j0(next);
                    }
                    DiagnosticsCard.item(str, null, null, painter, null, false, false, (n11) next, 0L, composer, 0, 374);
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
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(1 & flags, (flags & 0x11) != 16)) {
                    DiagnosticsCard.item(uh5.b(R.string.settings_developer_runtime, composer), null,
                            HashMixer.concat(firstPart, "", secondPart, "", thirdPart), null, null, false, false, null, 0L, composer, 0, 506);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 8: {
                hg2 selection = (hg2) this.first;
                wd3 tasksState = (wd3) this.second;
                wd3 scheduleState = (wd3) this.third;
                qk1 scope = (qk1) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    hv2 shape = iv2.a(18.0F);
                    d22 modifierCompanion = d22.a;
                    g22 clipped = vg5.a(v93.d(modifierCompanion, 1.0F), shape);
                    np0 colorSchemeLocal = x30.a;
                    g22 bordered = tf5.a(clipped, 1.0F, p30.b(0.32F, ((v30) composer.j(colorSchemeLocal)).B), shape);
                    yv1 boxPolicy = yt.c(x41.g, false);
                    int keyHash = Long.hashCode(composer.T);
                    mi2 locals = composer.l();
                    g22 boxModifier = oh5.e(composer, bordered);
                    n70.c_2.getClass();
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
                    Backdrop.show(BackdropStyles.standard(), shape, null, 14, 0.5F, null, composer, 27648);
                    g22 padded = o45.f(modifierCompanion, 16.0F, 16.0F);
                    h40 columnPolicy = f40.a(yu2.c_2, x41.s, composer, 0);
                    int keyHash2 = Long.hashCode(composer.T);
                    mi2 locals2 = composer.l();
                    g22 columnModifier = oh5.e(composer, padded);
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
                    bo3 titleStyle = ((sv3) composer.j(uv3.a)).e;
                    l01 titleWeight = l01.j;
                    cn3.b(title, null, ((v30) composer.j(colorSchemeLocal)).q, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 1572864, 0, 131002);
                    eh5.a(composer, v93.f(modifierCompanion, 6.0F));
                    String stringResIdCompose2;
                    if (selection.g() == 0) {
                        composer.Z(1931210547);
                        stringResIdCompose2 = uh5.c(R.string.tasks_subtitle, new Object[]{((TasksState) tasksState.getValue()).status}, composer);
                        composer.p(false);
                    } else {
                        composer.Z(1931336748);
                        stringResIdCompose2 = uh5.c(R.string.tasks_schedule_subtitle, new Object[]{Integer.valueOf(((List) scheduleState.getValue()).size())}, composer);
                        composer.p(false);
                    }
                    bo3 subtitleStyle = AppTextStyles.secondary;
                    cn3.b(stringResIdCompose2, null, ((v30) composer.j(colorSchemeLocal)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            subtitleStyle, composer, 0, 0, 131066);
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            default: {
                hg2 selection = (hg2) this.first;
                h52 primaryState = (h52) this.second;
                h52 secondaryState = (h52) this.third;
                qk1 scope = (qk1) scopeObject;
                u21 composer = (u21) composerObject;
                int flags = (Integer) flagsObject;
                scope.getClass();
                if (composer.R(flags & 1, (flags & 0x11) != 16)) {
                    ov2 rowPolicy = nv2.a(new ck(8.0F, new c((byte) 1)), x41.q, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    mi2 locals = composer.l();
                    d22 modifierCompanion = d22.a;
                    g22 rowModifier = oh5.e(composer, modifierCompanion);
                    n70.c_2.getClass();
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
                    h42 firstInteraction = (h42) (remembered == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered);
                    boolean firstSelected = selection.g() == 0;
                    hv2 firstShape = iv2.a(10.0F);
                    g22 firstModifier = PressEffects.scaleOnPress(modifierCompanion, firstInteraction, 0.94F, composer, 438, 0);
                    boolean changed = composer.f(selection);
                    Object next = composer.O();
                    if (changed || next == empty) {
                        next = new TabSelectAction(selection, (byte) 0);
                        composer.j0(next);
                    }
                    ToggleChip.show(firstSelected, (n11) next, TabContents.first, firstModifier, false, firstShape, null, null, null,
                            firstInteraction, composer, 384, 48, 1904);
                    Object remembered2 = composer.O();
                    h42 secondInteraction = (h42) (remembered2 == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered2);
                    boolean secondSelected = selection.g() == 1;
                    hv2 secondShape = iv2.a(10.0F);
                    g22 secondModifier = PressEffects.scaleOnPress(modifierCompanion, secondInteraction, 0.94F, composer, 438, 0);
                    boolean changed2 = composer.f(selection);
                    Object next2 = composer.O();
                    if (changed2 || next2 == empty) {
                        next2 = new TabSelectAction(selection, (byte) 1);
                        composer.j0(next2);
                    }
                    ToggleChip.show(secondSelected, (n11) next2, TabContents.second, secondModifier, false, secondShape, null, null, null,
                            secondInteraction, composer, 384, 48, 1904);
                    if (selection.g() == 1) {
                        composer.Z(-978068601);
                        eh5.a(composer, new kk1(1.0F, true));
                        Object remembered3 = composer.O();
                        h42 actionInteraction = (h42) (remembered3 == empty ? StringBuilderUtil.rememberInteraction(composer) : remembered3);
                        g22 actionModifier = PressEffects.scaleOnPress(modifierCompanion, actionInteraction, 0.0F, composer, 54, 2);
                        boolean changed3 = composer.f(primaryState);
                        Object next3 = composer.O();
                        if (changed3 || next3 == empty) {
                            next3 = new TaskAction(secondaryState, primaryState, (byte) 3);
                            composer.j0(next3);
                        }
                        ax4.a((n11) next3, actionModifier, false, null, actionInteraction, null, TabContents.action, composer, 1597440, 44);
                        composer.p(false);
                    } else {
                        composer.Z(-977324787);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unit;
            }
        }
    }
}
