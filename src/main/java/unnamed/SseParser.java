/*
 * Incremental Server-Sent Events parser fed one line at a time. Data, event-type and id fields
 * build up in instance state until a blank line, which emits one SseEvent and resets everything.
 * Every other line returns null, so callers must keep one parser per stream.
 */
package unnamed;

public final class SseParser {

    public boolean hasData;

    public String eventType;

    public String lastEventId;

    public int dataSize;

    public final StringBuilder dataBuffer = new StringBuilder();

    public final SseEvent feedLine(String line) {
        String trimmed = af3.V(line, '\r');
        if (trimmed.length() == 0) {
            // A blank line with no data resets the state and emits nothing, so an event type or id
            // seen without data is discarded.
            if (!this.hasData) {
                this.dataBuffer.setLength(0);
                this.hasData = false;
                this.eventType = null;
                this.lastEventId = null;
                this.dataSize = 0;
                return null;
            }
            String data = this.dataBuffer.toString();
            String str = this.eventType;
            String str2 = this.lastEventId;
            this.dataBuffer.setLength(0);
            this.hasData = false;
            this.eventType = null;
            this.lastEventId = null;
            this.dataSize = 0;
            return new SseEvent(data, str, str2);
        } else if (hf3.p(trimmed, ":", false)) {
            return null;
        } else {
            int colonIndex = af3.x(trimmed, ':', 0, 6);
            String field = colonIndex == -1 ? trimmed : trimmed.substring(0, colonIndex);
            // The value is everything after the first colon, minus one leading space if there is
            // one. Example: "data: hi" gives "hi", "data:  hi" gives " hi", and "data" with no
            // colon gives an empty value.
            String value = colonIndex == -1 ? "" : colonIndex + 1 < trimmed.length() && trimmed.charAt(colonIndex + 1) == ' ' ? trimmed.substring(colonIndex + 2) : trimmed.substring(colonIndex + 1);
            // The switch uses the field's hash code only to narrow the choice; equals confirms the
            // match, and unmatched fields fall through to the final null.
            switch (field.hashCode()) {
                case 108405416:
                    // retry lines are accepted but have no effect.
                    if (field.equals("retry")) {
                        return null;
                    }
                    break;
                case 3076010:
                    if (field.equals("data")) {
                        // Each data line adds its length plus one for the joining newline. Once
                        // the running total passes 1000000, the whole pending event is dropped and
                        // logged, and later lines start a fresh event.
                        this.dataSize += value.length() + 1;
                        if (this.dataSize > 1000000) {
                            this.dataBuffer.setLength(0);
                            this.hasData = false;
                            this.eventType = null;
                            this.lastEventId = null;
                            this.dataSize = 0;
                            ErrorLog.report("SSE event exceeded 1000000 bytes");
                            return null;
                        }
                        // Several data lines in one event are joined with '\n', with no trailing
                        // newline.
                        if (this.hasData) {
                            this.dataBuffer.append('\n');
                        }
                        this.dataBuffer.append(value);
                        this.hasData = true;
                        return null;
                    }
                    break;
                case 96891546:
                    if (field.equals("event")) {
                        this.eventType = value;
                        return null;
                    }
                    break;
                case 3355:
                    if (field.equals("")) {
                        this.lastEventId = value;
                        return null;
                    }
                    break;
            }
            return null;
        }
    }
}
