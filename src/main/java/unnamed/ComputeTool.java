/*
 * Exposes a "compute" tool that evaluates an arithmetic expression from the JSON arguments and
 * returns the result as text. execute pulls the "expression" primitive, and compute runs
 * ExpressionParser on it and formats the double. Parse and math errors become non-throwing failure
 * results, each with its own message prefix. The spec's JSON schema marks the expression as
 * required.
 */
package unnamed;

import com.garveno.baic2.core.model.DangerLevel;
import com.garveno.baic2.core.model.ToolResult;
import com.garveno.baic2.core.model.ToolSpec;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ComputeTool implements ToolHandler {

	public final ToolSpec spec = new ToolSpec(
			"compute",
			"Evaluate a math expression deterministically (+, -, *, /, %, ^, parentheses, decimals). Use this instead of doing arithmetic yourself.",
			"{\"type\":\"object\",\"properties\":{\"expression\":{\"type\":\"string\",\"description\":\"e.g. (12+5)*3\"}},\"required\":[\"expression\"]}",
			true,
			DangerLevel.LOW,
			true,
			false,
			false,
			false,
			448,
			null);

	@Override
	public final ToolSpec getSpec() {
		return spec;
	}

	@Override
	public final Object execute(JsonObject args,
						  ToolContext context,
						  Continuation $completion) {
		Object argument = args.get("expression");
		JsonPrimitive primitive;
		// A missing key or a non-primitive value such as an object or array leaves primitive null
		// and leads to the missing-argument failure.
		if (argument instanceof JsonPrimitive) {
			primitive = (JsonPrimitive) argument;
		} else {
			primitive = null;
		}

		if (primitive != null) {
			// A JSON null yields null here, which also ends in the missing-argument failure.
			final String expression = JsonElementKt.getContentOrNull(primitive);
			if (expression != null) {
				return compute(expression);
			}
		}

		return new ToolResult.Failure("Missing 'expression' argument", false, 2, null);
	}

	private Object compute(String expression) {
		Object result;
		try {
			double value = (new ExpressionParser(expression, (byte) 1)).evaluate();
			long whole = (long) value;
			String formatted;
			// whole numbers are printed without a fractional part
			if (value == (double) whole) {
				formatted = String.valueOf(whole);
			} else {
				formatted = String.valueOf(value);
			}

			result = new ToolResult.Success(expression + " = " + formatted);
		} catch (ArithmeticException e) {
			result = new ToolResult.Failure(Hash.concat("Math error: ", e.getMessage()), false, 2, null);
		} catch (IllegalArgumentException e) {
			result = new ToolResult.Failure(Hash.concat("Invalid expression: ", e.getMessage()), false, 2, null);
		}

		return result;
	}
}
