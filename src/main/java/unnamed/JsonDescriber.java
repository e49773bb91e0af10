/*
 * Implements one-argument callbacks for JSON descriptor registration, JSON object entry
 * formatting, id-based HashMixer calls, slide-and-fade transition specs and layout placeable
 * updates. Several branches only cast their argument and return sx3.a. The transition branches
 * create new instances of this class as offset functions, so kinds 17, 19 and 20 depend on kinds
 * 21 to 23. Each call to i() casts the argument to the type its branch expects, so a mismatched
 * argument throws ClassCastException.
 */
package unnamed;

import com.garveno.baic2.core.model.Automation;
import com.garveno.baic2.core.model.AutomationAction;
import unnamed.CuratorRun;
import com.garveno.baic2.core.model.McpServer;
import com.garveno.baic2.core.model.MemoryHold;
import com.garveno.baic2.core.model.Note;
import com.garveno.baic2.core.model.Skill;

import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.StringOpsKt;

// One class holding many small function bodies; kind selects the body that runs.
public final class JsonDescriber implements Function1Adapter {
    /**
     * Fixed per instance: values 0 through 28 have their own branch, and every other value,
     * including negatives, falls to the regex branch.
     */
    public final byte kind;
    public JsonDescriber(byte kind) { this.kind = kind; }

    /**
     * Ignores both arguments and always builds kind 6, whose branch casts to an2 and returns
     * sx3.a.
     */
    public JsonDescriber(int flags, SyntheticConstructorMarker marker) { this.kind = 6; }

    @Override
    public java.lang.Object i(java.lang.Object param) {
        switch (kind) {
            case 0: {
                ej2 value = (ej2) param;
                return sx3.a;
            }
            case 1: {
                DescriptorBuilderRef builder = (DescriptorBuilderRef) param;
                // Registers five named element descriptors on the builder, each wrapped in a
                // DeferredDescriptor around a factory lambda rather than built here.
                DescriptorBuilderRef.a(builder, "JsonPrimitive", new DeferredDescriptor(new SerializerFactoryLambda((byte) 28)));
                DescriptorBuilderRef.a(builder, "JsonNull", new DeferredDescriptor(new SerializerFactoryLambda((byte) 29)));
                DescriptorBuilderRef.a(builder, "JsonLiteral", new DeferredDescriptor(new ah1((byte) 0)));
                DescriptorBuilderRef.a(builder, "JsonObject", new DeferredDescriptor(new ah1((byte) 1)));
                DescriptorBuilderRef.a(builder, "JsonArray", new DeferredDescriptor(new ah1((byte) 2)));
                return sx3.a;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) param;
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                java.lang.StringBuilder builder = new java.lang.StringBuilder();
                // Example: key a with value 1 yields "a":1; printQuoted adds the quotes around the
                // key, and the value is appended through its toString.
                StringOpsKt.printQuoted(builder, key);
                return builder.append(':').append(value).toString();
            }
            case 3: {
                java.lang.Integer val = (java.lang.Integer) param;
                // Discards the integer and yields null rather than sx3.a.
                return null;
            }
            case 4: {
                ej2 value = (ej2) param;
                return sx3.a;
            }
            case 5: {
                // Needs at least two numeric elements, and elements past the second are ignored. A
                // shorter list throws IndexOutOfBoundsException.
                List list = (List) param;
                return new sm1(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue());
            }
            case 6: {
                an2 value = (an2) param;
                return sx3.a;
            }
            case 7: {
                rm3 value = (rm3) param;
                return sx3.a;
            }
            case 8: {
                List list = (List) param;
                return sx3.a;
            }
            case 9: {
                cb1 value = (cb1) param;
                return sx3.a;
            }
            case 10: {
                McpServer server = (McpServer) param;
                // The id goes first with an empty second argument; kinds 12, 14, 16 and 24 pass a
                // non-empty prefix in that same position.
                return HashMixer.mixHash(server.getId(), "");
            }
            case 11: {
                Skill skill = (Skill) param;
                // Unlike the other id branches, the prefix comes first here and mixHashPrefix is
                // called instead of mixHash.
                return HashMixer.mixHashPrefix("skill-", skill.getId());
            }
            case 12: {
                Automation auto = (Automation) param;
                return HashMixer.mixHash(auto.getId(), "auto-");
            }
            case 13: {
                AutomationAction act = (AutomationAction) param;
                // Returns the action's tool value as is, without any HashMixer call.
                return act.getTool();
            }
            case 14: {
                MemoryHold hold = (MemoryHold) param;
                return HashMixer.mixHash(hold.getId(), "hold-");
            }
            case 15: {
                String id = (String) param;
                // Example: id abc becomes @abc.
                return "@".concat(id);
            }
            case 16: {
                CuratorRun r = (CuratorRun) param;
                return HashMixer.mixHash(r.getId(), "curator-");
            }
            case 17: {
                lg item = (lg) param;
                // Combines m, given a b spec and a kind-21 offset function, with f over a c spec
                // built from 220. Kind 19 differs only in using kind 23.
                return SlideFadeTransitions.m(
                        AnimationSpecAdapter.b(0.0f, 380.0f, null, 5),
                        new JsonDescriber((byte) 21)
                ).a(SlideFadeTransitions.f(AnimationSpecAdapter.c(220, 0, null, 6), 2));
            }
            case 18: {
                lg item = (lg) param;
                // Uses the same 120-based c spec and g call that kind 20 appends, but returns it
                // on its own.
                return SlideFadeTransitions.g(AnimationSpecAdapter.c(120, 0, null, 6), 2);
            }
            case 19: {
                lg item = (lg) param;
                return SlideFadeTransitions.m(
                        AnimationSpecAdapter.b(0.0f, 380.0f, null, 5),
                        new JsonDescriber((byte) 23)
                ).a(SlideFadeTransitions.f(AnimationSpecAdapter.c(220, 0, null, 6), 2));
            }
            case 20: {
                lg item = (lg) param;
                // Pairs n, given a 200-based c spec and a kind-22 offset function, with g over a
                // 120-based c spec.
                return SlideFadeTransitions.n(
                        AnimationSpecAdapter.c(200, 0, null, 6),
                        new JsonDescriber((byte) 22)
                ).a(SlideFadeTransitions.g(AnimationSpecAdapter.c(120, 0, null, 6), 2));
            }
            case 21: {
                int index = ((java.lang.Integer) param).intValue();
                // Integer division truncates: 380 gives 76 and 4 gives 0.
                return index / 5;
            }
            case 22: {
                int index = ((java.lang.Integer) param).intValue();
                return index / 5;
            }
            case 23: {
                int label = ((java.lang.Integer) param).intValue();
                // Negation happens before division, and Java truncates toward zero, so 7 gives -1
                // and 380 gives -76.
                return -label / 5;
            }
            case 24: {
                Note note = (Note) param;
                return HashMixer.mixHash(note.getId(), "note-");
            }
            case 25: {
                KotlinPair pair = (KotlinPair) param;
                // A null component is rendered as the text null, so the pair (a, null) gives
                // anull.
                return (String) pair.e + "" + (String) pair.f;
            }
            case 26: {
                PlaceableResult node = (PlaceableResult) param;
                // Nothing happens unless D() is true and the delegate's s flag is false.
                if (node.D()) {
                    LookaheadCapablePlaceable measurePassDelegate = node.f;
                    if (!measurePassDelegate.s) {
                        final Function1Adapter mapper = node.e.e();
                        // A non-null c() takes precedence: N0 runs and l, m and k are left
                        // untouched.
                        if (node.e.c() != null) {
                            measurePassDelegate.N0();
                        } else {
                            // Without a mapper, all three fields are cleared before N0. With a
                            // mapper, l and m are cleared and w0 runs before k is set, so w0 still
                            // sees the previous k.
                            if (mapper == null) {
                                measurePassDelegate.l = null;
                                measurePassDelegate.m = null;
                                measurePassDelegate.k = null;
                                measurePassDelegate.N0();
                            } else {
                                measurePassDelegate.l = null;
                                measurePassDelegate.m = null;
                                measurePassDelegate.w0(node, 9223372034707292159L, 0L);
                                measurePassDelegate.k = mapper;
                            }
                        }
                    }
                }
                return sx3.a;
            }
            case 27: {
                PlaceableResult node = (PlaceableResult) param;
                if (node.D()) {
                    Ruler tasks = node.g;
                    if (tasks != null) {
                        LookaheadCapablePlaceable measurePassDelegate = node.f;
                        ScatterSetStorage parent = null;
                        SemanticsMapR8 variants = measurePassDelegate.v;
                        if (variants != null) {
                            // The cast means v must map Ruler keys to ScatterSetStorage values, or
                            // this throws ClassCastException.
                            parent = (ScatterSetStorage) variants.g(tasks);
                        }
                        // When storage is found, u is notified about tasks first, then L0 receives
                        // the storage, and b() on the storage runs last.
                        if (parent != null) {
                            vi canvas = measurePassDelegate.u;
                            if (canvas != null) {
                                canvas.d(tasks);
                            }
                            measurePassDelegate.L0(parent);
                            parent.b();
                        }
                    }
                }
                return sx3.a;
            }
            case 28: {
                long nanos = ((java.lang.Long) param).longValue();
                // The long is read and then discarded.
                return sx3.a;
            }
            default: {
                RegexMatch element = (RegexMatch) param;
                // Requires the match to have a group 1. Example: group value x yields x followed
                // by one space.
                return ((GroupValues) ((MatcherMatch) element).a()).get(1) + " ";
            }
        }
    }
}
