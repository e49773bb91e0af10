/*
 * A single Function0 whose kind, fixed at construction, selects which serializer invoke builds. It
 * gives either an enum serializer from a model enum's factory method, or an ArrayListSerializer
 * around a DTO's generated serializer for list-typed fields. Nothing is cached here: each invoke
 * constructs a new serializer, so any reuse depends on whoever holds the factory.
 */
package unnamed;

import com.garveno.baic2.core.model.NoteSource;
import com.garveno.baic2.core.model.PlanStepStatus;
import com.garveno.baic2.core.model.ProviderId;
import com.garveno.baic2.core.model.RunState;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicBlock;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicMessage;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicTool;
import com.garveno.baic2.core.network.provider.gemini.GeminiContent;
import com.garveno.baic2.core.network.provider.gemini.GeminiFunctionDeclaration;
import com.garveno.baic2.core.network.provider.gemini.GeminiTool;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

/**
 * Lazy serializer factories of the generated serializers (one class, the byte picks the body): enum serializers and the element lists of the Anthropic and Gemini DTOs.
 */
public final class SerializerInitializer implements Function0 {
    public final int kind;

    public SerializerInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The kinds are sparse (0, 9, 12 to 15, 17, 19 to 21). A number in a gap, such as 1 or 16,
        // reaches the default branch and throws IllegalStateException with that number.
        switch (this.kind) {
            case 0:
                return NoteSource.newSerializer();
            case 9:
                return PlanStepStatus.newSerializer();
            case 12:
                // Wrapping an element serializer this way gives a serializer for a List of that
                // DTO type.
                return new ArrayListSerializer(AnthropicBlock.$serializer.INSTANCE);
            case 13:
                return new ArrayListSerializer(AnthropicMessage.$serializer.INSTANCE);
            case 14:
                return new ArrayListSerializer(AnthropicTool.$serializer.INSTANCE);
            case 15:
                return ProviderId.newSerializer();
            case 17:
                return RunState.newSerializer();
            case 19:
                return new ArrayListSerializer(GeminiContent.$serializer.INSTANCE);
            case 20:
                return new ArrayListSerializer(GeminiTool.$serializer.INSTANCE);
            case 21:
                return new ArrayListSerializer(GeminiFunctionDeclaration.$serializer.INSTANCE);
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
