/*
 * Runs one of two suspend actions chosen by dispatchKind. Kind 0 writes notify as a boolean flag
 * into the settings DataStore. Any other kind copies the current text-field selection to the
 * clipboard, and notify decides whether the selection is then collapsed.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.getSelectedText
import androidx.datastore.preferences.core.edit

class StartupEffect(
    private val source: Any?, // ShadowStyle for kind 0, TextFieldSelectionManager otherwise
    private val notify: Boolean,
    private val dispatchKind: Byte
) {

    suspend fun run(): Unit {
        if (dispatchKind.toInt() == 0) {
            // Persist the flag in the settings store.
            (source as ShadowStyle).settings.dataStore.edit { preferences ->
                preferences[SettingsStore.FLAG_KEY] = notify
            }
        } else {
            // Copy the selected text to the clipboard, optionally collapsing the selection.
            val manager = source as TextFieldSelectionManager
            var selectedText: AnnotatedString? = null
            // Nothing is copied when the selection is collapsed or when the field masks its text
            // as a password.
            if (!manager.value.selection.collapsed && manager.visualTransformation !is PasswordVisualTransformation) {
                selectedText = manager.value.getSelectedText()
                if (notify) {
                    // The cursor moves to the selection's larger end, so a selection from 2 to 7
                    // becomes a cursor at 7 with the text unchanged, and the handles are hidden.
                    val newCursorOffset = manager.value.selection.max
                    val newValue = manager.createTextFieldValue(
                        manager.value.annotatedString,
                        TextRange(newCursorOffset, newCursorOffset)
                    )
                    manager.onValueChange(newValue)
                    manager.setHandleState(HandleState.None)
                }
            }
            if (selectedText != null) {
                // With no clipboard available, the copy is skipped.
                manager.clipboard?.setClipEntry(selectedText.toClipEntry())
            }
        }
    }
}
