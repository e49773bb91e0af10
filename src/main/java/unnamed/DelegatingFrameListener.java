/*
 * Modifier node that hands every frame event to its sink Mapper and ignores the result.
 */
package unnamed;

public final class DelegatingFrameListener extends ModifierNode implements FrameListener {
    public final Mapper sink;

    public DelegatingFrameListener(Mapper sink) {
        this.sink = sink;
    }

    @Override
    public final void onFrame(FrameEvent frameEvent) {
        this.sink.invoke(frameEvent);
    }
}
