/*
 * Returns different sorts of objects by kind: 12 gives a whole enum serializer, while 28 and 29
 * give only serial descriptors. A caller must know which kind it holds to cast the result of
 * invoke.
 */
package unnamed;

import com.garveno.baic2.core.model.DangerLevel;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Lazy enum serializer factory of DangerLevel; kinds 28 and 29 give JsonDescriber's JsonPrimitive and JsonNull descriptors.
 */
public final class SerializerFactoryLambda implements Function0 {
    public final int kind;

    public SerializerFactoryLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any other kind throws IllegalStateException with its number when invoked, not when the
        // factory is constructed.
        switch (this.kind) {
            case 12:
                return DangerLevel.createSerializer();
            case 28:
                return JsonPrimitive.Companion.serializer().getDescriptor();
            case 29:
                return JsonNull.INSTANCE.serializer().getDescriptor();
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
