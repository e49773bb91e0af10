/*
 * Supplies ObjectEncoder interfaces whose encode hands the call on to a renamed method, along with
 * builders for field property maps and the exceptions that emptied encoders throw. In Consumer and
 * PairHandler each default method calls the next one, and the last throws AbstractMethodError, so
 * an implementer must override a method in that chain. The property-map helpers all delegate to
 * three statics. property makes a one-entry mutable HashMap, tag ignores its previous argument and
 * returns a new lt4 holding only the tag, and build returns an unmodifiable view of a map. The lt4
 * subclasses add only a tag-taking constructor. ThrowHelper and Failures return an
 * UnsupportedOperationException naming the value, without throwing it.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapters and stand-ins for the firebase-encoders names of ML Kit's log encoders (the first
 * commit's renamed copies: ThrowingConsumer, ErrorSink, ThrowingLogEncoder, ...). Each copy is an ObjectEncoder
 * whose body the app's R8 emptied (it throws), and whose static block builds its fields' property
 * maps (@Protobuf tags). The encoder interfaces below are firebase-encoders' ObjectEncoder under the
 * copies' names and method names (encode hands on to them); the annotation types, the tags and the
 * steps of a property map are ML Kit's internal copies of the @Protobuf annotation and
 * FieldDescriptor's builder, which nothing here reads. The app never encodes with these copies.
 */
public final class EncoderStandIns {
    private EncoderStandIns() {
    }

    /** A field's property: the annotation type and its value. */
    static Map<Class<?>, Object> property(Class<?> type, Object value) {
        Map<Class<?>, Object> map = new HashMap<>();
        map.put(type, value);
        return map;
    }

    /** The @Protobuf property of the next field: its tag. */
    static Object tag(Object previous, int tag) {
        return new lt4(tag);
    }

    static Map<Class<?>, Object> build(Object properties) {
        return Collections.unmodifiableMap((Map<Class<?>, Object>) properties);
    }

    /** What an emptied encoder throws. */
    static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException("ML Kit log encoder left empty: " + value);
    }
}

// ---------- firebase-encoders' ObjectEncoder under the copies' names ----------

interface la2 extends ObjectEncoder<Object> {
    void a(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        a(value, context);
    }
}

interface PairConsumer extends ObjectEncoder<Object> {
    void accept(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        accept(value, context);
    }
}

interface PairCallback extends PairConsumer {
}

/** Its copies name the method accept, throwError or cleanupThreads. */
interface Consumer extends ObjectEncoder<Object> {
    default void accept(Object value, Object context) throws IOException {
        throwError(value, context);
    }

    default void throwError(Object value, Object context) throws IOException {
        cleanupThreads(value, context);
    }

    default void cleanupThreads(Object value, Object context) throws IOException {
        throw new AbstractMethodError("Consumer.accept");
    }

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        accept(value, context);
    }
}

/** Its copies name the method handle or reject. */
interface PairHandler extends ObjectEncoder<Object> {
    default void handle(Object value, Object context) throws IOException {
        reject(value, context);
    }

    default void reject(Object value, Object context) throws IOException {
        throw new AbstractMethodError("PairHandler.handle");
    }

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        handle(value, context);
    }
}

/** ObjectEncoder itself: its method is encode(value, context), as erased. */
@SuppressWarnings("rawtypes")
interface ValueEncoder extends ObjectEncoder {
    @Override
    void encode(Object value, Object context) throws IOException;
}

interface FieldHandler extends ObjectEncoder<Object> {
    void throwUnsupported(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        throwUnsupported(value, context);
    }
}

// ---------- ML Kit's @Protobuf annotation type, as the static blocks name its class ----------

interface tt4 {
}

interface Serializable2 {
}

interface TagType {
}

interface FieldType {
}

interface ItemType {
}

interface PayloadType {
}

interface TargetType {
}

interface ChainNode {
}

interface SchemaType {
}

interface BoundType {
}

interface ModelType {
}

interface PropertyTag {
}

interface EncodedType {
}

interface SerializedTypeA {
}

// ---------- its value: a field's tag ----------

class lt4 {
    final int tag;

    lt4(int tag) {
        this.tag = tag;
    }
}

final class Factory extends lt4 {
    Factory(int tag) {
        super(tag);
    }
}

final class TagEntry extends lt4 {
    TagEntry(int tag) {
        super(tag);
    }
}

final class FieldEntry extends lt4 {
    FieldEntry(int tag) {
        super(tag);
    }
}

final class ValueFactory extends lt4 {
    ValueFactory(int tag) {
        super(tag);
    }
}

final class TypeBinding extends lt4 {
    TypeBinding(int tag) {
        super(tag);
    }
}

final class IndexedTypeTag extends lt4 {
    IndexedTypeTag(int tag) {
        super(tag);
    }
}

final class ChainRoot extends lt4 {
    ChainRoot(int tag) {
        super(tag);
    }
}

final class SchemaNode extends lt4 {
    SchemaNode(int tag) {
        super(tag);
    }
}

final class TypeEntry extends lt4 {
    TypeEntry(int tag) {
        super(tag);
    }
}

final class PropertyValue extends lt4 {
    PropertyValue(int tag) {
        super(tag);
    }
}

// ---------- the steps of a property map: property (type, value), tag (next field), build ----------

final class PropertyMaps {
    static Object of(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object tagged(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object build(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class EncoderProperties {
    static Object with(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object tag(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object build(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class Descriptors {
    static Object of(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object nest(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object register(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class TypeRegistry {
    static Object bind(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object typeOf(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object register(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object withMode(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object withCount(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object nest(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object wrap(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object register(Object properties) {
        return EncoderStandIns.build(properties);
    }

    static Object install(Object properties) {
        return EncoderStandIns.build(properties);
    }

    static Object seal(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class TypeBindings {
    static Object bind(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }
}

final class TypeEntries {
    static Object entry(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }
}

final class SchemaBuilder {
    static Object bind(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object forType(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object nest(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object withIndex(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object withPosition(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object build(Object properties) {
        return EncoderStandIns.build(properties);
    }

    static Object finish(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class Reflection {
    static Object bind(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object wrap(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object wrap(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object withFlags(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object register(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class PropertyChain {
    static Object attach(Class<?> type, Object value) {
        return EncoderStandIns.property(type, value);
    }

    static Object withIndex(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object finish(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class ChainRegistry {
    static Object wrap(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object install(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class DescriptorRegistry {
    static Object annotate(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object register(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

final class TypeChain {
    static Object at(Object previous, int tag) {
        return EncoderStandIns.tag(previous, tag);
    }

    static Object seal(Object properties) {
        return EncoderStandIns.build(properties);
    }
}

// ---------- what an emptied encoder throws ----------

final class ThrowHelper {
    static RuntimeException failureFor(Object value) {
        return EncoderStandIns.unsupported(value);
    }
}

final class Failures {
    static RuntimeException of(Object value) {
        return EncoderStandIns.unsupported(value);
    }
}
