/*
 * Declares nine operations over messages; i takes no argument and gives a ProtoMessage, and h is
 * the one that reads from a ProtoReader with an ExtensionLookup.
 */
package unnamed;

import java.io.IOException;

/**
 * Callers receive ProtoMessage instances. Only h declares IOException.
 */
public interface ProtoSchema {
    int a(ProtoMessage message);

    void b(Object message, ProtoWriter writer);

    void c(Object message, Object other);

    void d(Object message);

    int e(ProtoMessage message);

    boolean f(Object message);

    boolean g(ProtoMessage first, ProtoMessage second);

    void h(Object message, ProtoReader input, ExtensionLookup extensions) throws IOException;

    ProtoMessage i();
}
