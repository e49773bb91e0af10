/*
 * Builds one of two list serializers each time invoke runs, chosen by the kind fixed at
 * construction. As a Function0 it can be passed wherever a factory run later is taken.
 */
package unnamed;

import com.garveno.baic2.core.network.provider.gemini.GeminiCandidate;
import com.garveno.baic2.core.network.provider.gemini.GeminiPart;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Lazy serializer factories of the Gemini stream DTOs (the byte picks the body).
 */
public final class SerializerFactory implements Function0 {
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 17 or 18 throws IllegalStateException naming the kind, so a wrong
        // kind fails on use, not when the object is built.
        switch (this.kind) {
            case 17:
                return new ArrayListSerializer(GeminiCandidate.$serializer.INSTANCE);
            case 18:
                return new ArrayListSerializer(GeminiPart.$serializer.INSTANCE);
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
