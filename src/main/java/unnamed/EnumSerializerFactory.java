/*
 * A zero-argument function that builds an enum serializer when invoked, the number given at
 * construction choosing which: 17 for AttachmentKind, 23 for AutomationTrigger.
 */
package unnamed;

import com.garveno.baic2.core.model.AttachmentKind;
import com.garveno.baic2.core.model.AutomationTrigger;

import kotlin.jvm.functions.Function0;

/**
 * Lazy enum serializer factories (the byte picks the body).
 */
public final class EnumSerializerFactory implements Function0 {
    public final int kind;

    public EnumSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 17:
                return AttachmentKind.createSerializer();
            case 23:
                return AutomationTrigger.createSerializer();
            // Any other number is accepted by the constructor and only fails, with
            // IllegalStateException, once the function is invoked.
            default:
                throw new IllegalStateException("no serializer " + this.kind);
        }
    }
}
