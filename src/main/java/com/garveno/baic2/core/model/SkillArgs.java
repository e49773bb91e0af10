/*
 * Fills {{name}} placeholders in a JSON skill body from a JSON object of arguments. render_gIAlu_s
 * parses the body, and substitute walks objects and arrays recursively. substitutePrimitive
 * handles each string leaf, resolving a whole-string placeholder directly and embedded ones
 * through a regex replace, with replaceMatch supplying the text for one match. Missing names go
 * into one set shared by the whole walk and are reported together.
 */
package com.garveno.baic2.core.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;

import unnamed.CollectionJoining;
import unnamed.CollectionSizeKt;
import kotlin.Result;
import unnamed.InsertNoteAction;
import kotlinx.serialization.json.Json;
import unnamed.JsonPrimitiveInfo;
import unnamed.JsonPrimitives;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import unnamed.MapSizing;
import kotlin.text.MatchResult;
import java.util.List;
import unnamed.StringSearch;
import kotlin.text.Regex;

/**
 * Skill argument substitution.
 *
 * Rendering parses the body as JSON, substitutes `{{param}}` placeholders inside STRING
 * values found by walking the parsed tree, then re-serialises, so an argument value stays
 * inside the value it replaces and cannot alter the surrounding JSON structure. A string
 * that is exactly one placeholder takes the argument's JSON value as is; otherwise each
 * placeholder is replaced by the argument's text.
 */
public final class SkillArgs {
    /**
     * \w+ limits names to letters, digits and underscores, so "{{ name }}" with spaces or
     * "{{a-b}}" stays literal text.
     */
    private static final Regex PLACEHOLDER = new Regex("\\{\\{(\\w+)\\}\\}");
    public static final SkillArgs INSTANCE = new SkillArgs();

    private SkillArgs() {
    }

    /**
     * Renders [body] with [args]. Returns the rendered JSON text, or a failed result naming
     * any missing parameters. A body that is not valid JSON is returned unchanged (a blank
     * body as "{}").
     */
    public final Object render_gIAlu_s(String body, JsonObject args) {
        Json jsonCodec = Json.Default;
        if (StringSearch.isBlank(body)) {
            body = "{}";
        }
        Object parsed;
        try {
            parsed = jsonCodec.parseToJsonElement(body);
        } catch (Throwable e) {
            // A parse error is captured as a failure marker rather than thrown, and the check
            // below routes it to the fallback.
            parsed = new Result.Failure(e);
        }
        JsonElement jsonTree = (JsonElement) (parsed instanceof Result.Failure ? null : parsed);
        if (jsonTree == null) {
            String fallback = StringSearch.isBlank(body) ? "{}" : body;
            // The unparsed text is returned as is, with no substitution and no missing-parameter
            // check.
            return fallback;
        }
        // Keeps missing names in first-seen order without repeats, so an unset {{a}} used twice is
        // listed once.
        LinkedHashSet<String> missing = new LinkedHashSet<>();
        JsonElement substituted = substitute(jsonTree, args, missing);
        if (!missing.isEmpty()) {
            // Example: body {"q":"{{a}} {{b}}"} with args {"a":1} fails with "missing
            // parameter(s): b", and no partial output is returned.
            return new Result.Failure(new IllegalArgumentException("missing parameter(s): ".concat(CollectionJoining.joinToString(missing, ", ", null, null, null, 62))));
        }
        return Json.Default.encodeToString((KSerializer) JsonElement.Companion.serializer(), substituted);
    }

    private final JsonElement substitute(JsonElement element, JsonObject args, Set<String> missing) {
        if (element instanceof JsonObject) {
            Map<String, JsonElement> map = (Map<String, JsonElement>) element;
            // Rebuilding entry by entry keeps the original key order; only the values are
            // rewritten.
            LinkedHashMap<String, JsonElement> linkedHashMap = new LinkedHashMap<>(MapSizing.capacityFor(map.size()));
            for (Map.Entry<String, JsonElement> entry : map.entrySet()) {
                linkedHashMap.put(entry.getKey(), INSTANCE.substitute(entry.getValue(), args, missing));
            }
            return new JsonObject(linkedHashMap);
        }
        if (element instanceof JsonArray) {
            Iterable iterable = (Iterable) element;
            ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(INSTANCE.substitute((JsonElement) it.next(), args, missing));
            }
            return new JsonArray(arrayList);
        }
        if (element instanceof JsonPrimitive) {
            return substitutePrimitive((JsonPrimitive) element, args, missing);
        }
        return element;
    }

    private final JsonElement substitutePrimitive(JsonPrimitive value, JsonObject args, Set<String> missing) {
        // Numbers, booleans and null are never scanned, so placeholders count only inside string
        // values.
        if (!value.isString()) {
            return value;
        }
        String content = value.getContent();
        Regex regex = PLACEHOLDER;
        MatchResult wholeMatch = regex.matchEntire(content);
        if (wholeMatch != null) {
            String name = (String) ((List) wholeMatch.getGroupValues()).get(1);
            // Example: "{{n}}" with args {"n":5} becomes the number 5, and with {"n":{"x":1}} the
            // whole object rather than a string.
            JsonElement argument = (JsonElement) args.get(name);
            if (argument != null) {
                return argument;
            }
            missing.add(name);
            // The unresolved string is kept so the walk can finish and collect every missing name
            // before render fails.
            return value;
        }
        // Embedded placeholders always produce a string: "id-{{n}}" with n = 5 becomes "id-5".
        return JsonPrimitives.fromString(regex.replace(content, new InsertNoteAction(args, missing, (byte) 24)));
    }

    /** Replacement text for one placeholder match inside a larger string. */
    private static CharSequence replaceMatch(JsonObject args, Set missing, MatchResult result) {
        MatchResult match = (MatchResult) result;
        String name = (String) ((List) match.getGroupValues()).get(1);
        JsonElement argument = (JsonElement) args.get(name);
        if (argument == null) {
            ((Collection) missing).add(name);
            // The literal {{name}} stays in place; render discards the text anyway once missing is
            // non-empty.
            String placeholder = match.getValue();
            return placeholder;
        }
        JsonPrimitive primitive = argument instanceof JsonPrimitive ? (JsonPrimitive) argument : null;
        if (primitive != null) {
            JsonPrimitiveInfo info = JsonPrimitives.INFO;
            // String and number primitives insert their bare content, so the string "x" goes in
            // without quotes.
            String text = primitive instanceof JsonNull ? null : primitive.getContent();
            if (text != null) {
                return text;
            }
        }
        // Objects, arrays and JSON null fall through to their JSON text, for example {"k":1} is
        // inserted as {"k":1}.
        return argument.toString();
    }

    public static CharSequence substituteMatch(JsonObject args, Set missing, MatchResult result) {
        return replaceMatch(args, missing, result);
    }
}
