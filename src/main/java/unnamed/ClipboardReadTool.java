/*
 * Tool that returns the first clipboard item as text in a success result, or a fixed message when
 * there is nothing usable.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.garveno.baic2.core.model.DangerLevel;
import com.garveno.baic2.core.model.ToolResult;
import com.garveno.baic2.core.model.ToolSpec;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonObject;

// Reads the current clipboard text.
public final class ClipboardReadTool implements ToolHandler {
    /**
     * The input schema is an object with no properties, so callers pass no arguments and input is
     * never read.
     */
    public final ToolSpec spec = new ToolSpec("get_clipboard", "Read the current clipboard text.",
            "{\"type\":\"object\",\"properties\":{}}", true, DangerLevel.LOW, true, false, false, false, 448, null);

    @Override
    public final ToolSpec getSpec() {
        return this.spec;
    }

    @Override
    public final Object execute(JsonObject input, ToolContext context, Continuation continuation) {
        Object systemService = context.androidContext.getSystemService("clipboard");
        // Fails with a NullPointerException if the clipboard service is missing.
        systemService.getClass();
        ClipData primaryClip = ((ClipboardManager) systemService).getPrimaryClip();
        String obj = null;
        if (primaryClip != null) {
            // Only the first clip item is read; any others are ignored.
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            CharSequence charSequence;
            if (itemAt != null && (charSequence = itemAt.coerceToText(context.androidContext)) != null) {
                obj = charSequence.toString();
            }
        }
        // Null text and text that af3.A accepts both give the fixed message, so this path never
        // returns a failure.
        if (obj == null || af3.A(obj)) {
            obj = "Clipboard is empty.";
        }
        return new ToolResult.Success(obj);
    }
}
