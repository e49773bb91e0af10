/*
 * Runs one of seventeen unrelated small actions on the AnimationJob run() call, chosen by the
 * state byte fixed at construction, with receiver and argument cast to whatever types that branch
 * expects. The branches cover trimming a navigation back stack, running a pending action when a
 * count is zero, building a streaming chat-completion HTTP request, asking for storage access,
 * visiting the elements of a scatter set, a regex search, launching view-model coroutines for
 * agent, theme and accent changes, computing selection handle positions, and opening a URL link.
 * The state value and the runtime types of receiver and argument must match the branch, or the
 * casts throw ClassCastException. Most branches return sx3.a; the request, regex and position
 * branches return a computed value, and some failure paths return null.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.textclassifier.TextClassification;

import com.garveno.baic2.core.model.AccentColor;
import com.garveno.baic2.core.model.Agent;
import com.garveno.baic2.core.model.Attachment;
import com.garveno.baic2.core.model.AttachmentKind;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ChatRequest;
import com.garveno.baic2.core.model.ChatRole;
import com.garveno.baic2.core.model.ThemeMode;
import com.garveno.baic2.core.model.ToolCall;
import com.garveno.baic2.core.model.ToolSpec;
import com.garveno.baic2.core.network.provider.openai.OpenAiProvider;
import com.garveno.baic2.core.network.provider.openai.WireFunction;
import com.garveno.baic2.core.network.provider.openai.WireMessage;
import com.garveno.baic2.core.network.provider.openai.WireRequest;
import com.garveno.baic2.core.network.provider.openai.WireStreamOptions;
import com.garveno.baic2.core.network.provider.openai.WireThinking;
import com.garveno.baic2.core.network.provider.openai.WireTool;
import com.garveno.baic2.core.network.provider.openai.WireToolCall;
import com.garveno.baic2.core.network.provider.openai.WireToolDef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.MediaType;
import androidx.lifecycle.ViewModelKt;

/**
 * A single task object reused for many callbacks: the three final fields hold the branch selector
 * and its two inputs, and nothing changes after construction, so run() may be called more than
 * once with the same inputs.
 */
public final class DispatchTask implements AnimationJob {
    /**
     * Values 0 to 16 have their own cases; every other byte value, negative ones included, falls
     * through to the link-opening default branch.
     */
    public final byte state;
    public final Object receiver;
    public final Object argument;

    public DispatchTask(Object receiver, Object argument, byte state) {
        this.state = state;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Fixes the selector at 0 so run() takes the back-stack branch; the boolean only distinguishes
     * this overload and is ignored.
     */
    public DispatchTask(NavigatorStateAdapter receiver, BackStackEntry argument, boolean dummy) {
        this.state = 0;
        this.receiver = receiver;
        this.argument = argument;
    }

    // The first argument is not kept.
    public DispatchTask(Object owner, Object receiver, Object argument, byte state) {
        this.state = state;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        switch (state) {
            case 0: {
                NavigatorStateAdapter navigatorState = (NavigatorStateAdapter) receiver;
                BackStackEntry entry = (BackStackEntry) argument;
                // The read, filter and replace run under navigatorState.a, so no other code
                // locking the same object can change the list between reading it and writing the
                // trimmed copy.
                synchronized (navigatorState.a) {
                    MutableEnabledState mutableState = navigatorState.b;
                    Iterable iterable = (Iterable) mutableState.getValue();
                    ArrayList<Object> newList = new ArrayList<>();
                    // Keep only the entries that come before the given one.
                    for (Object element : iterable) {
                        // Copying stops at the first entry equal to the given one, which is
                        // dropped along with everything after it; for [A, B, C] and B the result
                        // is [A], and if the entry is absent the whole list is copied unchanged.
                        if (ObjectsUtil.equal((BackStackEntry) element, entry)) break;
                        newList.add(element);
                    }
                    mutableState.replace(null, newList);
                }
                return sx3.a;
            }
            case 1: {
                jj holder = (jj) receiver;
                PendingAction action = (PendingAction) argument;
                // The action runs only when the count reads zero; otherwise the call does nothing
                // and still returns sx3.a.
                if (((CountHolder) holder.f).get() == 0) {
                    action.run();
                }
                return sx3.a;
            }
            case 2: {
                // Builds the streaming chat completion request.
                OpenAiProvider provider = (OpenAiProvider) receiver;
                ChatRequest req = (ChatRequest) argument;
                MediaType mediaType = OpenAiProvider.jsonMediaType;
                JsonCodec json = new JsonCodec(provider.json);
                KSerializer serializer = WireRequest.Companion.serializer();
                String model = req.getConfig().getModel();
                Locale locale = Locale.ROOT;
                String lowerCase = model.toLowerCase(locale);
                // The two listed names are compared in lowercase and replaced by one fixed model
                // name; any other model is sent with its original casing, and every family check
                // below uses the possibly replaced name.
                String useModel = (lowerCase.equals("deepseek-chat") || lowerCase.equals("deepseek-reasoner")) ? "deepseek-flash" : model;
                String lowerCase2 = useModel.toLowerCase(locale);
                // Family checks use prefixes of the lowercased name, so "O3-mini" becomes
                // "o3-mini" and counts as a reasoning model. Each provider-specific flag is
                // cleared when the name contains a slash anywhere.
                boolean isReasoning = StringMatchUtils.startsWith(lowerCase2, "o1", false) || StringMatchUtils.startsWith(lowerCase2, "o3", false) || StringMatchUtils.startsWith(lowerCase2, "o4", false) || StringMatchUtils.startsWith(lowerCase2, "gpt-5", false) || StringMatchUtils.startsWith(lowerCase2, "gpt-6", false);
                boolean isDeepSeek = StringMatchUtils.startsWith(lowerCase2, "deepseek-", false) && !StringSearch.contains(lowerCase2, "/", false);
                boolean isGlm = StringMatchUtils.startsWith(lowerCase2, "glm-5", false) && !StringSearch.contains(lowerCase2, "/", false);
                boolean isKimi = StringMatchUtils.startsWith(lowerCase2, "kimi-k3", false) && !StringSearch.contains(lowerCase2, "/", false);
                ListAccumulator queue = CollectionSizeKt.createListBuilder();
                // A non-blank system prompt from the request becomes the first message, ahead of
                // any system messages from the history.
                if (!StringSearch.isBlank(req.getSystemPrompt())) {
                    queue.add(new WireMessage("system", JsonPrimitives.of(req.getSystemPrompt()), null, null, null, 28));
                }
                // History is passed through sanitizeToolMessages first; the loop keeps its order
                // and maps each role to one wire message.
                for (ChatMessage item : (List<ChatMessage>) ChatHistoryUtils.sanitizeToolMessages(req.getMessages())) {
                    ChatRole role = item.getRole();
                    switch (role) {
                        case SYSTEM:
                            queue.add(new WireMessage("system", JsonPrimitives.of(item.getContent()), null, null, null, 28));
                            break;
                        case USER: {
                            StringBuilder text = new StringBuilder();
                            text.append(item.getContent());
                            ArrayList<Attachment> textAttachments = new ArrayList<>();
                            for (Attachment attachment : item.getAttachments()) {
                                if (attachment.getKind() == AttachmentKind.TEXT) {
                                    textAttachments.add(attachment);
                                }
                            }
                            // Text attachments are inlined into the message body.
                            for (Attachment attachment : textAttachments) {
                                String attachmentText = attachment.getText();
                                if (attachmentText != null) {
                                    // The blank-line separator is added only after non-blank text,
                                    // so a message with empty content and one attachment starts
                                    // directly with the label.
                                    if (!StringSearch.isBlank(text)) {
                                        text.append("\n\n");
                                    }
                                    // Each attachment becomes a bracketed label prefix, the file
                                    // name or "text" when the name is null, a newline and the
                                    // attachment text; attachments whose text is null are skipped.
                                    text.append("[\u9644\u4ef6: ");
                                    String fileName = attachment.getFileName();
                                    if (fileName == null) {
                                        fileName = "text";
                                    }
                                    text.append(fileName);
                                    text.append("]\n");
                                    text.append(attachmentText);
                                }
                            }
                            // Trimming removes leading and trailing whitespace left by the content
                            // or the last attachment before the text is used as a string or a text
                            // part.
                            String textContent = StringSearch.trim(text.toString()).toString();
                            ArrayList<Attachment> images = new ArrayList<>();
                            for (Attachment attachment : item.getAttachments()) {
                                // Only image attachments that carry base64 data are sent; images
                                // without data are dropped silently, and kinds other than text and
                                // image are ignored.
                                if (attachment.getKind() == AttachmentKind.IMAGE
                                        && attachment.getBase64() != null) {
                                    images.add(attachment);
                                }
                            }
                            JsonElement content;
                            // Without images the content stays a plain string. With images it
                            // becomes an array holding an optional text part followed by one
                            // image_url part per image, each a data URL such as
                            // "data:image/png;base64,..." built from the MIME type and the base64
                            // data.
                            if (images.isEmpty()) {
                                content = JsonPrimitives.of(textContent);
                            } else {
                                ListAccumulator parts = CollectionSizeKt.createListBuilder();
                                if (!StringSearch.isBlank(textContent)) {
                                    Map<String, JsonElement> textPart = new LinkedHashMap<>();
                                    textPart.put("type", JsonPrimitives.of("text"));
                                    textPart.put("text", JsonPrimitives.of(textContent));
                                    parts.add(new JsonObject(textPart));
                                }
                                for (Attachment image : images) {
                                    Map<String, JsonElement> imagePart = new LinkedHashMap<>();
                                    imagePart.put("type", JsonPrimitives.of("image_url"));
                                    Map<String, JsonElement> imageUrl = new LinkedHashMap<>();
                                    imageUrl.put("url", JsonPrimitives.of("data:" + image.getMimeType() + ";base64,"
                                            + image.getBase64()));
                                    imagePart.put("image_url", new JsonObject(imageUrl));
                                    parts.add(new JsonObject(imagePart));
                                }
                                content = new JsonArray(CollectionSizeKt.build(parts));
                            }
                            queue.add(new WireMessage("user", content, null, null, null, 28));
                            break;
                        }
                        case TOOL:
                            // Tool results carry their toolCallId so the reply can be matched to
                            // the assistant call that asked for it.
                            queue.add(new WireMessage("tool", JsonPrimitives.of(item.getContent()), null, item.getToolCallId(), null, 20));
                            break;
                        case ASSISTANT: {
                            String assistantText = item.getContent();
                            // Blank assistant text and an empty tool-call list are both turned
                            // into null, so the wire message holds neither an empty string nor an
                            // empty array.
                            if (StringSearch.isBlank(assistantText)) {
                                assistantText = null;
                            }
                            JsonPrimitive assistantContent = assistantText != null ? JsonPrimitives.of(assistantText) : null;
                            List<ToolCall> toolCalls = item.getToolCalls();
                            if (toolCalls.isEmpty()) {
                                toolCalls = null;
                            }
                            ArrayList<WireToolCall> wireCalls;
                            if (toolCalls != null) {
                                wireCalls = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(toolCalls, 10));
                                for (ToolCall call : toolCalls) {
                                    wireCalls.add(new WireToolCall(call.getId(), new WireFunction(call.getName(), call.getArgumentsJson())));
                                }
                            } else {
                                wireCalls = null;
                            }
                            // Stored thinking is sent back with the assistant message only for
                            // DeepSeek models with reasoning on, or for Kimi models whatever the
                            // reasoning setting.
                            String thinking = (isDeepSeek && req.getConfig().getReasoning()) || isKimi ? item.getThinking() : null;
                            queue.add(new WireMessage("assistant", assistantContent, wireCalls, null, thinking, 8));
                            break;
                        }
                        default:
                            // Any role outside the four handled ones calls ErrorLog.fail and makes
                            // the whole branch return null instead of a request.
                            ErrorLog.fail();
                            return null;
                    }
                }
                List messages = CollectionSizeKt.build(queue);
                List<ToolSpec> tools = req.getTools();
                ArrayList wireTools = null;
                // An empty tool list is treated like no tools, so wireTools stays null rather than
                // becoming an empty list.
                if (tools.isEmpty()) {
                    tools = null;
                }
                if (tools != null) {
                    wireTools = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(tools, 10));
                    for (ToolSpec spec : tools) {
                        String name = spec.getName();
                        String description = spec.getDescription();
                        String parametersJson = spec.getParametersJson();
                        Object parsed;
                        // The schema is kept only when it parses to a JSON object; a non-object
                        // result gives null, and a parse exception is captured as a ParseFailure
                        // and then also mapped to null.
                        try {
                            JsonElement element = json.parse(parametersJson);
                            if (element instanceof JsonObject) {
                                parsed = (JsonObject) element;
                            } else {
                                parsed = null;
                            }
                        } catch (Throwable e) {
                            parsed = new ParseFailure(e);
                        }
                        if (parsed instanceof ParseFailure) {
                            parsed = null;
                        }
                        // Schemas that fail to parse or lack a "type" fall back to the default one.
                        JsonObject parameters = (JsonObject) parsed;
                        // For example, "{\"properties\":{}}" parses but has no "type" key, so the
                        // tool is sent with ToolSchemaDefaults.empty, as is a schema string that
                        // does not parse.
                        if (parameters != null) {
                            if (parameters.get("type") == null) {
                                parameters = null;
                            }
                            if (parameters == null) {
                                parameters = ToolSchemaDefaults.empty;
                            }
                        } else {
                            parameters = ToolSchemaDefaults.empty;
                        }
                        wireTools.add(new WireTool(new WireToolDef(name, description, parameters)));
                    }
                }
                Double temperature;
                // Temperature is left out whenever reasoning is enabled in the config or the model
                // is Kimi, and is sent from the config otherwise.
                if (!req.getConfig().getReasoning() && !isKimi) {
                    temperature = req.getConfig().getTemperature();
                } else {
                    temperature = null;
                }
                // The token limit goes into exactly one of the two fields: reasoning-family models
                // get it as the completion limit, so "o3" with 4096 sends maxCompletionTokens 4096
                // and maxTokens null, while other models get it as maxTokens.
                Integer maxTokens = isReasoning ? null : req.getConfig().getMaxTokens();
                Integer maxCompletionTokens = isReasoning ? req.getConfig().getMaxTokens() : null;
                WireStreamOptions streamOptions = new WireStreamOptions();
                String reasoning = null;
                // The reasoning-family and DeepSeek check comes first, so these models send "high"
                // only when reasoning is on and nothing otherwise; GLM and Kimi always send "high"
                // or "low", and all other models send no effort value.
                if (isReasoning || isDeepSeek) {
                    if (req.getConfig().getReasoning()) {
                        reasoning = "high";
                    }
                } else if (isGlm || isKimi) {
                    reasoning = req.getConfig().getReasoning() ? "high" : "low";
                }
                WireThinking reasoningFamily = null;
                // DeepSeek gets a thinking block that follows the reasoning switch, GLM always
                // gets one set to "enabled", and no other family gets one.
                if (isDeepSeek) {
                    reasoningFamily = new WireThinking(!req.getConfig().getReasoning() ? "disabled" : "enabled");
                } else if (isGlm) {
                    reasoningFamily = new WireThinking("enabled");
                }
                // The encoded body uses the possibly renamed model, the messages in the order
                // built above, and a stream options object.
                String jsonString = json.encode(serializer, new WireRequest(useModel, temperature, maxTokens, maxCompletionTokens, messages, wireTools, streamOptions, reasoning, reasoningFamily));
                wo builder = new wo((byte) 3);
                // The request is a POST to the base URL joined with "chat/completions", with the
                // API key as a bearer token, an Accept of text/event-stream for the streamed
                // reply, and the JSON body typed with the provider's JSON media type.
                builder.p(OpenAiProvider.joinUrl(req.getConfig().getBaseUrl(), "chat/completions"));
                String authHeader = "Bearer " + req.getConfig().getApiKey();
                builder.l("Authorization", authHeader);
                builder.l("Accept", "text/event-stream");
                builder.n("POST", RequestBodies.body(jsonString, OpenAiProvider.jsonMediaType));
                return builder.f();
            }
            case 3: {
                PermissionRequester requester = (PermissionRequester) receiver;
                Context context = (Context) argument;
                // On API level 30 and above the settings screen for this package's all-files
                // access is opened, and any failure to start it is swallowed; older levels request
                // READ_EXTERNAL_STORAGE through the requester instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    try {
                        Uri parse = Uri.parse("package:" + context.getPackageName());
                        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", parse);
                        context.startActivity(intent.addFlags(268435456));
                    } catch (Throwable ignored) {
                    }
                } else {
                    requester.request("android.permission.READ_EXTERNAL_STORAGE");
                }
                return sx3.a;
            }
            case 4: {
                // Hands every occupied slot's element to the consumer.
                ScatterSetStorage set = (ScatterSetStorage) receiver;
                ElementConsumer consumer = (ElementConsumer) argument;
                Object[] elements = set.b;
                long[] metadata = set.a;
                // Metadata words are scanned from index 0 up to length minus 2; with fewer than
                // two words the loop is skipped and no element is visited.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int j = 0;
                    while (true) {
                        long current = metadata[j];
                        // A word is examined only when this bitwise test of the word against its
                        // own inverted, shifted copy differs from the constant; otherwise none of
                        // its slots are visited.
                        if ((((~current) << 7) & current & (-9187201950435737472L)) != (-9187201950435737472L)) {
                            // The expression is 0 while j is below lastIndex and 1 when j equals
                            // it, so full words give 8 slots and the final word gives 7; for
                            // lastIndex 2 the words 0, 1 and 2 yield 8, 8 and 7 slots.
                            int slotCount = 8 - ((~(j - lastIndex)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A low byte below 128 marks an occupied slot, whose element sits
                                // at index j times 8 plus slot; shifting by 8 moves the next
                                // slot's byte into the low position.
                                if ((255 & current) < 128) {
                                    consumer.accept(elements[(j << 3) + slot]);
                                }
                                current >>= 8;
                            }
                            // Only the final word has a count other than 8, so this ends the scan
                            // after it has been examined.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (j == lastIndex) {
                            break;
                        }
                        j++;
                    }
                }
                return sx3.a;
            }
            case 5: {
                RegexWrapper rw = (RegexWrapper) receiver;
                CharSequence input = (CharSequence) argument;
                Matcher matcher = rw.nativePattern.matcher(input);
                // The search always starts at index 0 of the whole input, so repeated runs with
                // the same input give the same result.
                return RegexFindNext.a(matcher, 0, input);
            }
            case 6: {
                JobRef ref = (JobRef) receiver;
                // The value from PreferenceLookup.lookup replaces whatever ref.value held before.
                ref.value = PreferenceLookup.lookup((l23) argument, dj2.a);
                return sx3.a;
            }
            case 7: {
                SelectionHolder holder = (SelectionHolder) receiver;
                long lookupOffset = ((PackedOffset) ((LogSource) argument).getValue()).a;
                SelectionAnchors rs = holder.getSelection();
                // Both halves NaN: no position.
                long hitOffset = 9205357640488583168L;
                if (rs != null) {
                    t51 rsLookupMode = holder.getDraggingHandle();
                    // A null dragging handle maps to -1 and keeps the no-position value; the first
                    // two mapped cases compute the position against different anchors of the
                    // current selection, and the third logs a warning and returns null.
                    switch (rsLookupMode == null ? -1 : HandleSwitchMap.$SwitchMap$unnamed$t51[rsLookupMode.ordinal()]) {
                        case -1:
                            break;
                        case 1:
                            hitOffset = d75.c(holder, lookupOffset, rs.a);
                            break;
                        case 2:
                            hitOffset = d75.c(holder, lookupOffset, rs.b);
                            break;
                        case 3:
                            ErrorLog.warn("SelectionContainer does not support cursor");
                            return null;
                        default:
                            ErrorLog.fail();
                            return null;
                    }
                }
                // The result is wrapped even when no handle is being dragged or there is no
                // selection, so callers receive the packed no-position value rather than null.
                return new VectorMath(hitOffset);
            }
            case 8: {
                Mapper mapper = (Mapper) receiver;
                mapper.handle(((Agent) argument).getId());
                return sx3.a;
            }
            case 9: {
                final ShadowStyle shadowStyle = (ShadowStyle) receiver;
                final long j = ((Agent) argument).getId();
                // Only the agent's id is passed on; the work itself runs in a coroutine launched
                // in the view model's scope, so it stops when that scope is cancelled.
                Coroutines.launch(ViewModelKt.getViewModelScope(shadowStyle), null, new AgentJob(shadowStyle, j, null, (byte) 1), 3);
                return sx3.a;
            }
            case 10: {
                Agent agent = (Agent) receiver;
                ((LogSource) argument).setValue(agent.getId());
                return sx3.a;
            }
            case 11: {
                final ShadowStyle shadowStyle2 = (ShadowStyle) receiver;
                final ThemeMode themeMode = (ThemeMode) argument;
                // Theme and accent changes use the same SettingsJob type with different selector
                // bytes, 20 here and 19 for accent colours.
                Coroutines.launch(ViewModelKt.getViewModelScope(shadowStyle2), null, new SettingsJob(shadowStyle2, themeMode, null, (byte) 20), 3);
                return sx3.a;
            }
            case 12: {
                final ShadowStyle shadowStyle3 = (ShadowStyle) receiver;
                final AccentColor accentColor = (AccentColor) argument;
                Coroutines.launch(ViewModelKt.getViewModelScope(shadowStyle3), null, new SettingsJob(shadowStyle3, accentColor, null, (byte) 19), 3);
                return sx3.a;
            }
            case 13: {
                ConversationActions actions = (ConversationActions) receiver;
                // Only the conversation id from the row's item reaches the controller.
                long conversationId = ((ConversationRow) argument).item.getConversationId();
                actions.host.controller.handleConversation(conversationId);
                return sx3.a;
            }
            case 14: {
                Context context2 = (Context) receiver;
                TextClassification textClassification = (TextClassification) argument;
                String text = textClassification.getText();
                // The request code comes from the text's hash, or 0 when the text is null, so two
                // classifications with equal text share a request code.
                int textHash = text != null ? text.hashCode() : 0;
                Intent intent = textClassification.getIntent();
                PendingIntentSender.b(PendingIntent.getActivity(context2, textHash, intent, 201326592));
                return sx3.a;
            }
            case 15: {
                final CoroutineScope scope = (CoroutineScope) receiver;
                final Mapper mapper2 = (Mapper) argument;
                // The mapper itself is handed to the launched job.
                Coroutines.launch(scope, null, new MapperJob(null, mapper2), 1);
                return sx3.a;
            }
            case 16: {
                final TextFieldSelectionInternals state = (TextFieldSelectionInternals) receiver;
                long rt = ((PackedOffset) ((LogSource) argument).getValue()).a;
                VectorMath handlePragma = state.g();
                // Both halves NaN: no position.
                long it = 9205357640488583168L;
                if (handlePragma != null) {
                    long currentPosition = handlePragma.a;
                    final sh currentText = state.k();
                    if (currentText != null && currentText.f.length() != 0) {
                        t51 dragged = (t51) state.r.getValue();
                        // No dragged handle gives -1 and keeps the no-position value; mapped cases
                        // 1 and 2 read the high 32 bits of state.l().b, case 3 reads its low 32
                        // bits, and any other case calls ErrorLog.fail and returns null.
                        int index = dragged == null ? -1 : HandleSwitchMap.$SwitchMap$unnamed$t51[dragged.ordinal()];
                        if (index != -1) {
                            long rawOffset;
                            if (index != 1 && index != 2) {
                                if (index != 3) {
                                    ErrorLog.fail();
                                    return null;
                                }
                                final long j3 = state.l().b;
                                final int textOffset = rn3.c;
                                rawOffset = j3 & 4294967295L;
                            } else {
                                final long j3 = state.l().b;
                                final int textOffset = rn3.c;
                                rawOffset = j3 >> 32;
                            }
                            final int measureOffset = (int) rawOffset;
                            final TextFieldStateInternals mdMerge = state.d;
                            if (mdMerge != null) {
                                TextLayoutProxy layout = mdMerge.d();
                                if (layout != null) {
                                    final TextFieldStateInternals mdHighlight = state.d;
                                    if (mdHighlight != null) {
                                        sh layoutText = (sh) mdHighlight.a.b;
                                        if (layoutText != null) {
                                            // The mapped offset is clamped to the text length, so
                                            // with 10 characters a mapped value of 12 becomes 10
                                            // and a negative one becomes 0.
                                            final int valueLength = RangesKt.coerceIn(state.b.r(measureOffset), 0, layoutText.f.length());
                                            // The float stored in the high 32 bits of the value
                                            // layout.d returns for the current position is
                                            // compared below with the values taken at the offset.
                                            final float docLine = Float.intBitsToFloat((int) (layout.d(currentPosition) >> 32));
                                            final TextLayoutInternals paragraph = layout.a;
                                            final MultiParagraphInternals mdText = paragraph.b;
                                            final int offset = mdText.d(valueLength);
                                            final float leaf = paragraph.e(offset);
                                            final float vMetric = paragraph.f(offset);
                                            // The min and max are taken because the two paragraph
                                            // values at the offset need not come in order; docLine
                                            // is clamped into the range between them.
                                            final float pointerY = RangesKt.coerceIn(docLine, Math.min(leaf, vMetric), Math.max(leaf, vMetric));
                                            // A position is produced when rt equals 0L under
                                            // PackedOffset.a, or when docLine lies within half the
                                            // integer in rt's high 32 bits of the clamped value.
                                            // With a high half of 40 the limit is 20, so docLine
                                            // 130 clamped to 100 differs by 30 and leaves the
                                            // no-position value. The halving is integer division,
                                            // so 41 also gives 20.
                                            if (PackedOffset.a(rt, 0L) || !(Math.abs(docLine - pointerY) > ((int) (rt >> 32)) / 2)) {
                                                final float middleY = mdText.f(offset);
                                                // centerY is the midpoint of the two values at the
                                                // offset; for 100 and 120 it is (120 - 100) / 2 +
                                                // 100 = 110.
                                                final float centerY = (mdText.b(offset) - middleY) / 2.0f + middleY;
                                                final long packedX = Float.floatToRawIntBits(pointerY);
                                                // The clamped value goes into the high 32 bits and
                                                // centerY into the low 32 bits, each as raw float
                                                // bits; masking the low half keeps its sign bits
                                                // from spreading into the high half.
                                                it = (Float.floatToRawIntBits(centerY) & 4294967295L) | (packedX << 32);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new VectorMath(it);
            }
            default: {
                LinkHolder linkHolder = (LinkHolder) receiver;
                LinkHandler linkHandler = (LinkHandler) argument;
                LinkAnnotationAdapter linkAnnotation = (LinkAnnotationAdapter) linkHolder.annotation;
                // Only URL annotations open anything; every other annotation type returns sx3.a
                // with no effect.
                if (linkAnnotation instanceof UrlLinkAnnotation) {
                    try {
                        String url = ((UrlLinkAnnotation) linkAnnotation).url;
                        try {
                            Context ctx = linkHandler.context;
                            Uri parsed = Uri.parse(url);
                            Intent intent2 = new Intent("android.intent.action.VIEW", parsed);
                            ctx.startActivity(intent2);
                        } catch (ActivityNotFoundException cause) {
                            // A missing activity is rethrown as an IllegalArgumentException with a
                            // "Can't open" message, and the outer catch discards it, so in that
                            // case nothing opens and the branch still returns sx3.a.
                            throw new IllegalArgumentException(StringBuilderUtil.concat("Can't open ", url, "."), cause);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
                return sx3.a;
            }
        }
    }
}
