/*
 * Mutable accumulator for a tool call's id, function name and argument text, which build() turns
 * into a ToolCall.
 */
package unnamed;

import com.garveno.baic2.core.model.ToolCall;

public final class ToolCallBuilder {
    public String callId = "";
    public String functionName = "";
    public final StringBuilder arguments = new StringBuilder();

    public final ToolCall build() {
        String id = this.callId;
        // An empty id is replaced with one built from the name and argument length. Example: name
        // "search" with 12 argument characters gives "call_search_12".
        if (id.length() == 0) {
            id = "call_" + this.functionName + "_" + this.arguments.length();
        }
        String name = this.functionName;
        String raw = this.arguments.toString();
        // When af3.A accepts the raw argument text, "{}" is sent instead.
        String arguments = af3.A(raw) ? "{}" : raw;
        return new ToolCall(id, name, arguments, null, null, null, 56, null);
    }
}
