/*
 * A single coroutine context element. Every kind sends fold, plus, key removal and get through the
 * same code. Only getDefaultScale depends on kind. DEFAULT is the kind 0 instance.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

public final class ContextElement implements AnimationDuration {
    public static final ContextElement DEFAULT = new ContextElement((byte) 0);
    public final byte kind;

    public ContextElement(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object fold(TwoArgFunction operation, Object initial) {
        switch (kind) {
            case 0: {
                return operation.apply2(initial, this);
            }
            default:
                return operation.apply2(initial, this);
        }
    }

    @Override
    public final CoroutineContext createInterceptor(ContextKey key) {
        switch (kind) {
            case 0: {
                return ContextHelper.minusKey(this, key);
            }
            default:
                return ContextHelper.minusKey(this, key);
        }
    }

    @Override
    public final float getDefaultScale() {
        switch (kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        switch (kind) {
            case 0: {
                return ContextHelper.plusContext(this, context);
            }
            default:
                return ContextHelper.plusContext(this, context);
        }
    }

    @Override
    public final Element get(ContextKey key) {
        switch (kind) {
            case 0: {
                return ContextHelper.getElement(this, key);
            }
            default:
                return ContextHelper.getElement(this, key);
        }
    }
}
