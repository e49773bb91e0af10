/*
 * Composable effects that reset shared MutableState: one clears a flag once enabled turns true,
 * and the others wait a fixed delay, then clear a non-null title or a true flag.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

@Composable
internal fun ClearFlagEffect(enabled: Boolean, flag: MutableState<Boolean>) {
    LaunchedEffect(enabled) {
        if (enabled) {
            flag.value = false
        }
    }
}

@Composable
internal fun TitleResetEffect(
    title: MutableState<String?>,
) {
    // Keyed on the value, so a new title cancels the pending coroutine and restarts the 3000 ms
    // wait.
    LaunchedEffect(title.value) {
        if (title.value != null) {
            delay(3000)
            title.value = null
        }
    }
}

@Composable
internal fun ResetFlagEffect(loading: MutableState<Boolean>) {
    LaunchedEffect(loading.value) {
        if (loading.value) {
            delay(1500)
            loading.value = false
        }
    }
}

@Composable
internal fun HideFlagEffect(visible: MutableState<Boolean>) {
    LaunchedEffect(visible.value) {
        if (visible.value) {
            delay(1500)
            visible.value = false
        }
    }
}
