package unnamed;

import com.garveno.baic2.core.model.DangerLevel;

import kotlin.jvm.functions.Function0;

/**
 * Lazy enum serializer factory of DangerLevel.
 */
public final class p80 implements Function0 {
    public final int kind;

    public p80(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                return DangerLevel.createSerializer();
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
