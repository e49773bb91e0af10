/*
 * Deferred action whose invoke runs one of six UI behaviours chosen by the state byte, reusing the
 * same five fields with different meanings per state. State 1 builds a Markdown transcript of the
 * chat and opens a share chooser, state 2 starts screen capture or asks for capture consent, state
 * 3 launches a message update, and state 4 launches an agent request from trimmed dialog text.
 * State 0 shows a dialog, and any other state copies a diagnostics report to the clipboard.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.garveno.baic2.core.model.ChatMessage;
import com.garveno.baic2.core.model.ChatRole;
import com.garveno.baic2.core.model.ToolCall;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ChatExportTask implements AnimationJob {
   /**
    * Values 0 to 4 select their own cases; every other value, including the 5 set by the
    * diagnostics constructor, reaches the clipboard branch.
    */
   public final byte state;
   public final Object receiver;
   public final String tag;
   public final Object argument;
   public final Object extra;
   public final Object callback;

   /**
    * Always builds a state 2 task, with the dialog state, permission flag and result launcher held
    * in argument, extra and callback.
    */
   public ChatExportTask(ChatController viewModel, String tag, Object spring, LogSource dialogState, ClickListener permissionState, ResultLauncher launcher) {
      this.state = 2;
      this.receiver = viewModel;
      this.tag = tag;
      this.argument = dialogState;
      this.extra = permissionState;
      this.callback = launcher;
   }

   @Override
   public final Object invoke() {
      // Fields are copied to locals once, and each case casts them back to the types its
      // constructor stored.
      byte state = this.state;
      String tag = this.tag;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object callback = this.callback;
      Object extra = this.extra;
      Object argument = this.argument;
      Object receiver = this.receiver;
      switch (state) {
         case 0:
            ((DialogHost) receiver).show((AnimationJob) argument, (DialogOptions) extra, tag, (DialogAnchor) callback);
            return unit;
         case 1: {
            ChatController viewModel = (ChatController) receiver;
            ExportLabels labels = (ExportLabels) argument;
            Context context = (Context) extra;
            ((LogSource) callback).setValue(Boolean.FALSE);
            // Starts as the empty-conversation label, which is shared unchanged when there are no
            // messages and otherwise stands in as the heading for a blank title.
            String text = labels.emptyConversationLabel;
            ChatUiState uiState = (ChatUiState) viewModel.uiState.getValue();
            if (!uiState.messages.isEmpty()) {
               // The timestamp under the heading uses the device's default locale, written as
               // year-month-day hour:minute.
               String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
               StringBuilder builder = new StringBuilder("# ");
               String title = uiState.title;
               if (!StringSearch.isBlank(title)) {
                  text = title;
               }

               StringBuilderUtil.appendAll(builder, text, "\n\n> ", date, "\n\n");
               for (ChatMessage message : (List<ChatMessage>) uiState.messages) {
                  ChatRole role = message.getRole();
                  // Roles go through an ordinal switch map: the role mapped to 1 gets a section
                  // headed by youLabel, the one mapped to 2 gets content, thinking and tool calls,
                  // and any other role is left out.
                  switch (ChatRoleSwitchMap.$SwitchMap$com$garveno$baic2$core$model$ChatRole[role.ordinal()]) {
                     case 1:
                        builder.append("## ");
                        builder.append(labels.youLabel);
                        builder.append("\n\n");
                        builder.append(message.getContent());
                        builder.append("\n\n");
                        break;
                     case 2:
                        // Blank assistant content is skipped, but its thinking and tool calls are
                        // still written.
                        if (!StringSearch.isBlank(message.getContent())) {
                           builder.append("## ");
                           builder.append(labels.assistantLabel);
                           builder.append("\n\n");
                           builder.append(message.getContent());
                           builder.append("\n\n");
                        }

                        String thinking = message.getThinking();
                        if (thinking != null) {
                           // Blank thinking counts as missing, so no empty details block is
                           // emitted.
                           if (StringSearch.isBlank(thinking)) {
                              thinking = null;
                           }

                           if (thinking != null) {
                              builder.append("<details><summary>");
                              StringBuilderUtil.appendAll(builder, labels.thinkingLabel, "</summary>\n\n", thinking, "\n\n</details>\n\n");
                           }
                        }

                        for (ToolCall call : message.getToolCalls()) {
                           builder.append("### ");
                           builder.append(labels.toolCallLabel);
                           builder.append(": `");
                           builder.append(call.getName());
                           builder.append("");
                           builder.append(call.getArgumentsJson());
                           builder.append("");
                           String result = call.getResult();
                           if (result != null) {
                              // Blank tool results are dropped the same way as blank thinking.
                              if (StringSearch.isBlank(result)) {
                                 result = null;
                              }

                              if (result != null) {
                                 builder.append("");
                                 builder.append(result);
                                 builder.append("");
                              }
                           }
                        }
                        break;
                     default:
                        break;
                  }
               }

               // Surrounding whitespace is trimmed and exactly one trailing newline is added.
               text = StringSearch.trim(builder.toString()).toString() + "\n";
            }

            // Only texts longer than 400000 characters are cut; e.g. a 500000-character export
            // goes through StringSearch.take(400000, text) and gains the truncation notice, while
            // one of exactly 400000 passes unchanged.
            String shared = text.length() > 400000 ? StringSearch.take(400000, text).concat("\n\n\u2026 (export truncated)") : text;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/markdown");
            intent.putExtra("android.intent.extra.TEXT", shared);
            // The tag doubles as the chooser title.
            context.startActivity(Intent.createChooser(intent, tag));
            return unit;
         }
         case 2: {
            ChatController viewModel = (ChatController) receiver;
            LogSource dialogState = (LogSource) argument;
            ClickListener permissionState = (ClickListener) extra;
            ResultLauncher launcher = (ResultLauncher) callback;
            dialogState.setValue(Boolean.FALSE);
            // With permission already granted, capture starts at once under the tag; otherwise the
            // system screen-capture consent intent is launched for a result.
            if ((Boolean) permissionState.getValue()) {
               viewModel.startCapture(tag);
            } else {
               try {
                  Object systemService = viewModel.context.getSystemService("media_projection");
                  // getClass acts as a null check: a missing service throws, and the catch below
                  // swallows that along with any launch failure, so the tap then has no effect.
                  systemService.getClass();
                  Intent intent = ((MediaProjectionManager) systemService).createScreenCaptureIntent();
                  intent.getClass();
                  launcher.launch(intent);
               } catch (Throwable ignored) {
               }
            }

            return unit;
         }
         case 3: {
            ChatController viewModel = (ChatController) receiver;
            String first = (String) argument;
            String second = (String) extra;
            ((LogSource) callback).setValue(Boolean.FALSE);
            String currentTag = this.tag;
            // These getClass calls throw NullPointerException on a null tag or string, after the
            // dialog has already been closed.
            currentTag.getClass();
            first.getClass();
            second.getClass();
            // The update is skipped while a reply is generating or data is loading, so a tap then
            // only closes the dialog.
            if (!(Boolean) viewModel.isGenerating.getValue() && !(Boolean) viewModel.isLoading.getValue()) {
               CoroutineLaunch.launch(ViewModelScopes.of(viewModel), null, new MessageUpdateTask(viewModel, currentTag, first, second, null), 3);
            }

            return unit;
         }
         case 4: {
            ChatController viewModel = (ChatController) receiver;
            String target = (String) argument;
            ClickListener textState = (LogSource) extra;
            LogSource dialogState = (LogSource) callback;
            String value = (String) textState.getValue();
            value.getClass();
            String currentTag = this.tag;
            currentTag.getClass();
            target.getClass();
            // Only non-empty trimmed text starts a request; e.g. three spaces trim to length 0 and
            // nothing launches.
            String trimmed = StringSearch.trim(value).toString();
            if (trimmed.length() != 0) {
               CoroutineLaunch.launch(ViewModelScopes.of(viewModel), null, new ChatAgentContinuation(viewModel, target, trimmed, currentTag, null), 3);
            }

            // The dialog closes whether or not a request was launched.
            dialogState.setValue(Boolean.FALSE);
            return unit;
         }
         default: {
            SettingsState clipboard = (SettingsState) receiver;
            String device = (String) argument;
            String abi = (String) extra;
            LogSource copiedState = (LogSource) callback;
            // The report holds a fixed header, then the Android version (carried in tag), device
            // and ABI, one per line, ending with a newline.
            String report = StringBuilderUtil.startBuilder("BetterAIChat2 diagnostics\nversion: 0.3.0 (24) release\npackage: com.example.baic2\nandroid: ",
                  tag, "\ndevice: ", device, "\nabi: ").append(abi).append('\n').toString();
            ClipText clipText = new ClipText(report);
            ((PlatformClipboard) clipboard).setText(clipText);
            copiedState.setValue(Boolean.TRUE);
            return unit;
         }
      }
   }

   /**
    * Generic constructor for states such as 3 and 4 that carry a string argument; the caller
    * supplies the state byte.
    */
   public ChatExportTask(ChatController viewModel, String tag, String argument, Object extra, LogSource dialogState, byte state) {
      this.state = state;
      this.receiver = viewModel;
      this.tag = tag;
      this.argument = argument;
      this.extra = extra;
      this.callback = dialogState;
   }

   /**
    * Builds a state 5 task, which invoke handles in its default clipboard branch.
    */
   public ChatExportTask(SettingsState clipboard, BuildInfo buildInfo, String androidVersion, String device, String abi, LogSource copiedState) {
      this.state = 5;
      this.receiver = clipboard;
      this.tag = androidVersion;
      this.argument = device;
      this.extra = abi;
      this.callback = copiedState;
   }

   /**
    * Fully generic form for any state, including 0, whose dialog host, content, options and anchor
    * go in receiver, argument, extra and callback.
    */
   public ChatExportTask(Object receiver, Object argument, Object extra, String tag, Object callback, byte state) {
      this.state = state;
      this.receiver = receiver;
      this.argument = argument;
      this.extra = extra;
      this.tag = tag;
      this.callback = callback;
   }
}
