package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The Settings rows and cards: a title with an optional overline and summary, a leading icon, a
 * trailing composable and a chevron for a row that opens a page; clicking runs [onClick]. The
 * first commit calls it as show (the zone's cards), render, item and SettingsRows.row; content is
 * a line of text and show(content) a card around a composable.
 */
object DiagnosticsCard {
    @JvmStatic
    fun show(title: String, overline: String?, summary: String?, icon: Any?, trailing: Any?, chevron: Boolean, danger: Boolean, onClick: Any?, tint: Long, composer: Any?, changed: Int, defaults: Int) =
        emit(composer) { SettingsRow(title, overline, summary, icon, trailing, chevron, danger, onClick) }

    @JvmStatic
    fun render(title: String, overline: String?, summary: String?, icon: Any?, trailing: Any?, chevron: Boolean, danger: Boolean, onClick: Any?, tint: Long, composer: Any?, changed: Int, defaults: Int) =
        show(title, overline, summary, icon, trailing, chevron, danger, onClick, tint, composer, changed, defaults)

    @JvmStatic
    fun item(title: String, overline: String?, summary: String?, icon: Any?, trailing: Any?, chevron: Boolean, danger: Boolean, onClick: Any?, tint: Long, composer: Any?, changed: Int, defaults: Int) =
        show(title, overline, summary, icon, trailing, chevron, danger, onClick, tint, composer, changed, defaults)

    @JvmStatic
    fun content(text: String, composer: Any?, changed: Int) = emit(composer) { Text(text, style = MaterialTheme.typography.titleMedium) }

    @JvmStatic
    fun show(content: Any, composer: Any?, changed: Int) = emit(composer) {
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) { Slot(content) }
    }
}

/** The title of the storage page's clear dialog (StorageClearAction kind 0). */
object TextItemUi {
    @JvmStatic
    fun content(text: String, composer: Any?, changed: Int) = emit(composer) { Text(text, style = MaterialTheme.typography.titleLarge) }
}

/** A line of body text (StorageClearAction kind 2). */
object TextEntryUi {
    @JvmStatic
    fun content(text: String, composer: Any?, changed: Int) = emit(composer) { Text(text, style = MaterialTheme.typography.bodyMedium) }
}

/** The Settings row under the name the About page's update row calls it by. */
object SettingsRows {
    @JvmStatic
    fun row(title: String, overline: String?, summary: String?, icon: Any?, trailing: Any?, chevron: Boolean, danger: Boolean, onClick: Any?, tint: Long, composer: Any?, changed: Int, defaults: Int) =
        DiagnosticsCard.show(title, overline, summary, icon, trailing, chevron, danger, onClick, tint, composer, changed, defaults)
}

/** A project composable lambda (invoke(composer, changed)) called with this composition's composer. */
@Composable
fun Slot(content: Any) {
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Any?, Any?, Any?>)(ComposerAdapter.wrap(currentComposer), 0)
}

/** The real ImageVector behind one of the project's icon names. */
fun iconOf(icon: Any?): androidx.compose.ui.graphics.vector.ImageVector? = when (icon) {
    is ImageVector -> icon.real
    is ImageVectorAdapter -> icon.real
    is IconVector -> icon.real
    is androidx.compose.ui.graphics.vector.ImageVector -> icon
    else -> null
}

@Composable
fun SettingsRow(title: String, overline: String?, summary: String?, icon: Any?, trailing: Any?, chevron: Boolean, danger: Boolean, onClick: Any?) {
    val click = onClick as? Function0<*>
    Row(
        Modifier.fillMaxWidth().then(if (click != null) Modifier.clickable { click() } else Modifier).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        iconOf(icon)?.let { Icon(it, null, Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary) }
        Column(Modifier.weight(1f)) {
            overline?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
            Text(title, style = MaterialTheme.typography.bodyLarge, color = if (danger) MaterialTheme.colorScheme.error else Color.Unspecified)
            summary?.let { Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        if (trailing != null) Slot(trailing)
        if (chevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}

/** Byte sizes as the storage cards show them: B, KB, MB or GB with one decimal. */
object ByteFormatter {
    @JvmStatic
    fun format(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        var value = bytes / 1024.0
        for (unit in listOf("KB", "MB", "GB")) {
            if (value < 1024 || unit == "GB") return String.format(java.util.Locale.ROOT, "%.1f %s", value, unit)
            value /= 1024
        }
        return "$bytes B"
    }
}
