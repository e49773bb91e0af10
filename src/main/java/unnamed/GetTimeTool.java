/*
 * Tool handler that answers a get_time call with the device's current local date and time, weekday
 * name and time zone. It reads neither the arguments nor the continuation, and it returns the
 * result at once as a ToolResult.Success.
 */
package unnamed;

import com.garveno.baic2.core.model.DangerLevel;
import com.garveno.baic2.core.model.ToolResult;
import com.garveno.baic2.core.model.ToolSpec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonObject;

public final class GetTimeTool implements ToolHandler {
    public final ToolSpec spec = new ToolSpec("get_time", "Current local date, time, weekday and timezone of the device.", "{\"type\":\"object\",\"properties\":{}}", true, DangerLevel.LOW, true, false, false, false, 448, null);

    @Override
    public final Object execute(JsonObject arguments, ToolContext toolContext, Continuation continuation) {
        Date date = new Date();
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date) + " " + new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
        TimeZone timeZoneDefault = TimeZone.getDefault();
        // getRawOffset is in milliseconds and excludes daylight saving, so dividing by 3600000.0
        // gives hours: 19800000 becomes UTC5.5h and -18000000 becomes UTC-5.0h.
        return new ToolResult.Success(dateTime + " (" + timeZoneDefault.getID() + ", UTC" + (timeZoneDefault.getRawOffset() / 3600000.0d) + "h)");
    }

    @Override
    public final ToolSpec getSpec() {
        return this.spec;
    }
}
