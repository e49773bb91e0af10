/*
 * Routes protobuf-javalite's dynamicMethod into the copies' single dispatch i, and gives the
 * copies' builders, field defaults and sub-message types classes to name; most of these classes
 * are empty shells with none of protobuf's behaviour.
 */
package unnamed;

/**
 * Adapters and stand-ins for protobuf-javalite under the names of the first commit's renamed
 * copies of lite messages (ML Kit's and play-services' log and settings messages: BoundsMessage,
 * ProtoMessage3Item, LabelProto, ...). `GeneratedMessageLiteAdapter` is GeneratedMessageLite: its R8 dispatch `i(n, arg)` (n = the
 * MethodToInvoke's ordinal + 1) is what protobuf's dynamicMethod runs, and the message info a copy
 * builds (`hn4`) becomes the real RawMessageInfo; `i74` is GeneratedMessageLite.Builder. The other
 * base names of the copies (GeneratedMessage, LiteMessage, ...) are GeneratedMessageLiteAdapter with their own name for the
 * dispatch. The copies' MessageInfo strings and field names are blanked (hidden strings), so none of
 * them can be parsed or written; the app never does.
 */
public abstract class GeneratedMessageLiteAdapter extends com.google.protobuf.GeneratedMessageLite<GeneratedMessageLiteAdapter, i74> {
    public abstract Object i(int method, GeneratedMessageLiteAdapter argument);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result = i(method.ordinal() + 1, (GeneratedMessageLiteAdapter) arg0);
        if (result instanceof hn4) {
            hn4 info = (hn4) result;
            return newMessageInfo(info.instance, info.info, info.objects);
        }
        return result;
    }

    /** registerDefaultInstance. */
    public static void d(Class<? extends GeneratedMessageLiteAdapter> type, GeneratedMessageLiteAdapter instance) {
        registerDefaultInstance((Class) type, instance);
    }

    public static void registerDefault(Class<? extends GeneratedMessageLiteAdapter> type, GeneratedMessageLiteAdapter instance) {
        d(type, instance);
    }

    /** createBuilder. */
    public final i74 k() {
        return createBuilder();
    }
}

/** The message info of a copy (RawMessageInfo): its default instance, info string and objects. */
class hn4 {
    final GeneratedMessageLiteAdapter instance;
    final String info;
    final Object[] objects;

    hn4(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        this.instance = instance;
        this.info = info;
        this.objects = objects;
    }
}

class MessageInfo extends hn4 {
    MessageInfo(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

class RawMessageInfo extends hn4 {
    RawMessageInfo(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

class MessageInfoHolder extends hn4 {
    MessageInfoHolder(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

class MessageSchemaInfo extends hn4 {
    MessageSchemaInfo(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

class MessageLayout extends hn4 {
    MessageLayout(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

class RawMessageSchema extends hn4 {
    RawMessageSchema(GeneratedMessageLiteAdapter instance, String info, Object[] objects) {
        super(instance, info, objects);
    }
}

/** GeneratedMessageLite.Builder. */
class i74 extends com.google.protobuf.GeneratedMessageLite.Builder<GeneratedMessageLiteAdapter, i74> {
    i74(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

class em4 extends i74 {
    em4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

class MessageBuilder extends i74 {
    MessageBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

class MessageBuilderBase extends i74 {
    MessageBuilderBase(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class nf4 extends i74 {
    nf4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class vg4 extends i74 {
    vg4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class hb4 extends i74 {
    hb4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class CompositeSettingsBuilder extends i74 {
    CompositeSettingsBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class FloatSettingsBuilder extends i74 {
    FloatSettingsBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class WrappedDefault extends i74 {
    WrappedDefault(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class SettingsBuilder extends i74 {
    SettingsBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class LiteMessageBuilder extends i74 {
    LiteMessageBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class ProtoBuilder extends i74 {
    ProtoBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class LabelProtoBuilder extends i74 {
    LabelProtoBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class ProtoDescriptorBuilder extends i74 {
    ProtoDescriptorBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class SettingsProtoBuilder extends i74 {
    SettingsProtoBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class TimedMessageBuilder extends i74 {
    TimedMessageBuilder(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class ba4 extends i74 {
    ba4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

final class do4 extends i74 {
    do4(GeneratedMessageLiteAdapter defaultInstance) {
        super(defaultInstance);
    }
}

// ---------- GeneratedMessageLiteAdapter under the copies' other base names, each with its name for the dispatch ----------

abstract class GeneratedMessageLite extends GeneratedMessageLiteAdapter {
    /**
     * Unlike protobuf, where every message must implement dynamicMethod, a subclass here that
     * overrides neither dynamicMethod nor the typed i compiles and then fails at run time with
     * AbstractMethodError; the argument cast picks the typed overload.
     */
    @Override
    public Object i(int method, GeneratedMessageLiteAdapter argument) {
        return dynamicMethod(method, (GeneratedMessageLite) argument);
    }

    public Object dynamicMethod(int method, GeneratedMessageLite argument) {
        return i(method, argument);
    }

    public Object i(int method, GeneratedMessageLite argument) {
        throw new AbstractMethodError("GeneratedMessageLite.dynamicMethod");
    }
}

abstract class MessageBase extends GeneratedMessageLiteAdapter {
    @Override
    public Object i(int method, GeneratedMessageLiteAdapter argument) {
        return dynamicMethod(method, (MessageBase) argument);
    }

    public Object dynamicMethod(int method, MessageBase argument) {
        throw new AbstractMethodError("MessageBase.dynamicMethod");
    }
}

abstract class GeneratedMessage extends MessageBase {
    @Override
    public Object dynamicMethod(int method, MessageBase argument) {
        return dynamicMethod(method, (GeneratedMessage) argument);
    }

    public Object dynamicMethod(int method, GeneratedMessage argument) {
        return dispatchMethod(method, argument);
    }

    public Object dispatchMethod(int method, GeneratedMessage argument) {
        throw new AbstractMethodError("GeneratedMessage.dynamicMethod");
    }
}

abstract class LiteMessage extends GeneratedMessageLiteAdapter {
    @Override
    public Object i(int method, GeneratedMessageLiteAdapter argument) {
        return dynamicMethod(method, (LiteMessage) argument);
    }

    public Object dynamicMethod(int method, LiteMessage argument) {
        return dispatchMethod(method, argument);
    }

    public Object dispatchMethod(int method, LiteMessage argument) {
        throw new AbstractMethodError("LiteMessage.dynamicMethod");
    }
}

abstract class LiteMessageBase extends GeneratedMessageLiteAdapter {
    @Override
    public Object i(int method, GeneratedMessageLiteAdapter argument) {
        return dispatchMethod(method, (LiteMessageBase) argument);
    }

    public Object dispatchMethod(int method, LiteMessageBase argument) {
        throw new AbstractMethodError("LiteMessageBase.dispatchMethod");
    }
}

abstract class ProtoMessageBase extends GeneratedMessageLiteAdapter {
    @Override
    public Object i(int method, GeneratedMessageLiteAdapter argument) {
        return dynamicMethod(method, (ProtoMessageBase) argument);
    }

    public Object dynamicMethod(int method, ProtoMessageBase argument) {
        return invokeMethod(method, argument);
    }

    public Object invokeMethod(int method, ProtoMessageBase argument) {
        throw new AbstractMethodError("ProtoMessageBase.dynamicMethod");
    }
}

// ---------- what the copies' fields hold ----------

/** UnknownFieldSetLite (final in protobuf) as the copies' own fields hold it; gn4.h is the empty set. */
final class qm4 {
}

final class gn4 {
    /**
     * h is a bare object; protobuf's default UnknownFieldSetLite is an immutable set that reports
     * no fields, which this class cannot do.
     */
    static final qm4 h = new qm4();
}

/** Internal.ProtobufList as the copies' fields hold it; EMPTY is the empty list. */
final class ProtoList {
}

final class ProtoLists {
    /**
     * EMPTY is a plain object, not the immutable zero-length list that protobuf's empty
     * ProtobufList is; it cannot be read or added to.
     */
    static final ProtoList EMPTY = new ProtoList();
}

final class ArrayProtoList {
    static final ProtoList EMPTY = ProtoLists.EMPTY;
}

final class ItemList {
}

final class ItemArrayList {
    static final ItemList EMPTY = new ItemList();
}

final class ProtobufList {
}

final class ProtobufLists {
    static final ProtobufList EMPTY_LIST = new ProtobufList();
}

final class RepeatedField {
}

final class RepeatedFieldList {
    static final RepeatedField EMPTY = new RepeatedField();
}

final class ProtoArrayList {
    static final ProtoList EMPTY = ProtoLists.EMPTY;
}

/** ByteString as the copies' fields hold it; EMPTY is the empty string. */
final class BytesValue {
    /**
     * EMPTY here holds no bytes and offers no ByteString methods, unlike protobuf's
     * ByteString.EMPTY, which is a zero-length byte string.
     */
    static final BytesValue EMPTY = new BytesValue();
}

final class FieldDefaults {
    static final FieldType EMPTY = new FieldType() {
    };
}

/** Internal.EnumVerifier, as the copies' message info names it. */
final class EnumVerifiers {
    static final Object VERSION_VERIFIER = new Object();
}

final class FieldVerifiers {
    static final Object verifier = new Object();
}

final class MessageFields {
    static final Object VERIFIER = new Object();
}

// ---------- the copies' sub-message types, named only as field types or in their message info ----------

final class xj4 {
    private static final xj4 DEFAULT = new xj4();

    /** getDefaultInstance. */
    static xj4 t() {
        // The shared instance has no fields and cannot be parsed or written, unlike a real
        // message's default instance.
        return DEFAULT;
    }
}

final class InfoMessage {
}

final class MetaMessage {
}

final class ItemMessage {
}

final class NestedProto {
}

final class ExtraSettings {
}

final class PrimarySettings {
}

final class SecondarySettings {
}

final class qg4 {
}

final class FirstRef {
}

final class SecondRef {
}

final class ThirdRef {
}

final class ExtraRef {
}

final class EmbeddedMessage {
}

final class NestedMessage {
}

final class SettingFirst {
}

final class SettingSecond {
}

final class SettingThird {
}

final class ug4 {
}

final class TimedEntry {
}

final class Setting {
}

final class c84 {
}
