/*
 * Composable rows for the settings lists: ThemeOption draws a selectable surface with a radio
 * button and a label, and LanguageOption draws exactly the same row, so both lists look and react
 * alike.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Settings rows, moved here from RenderKeyFactory.kt (first commit), where the Java rows call them
// (SettingsOptionsKt.LanguageOption in SettingsItemContent, ThemeOption in ThemeOptionLambda).

@Composable
fun ThemeOption(label: String, selected: Boolean, onClick: () -> Unit) {
    // Selection shows twice: the selected row takes the primary colour and 4 dp tonal elevation,
    // an unselected one the plain surface colour and none.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable { onClick() },
        shape = MaterialTheme.shapes.medium,
        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface,
        tonalElevation = if (selected) 4.dp else 0.dp,
    ) {
        // The padding sits inside the clickable surface, so taps on the margin still select the
        // row.
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both the whole row and the radio button call onClick.
            RadioButton(selected = selected, onClick = onClick)
            Text(text = label)
        }
    }
}

@Composable
fun LanguageOption(label: String, selected: Boolean, onClick: () -> Unit) {
    ThemeOption(label, selected, onClick)
}
