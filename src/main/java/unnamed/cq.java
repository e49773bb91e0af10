/*
 * Builds a kotlinx.serialization serializer each time it is invoked, with the body picked by the
 * kind given at construction. Most kinds wrap a DTO's generated serializer in an
 * ArrayListSerializer for list-typed fields; one kind returns the ChatRole enum serializer.
 */
package unnamed;

import com.garveno.baic2.core.model.ChatRole;
import com.garveno.baic2.core.network.provider.openai.OpenAiChunk;
import com.garveno.baic2.core.network.provider.openai.WireMessage;
import com.garveno.baic2.core.network.provider.openai.WireTool;
import com.garveno.baic2.core.network.provider.openai.WireToolCall;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Lazy serializer factories (the byte picks the body): the ChatRole enum serializer and the element lists of the OpenAI-compatible DTOs.
 */
public final class cq implements Function0 {
    public final int kind;

    public cq(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kinds 2, 3, 5, 21, 22 and 23 have a body. Any other kind, for example 4, reaches
        // the default and throws IllegalStateException naming the kind, so a new kind needs its
        // own case here. The list kinds build a new ArrayListSerializer on every call.
        switch (this.kind) {
            case 2:
                return new ArrayListSerializer(OpenAiChunk.Choice.$serializer.INSTANCE);
            case 3:
                return new ArrayListSerializer(OpenAiChunk.ToolCallDelta.$serializer.INSTANCE);
            case 5:
                return ChatRole.createSerializer();
            case 21:
                return new ArrayListSerializer(WireToolCall.$serializer.INSTANCE);
            case 22:
                return new ArrayListSerializer(WireMessage.$serializer.INSTANCE);
            case 23:
                return new ArrayListSerializer(WireTool.$serializer.INSTANCE);
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
