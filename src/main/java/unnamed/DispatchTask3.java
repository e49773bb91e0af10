/*
 * Runs one of many small actions chosen by a kind byte, with a target and an argument fixed at
 * construction and cast to whatever types that kind expects. invoke is the single entry point: it
 * switches on the kind, casts the two objects and either changes state on the target and returns
 * the unit value, or returns a computed result. The two largest branches turn a ChatRequest into a
 * streaming HTTP POST, one for the Anthropic messages endpoint and one for the Gemini
 * streamGenerateContent endpoint, and the shape of the chat history differs between them. Other
 * branches rebuild view-model state with a compare-and-set loop, refresh accessibility bounds
 * after scrolling, search a composition slot table, and index JSON alternative names. A target or
 * argument whose type does not match its kind fails with a ClassCastException when invoke runs.
 */
package unnamed;

import android.graphics.Rect;
import android.view.KeyEvent;

import com.garveno.baic2.core.model.AppMode;
import com.garveno.baic2.core.model.Attachment;
import com.garveno.baic2.core.model.AttachmentKind;
import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ChatRequest;
import com.garveno.baic2.core.model.ChatRole;
import com.garveno.baic2.core.model.ModelEntry;
import com.garveno.baic2.core.model.ToolCall;
import com.garveno.baic2.core.model.ToolSpec;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicBlock;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicImageSource;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicRequest;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicThinking;
import com.garveno.baic2.core.network.provider.anthropic.AnthropicTool;
import com.garveno.baic2.core.network.provider.gemini.GeminiContent;
import com.garveno.baic2.core.network.provider.gemini.GeminiFunctionCall;
import com.garveno.baic2.core.network.provider.gemini.GeminiFunctionDeclaration;
import com.garveno.baic2.core.network.provider.gemini.GeminiFunctionResponse;
import com.garveno.baic2.core.network.provider.gemini.GeminiGenerationConfig;
import com.garveno.baic2.core.network.provider.gemini.GeminiInlineData;
import com.garveno.baic2.core.network.provider.gemini.GeminiPart;
import com.garveno.baic2.core.network.provider.gemini.GeminiRequest;
import com.garveno.baic2.core.network.provider.gemini.GeminiThinkingConfig;
import com.garveno.baic2.core.network.provider.gemini.GeminiTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Implementing AnimationJob lets callers hold any of these actions behind one invoke method, so
 * callers never need to know which kind they are running.
 */
public final class DispatchTask3 implements AnimationJob {
    /**
     * Selects the branch in invoke; each value from 0 to 28 has its own case, and any other value
     * runs the default branch, which treats the target as a SheetController.
     */
    public final byte kind;
    /**
     * The receiver of the action; its real type depends on kind, and some kinds, such as 10 and
     * 12, also accept null here.
     */
    public final Object target;
    /**
     * The input to the action; like the target, its real type is fixed by kind and is cast without
     * any check.
     */
    public final Object argument;

    /**
     * The parameters come in the order target, argument, kind, which is not the order the fields
     * are declared in, so check callers against this signature.
     */
    public DispatchTask3(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Maps each alternative JSON name of the descriptor's elements to that element's index and
     * throws JsonFormatException when one name is claimed twice. For example, if element 0 lists
     * {"a","b"} and element 1 lists {"b"}, then "a" maps to 0, "b" maps to 0, and meeting "b"
     * again for element 1 throws, naming element 0 as the current holder. When no element has
     * names, the shared empty-map instance is returned instead of a new map.
     */
    private final Object buildJsonNameIndex() {
        SerialDescriptor descriptor = (SerialDescriptor) this.target;
        JsonCodec json = (JsonCodec) this.argument;
        Map map = new LinkedHashMap();
        // Runs before any name is collected, so its checks apply even to descriptors whose
        // elements carry no alternative names.
        JsonNameChecks.check(json, descriptor);
        int elementCount = descriptor.getElementsCount();
        for (int i = 0; i < elementCount; i++) {
            Iterable annotations = descriptor.getElementAnnotations(i);
            // Keeps only the JsonAlternativeNames annotations of this element, so that the step
            // below can require exactly one.
            ArrayList arrayList = new ArrayList();
            Iterator iterator = annotations.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof JsonAlternativeNames) {
                    arrayList.add(next);
                }
            }
            // An element counts only when it has exactly one such annotation; with none or with
            // two or more, namesAnnotation is null and the element adds nothing.
            JsonAlternativeNames namesAnnotation = (JsonAlternativeNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
            if (namesAnnotation != null) {
                String[] names = namesAnnotation.names();
                if (names != null) {
                    for (String name : names) {
                        // The label only changes the wording of the error, "enum value" for enum
                        // descriptors and "property" otherwise, and is computed again for each
                        // name.
                        String kindLabel = NullSafeEquals.areEqual(descriptor.getKind(), SerialKinds.ENUM) ? "enum value" : "property";
                        // The check covers names recorded for earlier elements and names repeated
                        // within the same element's array, because both go into one map.
                        if (map.containsKey(name)) {
                            throw new JsonFormatException("The suggested name '" + name + "' for " + kindLabel + " " + descriptor.getElementName(i) + " is already one of the names for " + kindLabel + " " + descriptor.getElementName(((Number) MapLookup.getValue(name, map)).intValue()) + " in " + descriptor);
                        }
                        map.put(name, Integer.valueOf(i));
                    }
                }
            }
        }
        // An empty result returns the shared constant, so callers must not expect a mutable
        // LinkedHashMap in that case.
        if (map.isEmpty()) {
            return EmptyValues.INSTANCE;
        }
        return map;
    }

    /**
     * Walks the layout node's modifier chain from head to tail and lets every node with kind bit
     * 8, including delegates nested inside delegating nodes, write into the FrameEventData kept in
     * result.value. A listener that resets the config replaces result.value with a fresh object,
     * so the data that remains comes from the last reset and any listeners after it.
     */
    private final Object collectDrawNodes() {
        UiNode layoutNode = (UiNode) this.target;
        JobRef result = (JobRef) this.argument;
        ModifierChain chain = layoutNode.nodes;
        // The tail's childKindSet is tested once; when bit 8 is clear there, the chain is not
        // walked at all.
        if ((chain.tail.childKindSet & 8) != 0) {
            for (ModifierNode head = chain.head; head != null; head = head.child) {
                if ((head.kindSet & 8) != 0) {
                    ModifierNode node = head;
                    NodeList stack = null;
                    // depth-first walk over the node and its delegates, using an explicit stack
                    while (node != null) {
                        // A FrameListener is a leaf of the walk: it changes the shared event data
                        // and its delegates are not visited.
                        if (node instanceof FrameListener) {
                            FrameListener listener = (FrameListener) node;
                            // Resetting creates the new data object before the merge flag and
                            // applyTo run, so the same listener's later steps act on the fresh
                            // object.
                            if (listener.resetsConfig()) {
                                FrameEventData data = new FrameEventData();
                                result.value = data;
                                data.startedFresh = true;
                            }
                            // This cast needs result.value to already hold a FrameEventData,
                            // either from a reset on this listener or from an earlier one, or from
                            // whoever filled result before the walk.
                            if (listener.mergesConfig()) {
                                ((FrameEventData) result.value).merged = true;
                            }
                            listener.applyTo((FrameEvent) result.value);
                        } else if ((node.kindSet & 8) != 0 && (node instanceof DelegatingModifierNode)) {
                            // Counts the delegates that carry bit 8; the first one becomes the
                            // next node directly, so a single qualifying delegate needs no stack
                            // at all.
                            int count = 0;
                            for (ModifierNode delegate = ((DelegatingModifierNode) node).firstDelegate; delegate != null; delegate = delegate.sibling) {
                                if ((delegate.kindSet & 8) != 0) {
                                    count++;
                                    if (count == 1) {
                                        node = delegate;
                                    } else {
                                        if (stack == null) {
                                            // The stack is created only when some delegating node
                                            // has two or more qualifying delegates, with room for
                                            // sixteen entries to start.
                                            stack = new NodeList(new ModifierNode[16]);
                                        }
                                        if (node != null) {
                                            stack.add(node);
                                            node = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            // With exactly one qualifying delegate, the loop goes straight to it
                            // without popping; with zero or several, the next node comes from the
                            // stack.
                            if (count == 1) {
                                continue;
                            }
                        }
                        // The walk of this chain entry ends when the pop yields null, that is,
                        // when no stacked node is left.
                        node = NodeUtils.pop(stack);
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override // unnamed.AnimationJob
    public final Object invoke() {
        byte kind = this.kind;
        EmptyValues emptyMap = EmptyValues.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;

        switch (kind) {
            case 0:
                ((AgentWizardViewModel) target).selectModel((String) argument);
                return unit;
            case 1: {
                AgentWizardViewModel store = (AgentWizardViewModel) target;
                ModelEntry entry = (ModelEntry) argument;
                // The flag is set before the state update, so code that reads it during the update
                // already sees the user's choice.
                store.userSelected = true;
                MutableValue state = store.state;
                Object current;
                Object updated;

                // Optimistic update: if another writer changes the state between getValue and
                // compareAndSet, the copy is rebuilt from the newer value and tried again, so
                // neither update is lost. The copy writes in the entry's id, temperature (narrowed
                // from double to float), max tokens and reasoning support.
                do {
                    current = state.getValue();
                    updated = AgentWizardUiState.copy((AgentWizardUiState) current, null, null, null, null, null, entry.getId(), null, false, null, (float) entry.getTemperature(), entry.getMaxTokens(), entry.getSupportsReasoning(), null, false, null, 233215);
                } while (!state.compareAndSet(current, updated));
                return unit;
            }
            case 2:
                // Unlike most kinds, this returns the handler's own result, so callers of kind 2
                // get whatever the key handling reports.
                return KeyEventHandler.handle((KeyEventHandler) target, (KeyEvent) argument);
            case 3: {
                // Keeps accessibility bounds in step with scrolling: the change in each axis is
                // the current sample value minus the value recorded last time. For example,
                // lastHorizontal 10 and a current value of 25 give deltaX 15, which triggers a
                // refresh; on the first call the last values are null, both deltas stay 0 and only
                // the new values are recorded.
                DragTracker tracker = (DragTracker) target;
                TouchHelper helper = (TouchHelper) argument;
                Sample horizontal = tracker.horizontal;
                Sample vertical = tracker.vertical;
                Float lastHorizontal = tracker.lastHorizontal;
                Float lastVertical = tracker.lastVertical;
                float deltaX;
                float deltaY;
                // A missing sample or a missing last value counts as no movement on that axis
                // rather than as an error.
                if (horizontal != null && lastHorizontal != null) {
                    deltaX = ((Number) horizontal.value.invoke()).floatValue() - lastHorizontal.floatValue();
                } else {
                    deltaX = 0.0f;
                }

                if (vertical != null && lastVertical != null) {
                    deltaY = ((Number) vertical.value.invoke()).floatValue() - lastVertical.floatValue();
                } else {
                    deltaY = 0.0f;
                }

                // Nothing is refreshed when both deltas are exactly zero, which saves work on
                // calls where the position did not change.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    int virtualId = helper.resolveId(tracker.nodeId);
                    LayoutRecord focusedRecord = (LayoutRecord) helper.currentNodes().get(helper.focusedVirtualId);
                    if (focusedRecord != null) {
                        // An IllegalStateException while computing or setting the focused node's
                        // bounds is swallowed, so the hovered node and the view are still
                        // refreshed.
                        try {
                            Holder holder = helper.focusedHolder;
                            if (holder != null) {
                                Rect rect = helper.boundsOf(focusedRecord);
                                holder.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    // The hovered node's bounds are refreshed the same way as the focused node's,
                    // again ignoring IllegalStateException.
                    LayoutRecord hoveredRecord = (LayoutRecord) helper.currentNodes().get(helper.hoveredVirtualId);
                    if (hoveredRecord != null) {
                        try {
                            Holder holder = helper.hoveredHolder;
                            if (holder != null) {
                                Rect rect = helper.boundsOf(hoveredRecord);
                                holder.info.setBoundsInScreen(rect);
                            }
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    // Invalidates after both bounds updates, so the redraw sees the new bounds.
                    helper.view.invalidate();
                    LayoutRecord record = (LayoutRecord) helper.currentNodes().get(virtualId);
                    if (record != null) {
                        Bounds bounds = record.bounds;
                        if (bounds != null) {
                            UiNode node = bounds.layoutNode;
                            if (node != null) {
                                // Scroll ranges are saved under the resolved virtual id only when
                                // the record has a layout node, and the node is then reported as
                                // changed.
                                if (horizontal != null) {
                                    helper.horizontalRanges.put(virtualId, horizontal);
                                }

                                if (vertical != null) {
                                    helper.verticalRanges.put(virtualId, vertical);
                                }

                                helper.onNodeChanged(node);
                            }
                        }
                    }
                }

                // Runs whether or not anything moved, so the next call measures its delta from
                // this value; the cast needs the sample to produce a Float, where the delta code
                // above only needed a Number.
                if (horizontal != null) {
                    tracker.lastHorizontal = (Float) horizontal.value.invoke();
                }

                if (vertical != null) {
                    tracker.lastVertical = (Float) vertical.value.invoke();
                }

                return unit;
            }
            case 4:
                ((JobRef) target).value = ((AnimationJob) argument).invoke();
                return unit;
            case 5:
                ((ListenerHolder) target).dispatch(argument);
                return unit;
            case 6: {
                // Builds the streaming request for the Anthropic messages endpoint
                com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder requestBuilder = (com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder) target;
                // The body is built in a fixed order: system text, then history turns, then tools,
                // then token and thinking settings, and finally the HTTP call, which is returned
                // without being sent.
                ChatRequest request = (ChatRequest) argument;
                ContentMediaType mediaType = com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.JSON_MEDIA_TYPE;
                JsonCodec json = requestBuilder.json;
                // System text is the system prompt, if not blank, followed by every non-blank
                // SYSTEM message in request order. For example, the prompt "Be brief" plus system
                // messages "Use English" and "" join to "Be brief\n\nUse English".
                ListAccumulator systemParts = CollectionSizeKt.createListBuilder();
                if (!StringSearch.isBlank(request.getSystemPrompt())) {
                    systemParts.add(request.getSystemPrompt());
                }

                // System messages are gathered from the raw message list, while the turns below
                // come from the normalized history.
                Iterable allMessages = request.getMessages();
                ArrayList systemMessages = new ArrayList();
                Iterator messageIterator = allMessages.iterator();

                while (messageIterator.hasNext()) {
                    Object next = messageIterator.next();
                    if (((ChatMessage) next).getRole() == ChatRole.SYSTEM) {
                        systemMessages.add(next);
                    }
                }

                ArrayList systemContents = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(systemMessages, 10));
                Iterator systemIterator = systemMessages.iterator();

                while (systemIterator.hasNext()) {
                    systemContents.add(((ChatMessage) systemIterator.next()).getContent());
                }

                ArrayList nonBlankContents = new ArrayList();
                Iterator contentIterator = systemContents.iterator();

                while (contentIterator.hasNext()) {
                    Object next = contentIterator.next();
                    if (!StringSearch.isBlank((String) next)) {
                        nonBlankContents.add(next);
                    }
                }

                Iterator nonBlankIterator = nonBlankContents.iterator();

                while (nonBlankIterator.hasNext()) {
                    systemParts.add((String) nonBlankIterator.next());
                }

                String joinedSystem = CollectionOps.joinToString(CollectionSizeKt.build(systemParts), "\n\n", null, null, null, 62);
                // Blank joined text becomes null rather than an empty string, so no empty system
                // value is sent.
                String system = StringSearch.isBlank(joinedSystem) ? null : joinedSystem;
                ArrayList messages = new ArrayList();
                List history = ChatHistoryUtils.normalize(request.getMessages());
                // Scans backwards for the last ASSISTANT turn; after previous() returns an
                // element, nextIndex() is that element's index. For example, for [user, assistant,
                // user] the scan passes index 2 and stops at the assistant with index 1; with no
                // assistant turn the result is -1.
                ListIterator reverseIterator = history.listIterator(history.size());
                int lastAssistantIndex;
                while (true) {
                    if (!reverseIterator.hasPrevious()) {
                        lastAssistantIndex = -1;
                        break;
                    }
                    if (((ChatMessage) reverseIterator.previous()).getRole() == ChatRole.ASSISTANT) {
                        lastAssistantIndex = reverseIterator.nextIndex();
                        break;
                    }
                }

                Iterator historyIterator = history.iterator();
                int index = 0;

                while (historyIterator.hasNext()) {
                    Object next = historyIterator.next();
                    // Index counts every history entry, system ones included, so that it lines up
                    // with lastAssistantIndex; a negative value means the counter wrapped and the
                    // helper reports overflow.
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionSizeKt.throwIndexOverflow();
                        throw null;
                    }
                    ChatMessage message = (ChatMessage) next;
                    switch (message.getRole()) {
                        // System turns add nothing here because their text already went into the
                        // system field.
                        case SYSTEM:
                            break;
                        case USER: {
                            ListAccumulator blocks = CollectionSizeKt.createListBuilder();
                            // The user text is the message content followed by each text
                            // attachment, with a bracketed label and the file name before the
                            // attachment body. For example, content "hi" and attachment notes.txt
                            // holding "abc" give "hi\n\n[label notes.txt]\nabc", where "label"
                            // stands for the fixed prefix; with blank content no separator is
                            // written first.
                            StringBuilder text = new StringBuilder();
                            text.append(message.getContent());
                            ArrayList textAttachments = new ArrayList();
                            for (Object candidate : message.getAttachments()) {
                                if (((Attachment) candidate).getKind() == AttachmentKind.TEXT) {
                                    textAttachments.add(candidate);
                                }
                            }
                            Iterator textIterator = textAttachments.iterator();
                            while (textIterator.hasNext()) {
                                Attachment attachment = (Attachment) textIterator.next();
                                String attachmentText = attachment.getText();
                                if (attachmentText != null) {
                                    if (!StringSearch.isBlank(text)) {
                                        text.append("\n\n");
                                    }
                                    text.append("[\u9644\u4ef6: ");
                                    String fileName = attachment.getFileName();
                                    // An attachment without a file name is labelled "text".
                                    if (fileName == null) {
                                        fileName = "text";
                                    }
                                    text.append(fileName);
                                    text.append("]\n");
                                    text.append(attachmentText);
                                }
                            }
                            // The merged text is trimmed and sent only when something is left, so
                            // a message that has only images gets no text block.
                            String mergedText = StringSearch.trim(text.toString()).toString();
                            if (!StringSearch.isBlank(mergedText)) {
                                blocks.add(new AnthropicBlock("text", mergedText, null, null, null, null, null, null, null, null, 1020));
                            }
                            // Images follow the text block, one block each, and only those with
                            // base64 data are included.
                            ArrayList imageAttachments = new ArrayList();
                            for (Object candidate : message.getAttachments()) {
                                Attachment attachment = (Attachment) candidate;
                                if (attachment.getKind() == AttachmentKind.IMAGE && attachment.getBase64() != null) {
                                    imageAttachments.add(candidate);
                                }
                            }
                            Iterator imageIterator = imageAttachments.iterator();
                            while (imageIterator.hasNext()) {
                                Attachment attachment = (Attachment) imageIterator.next();
                                String mimeType = attachment.getMimeType();
                                String base64 = attachment.getBase64();
                                if (base64 == null) {
                                    base64 = "";
                                }
                                AnthropicImageSource source = new AnthropicImageSource(mimeType, base64);
                                blocks.add(new AnthropicBlock("image", null, null, null, null, source, null, null, null, null, 990));
                            }
                            // User turns use the "user" role, even when the block list is empty.
                            com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.appendMessage(messages, "user", CollectionSizeKt.build(blocks));
                            break;
                        }
                        case ASSISTANT: {
                            ListAccumulator blocks = CollectionSizeKt.createListBuilder();
                            // thinking is only replayed for the latest assistant turn
                            if (request.getConfig().getReasoning() && index == lastAssistantIndex) {
                                String signature = message.getThinkingSignature();
                                String thinking = message.getThinking();
                                // A thinking block needs a non-blank signature and non-blank
                                // thinking; it is added first, before the text and tool-use blocks
                                // of that turn.
                                if (signature != null && !StringSearch.isBlank(signature) && thinking != null && !StringSearch.isBlank(thinking)) {
                                    blocks.add(new AnthropicBlock("thinking", null, null, null, null, null, null, null, thinking, signature, 254));
                                }
                            }

                            // Blank assistant text is left out, so a turn made only of tool calls
                            // has only tool_use blocks.
                            if (!StringSearch.isBlank(message.getContent())) {
                                String content = message.getContent();
                                blocks.add(new AnthropicBlock("text", content, null, null, null, null, null, null, null, null, 1020));
                            }

                            // Each tool call becomes a tool_use block; arguments that fail to
                            // parse, or that parse to something other than a JSON object, are
                            // replaced by an empty object. For example, "{\"q\":1}" is kept, while
                            // "[1,2]" or malformed text becomes {}.
                            for (ToolCall call : message.getToolCalls()) {
                                String id = call.getId();
                                String name = call.getName();
                                String argumentsJson = call.getArgumentsJson();
                                Object parsed;
                                try {
                                    JsonElement element = json.parse(argumentsJson);
                                    if (element instanceof JsonObject) {
                                        parsed = (JsonObject) element;
                                    } else {
                                        parsed = null;
                                    }
                                } catch (Throwable error) {
                                    parsed = new ParseFailure(error);
                                }
                                if (parsed instanceof ParseFailure) {
                                    parsed = null;
                                }
                                JsonObject input = (JsonObject) parsed;
                                if (input == null) {
                                    input = new JsonObject(emptyMap);
                                }
                                blocks.add(new AnthropicBlock("tool_use", null, id, name, input, null, null, null, null, null, 994));
                            }

                            com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.appendMessage(messages, "assistant", CollectionSizeKt.build(blocks));
                            break;
                        }
                        // A tool result goes back in a "user" turn holding one tool_result block
                        // that carries the call id and the raw content.
                        case TOOL: {
                            String toolCallId = message.getToolCallId();
                            String content = message.getContent();
                            AnthropicBlock resultBlock = new AnthropicBlock("tool_result", null, null, null, null, null, toolCallId, content, null, null, 830);
                            com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.appendMessage(messages, "user", CollectionSizeKt.listOf(resultBlock));
                            break;
                        }
                        default:
                            // A role with no branch here is logged and the whole build returns
                            // null instead of a request.
                            ErrorLog.noBranchMatched();
                            return null;
                    }

                    index = nextIndex;
                }

                // An empty tool list is treated like no tools, so the tools field is null rather
                // than an empty array.
                List<ToolSpec> tools = request.getTools();
                if (tools.isEmpty()) {
                    tools = null;
                }
                ArrayList toolDefinitions;
                if (tools != null) {
                    toolDefinitions = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(tools, 10));
                    for (ToolSpec spec : tools) {
                        String name = spec.getName();
                        String description = spec.getDescription();
                        String parametersJson = spec.getParametersJson();
                        Object parsed;
                        try {
                            JsonElement element = json.parse(parametersJson);
                            if (element instanceof JsonObject) {
                                parsed = (JsonObject) element;
                            } else {
                                parsed = null;
                            }
                        } catch (Throwable error) {
                            parsed = new ParseFailure(error);
                        }
                        if (parsed instanceof ParseFailure) {
                            parsed = null;
                        }
                        // A schema is kept only when it parses to an object with a "type" key;
                        // otherwise the default schema is used. For example, "{\"properties\":{}}"
                        // has no type and is replaced.
                        JsonObject schema = (JsonObject) parsed;
                        if (schema != null) {
                            if (schema.get("type") == null) {
                                schema = null;
                            }
                            if (schema == null) {
                                schema = DefaultAnthropicSchema.SCHEMA;
                            }
                        } else {
                            schema = DefaultAnthropicSchema.SCHEMA;
                        }
                        toolDefinitions.add(new AnthropicTool(name, description, schema));
                    }
                } else {
                    toolDefinitions = null;
                }

                Integer maxTokens = request.getConfig().getMaxTokens();
                // With no configured limit the request asks for 4096 tokens, and any limit below 1
                // is raised to 1; for example, 0 becomes 1.
                int tokenLimit = maxTokens != null ? maxTokens.intValue() : 4096;
                if (tokenLimit < 1) {
                    tokenLimit = 1;
                }

                boolean useThinking;
                // Thinking is turned on only when reasoning is requested and the limit is above
                // 1024, so a 1000-token request is sent without thinking even with reasoning on.
                if (request.getConfig().getReasoning() && tokenLimit > 1024) {
                    useThinking = true;
                } else {
                    useThinking = false;
                }

                Object companion = AnthropicRequest.Companion;
                String model = request.getConfig().getModel();
                // Temperature is left out whenever thinking is on and sent otherwise.
                Double temperature = useThinking ? null : Double.valueOf(request.getConfig().getTemperature());
                AnthropicThinking thinking;
                if (useThinking) {
                    // the thinking budget has to stay below the token limit
                    int budget = Math.min(2048, tokenLimit - 1);
                    thinking = new AnthropicThinking(budget);
                } else {
                    thinking = null;
                }
                AnthropicRequest body = new AnthropicRequest(model, tokenLimit, temperature, system, messages, toolDefinitions, thinking);
                // The request object is serialized with its own generated serializer, and that
                // JSON string becomes the body.
                String payload = json.encode((KSerializer) AnthropicRequest.Companion.serializer(), body);
                HttpCallBuilder httpBuilder = new HttpCallBuilder((byte) 3);
                // The endpoint is the configured base URL joined with "v1/messages", and the key
                // goes in the x-api-key header instead of the URL.
                httpBuilder.url(com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.joinUrl(request.getConfig().getBaseUrl(), "v1/messages"));
                httpBuilder.header("x-api-key", request.getConfig().getApiKey());
                httpBuilder.header("anthropic-version", "2023-06-01");
                // The Accept header asks for an event stream, so whoever runs this call must read
                // the response as server-sent events.
                httpBuilder.header("Accept", "text/event-stream");
                httpBuilder.method("POST", RequestBodies.create(payload, com.garveno.baic2.core.network.provider.anthropic.AnthropicRequestBuilder.JSON_MEDIA_TYPE));
                return httpBuilder.build();
            }
            case 7: {
                LayoutHolder holder = (LayoutHolder) target;
                LayoutDirectionScope scope = (LayoutDirectionScope) argument;
                // Rebuilds the layout from the source's current value and the scope's layout
                // direction, replacing the holder's previous layout.
                holder.layout = holder.factory.create(scope.source.current(), scope.getLayoutDirection(), scope);
                return unit;
            }
            case 8:
                ((EventSink) target).emit((ScopeState) argument);
                return unit;
            case 9: {
                RangeInput input = (RangeInput) target;
                StateHolderRef ref = (StateHolderRef) argument;
                // The reference is set only when the range or the meta differs from what it holds,
                // so an equal input leaves the state untouched.
                if (!RangeEquality.same(input.range, ((RangeInput) ref.getValue()).range) || !NullSafeEquals.areEqual(input.meta, ((RangeInput) ref.getValue()).meta)) {
                    ref.setValue(input);
                }

                return unit;
            }
            case 10: {
                // Runs each mixer in list order on a shared ChainMixer seeded with the chain's
                // current value, then stores the result back as current. The return value is that
                // current value, or the fallback when it is null or when there is no chain.
                ChainHolder chain = (ChainHolder) target;
                ChainValue fallback = (ChainValue) argument;
                if (chain != null) {
                    ListHolder mixers = chain.mixers;
                    boolean empty = mixers.isEmpty();
                    ChainValue current = chain.current;
                    // With no mixers the current value is kept as it is, and no mixer object is
                    // created.
                    if (!empty) {
                        ChainMixer mixer = new ChainMixer(current);
                        int size = mixers.size();
                        for (int i = 0; i < size; i++) {
                            ((EventSink) mixers.get(i)).emit(mixer);
                        }

                        current = mixer.value;
                    }

                    chain.current = current;
                    if (current != null) {
                        fallback = current;
                    }
                }

                return fallback;
            }
            case 11: {
                TaskScope scope = (TaskScope) target;
                SendPayload payload = (SendPayload) argument;
                // Starts the send in the scope and returns true at once, before the send has
                // finished or failed.
                Coroutines.launch(scope, null, new SendCoroutine(payload, null, (byte) 0), 3);
                return Boolean.TRUE;
            }
            case 12: {
                AnimationJob provider = (AnimationJob) target;
                ComposeNode node = (ComposeNode) argument;
                BoundsRect rect;
                // A non-null rectangle from the provider wins; the node's own bounds are used only
                // when there is no provider or it returns null.
                if (provider != null) {
                    rect = (BoundsRect) provider.invoke();
                    if (rect != null) {
                        return rect;
                    }
                }

                // A detached node gives null bounds; an attached one gives a rectangle at offset
                // zero with the node's measured size.
                if (!node.coordinator().attached) {
                    node = null;
                }
                rect = node != null ? SizeUtils.fromOffsetAndSize(0L, SizeValue.toSize(node.measuredSize)) : null;
                return rect;
            }
            case 13: {
                ChildHolder holder = (ChildHolder) target;
                ChildRecord record = (ChildRecord) argument;
                // Forwards the record to the holder's listener unchanged.
                holder.listener.emit(record);
                return unit;
            }
            case 14:
                ((TextHolder) target).setText((String) argument);
                return unit;
            case 15:
                ((EventSink) target).emit((AppMode) argument);
                return unit;
            case 16:
                ((EventSink) target).emit((String) argument);
                return unit;
            case 17: {
                // Finds where the argument object sits in the slot table, comparing by identity,
                // either directly or as the value of a Wrapper, and collects entries from that
                // spot. Groups are searched in order and each group's data is checked before its
                // slots, so the first hit wins.
                SlotComposer composer = ((ComposerHolder) target).composer;
                Table table = composer.slotTable;
                Cursor cursor = table.openCursor();
                SlotMatch match = null;
                try {
                    // find the first group or slot holding the argument, directly or wrapped
                    search:
                    for (int group = 0; group < table.groupCount; ) {
                        if (cursor.hasGroupData(group)) {
                            Object data = cursor.groupData(group);
                            Wrapper wrapper = data instanceof Wrapper ? (Wrapper) data : null;
                            if (data == argument || (wrapper != null ? wrapper.value : null) == argument) {
                                match = new SlotMatch(group, null);
                                break;
                            }
                        }
                        int[] groups = cursor.groups;
                        int slotStart = SlotTableUtils.slotAnchor(groups, group);
                        int nextGroup = group + 1;
                        // Each group uses five ints in the groups array, and the next group's slot
                        // anchor sits at offset 4 of its record; the last group ends at slotsSize.
                        // For example, if group 3 starts at slot 10 and group 4's anchor is 14,
                        // group 3 has 4 slots.
                        int slotCount = (nextGroup < cursor.groupLimit ? groups[nextGroup * 5 + 4] : cursor.slotsSize) - slotStart;
                        for (int slot = 0; slot < slotCount; slot++) {
                            Object value = cursor.slotAt(group, slot);
                            Wrapper wrapper = value instanceof Wrapper ? (Wrapper) value : null;
                            if (value == argument || (wrapper != null ? wrapper.value : null) == argument) {
                                Integer slotIndex = slot;
                                match = new SlotMatch(group, slotIndex);
                                // Leaves both loops at once, since only the first match is used.
                                break search;
                            }
                        }
                        group = nextGroup;
                    }
                } finally {
                    // The cursor is closed even if the search throws, and a fresh cursor is opened
                    // for collection below.
                    cursor.close();
                }

                List entries;
                if (match != null) {
                    int group = match.group;
                    Integer slot = match.slot;
                    Cursor matchCursor = table.openCursor();
                    ArrayList found;
                    try {
                        found = SlotSearch.collect(matchCursor, group, slot);
                    } finally {
                        matchCursor.close();
                    }
                    // The composer's extra entries are appended only when a match was found; with
                    // no match the result is an empty list.
                    entries = CollectionOps.plus(found, composer.extraEntries());
                } else {
                    entries = Constants.EMPTY_LIST;
                }

                boolean active = composer.active;
                // The result also carries whether the composer is active at the time of the call.
                return new ComposeResult(entries, active);
            }
            case 18: {
                // Runs the nested job to get a time span, converts it with the time source, and
                // packs the result into a long.
                long packed = TimeUtils.toPacked(((TimeSourceRef) target).convert((TimeSpan) ((AnimationJob) argument).invoke()));
                return new LongHolder(packed);
            }
            case 19: {
                ObserverHolder holder = (ObserverHolder) target;
                StateObserver observer = (StateObserver) argument;
                // Forwards the observer to the holder's sink unchanged.
                holder.sink.emit(observer);
                return unit;
            }
            case 20:
                ((BackStackManager) target).pop((StackEntry) argument, false);
                return unit;
            case 21: {
                EnumDescriptorHolder holder = (EnumDescriptorHolder) target;
                String serialName = (String) argument;
                Enum[] values = holder.values;
                int length = values.length;
                // The descriptor gets one element per enum constant, named by name() and in the
                // order of the values array, each added with the flag false.
                DescriptorBuilder descriptorBuilder = new EnumDescriptorBuilder(serialName, length);
                for (Enum value : values) {
                    descriptorBuilder.addElement(value.name(), false);
                }

                return descriptorBuilder;
            }
            case 22:
                ((JobRef) target).value = ((ReadableSource) argument).current();
                return unit;
            case 23:
                ((JobRef) target).value = PreferenceLookup.lookup((ReadableHandle) argument, DefaultLookup.INSTANCE);
                return unit;
            case 24: {
                // Builds the streaming request for the Gemini generate-content endpoint
                com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder requestBuilder = (com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder) target;
                // This follows the Anthropic branch for system text and user turns, but differs in
                // the rest: no thinking is replayed, assistant turns use the "model" role, tool
                // results are function responses, and token limits pass through unchanged.
                ChatRequest request = (ChatRequest) argument;
                ContentMediaType mediaType = com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.JSON_MEDIA_TYPE;
                JsonCodec json = requestBuilder.json;
                ListAccumulator systemParts = CollectionSizeKt.createListBuilder();
                if (!StringSearch.isBlank(request.getSystemPrompt())) {
                    systemParts.add(request.getSystemPrompt());
                }

                Iterable allMessages = request.getMessages();
                ArrayList systemMessages = new ArrayList();
                Iterator messageIterator = allMessages.iterator();

                while (messageIterator.hasNext()) {
                    Object next = messageIterator.next();
                    if (((ChatMessage) next).getRole() == ChatRole.SYSTEM) {
                        systemMessages.add(next);
                    }
                }

                ArrayList systemContents = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(systemMessages, 10));
                Iterator systemIterator = systemMessages.iterator();

                while (systemIterator.hasNext()) {
                    systemContents.add(((ChatMessage) systemIterator.next()).getContent());
                }

                ArrayList nonBlankContents = new ArrayList();
                Iterator contentIterator = systemContents.iterator();

                while (contentIterator.hasNext()) {
                    Object next = contentIterator.next();
                    if (!StringSearch.isBlank((String) next)) {
                        nonBlankContents.add(next);
                    }
                }

                Iterator nonBlankIterator = nonBlankContents.iterator();

                while (nonBlankIterator.hasNext()) {
                    systemParts.add((String) nonBlankIterator.next());
                }

                // Blank joined system text becomes null, and the system instruction is then left
                // out.
                String system = CollectionOps.joinToString(CollectionSizeKt.build(systemParts), "\n\n", null, null, null, 62);
                if (StringSearch.isBlank(system)) {
                    system = null;
                }

                ArrayList contents = new ArrayList();
                // There is no last-assistant scan here, because this format replays no thinking
                // blocks.
                for (ChatMessage message : (List<ChatMessage>) ChatHistoryUtils.normalize(request.getMessages())) {
                    switch (message.getRole()) {
                        case SYSTEM:
                            break;
                        case USER: {
                            ListAccumulator parts = CollectionSizeKt.createListBuilder();
                            StringBuilder text = new StringBuilder();
                            text.append(message.getContent());
                            ArrayList textAttachments = new ArrayList();
                            for (Object candidate : message.getAttachments()) {
                                if (((Attachment) candidate).getKind() == AttachmentKind.TEXT) {
                                    textAttachments.add(candidate);
                                }
                            }
                            Iterator textIterator = textAttachments.iterator();
                            while (textIterator.hasNext()) {
                                Attachment attachment = (Attachment) textIterator.next();
                                String attachmentText = attachment.getText();
                                if (attachmentText != null) {
                                    if (!StringSearch.isBlank(text)) {
                                        text.append("\n\n");
                                    }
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
                            String mergedText = StringSearch.trim(text.toString()).toString();
                            if (!StringSearch.isBlank(mergedText)) {
                                parts.add(new GeminiPart(mergedText, null, null, null, null, 62));
                            }
                            ArrayList imageAttachments = new ArrayList();
                            for (Object candidate : message.getAttachments()) {
                                Attachment attachment = (Attachment) candidate;
                                if (attachment.getKind() == AttachmentKind.IMAGE && attachment.getBase64() != null) {
                                    imageAttachments.add(candidate);
                                }
                            }
                            Iterator imageIterator = imageAttachments.iterator();
                            while (imageIterator.hasNext()) {
                                Attachment attachment = (Attachment) imageIterator.next();
                                String mimeType = attachment.getMimeType();
                                String base64 = attachment.getBase64();
                                if (base64 == null) {
                                    base64 = "";
                                }
                                GeminiInlineData data = new GeminiInlineData(mimeType, base64);
                                parts.add(new GeminiPart(null, null, null, null, data, 31));
                            }
                            com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.appendMessage(contents, "user", CollectionSizeKt.build(parts));
                            break;
                        }
                        case ASSISTANT: {
                            ListAccumulator parts = CollectionSizeKt.createListBuilder();
                            if (!StringSearch.isBlank(message.getContent())) {
                                String content = message.getContent();
                                parts.add(new GeminiPart(content, null, null, null, null, 62));
                            }

                            // Each tool call becomes a function-call part with the call's
                            // signature alongside; arguments that do not parse to an object are
                            // replaced by an empty object, as in the Anthropic branch.
                            for (ToolCall call : message.getToolCalls()) {
                                String name = call.getName();
                                String argumentsJson = call.getArgumentsJson();
                                Object parsed;
                                try {
                                    JsonElement element = json.parse(argumentsJson);
                                    if (element instanceof JsonObject) {
                                        parsed = (JsonObject) element;
                                    } else {
                                        parsed = null;
                                    }
                                } catch (Throwable error) {
                                    parsed = new ParseFailure(error);
                                }
                                if (parsed instanceof ParseFailure) {
                                    parsed = null;
                                }
                                JsonObject callArguments = (JsonObject) parsed;
                                if (callArguments == null) {
                                    callArguments = new JsonObject(emptyMap);
                                }
                                GeminiFunctionCall functionCall = new GeminiFunctionCall(callArguments, name);
                                String signature = call.getSignature();
                                parts.add(new GeminiPart(null, signature, functionCall, null, null, 51));
                            }

                            com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.appendMessage(contents, "model", CollectionSizeKt.build(parts));
                            break;
                        }
                        case TOOL: {
                            // A tool result is sent under the tool's name, or "tool" when that is
                            // missing, with the content wrapped as a string. For example, content
                            // "42" becomes {"result":"42"}.
                            String toolName = message.getToolName();
                            if (toolName == null) {
                                toolName = "tool";
                            }
                            Map map = new LinkedHashMap();
                            JsonPrimitive resultValue = JsonValues.primitive(message.getContent());
                            map.put("result", resultValue);
                            JsonObject responseBody = new JsonObject(map);
                            GeminiFunctionResponse response = new GeminiFunctionResponse(responseBody, toolName);
                            com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.appendMessage(contents, "user", CollectionSizeKt.listOf(new GeminiPart(null, null, null, response, null, 47)));
                            break;
                        }
                        default:
                            ErrorLog.noBranchMatched();
                            return null;
                    }
                }

                // As in the Anthropic branch, an empty tool list means no tools field, and a
                // schema without a "type" key falls back to the default schema.
                List<ToolSpec> tools = request.getTools();
                if (tools.isEmpty()) {
                    tools = null;
                }
                List toolList;
                if (tools != null) {
                    ArrayList declarations = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(tools, 10));
                    for (ToolSpec spec : tools) {
                        String name = spec.getName();
                        String description = spec.getDescription();
                        String parametersJson = spec.getParametersJson();
                        Object parsed;
                        try {
                            JsonElement element = json.parse(parametersJson);
                            if (element instanceof JsonObject) {
                                parsed = (JsonObject) element;
                            } else {
                                parsed = null;
                            }
                        } catch (Throwable error) {
                            parsed = new ParseFailure(error);
                        }
                        if (parsed instanceof ParseFailure) {
                            parsed = null;
                        }
                        JsonObject schema = (JsonObject) parsed;
                        if (schema != null) {
                            if (schema.get("type") == null) {
                                schema = null;
                            }
                            if (schema == null) {
                                schema = DefaultGeminiSchema.SCHEMA;
                            }
                        } else {
                            schema = DefaultGeminiSchema.SCHEMA;
                        }
                        declarations.add(new GeminiFunctionDeclaration(name, description, schema));
                    }
                    // All declarations go into one tool object, so the tools list has exactly one
                    // entry whenever tools exist.
                    toolList = CollectionSizeKt.listOf(new GeminiTool(declarations));
                } else {
                    toolList = null;
                }

                GeminiContent systemInstruction;
                // The system text becomes an instruction with one text part and a null role
                // argument.
                if (system != null) {
                    Object companion = GeminiContent.Companion;
                    List systemPartList = CollectionSizeKt.listOf(new GeminiPart(system, null, null, null, null, 62));
                    systemInstruction = new GeminiContent(null, systemPartList);
                } else {
                    systemInstruction = null;
                }

                // Temperature is always sent, even with reasoning on, and max tokens may be null,
                // since this branch neither defaults nor clamps it.
                double temperature = request.getConfig().getTemperature();
                Integer maxTokens = request.getConfig().getMaxTokens();
                GeminiThinkingConfig thinkingConfig = request.getConfig().getReasoning() ? new GeminiThinkingConfig() : null;
                GeminiGenerationConfig generationConfig = new GeminiGenerationConfig(temperature, maxTokens, thinkingConfig);
                GeminiRequest body = new GeminiRequest(contents, systemInstruction, toolList, generationConfig);
                String payload = json.encode((KSerializer) GeminiRequest.Companion.serializer(), body);
                // The URL is the normalized base, a slash, the model name, and the streaming path
                // with alt=sse and the API key as query parameters, so the key travels in the URL
                // rather than in a header.
                String url = TextConcat.join(com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.normalizeBaseUrl(request.getConfig().getBaseUrl()), "/", request.getConfig().getModel(), ":streamGenerateContent?alt=sse&key=", request.getConfig().getApiKey());
                HttpCallBuilder httpBuilder = new HttpCallBuilder((byte) 3);
                httpBuilder.url(url);
                httpBuilder.header("Content-Type", "application/json");
                httpBuilder.header("Accept", "text/event-stream");
                httpBuilder.method("POST", RequestBodies.create(payload, com.garveno.baic2.core.network.provider.gemini.GeminiRequestBuilder.JSON_MEDIA_TYPE));
                // Returns the built call without sending it, like the Anthropic branch.
                return httpBuilder.build();
            }
            case 25:
                ((NodeTracker) target).track((ModifierNode) argument);
                return unit;
            case 26:
                return buildJsonNameIndex();
            case 27:
                return collectDrawNodes();
            case 28: {
                LayoutSpec spec = (LayoutSpec) target;
                LayoutConstraintsInfo constraints = (LayoutConstraintsInfo) argument;
                // Builds the outcome from the spec and the constraints, passing the shared empty
                // map as its middle argument.
                return new MeasureOutcome(spec, emptyMap, constraints);
            }
            default: {
                SheetController sheet = (SheetController) target;
                TaskScope scope = (TaskScope) argument;
                // The sheet coroutine starts only when the swipe anchors include
                // PartiallyExpanded, but true is returned either way.
                if ((Boolean) sheet.swipeState.anchors.hasAnchor(SheetPosition.PartiallyExpanded)) {
                    Coroutines.launch(scope, null, new SheetCoroutine(sheet, null, (byte) 7), 3);
                }
                return Boolean.TRUE;
            }
        }
    }
}
