/*
 * Converts an amount between two currencies by fetching the source currency's full rate table
 * through WebClient and picking the target's rate from it. execute checks the codes and the amount
 * first, so only well-formed requests reach the network. Transport errors, errors reported by the
 * service and missing rates each become their own failure, and only the transport case is marked
 * retryable.
 */
package unnamed

import com.garveno.baic2.core.model.DangerLevel
import com.garveno.baic2.core.model.ToolResult
import com.garveno.baic2.core.model.ToolSpec
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** convert_currency: an amount from one currency to another at today's rate (open.er-api.com). */
class CurrencyTool(private val web: WebClient) : ToolHandler {

    override val spec = ToolSpec(
        name = "convert_currency",
        description = "Convert an amount between currencies (ISO codes such as USD, EUR, CNY) at the latest rate.",
        inputSchemaJson = """{"type":"object","properties":{
  "amount":{"type":"number","description":"default 1"},
  "from":{"type":"string"},
  "to":{"type":"string"}
},"required":["from","to"]}""",
        readOnly = true,
        dangerLevel = DangerLevel.LOW,
    )

    override suspend fun execute(input: JsonObject, context: ToolContext): ToolResult = withContext(Dispatchers.IO) {
        // A missing or null argument becomes the empty string, which the code check below rejects;
        // " usd " becomes "USD".
        val from = input.argString("from")?.trim()?.uppercase().orEmpty()
        val to = input.argString("to")?.trim()?.uppercase().orEmpty()
        if (!CODE.matches(from) || !CODE.matches(to)) {
            return@withContext ToolResult.Failure("'from' and 'to' must be three-letter currency codes such as USD or EUR")
        }
        // An absent amount means 1; an amount that is present but not a number is refused, not
        // defaulted.
        val amount = if (input.hasArg("amount")) {
            input.argNumber("amount") ?: return@withContext ToolResult.Failure("'amount' must be a number")
        } else 1.0
        // A network error and a body that is not a JSON object both end up in this failure.
        val answer = web.getText(API + from).mapCatching { Json.parseToJsonElement(it).jsonObject }.getOrElse {
            return@withContext ToolResult.Failure("Exchange rates unavailable: ${it.message ?: it.javaClass.simpleName}", retryable = true)
        }
        // The service reports its own errors in the "result" field, with the reason in
        // "error-type".
        if (answer["result"]?.jsonPrimitive?.contentOrNull != "success") {
            val why = answer["error-type"]?.jsonPrimitive?.contentOrNull ?: "unknown error"
            return@withContext ToolResult.Failure("No rates for $from: $why")
        }
        // A well-formed code that the table lacks, such as "XYZ", ends here.
        val rate = answer["rates"]?.jsonObject?.get(to)?.jsonPrimitive?.doubleOrNull
            ?: return@withContext ToolResult.Failure("No rate from $from to $to")
        // 1.5 at rate 7.25 gives 10.875. The product is rounded to four places and its trailing
        // zeros are dropped, and toPlainString keeps 100 from printing as 1E+2.
        val converted = BigDecimal(amount * rate).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        val shown = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString()
        val updated = answer["time_last_update_utc"]?.jsonPrimitive?.contentOrNull
        ToolResult.Success("$shown $from = $converted $to (rate $rate${updated?.let { ", updated $it" } ?: ""})")
    }

    companion object {
        const val API = "https://open.er-api.com/v6/latest/"
        /**
         * matches() needs the whole string to fit, so only exactly three uppercase ASCII letters
         * pass.
         */
        private val CODE = Regex("[A-Z]{3}")
    }
}
