package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme

/** Composable lambdas over a state; kind 13: the copy-diagnostics row's check mark once copied. */
class LogSourceLambda(private val state: LogSource, private val kind: Byte) : TwoArgFunction {
    override fun apply2(composer: Any?, changed: Any?): Any? = emit(composer) {
        if (state.value == true) Icon(Icons.Filled.Check, null, tint = MaterialTheme.colorScheme.primary)
    }
}
