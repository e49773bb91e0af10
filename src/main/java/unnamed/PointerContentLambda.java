/*
 * A two-argument composable body whose kind byte picks between three renderings around a
 * `SelectionController`. Kinds 0 and 1 delegate to a layout and to a fallback container. Kind 2,
 * the default, draws the wrapped content and then a start and an end selection handle, each with a
 * drag observer, a position getter and pointer input. Objects created for each handle are reused
 * through the composer unless their keys change.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

public final class PointerContentLambda implements TwoArgFunction {
    /**
     * 0 and 1 pick the two container renderings; any other value, such as the 2 set by the
     * two-argument constructor, draws content plus handles.
     */
    public final byte kind;
    public final ComposableLambdaHolder content;
    public final SelectionController selectionState;

    @Override
    public final Object apply2(Object obj, Object obj2) {
        byte kind = this.kind;
        sx3 unit = sx3.a;
        SelectionController selectionState = this.selectionState;
        ComposableLambdaHolder content = this.content;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Kinds 0 and 1 ignore the second argument and pass a fixed changed-flags
                    // value.
                    SelectionContainerLayout.render(selectionState, content, composer, ChangedFlags.update(49));
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    SelectionContainerFallback.render(selectionState, content, composer, ChangedFlags.update(49));
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // When `R` returns false, the else branch calls `U` and neither content nor
                    // handles are drawn.
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        content.invoke(composer, 0);
                        // Handles are drawn only while the controller is active, `handlesVisible`
                        // is true and the selection's start and end anchors differ. Any other case
                        // falls through to the group at the end, after the content alone.
                        if (selectionState.isActive() && (Boolean) selectionState.handlesVisible.getValue()) {
                            SelectionRange selection = selectionState.getSelection();
                            if (selection == null ? false : !ObjectsUtil.areEqual(selection.start, selection.end)) {
                                // Every `Z` call here is matched by a `p(false)` on each path: 494
                                // with 577, 497 with 498, 500 with 575 and 501 with 574. The
                                // branch at 581 is balanced the same way. Adding a path requires
                                // keeping this pairing.
                                composer.Z(1202520707);
                                // The selection is read again, and the null branch covers it
                                // having been cleared between the two reads.
                                SelectionRange current = selectionState.getSelection();
                                if (current == null) {
                                    composer.Z(-1376563746);
                                    composer.p(false);
                                } else {
                                    composer.Z(-1376563745);
                                    composer.Z(1202522235);
                                    // One handle for the selection start, one for its end.
                                    List list = CollectionSizeKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE});
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        boolean isStartHandle = (Boolean) list.get(i);
                                        boolean observerKeyChanged = composer.g(isStartHandle);
                                        Object observer = composer.O();
                                        EmptyMarker empty = ComposeEmpty.value;
                                        // A new observer is built only when `g` reports a change
                                        // for `isStartHandle` or `O` yields the `ComposeEmpty`
                                        // marker; it is then handed to `j0`. Otherwise the object
                                        // returned by `O` is reused.
                                        if (observerKeyChanged || observer == empty) {
                                            observer = new HandleDragObserver(isStartHandle, selectionState);
                                            composer.j0(observer);
                                        }
                                        DragObserver dragObserver = (DragObserver) observer;
                                        boolean positionKeyChanged = composer.g(isStartHandle);
                                        Object position = composer.O();
                                        if (positionKeyChanged || position == empty) {
                                            // Kind 0 of the position lambda serves the start
                                            // handle and kind 1 the end handle.
                                            position = isStartHandle ? new HandlePositionLambda(selectionState, (byte) 0) : new HandlePositionLambda(selectionState, (byte) 1);
                                            composer.j0(position);
                                        }
                                        AnimationJob positionGetter = (AnimationJob) position;
                                        // The text direction comes from the snapshot `current`,
                                        // while the line height below re-reads the selection.
                                        TextDirectionKind direction = isStartHandle ? current.start.direction : current.end.direction;
                                        float lineHeight;
                                        // Line height is taken from the text layout at the
                                        // anchor's offset. It falls back to 0 when the selection,
                                        // the selectable for the anchor, or its layout is missing.
                                        if (isStartHandle) {
                                            SelectionRange latest = selectionState.getSelection();
                                            if (latest != null) {
                                                SelectionAnchor anchor = latest.start;
                                                SelectableEntry selectable = selectionState.getSelectable(anchor);
                                                if (selectable != null) {
                                                    int offset = anchor.offset;
                                                    TextLayoutInfo layout = (TextLayoutInfo) selectable.layoutSupplier.invoke();
                                                    if (layout != null) {
                                                        lineHeight = LineHeights.at(layout, offset);
                                                    } else {
                                                        lineHeight = 0.0F;
                                                    }
                                                } else {
                                                    lineHeight = 0.0F;
                                                }
                                            } else {
                                                lineHeight = 0.0F;
                                            }
                                        } else {
                                            SelectionRange latest = selectionState.getSelection();
                                            if (latest != null) {
                                                SelectionAnchor anchor = latest.end;
                                                SelectableEntry selectable = selectionState.getSelectable(anchor);
                                                if (selectable != null) {
                                                    int offset = anchor.offset;
                                                    TextLayoutInfo layout = (TextLayoutInfo) selectable.layoutSupplier.invoke();
                                                    if (layout != null) {
                                                        lineHeight = LineHeights.at(layout, offset);
                                                    } else {
                                                        lineHeight = 0.0F;
                                                    }
                                                } else {
                                                    lineHeight = 0.0F;
                                                }
                                            } else {
                                                lineHeight = 0.0F;
                                            }
                                        }
                                        HandlePositionProvider provider = new HandlePositionProvider(positionGetter);
                                        boolean crossed = current.crossed;
                                        // The pointer handler is keyed on the drag observer, so it
                                        // is rebuilt whenever a new observer was created above.
                                        boolean handlerKeyChanged = composer.h(dragObserver);
                                        Object handler = composer.O();
                                        if (handlerKeyChanged || handler == empty) {
                                            handler = new PointerHandlerLambda(dragObserver, (byte) 0);
                                            composer.j0(handler);
                                        }
                                        PointerInputEventHandler inputHandler = (PointerInputEventHandler) handler;
                                        // The same drag observer is passed both as the
                                        // pointer-input key and inside the handler. Replacing the
                                        // observer therefore also replaces the input handling.
                                        SelectionHandleView.show(provider, isStartHandle, direction, crossed, 0L, lineHeight, PointerInputModifiers.withPointerInput(BaseModifier.instance, dragObserver, inputHandler), composer, 0);
                                    }
                                    composer.p(false);
                                    composer.p(false);
                                }
                                composer.p(false);
                                return unit;
                            }
                        }
                        composer.Z(-1374590254);
                        composer.p(false);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
        }
    }

    /**
     * Always produces kind 2, the content-plus-handles rendering.
     */
    public PointerContentLambda(ComposableLambdaHolder composableLambdaHolder, SelectionController selectionState) {
        this.kind = 2;
        this.content = composableLambdaHolder;
        this.selectionState = selectionState;
    }

    /**
     * The int argument is not read; the kind comes from the byte.
     */
    public PointerContentLambda(SelectionController selectionController, ComposableLambdaHolder composableLambdaHolder, int i, byte b) {
        this.kind = b;
        this.selectionState = selectionController;
        this.content = composableLambdaHolder;
    }
}
