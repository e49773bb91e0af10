/*
 * A Callable whose kind byte chooses how the payload is cast; every branch loads that payload's
 * modelName from Registry.DEFAULT.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TypedCallable implements Callable {
    public final byte kind;
    public final Object payload;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 0 expects a ModelSnapshot, kind 1 a ModelConfig and any other kind a
        // BarcodeDetectorImpl. A mismatched payload throws ClassCastException only when call()
        // runs.
        switch (this.kind) {
            case 0:
                return Registry.DEFAULT.load(((ModelSnapshot) this.payload).modelName);
            case 1:
                return Registry.DEFAULT.load(((ModelConfig) this.payload).modelName);
            default:
                return Registry.DEFAULT.load(((BarcodeDetectorImpl) this.payload).modelName);
        }
    }

    public TypedCallable(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }
}
