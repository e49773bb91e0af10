/*
 * Turns a free-text model reply into a MemoryUpdate and builds the prompt that asks for one. parse
 * scans for the first brace-balanced JSON object, ignoring braces inside strings, and parses only
 * that substring. It then reads seven fields: five lists and two strings. Each list item is
 * validated on its own and dropped if unusable, and each list is capped after filtering.
 * getStringField is the shared reader that yields text only for non-null primitives.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class MemoryNoteParser {

    /**
     * Parses the first balanced JSON object found in {@code reply} into a {@link MemoryUpdate}, or
     * returns {@code null} when no object is found or it does not parse.
     *
     * <p>Every list is mapped entry by entry, so a malformed item is dropped rather than failing the
     * whole batch.
     */
    public static MemoryUpdate parse(String reply) {
        // Finds the first '{'; without one, root stays null and parse returns null.
        int start = StringSearch.indexOf(reply, '{', 0, 6);
        JsonObject root = null;
        if (start >= 0) {
            int length = reply.length();
            // Scanner state: inString and escaped track JSON strings so quotes and braces inside
            // them are not counted, and depth counts open braces.
            boolean inString = false;
            boolean escaped = false;
            int depth = 0;
            for (int index = start; index < length; index++) {
                char ch = reply.charAt(index);
                if (inString) {
                    // The character after a backslash is consumed without effect, so an escaped
                    // quote does not end the string.
                    if (escaped) {
                        escaped = false;
                    } else if (ch == '\\') {
                        escaped = true;
                    } else if (ch == '\"') {
                        inString = false;
                    }
                } else if (ch != '\"') {
                    if (ch != '{') {
                        // The brace that brings depth back to zero closes the object. In `ok
                        // {"a":"}"} tail` the brace inside the string is skipped, and the
                        // substring ends at the last brace.
                        if (ch == '}' && --depth == 0) {
                            Object parsed;
                            try {
                                // A parse error becomes a FailureResult and a non-object element
                                // becomes null; both leave root null, and the break means no later
                                // object in the reply is tried.
                                JsonElement element = JsonCodec.DEFAULT.parse(reply.substring(start, index + 1));
                                parsed = element instanceof JsonObject ? (JsonObject) element : null;
                            } catch (Throwable th) {
                                parsed = new FailureResult(th);
                            }
                            root = (JsonObject) (parsed instanceof FailureResult ? null : parsed);
                            break;
                        }
                    } else {
                        depth++;
                    }
                } else {
                    inString = true;
                }
            }
        }
        if (root == null) {
            return null;
        }
        Object rememberValue = root.get("remember");
        // A missing or non-array field falls back to the empty iterable, so the loop adds nothing.
        Iterable rememberArray = rememberValue instanceof JsonArray ? (JsonArray) rememberValue : null;
        Iterable empty = EmptyItems.INSTANCE;
        Iterable rememberItems = rememberArray == null ? empty : rememberArray;
        ArrayList notes = new ArrayList();
        for (JsonElement item : (Iterable<JsonElement>) rememberItems) {
            JsonObject entry = item instanceof JsonObject ? (JsonObject) item : null;
            RememberedNote note;
            if (entry == null) {
                note = null;
            } else {
                String rawContent = getStringField(entry, "content");
                // Content is trimmed, and a missing or blank value drops the whole note.
                String content = rawContent != null ? StringSearch.trim(rawContent).toString() : null;
                if (content == null) {
                    content = "";
                }
                if (content.length() == 0) {
                    note = null;
                } else {
                    String kind = getStringField(entry, "kind");
                    if (kind == null) {
                        kind = "";
                    }
                    // Content is limited with StringSearch.take(400, …); kind has already
                    // defaulted to "".
                    String clippedContent = StringSearch.take(400, content);
                    Object importanceValue = entry.get("importance");
                    JsonPrimitive importanceScalar = importanceValue instanceof JsonPrimitive ? (JsonPrimitive) importanceValue : null;
                    Integer importanceNumber = importanceScalar == null ? null : JsonPrimitives.toIntOrNull(importanceScalar);
                    // A missing or non-integer importance becomes 3; any other value is clamped
                    // into 1..5, so 9 gives 5 and 0 gives 1.
                    int importance = importanceNumber == null ? 3 : RangeUtils.coerceIn(importanceNumber, 1, 5);
                    String rawWhen = getStringField(entry, "when");
                    String trimmedWhen = rawWhen != null ? StringSearch.trim(rawWhen).toString() : null;
                    // when, expires and source are trimmed, and blank values become null rather
                    // than empty strings.
                    String when = (trimmedWhen == null || trimmedWhen.length() <= 0) ? null : trimmedWhen;
                    String rawExpires = getStringField(entry, "expires");
                    String trimmedExpires = rawExpires != null ? StringSearch.trim(rawExpires).toString() : null;
                    String expires = (trimmedExpires == null || trimmedExpires.length() <= 0) ? null : trimmedExpires;
                    String rawSource = getStringField(entry, "source");
                    String trimmedSource = rawSource != null ? StringSearch.trim(rawSource).toString() : null;
                    String source = (trimmedSource == null || trimmedSource.length() <= 0) ? null : trimmedSource;
                    Object entitiesValue = entry.get("entities");
                    Iterable entityItems = entitiesValue instanceof JsonArray ? (JsonArray) entitiesValue : null;
                    if (entityItems == null) {
                        entityItems = empty;
                    }
                    ArrayList entityNames = new ArrayList();
                    for (JsonElement entityItem : (Iterable<JsonElement>) entityItems) {
                        // Object or array entities and JSON null are skipped; string, number and
                        // boolean entities are kept as trimmed text.
                        JsonPrimitive entityScalar = entityItem instanceof JsonPrimitive ? (JsonPrimitive) entityItem : null;
                        String entityName;
                        if (entityScalar != null) {
                            ScalarDescriptor descriptor = JsonPrimitives.DESCRIPTOR;
                            String rawEntity = entityScalar instanceof JsonNull ? null : entityScalar.getContent();
                            entityName = rawEntity != null ? StringSearch.trim(rawEntity).toString() : null;
                        } else {
                            entityName = null;
                        }
                        if (entityName != null) {
                            entityNames.add(entityName);
                        }
                    }
                    // Blank names are filtered before the limit of 6, so they do not use up slots.
                    ArrayList nonEmptyEntities = new ArrayList();
                    int size = entityNames.size();
                    int position = 0;
                    while (position < size) {
                        Object next = entityNames.get(position);
                        position++;
                        if (((String) next).length() > 0) {
                            nonEmptyEntities.add(next);
                        }
                    }
                    note = new RememberedNote(kind, clippedContent, importance, when, expires, source, ListUtils.take(nonEmptyEntities, 6));
                }
            }
            if (note != null) {
                notes.add(note);
            }
        }
        // The limit of 5 applies after invalid notes are dropped, so five valid notes survive even
        // if earlier items were bad.
        List remembered = ListUtils.take(notes, 5);
        Object reviseValue = root.get("revise");
        Iterable reviseArray = reviseValue instanceof JsonArray ? (JsonArray) reviseValue : null;
        Iterable reviseItems = reviseArray == null ? empty : reviseArray;
        ArrayList edits = new ArrayList();
        for (JsonElement item : (Iterable<JsonElement>) reviseItems) {
            JsonObject entry = item instanceof JsonObject ? (JsonObject) item : null;
            NoteEdit edit = null;
            if (entry != null) {
                Object idValue = entry.get("id");
                JsonPrimitive idScalar = idValue instanceof JsonPrimitive ? (JsonPrimitive) idValue : null;
                if (idScalar != null) {
                    Long id = null;
                    try {
                        // An id that fails to convert raises JsonParseException, which leaves id
                        // null and drops the edit.
                        id = JsonPrimitives.toLong(idScalar);
                    } catch (JsonParseException ignored) {
                    }
                    if (id != null) {
                        long noteId = id.longValue();
                        // Ids of zero or below are dropped.
                        if (noteId > 0) {
                            String rawContent = getStringField(entry, "content");
                            String clippedContent = null;
                            if (rawContent != null) {
                                String trimmedContent = StringSearch.trim(rawContent).toString();
                                // Blank content becomes null, not an empty string.
                                if (trimmedContent.length() <= 0) {
                                    trimmedContent = null;
                                }
                                if (trimmedContent != null) {
                                    clippedContent = StringSearch.take(400, trimmedContent);
                                }
                            }
                            Object importanceValue = entry.get("importance");
                            JsonPrimitive importanceScalar = importanceValue instanceof JsonPrimitive ? (JsonPrimitive) importanceValue : null;
                            Integer importanceNumber = importanceScalar == null ? null : JsonPrimitives.toIntOrNull(importanceScalar);
                            // Unlike new notes, a missing importance stays null here instead of
                            // defaulting to 3.
                            Integer importance = importanceNumber != null ? Integer.valueOf(RangeUtils.coerceIn(importanceNumber, 1, 5)) : null;
                            // An edit is kept only if it carries content, importance or both.
                            edit = (clippedContent == null && importance == null) ? null : new NoteEdit(noteId, clippedContent, importance);
                        }
                    }
                }
            }
            if (edit != null) {
                edits.add(edit);
            }
        }
        List revisions = ListUtils.take(edits, 6);
        Object forgetValue = root.get("forget");
        Iterable forgetArray = forgetValue instanceof JsonArray ? (JsonArray) forgetValue : null;
        Iterable forgetItems = forgetArray == null ? empty : forgetArray;
        ArrayList forgetIds = new ArrayList();
        // Ids for forget follow the same rule as revise: a positive long, with anything else
        // dropped. Duplicates are not removed, and at most 8 are kept.
        for (JsonElement item : (Iterable<JsonElement>) forgetItems) {
            JsonPrimitive scalar = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
            Long id;
            if (scalar == null) {
                id = null;
            } else {
                try {
                    id = JsonPrimitives.toLong(scalar);
                } catch (JsonParseException ignored) {
                    id = null;
                }
                if (id == null || id.longValue() <= 0) {
                    id = null;
                }
            }
            if (id != null) {
                forgetIds.add(id);
            }
        }
        List forgotten = ListUtils.take(forgetIds, 8);
        Object rehearseValue = root.get("rehearse_keep");
        Iterable rehearseArray = rehearseValue instanceof JsonArray ? (JsonArray) rehearseValue : null;
        Iterable rehearseItems = rehearseArray == null ? empty : rehearseArray;
        ArrayList keepIds = new ArrayList();
        // Same id rules and limit of 8 as forget.
        for (JsonElement item : (Iterable<JsonElement>) rehearseItems) {
            JsonPrimitive scalar = item instanceof JsonPrimitive ? (JsonPrimitive) item : null;
            Long id;
            if (scalar == null) {
                id = null;
            } else {
                try {
                    id = JsonPrimitives.toLong(scalar);
                } catch (JsonParseException ignored) {
                    id = null;
                }
                if (id == null || id.longValue() <= 0) {
                    id = null;
                }
            }
            if (id != null) {
                keepIds.add(id);
            }
        }
        List kept = ListUtils.take(keepIds, 8);
        Object aliasesValue = root.get("aliases");
        Iterable aliasesArray = aliasesValue instanceof JsonArray ? (JsonArray) aliasesValue : null;
        Iterable aliasItems = aliasesArray != null ? aliasesArray : empty;
        ArrayList aliases = new ArrayList();
        for (JsonElement item : (Iterable<JsonElement>) aliasItems) {
            JsonObject entry = item instanceof JsonObject ? (JsonObject) item : null;
            MemoryRevision alias;
            if (entry == null) {
                alias = null;
            } else {
                String rawAlias = getStringField(entry, "alias");
                String aliasName = rawAlias != null ? StringSearch.trim(rawAlias).toString() : null;
                // Both alias and entity must be non-blank after trimming, and each is then limited
                // with StringSearch.take(40, …).
                if (aliasName == null || aliasName.length() <= 0) {
                    aliasName = null;
                }
                if (aliasName == null) {
                    alias = null;
                } else {
                    String rawEntity = getStringField(entry, "entity");
                    String entityName = rawEntity != null ? StringSearch.trim(rawEntity).toString() : null;
                    if (entityName == null || entityName.length() <= 0) {
                        entityName = null;
                    }
                    if (entityName == null) {
                        alias = null;
                    } else {
                        alias = new MemoryRevision(StringSearch.take(40, aliasName), StringSearch.take(40, entityName));
                    }
                }
            }
            if (alias != null) {
                aliases.add(alias);
            }
        }
        List aliasList = ListUtils.take(aliases, 5);
        // core_user and core_context are trimmed; blank becomes null, and non-blank is limited
        // with StringSearch.take(600, …).
        String rawCoreUser = getStringField(root, "core_user");
        String coreUser = null;
        if (rawCoreUser != null) {
            String trimmedCoreUser = StringSearch.trim(rawCoreUser).toString();
            if (trimmedCoreUser.length() <= 0) {
                trimmedCoreUser = null;
            }
            if (trimmedCoreUser != null) {
                coreUser = StringSearch.take(600, trimmedCoreUser);
            }
        }
        String rawCoreContext = getStringField(root, "core_context");
        String coreContext = null;
        if (rawCoreContext != null) {
            String trimmedCoreContext = StringSearch.trim(rawCoreContext).toString();
            if (trimmedCoreContext.length() > 0) {
                coreContext = StringSearch.take(600, trimmedCoreContext);
            }
        }
        return new MemoryUpdate(remembered, revisions, forgotten, kept, aliasList, coreUser, coreContext);
    }

    /**
     * Builds the prompt text from the core memory, the existing notes, the fading notes, the holds,
     * the self-review candidates and the recent conversation.
     */
    public static String buildPrompt(String conversation, String notes, String coreMemory, String fadingNotes, String holds, String reviewCandidates) {
        StringBuilder sb = new StringBuilder();
        sb.append("Core memory now:\n");
        sb.append(coreMemory);
        sb.append("\n\nExisting notes:\n");
        sb.append(notes);
        sb.append("\n\nFading notes (rehearsal):\n");
        // Appends fadingNotes, the holds heading, holds and the self-review heading in that order.
        StringBuilderUtil.appendAll(sb, fadingNotes, "\n\nHolds (never record anything matching these):\n", holds, "\n\nSelf-review candidates (dream cycle - faint, cold or contradictory):\n");
        sb.append(reviewCandidates);
        sb.append("\n\nRecent conversation (oldest first):\n");
        sb.append(conversation);
        return sb.toString();
    }

    /**
     * Returns the primitive's content as text, so a JSON number 5 gives "5". A missing key, an
     * object or array value, or JSON null gives null.
     */
    public static String getStringField(JsonObject map, String key) {
        Object value = map.get(key);
        JsonPrimitive scalar = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (scalar == null) {
            return null;
        }
        ScalarDescriptor descriptor = JsonPrimitives.DESCRIPTOR;
        if (scalar instanceof JsonNull) {
            return null;
        }
        return scalar.getContent();
    }
}
