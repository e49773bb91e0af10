/*
 * Agent tool named set_volume for the media stream. It either sets an absolute percentage or moves
 * the volume one step up or down, then reports the resulting percentage, computed from the step
 * index actually set.
 */
package unnamed;

import android.media.AudioManager;

import com.garveno.baic2.core.model.DangerLevel;
import com.garveno.baic2.core.model.ToolResult;
import com.garveno.baic2.core.model.ToolSpec;

import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class VolumeTool implements ToolHandler {
   /**
    * The schema advertises two optional arguments, an integer level and a string delta.
    */
   public final ToolSpec spec = new ToolSpec(
      "set_volume",
      "Set the media volume to a percentage (0-100) or nudge it up/down.",
      "{\"type\":\"object\",\"properties\":{\"level\":{\"type\":\"integer\",\"description\":\"0-100\"},\"delta\":{\"type\":\"string\",\"description\":\"up|down\"}}}",
      false,
      DangerLevel.LOW,
      false,
      false,
      false,
      false,
      448,
      null
   );

	@Override
    public ToolSpec getSpec() {
       return this.spec;
    }

    @Override
	public Object execute(final JsonObject arguments, final ToolContext toolContext, final Continuation continuation) {
      // "audio" is Context.AUDIO_SERVICE. getClass fails fast if the service is missing.
      Object systemService = toolContext.context.getSystemService("audio");
      systemService.getClass();

      final AudioManager audioManager = (AudioManager)systemService;
      // 3 is AudioManager.STREAM_MUSIC. Volumes are step indexes from 0 to maxVolume, not
      // percentages.
      int maxVolume = audioManager.getStreamMaxVolume(3);
      int volume = audioManager.getStreamVolume(3);
      Object argument = arguments.get("level");
      JsonPrimitive primitive;
      if (argument instanceof JsonPrimitive) {
         primitive = (JsonPrimitive)argument;
      } else {
         primitive = null;
      }

      Integer level;
      if (primitive != null) {
         level = JsonElements.getInteger(primitive);
      } else {
         level = null;
      }

      argument = arguments.get("delta");
      if (argument instanceof JsonPrimitive) {
         primitive = (JsonPrimitive)argument;
      } else {
         primitive = null;
      }

      String delta;
      if (primitive != null) {
         String content = JsonElementKt.getContentOrNull(primitive);
         if (content != null) {
            // Lower-cased with Locale.ROOT, so "UP" and "Down" are accepted.
            content = content.toLowerCase(Locale.ROOT);
            content.getClass();
            delta = content;
         } else {
            delta = null;
         }
      } else {
         delta = null;
      }

      int percent = 0;
      // level takes precedence when both arguments are given. It is clamped to 0..100 and scaled
      // down to a step. For example, level 50 with max 15 gives 750/100 = 7.5, truncated to 7, and
      // level 150 clamps to 100 and gives step 15.
      if (level != null) {
         volume = RangeUtil.coerceIn(level, 0, 100);
         volume = (int)((double)(volume * maxVolume) / 100.0);
      } else if (ObjectsUtil.equal(delta, "up")) {
         // Moves a single step rather than a percentage, and is capped at the maximum.
         if (++volume > maxVolume) {
            volume = maxVolume;
         }
      } else {
         if (!ObjectsUtil.equal(delta, "down")) {
            return new ToolResult.Failure("Provide 'level' (0-100) or 'delta' (up/down)", false, 2, null);
         }

         // Stepping down stops at 0.
         if (--volume < 0) {
            volume = 0;
         }
      }

      // Flags 0 changes the volume without showing the system volume UI.
      audioManager.setStreamVolume(3, volume, 0);
      if (maxVolume != 0) {
         // Reported from the step that was set, so it can differ from the request. For example, 7
         // of 15 reports 46%. A maximum of 0 reports 0%.
         percent = volume * 100 / maxVolume;
      }

      return new ToolResult.Success("Media volume set to " + percent + "%");
   }
}
