/*
 * Selects, by kind, one of many small fixed UI pieces behind a single two-argument g call. Kinds 0
 * to 24 treat arg1 as a ComposerAdapter and arg2 as an Integer of change flags. After the
 * composer's R check they show one text, one icon or nothing, and they call U when the check
 * fails. Kinds 25 to 28 instead apply a modifier, composition locals or a measure policy to a
 * LayoutNodeAdapter. Every other kind hands the composer to AgentUi.content, and each path returns
 * sx3.a.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import com.garveno.baic2.R;
import androidx.compose.ui.unit.Density;

public final class LabelComposables implements Function2Adapter {
    /**
     * Values 0 to 28 have their own case. Every other value, including 29 and any negative byte,
     * goes to the default branch.
     */
    public final byte kind;

    public LabelComposables(byte kind) {
        this.kind = kind;
    }

    /**
     * The int argument is ignored and kind is fixed at 29, which has no case of its own. Instances
     * built this way always run AgentUi.content in the default branch.
     */
    public LabelComposables(int marker) {
        this.kind = 29;
    }

    /**
     * In the composer branches arg2 is cast to Integer rather than Number, so a Long throws
     * ClassCastException, and a null arg2 throws NullPointerException when it is unboxed.
     */
    @Override
        public final Object g(Object arg1, Object arg2) {
            byte kind = this.kind;
            // The empty base modifier is used only by the icon cases that size their icon to
            // 18.0F. The other icon cases pass null as the modifier.
            EmptyModifierAdapter baseModifier = EmptyModifierAdapter.a;
            sx3 unit = sx3.a;
            switch(kind) {
                case 0:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        // Every composer case runs this same check, passing bit 0 of i and whether
                        // i's low two bits differ from 2. For example, i = 0 passes (0, true), i =
                        // 2 passes (0, false) and i = 5 passes (1, true).
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // The text is resolved through uh5.b from the resource id and the
                            // composer. Every resource text call passes null or zero in the other
                            // slots, 0 and 0 in the two flag slots, and 262142 as the last
                            // argument.
                            TextAdapter.text(uh5.b(R.string.settings_agents_delete, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 1:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.settings_agents_delete_confirm, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 2:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kind 2 draws the delete icon, using the same string as kind 0 as its
                            // description. It is sized to 18.0F on the base modifier and tinted
                            // with field s of the ColorSchemeAdapter read through
                            // composer.j(ColorSchemeLocal.a).
                            ImageVectorAdapter icon = DeleteIcon.c();
                            String s = uh5.b(R.string.settings_agents_delete, composer);
                            long tint = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
                            // The sized icons of kinds 2, 7 and 9 pass 384 and 0 in the trailing
                            // slots. The unsized icons pass 0 and 4 instead.
                            IconAdapter.icon(icon, s, SizeModifierAdapter.j(baseModifier, 18.0F), tint, composer, 384, 0);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 3:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.settings_storage_confirm, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 4:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kind 4 passes null for the modifier and tints with field q. Kinds 16
                            // and 20 follow the same pattern with other icons and strings.
                            IconAdapter.icon(ArrowBackIcon.a(), uh5.b(R.string.starred_back, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, composer, 0, 4);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 5:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        // Kind 5 emits nothing when the check passes and calls U when it fails;
                        // kind 24 is the same.
                        if(!composer.R(i & 1, (i & 3) != 2)) {
                            composer.U();
                        }
                        break;
                    }
                case 6:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_tab_runs, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 7:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            ImageVectorAdapter icon = PlayArrowIcon.a();
                            String s1 = uh5.b(R.string.tasks_schedule_run_now, composer);
                            // Kind 7 tints with field a of the color scheme, unlike the sized
                            // delete icons, which use field s.
                            long tint = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).a;
                            IconAdapter.icon(icon, s1, SizeModifierAdapter.j(baseModifier, 18.0F), tint, composer, 384, 0);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 8:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_tab_scheduled, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 9:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kind 9 repeats kind 2 with the tasks_delete string as its
                            // description.
                            ImageVectorAdapter icon = DeleteIcon.c();
                            String s2 = uh5.b(R.string.tasks_delete, composer);
                            long tint = ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s;
                            IconAdapter.icon(icon, s2, SizeModifierAdapter.j(baseModifier, 18.0F), tint, composer, 384, 0);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 10:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_schedule_name, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 11:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_schedule_prompt, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 12:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // The literal text cases, 12 and 13, pass 6 in the first flag slot
                            // where the resource text cases pass 0.
                            TextAdapter.text("CHAT+", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 13:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text("MAX", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 14:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_schedule_time, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 15:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kinds 14 and 15 show the schedule time and every-day labels as plain
                            // resource text, in the same way as kind 0.
                            TextAdapter.text(uh5.b(R.string.tasks_schedule_every_day, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 16:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            IconAdapter.icon(AddIcon.a(), uh5.b(R.string.tasks_schedule_add, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, composer, 0, 4);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 17:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kinds 17 to 19 show the three filter labels all, completed and
                            // failed, one per kind.
                            TextAdapter.text(uh5.b(R.string.tasks_filter_all, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 18:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_filter_completed, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 19:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_filter_failed, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 20:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            IconAdapter.icon(ArrowBackIcon.a(), uh5.b(R.string.tasks_back, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).q, composer, 0, 4);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 21:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            // Kind 21 is the only unsized icon tinted with field s. Its
                            // description string is the same one kind 22 shows as text.
                            IconAdapter.icon(DeleteIcon.c(), uh5.b(R.string.tasks_delete_run, composer), null, ((ColorSchemeAdapter) composer.j(ColorSchemeLocal.a)).s, composer, 0, 4);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 22:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_delete_run, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 23:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        boolean z = composer.R(i & 1, (i & 3) != 2);
                        if(z) {
                            TextAdapter.text(uh5.b(R.string.tasks_delete_confirm, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        }
                        else {
                            composer.U();
                        }
                        break;
                    }
                case 24:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        int i = (Integer) arg2;
                        if(!composer.R(i & 1, (i & 3) != 2)) {
                            composer.U();
                        }
                        break;
                    }
                case 25:
                    {
                        // Kinds 25 to 28 take a node as arg1 rather than a composer, and the node
                        // must be a LayoutNodeAdapter.
                        ComposeUiNodeAdapter node = (ComposeUiNodeAdapter) arg1;
                        // The modifier from arg2 goes straight to e0 on the node, with no composer
                        // check.
                        ModifierAdapter modifier = (ModifierAdapter) arg2;
                        ((LayoutNodeAdapter) node).e0(modifier);
                        break;
                    }
                case 26:
                    {
                        ComposeUiNodeAdapter node = (ComposeUiNodeAdapter) arg1;
                        LayoutNodeLocals locals = (LayoutNodeLocals) arg2;
                        LayoutNodeAdapter layoutNode = (LayoutNodeAdapter) node;
                        // The locals are stored first. Density, direction and the PlatformLocals.t value are
                        // then read from them.
                        layoutNode.E = locals;
                        NodeChainAdapter chain = layoutNode.I;
                        CompositionLocalAdapter densityLocal = PlatformLocals.h;
                        CompositionLocalMapAdapter localMap = (CompositionLocalMapAdapter) locals;
                        // A null locals throws NullPointerException here, after E has already been
                        // assigned.
                        localMap.getClass();
                        // a0 gets the density on every call with no comparison, unlike the
                        // direction, which is compared first.
                        layoutNode.a0((Density) uh5.a(localMap, densityLocal));
                        CompositionLocalAdapter directionLocal = PlatformLocals.n;
                        CompositionLocalMapAdapter localMap1 = (CompositionLocalMapAdapter) locals;
                        LayoutDirection direction = (LayoutDirection) uh5.a(localMap1, directionLocal);
                        // Only a changed direction enters this block. C is updated and F runs.
                        // Then the parent's C is called, or, with no parent, an existing owner is
                        // cast to p9 and invalidated. E and then A0 on each chain entry follow.
                        // With an unchanged direction all of this is skipped.
                        if(layoutNode.C != direction) {
                            layoutNode.C = direction;
                            layoutNode.F();
                            LayoutNodeAdapter parent = layoutNode.u();
                            if(parent != null) {
                                parent.C();
                            }
                            else {
                                LayoutNodeOwner owner = layoutNode.r;
                                if(owner != null) {
                                    ((p9) owner).invalidate();
                                }
                            }

                            layoutNode.E();
                            // A0 is called on each entry from chain.f along the j links until
                            // null.
                            for(ModifierNodeR8 entry = chain.f; entry != null; entry = entry.j) {
                                entry.A0();
                            }
                        }

                        // f0 runs whether or not the direction changed.
                        layoutNode.f0((ViewConfigurationAdapter) uh5.a(localMap1, PlatformLocals.t));
                        // Walk the chain for nodes flagged with 0x8000, including nodes behind delegates
                        ModifierNodeR8 head = chain.f;
                        // The walk starts only when the head's h has bit 0x8000 set. head is read
                        // without a null check, so chain.f must be non-null here.
                        if((head.h & 0x8000) != 0) {
                            for(; head != null; head = head.j) {
                                // Each node whose own g has the bit starts an inner walk. Nodes
                                // without the bit are passed over but still advance the head along
                                // j.
                                if((head.g & 0x8000) != 0) {
                                    ModifierNodeR8 current = head;
                                    MutableVectorR8 stack = null;
                                    // The inner loop tracks one current node. A stack holds the
                                    // extra branches when a node has more than one flagged child.
                                    while(current != null) {
                                        // A delegate is handled through NodeMasks.c when its r is set.
                                        // Otherwise it is marked with n = true.
                                        if(current instanceof DelegatingNodeMarker) {
                                            ModifierNodeR8 delegate = ((ModifierNodeR8) (DelegatingNodeMarker) current).e;
                                            if(delegate.r) {
                                                NodeMasks.c(delegate);
                                            }
                                            else {
                                                delegate.n = true;
                                            }
                                        }
                                        else if((current.g & 0x8000) != 0 && current instanceof DelegatingNodeR8) {
                                            // Children are scanned along j from t, and only
                                            // flagged ones are counted. With flagged A, unflagged
                                            // B and flagged C, A becomes current at count 1. At
                                            // count 2 the stack is made, A is moved onto it,
                                            // current is cleared and C is pushed. A single flagged
                                            // child is followed directly through continue, while
                                            // zero or several fall through to
                                            // DelegatableNodeHelpers.e.
                                            ModifierNodeR8 child = ((DelegatingNodeR8) current).t;
                                            int count = 0;
                                            for(; child != null; child = child.j) {
                                                if((child.g & 0x8000) != 0) {
                                                    if(++count == 1) {
                                                        current = child;
                                                    }
                                                    else {
                                                        if(stack == null) {
                                                            // The stack is created only when a second flagged
                                                            // child turns up. A walk with at most one flagged
                                                            // child per node never allocates it.
                                                            stack = new MutableVectorR8(new ModifierNodeR8[16]);
                                                        }

                                                        if(current != null) {
                                                            stack.b(current);
                                                            current = null;
                                                        }

                                                        stack.b(child);
                                                    }
                                                }
                                            }

                                            if(count == 1) {
                                                continue;
                                            }
                                        }

                                        // The next current comes from DelegatableNodeHelpers.e on
                                        // the stack, which may still be null. The inner loop ends
                                        // once this yields null.
                                        current = DelegatableNodeHelpers.e(stack);
                                    }
                                }

                                // When the node just handled has no 0x8000 bit in h, the outer
                                // walk stops and g returns sx3.a here directly.
                                if((head.h & 0x8000) == 0) {
                                    return unit;
                                }
                            }
                        }

                        break;
                    }
                case 27:
                    {
                        ComposeUiNodeAdapter node = (ComposeUiNodeAdapter) arg1;
                        MeasurePolicyAdapter measurePolicy = (MeasurePolicyAdapter) arg2;
                        ((LayoutNodeAdapter) node).d0(measurePolicy);
                        break;
                    }
                case 28:
                    {
                        // Only the casts run here. arg2 must be a non-null Integer and node a LayoutNodeAdapter;
                        // nothing is changed.
                        ComposeUiNodeAdapter node = (ComposeUiNodeAdapter) arg1;
                        ((Integer) arg2).getClass();
                        ((LayoutNodeAdapter) node).getClass();
                        break;
                    }
                default:
                    {
                        ComposerAdapter composer = (ComposerAdapter) arg1;
                        ((Integer) arg2).getClass();
                        // arg2 must be a non-null Integer, but its value is not used.
                        // AgentUi.content always gets ChangedFlags.update(1) as its flags.
                        AgentUi.content(ChangedFlags.update(1), composer);
                    }
            }

            // Every case ends here except a case 26 walk that stops early, which returns the same
            // sx3.a.
            return unit;
        }
}
