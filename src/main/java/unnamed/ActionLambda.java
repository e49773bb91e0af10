/*
 * Performs one of several unrelated actions on a receiver, chosen by the kind byte fixed at
 * construction, each time `invoke` is called. The actions are: wizard back and forward navigation
 * with per-page validation on an `AgentWizardViewModel`, content-capture setup for a `View`,
 * clearing state or cancelling the run job on an `AgentRunViewModel`, a lazy compute, a flush of
 * pending focus invalidations, a focus-state lookup, running a `LifecycleTask`, and tearing down a
 * `ConnectionSession`. The wizard branches update `uiState` with compare-and-set retry loops.
 * Every branch shares one try block, so any `Throwable`, checked or not, leaves `invoke`
 * undeclared through `sneakyThrow`.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The receiver, name and signature passed to `FunctionReferenceBase` describe the referenced
 * method. `invoke` ignores them except for the receiver, which it casts to the type the kind
 * expects; a mismatched receiver fails with `ClassCastException`.
 */
public final class ActionLambda extends FunctionReferenceBase implements AnimationJob {
    /**
     * Selects the branch in `invoke`: values 0 to 15 have their own case, and any other value
     * falls to the connection-session teardown in the default branch.
     */
    public final byte kind;

    @Override
    public final Object invoke() {
        // Everything runs inside this try, so a checked exception such as an `IOException` from
        // `close()` in the default branch is rethrown unchanged without a throws clause.
        try {
            byte kind = this.kind;
            // Stays null in the back-navigation branch when the wizard is already on its first
            // page, and that null is what skips the state update.
            WizardStep step = null;
            Object result = null;
            // Returned by every branch that exists only for its side effect; branches 4, 11 and 13
            // return a computed value instead.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            Object target = this.receiver;
            switch (kind) {
                case 0:
                    ((AgentWizardViewModel) target).confirm();
                    return unit;
                // Kinds 0 and 1 run the same action, so either value may be used for a reference
                // to `confirm`.
                case 1:
                    ((AgentWizardViewModel) target).confirm();
                    return unit;
                case 2:
                    {
                        MutableStateFlow uiState = ((AgentWizardViewModel) target).uiState;
                        // Back mapping by ordinal: 1 goes to `PROVIDER`, 2 to `CONNECTION` and 3
                        // to `TUNING`, while 0 leaves `step` null. For example, being on ordinal 2
                        // moves the wizard to `CONNECTION`.
                        int ordinal = ((AgentWizardUiState) uiState.getValue()).step.ordinal();
                        // Step back to the previous wizard page.
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        // An ordinal above 3 is reported as an unhandled case, and
                                        // `invoke` then returns null rather than Unit, because
                                        // `result` is still null here.
                                        ErrorLog.noWhenBranch();
                                        return result;
                                    }
                                    step = WizardStep.TUNING;
                                    result = step;
                                } else {
                                    step = WizardStep.CONNECTION;
                                    result = step;
                                }
                            } else {
                                step = WizardStep.PROVIDER;
                                result = step;
                            }
                        }
                        if (step != null) {
                            Object value;
                            // Re-reads the current value and retries until `compareAndSet`
                            // succeeds, so a concurrent update between the read and the write is
                            // not overwritten. Only the step argument of the copy is non-null
                            // here.
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    AgentWizardUiState.copy((AgentWizardUiState) value, step, null, null, null, null, null, null, false, null, 0.0F, null,
                                    false, null, false, null, 262141))) {}
                        }
                        result = unit;
                        return result;
                    }
                case 3:
                    {
                        AgentWizardViewModel viewModel = (AgentWizardViewModel) target;
                        MutableStateFlow uiState = viewModel.uiState;
                        AgentWizardUiState state = (AgentWizardUiState) uiState.getValue();
                        int ordinal = state.step.ordinal();
                        // Validate the current page, then advance or report the missing input.
                        if (ordinal != 0) {
                            MissingEndpointError missingEndpoint = MissingEndpointError.INSTANCE;
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        // Same unhandled-ordinal path as in back navigation:
                                        // nothing changes and null is returned.
                                        ErrorLog.noWhenBranch();
                                        return result;
                                    }
                                    // Ordinal 3 takes a fresh snapshot, and that same snapshot is
                                    // passed into the launched `SuspendBlock`. The work therefore
                                    // sees the URL that was validated, even if `uiState` changes
                                    // afterwards.
                                    AgentWizardUiState current = (AgentWizardUiState) uiState.getValue();
                                    if (StringSearch.isBlank(current.baseUrl)) {
                                        Object value;
                                        // A blank base URL keeps the step and stores
                                        // `MissingEndpointError` in the copy. The wizard stays on
                                        // the page with the error recorded.
                                        while (!uiState.compareAndSet(value = uiState.getValue(),
                                                AgentWizardUiState.copy((AgentWizardUiState) value, null, null, null, null, null, null, null, false, null,
                                                0.0F, null, false, null, false, missingEndpoint, 262143))) {}
                                    } else {
                                        Object value;
                                        // Sets one boolean argument of the copy to true before
                                        // launching the work in the view model's scope. This copy
                                        // uses a different trailing mask from the error copies.
                                        while (!uiState.compareAndSet(value = uiState.getValue(),
                                                AgentWizardUiState.copy((AgentWizardUiState) value, null, null, null, null, null, null, null, false, null,
                                                0.0F, null, false, null, true, null, 196607))) {}
                                        Coroutines.launch(ViewModelScopes.of(viewModel), null, new SuspendBlock(current, viewModel, null, (byte) 0), 3);
                                    }
                                } else {
                                    Object value;
                                    // Ordinal 2 has nothing to validate and advances straight to
                                    // `PROMPT`.
                                    while (!uiState.compareAndSet(value = uiState.getValue(),
                                            AgentWizardUiState.copy((AgentWizardUiState) value, WizardStep.PROMPT, null, null, null, null, null, null, false,
                                            null, 0.0F, null, false, null, false, null, 262141))) {}
                                }
                            } else if (StringSearch.isBlank(state.baseUrl)) {
                                Object value;
                                while (!uiState.compareAndSet(value = uiState.getValue(),
                                        AgentWizardUiState.copy((AgentWizardUiState) value, null, null, null, null, null, null, null, false, null, 0.0F,
                                        null, false, null, false, missingEndpoint, 262143))) {}
                            } else {
                                Object value;
                                while (!uiState.compareAndSet(value = uiState.getValue(),
                                        AgentWizardUiState.copy((AgentWizardUiState) value, WizardStep.TUNING, null, null, null, null, null, null, false, null,
                                        0.0F, null, false, null, false, null, 262141))) {}
                            }
                        } else if (StringSearch.isBlank(state.name)) {
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    AgentWizardUiState.copy((AgentWizardUiState) value, null, null, null, null, null, null, null, false, null, 0.0F, null,
                                    false, null, false, MissingProviderError.INSTANCE, 262143))) {}
                        } else if (StringSearch.isBlank(state.apiKey) && !state.keyPrefilled) {
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    AgentWizardUiState.copy((AgentWizardUiState) value, null, null, null, null, null, null, null, false, null, 0.0F, null,
                                    false, null, false, MissingApiKeyError.INSTANCE, 262143))) {}
                        } else {
                            Object value;
                            while (!uiState.compareAndSet(value = uiState.getValue(),
                                    AgentWizardUiState.copy((AgentWizardUiState) value, WizardStep.CONNECTION, null, null, null, null, null, null, false, null,
                                    0.0F, null, false, null, false, null, 262141))) {}
                            // Any earlier connection job is cancelled before the field is
                            // overwritten, so at most one job started here is referenced by
                            // `connectionJob`. The old one would otherwise keep running without a
                            // handle.
                            Job previousJob = viewModel.connectionJob;
                            if (previousJob != null) {
                                previousJob.cancel(null);
                            }
                            viewModel.connectionJob = Coroutines.launch(ViewModelScopes.of(viewModel), null, new DeferredRefresh(0L, viewModel, null), 3);
                        }
                        result = unit;
                        return result;
                    }
                case 4:
                    {
                        // Content capture is enabled for the view only on API 30 and up, while the
                        // session lookup needs API 29.
                        View view = (View) target;
                        int buildSdkInt = Build.VERSION.SDK_INT;
                        if (buildSdkInt >= 30) {
                            ContentCaptureViews.enableCapture(view);
                        }
                        if (buildSdkInt >= 29) {
                            ContentCaptureSession session = ContentCaptureSessions.of(view);
                            if (session != null) {
                                result = new ContentCaptureHelper(session, view);
                            }
                        }
                        // Returns null below API 29 or when the view has no capture session;
                        // otherwise it returns a new `ContentCaptureHelper` bound to the session
                        // and view.
                        return result;
                    }
                case 5:
                    ((AgentRunViewModel) target).dialogState.setValue(null);
                    return unit;
                case 6:
                    ((AgentRunViewModel) target).noticeState.setValue(null);
                    return unit;
                case 7:
                    {
                        // Kinds 7 and 8 both cancel the current run job if one exists. The field
                        // itself is left unchanged, so it may still refer to the cancelled job
                        // afterwards.
                        Job job = ((AgentRunViewModel) target).runJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        return unit;
                    }
                case 8:
                    {
                        Job job = ((AgentRunViewModel) target).runJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        return unit;
                    }
                case 9:
                    ((AgentRunViewModel) target).completionState.setValue(null);
                    return unit;
                case 10:
                    ((AgentRunViewModel) target).completionState.setValue(null);
                    return unit;
                case 11:
                    return ((LazyValueHost) target).compute();
                case 12:
                    {
                        // Flushes pending focus work. `targets` holds the focus targets to
                        // invalidate and `eventNodes` holds the event nodes awaiting a
                        // notification. Both sets are cleared at the end, and `scheduled` is reset
                        // so a later invalidation can schedule another flush.
                        FocusInvalidator invalidator = (FocusInvalidator) target;
                        NodeSet targets = invalidator.targets;
                        NodeSet eventNodes = invalidator.eventNodes;
                        FocusOwnerState owner = invalidator.owner;
                        FocusTargetState activeTarget = owner.getActiveTarget();
                        FocusStateKind inactive = FocusStateKind.Inactive;
                        // With no active target, no node can be focused, so every pending event
                        // node is told it is inactive.
                        if (activeTarget == null) {
                            // Visit every occupied slot of the set and mark its node inactive.
                            Object[] elements = eventNodes.elements;
                            long[] metadata = eventNodes.metadata;
                            // The metadata array holds eight one-byte slot markers per long, plus
                            // one trailing word, so `lastGroup` is the index of the last real
                            // group. A negative value means the set has no groups at all.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    // Skips any group whose eight markers all report an empty
                                    // slot.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Scans eight slots for every group before the last and
                                        // seven for the last. For example, with `lastGroup` equal
                                        // to 1, group 0 gives `~(-1) >>> 31`, which is 0, so 8
                                        // slots; group 1 gives `~0 >>> 31`, which is 1, so 7
                                        // slots.
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            // A marker byte below 128 marks an occupied slot,
                                            // whose element sits at index group times eight plus
                                            // slot. Shifting the word right by 8 brings the next
                                            // slot's marker into the low byte.
                                            if ((word & 0xffL) < 128L) {
                                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                            }
                                            word >>= 8;
                                        }
                                        // A short group can only be the last one, so the scan ends
                                        // there.
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else if (activeTarget.attached) {
                            // The target is invalidated only if it is pending in `targets`, and
                            // that happens before its focus state is read, so the state sent to
                            // ancestors is the updated one.
                            if (targets.contains(activeTarget)) {
                                activeTarget.invalidateFocus();
                            }
                            FocusStateKind focusState = activeTarget.getFocusState();
                            if (!activeTarget.node.attached) {
                                InternalErrors.report("visitAncestors called on an unattached node");
                            }
                            ModifierNodeItem current = activeTarget.node;
                            TreeNode layoutNode = NodeUtils.requireTreeNode(activeTarget);
                            int focusTargetCount = 0;
                            // Walk up through the ancestors and notify the pending event nodes.
                            while (layoutNode != null) {
                                // A layout node whose chain does not include any bit of 0x1400 is
                                // skipped, without visiting its modifier nodes.
                                if ((layoutNode.nodeChain.head.aggregateKindSet & 0x1400) != 0) {
                                    for (; current != null; current = current.parent) {
                                        int kindSet = current.kindSet;
                                        if ((kindSet & 0x1400) != 0) {
                                            if ((kindSet & 0x400) != 0) {
                                                // Counts nodes carrying bit 0x400 met so far on the
                                                // upward walk, the target itself included.
                                                focusTargetCount++;
                                            }
                                            if (current instanceof FocusEventNode && eventNodes.contains(current)) {
                                                // The nearest event nodes, up to and including the
                                                // first node with bit 0x400, receive the target's
                                                // own state. Any reached after a second such node
                                                // receive `ActiveParent`.
                                                if (focusTargetCount <= 1) {
                                                    ((FocusEventNode) current).onFocusEvent(focusState);
                                                } else {
                                                    ((FocusEventNode) current).onFocusEvent(FocusStateKind.ActiveParent);
                                                }
                                                // Removing a notified node keeps it out of the
                                                // inactive sweep below, and also stops a second
                                                // notification if it is reached again.
                                                eventNodes.remove(current);
                                            }
                                        }
                                    }
                                }
                                // After a layout node's chain is exhausted, the walk continues
                                // from the tail of the parent layout node's chain. It ends at the
                                // root or at a parent without a chain.
                                layoutNode = layoutNode.getParent();
                                if (layoutNode != null) {
                                    NodeChain chain = layoutNode.nodeChain;
                                    if (chain != null) {
                                        current = chain.tail;
                                        continue;
                                    }
                                }
                                current = null;
                            }
                            // Any event node not reached above becomes inactive.
                            Object[] elements = eventNodes.elements;
                            long[] metadata = eventNodes.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slots = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slots; slot++) {
                                            if ((word & 0xffL) < 128L) {
                                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                            }
                                            word >>= 8;
                                        }
                                        if (slots != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        }
                        // Focus is reset when the flush left no active target or the root ended up
                        // inactive.
                        if (owner.getActiveTarget() == null || owner.root.getFocusState() == inactive) {
                            owner.resetFocus();
                        }
                        targets.clear();
                        eventNodes.clear();
                        invalidator.scheduled = false;
                        return unit;
                    }
                case 13:
                    // Returns the focus state of the holder's `focusTarget`.
                    return FocusTargetState.stateOf(((FocusNodeHolder) target).focusTarget);
                case 14:
                    ((LifecycleTask) target).run();
                    return unit;
                case 15:
                    ((LifecycleTask) target).run();
                    return unit;
                default:
                    {
                        ConnectionSession session = (ConnectionSession) target;
                        // The scope and connection manager are late-initialised fields; if either
                        // is still unset, teardown stops with an uninitialised-property error
                        // before anything after it runs.
                        CoroutineScopeHandle scope = session.coroutineScope;
                        if (scope == null) {
                            ObjectsUtil.throwUninitialized("coroutineScope");
                            throw null;
                        }
                        // Teardown order is: cancel the coroutine scope, shut down the session's
                        // jobs, close the channel, then close the reader if one was created.
                        ScopeCancellation.cancel(scope, null);
                        session.shutdownJobs();
                        TransportStreams connectionManager = session.connectionManager;
                        if (connectionManager == null) {
                            ObjectsUtil.throwUninitialized("connectionManager");
                            throw null;
                        }
                        ((ConnectionChannel) connectionManager.channel).close();
                        Closeable reader = (StreamReader) connectionManager.reader;
                        if (reader != null) {
                            reader.close();
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ActionLambda(int arity, Object receiver, Class declaringClass, String name, String signature, int flags, byte kind) {
        super(arity, receiver, declaringClass, name, signature, flags);
        this.kind = kind;
    }

    /**
     * Builds a zero-arity reference on an `AgentRunViewModel`, with its name and signature derived
     * from the kind by the two helpers below.
     */
    public ActionLambda(AgentRunViewModel receiver, byte kind) {
        super(0, receiver, AgentRunViewModel.class, ActionLambda.nameOf(kind), ActionLambda.signatureOf(kind), 0);
        this.kind = kind;
    }

    // Name of the referenced method for the given kind.
    private static String nameOf(byte kind) {
        // Kinds 7 and 8 map to `stop` and kind 9 to `dismissRunCompletion`. Every other kind,
        // including 5, 6 and 10, gets `dismissAttachmentError`.
        switch (kind) {
            case 7:
                return "stop";
            case 8:
                return "stop";
            case 9:
                return "dismissRunCompletion";
            default:
                return "dismissAttachmentError";
        }
    }

    // JVM signature of the referenced method for the given kind.
    private static String signatureOf(byte kind) {
        // Mirrors `nameOf` case by case, so the name and signature always describe the same
        // no-argument void method.
        switch (kind) {
            case 7:
                return "stop()V";
            case 8:
                return "stop()V";
            case 9:
                return "dismissRunCompletion()V";
            default:
                return "dismissAttachmentError()V";
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to a type variable is not checked at run time, so the original throwable
        // propagates as is. The `RuntimeException` return type lets callers write `throw
        // sneakyThrow(t)`, which ends that path even though this method never returns normally.
        throw (T) thrown;
    }
}
