/*
 * A stateless slider panel: the caller owns the value, receives every change through onChange and
 * a commit signal through onChangeFinished, and passes the updated value back in on the next
 * composition.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The star-reduction tool's panel (EditBottomBarLambda case 1, IconCache.BrightnessSlider over the
 * state's star-reduction value; StarReductionPanel.kt): the slider of the star reduction's radius in
 * pixels (star_reduction_blur) with its value, the high-pass star mask it works by
 * (star_reduction_highpass) and Reset (ComposeLambdaHolder case 23, action_reset in labelMedium),
 * which takes the value back to 0. [onChange] gets each value while dragging, [onChangeFinished]
 * ends the change.
 */
@Composable
fun StarReductionPanel(value: Float, onChange: (Float) -> Unit, onChangeFinished: () -> Unit) {
    // Read once and used both as the visible label and as the slider's accessibility description.
    val name = stringResource(StringIds.star_reduction_blur)
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(name, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            // One decimal place, so 2.34 shows as 2.3.
            Text(String.format("%.1f", value), style = MaterialTheme.typography.bodySmall)
        }
        // The slider keeps the value within 0 to 10; onChange fires on each move, and
        // onValueChangeFinished fires once when the drag ends.
        Slider(value, onChange, valueRange = 0f..10f, onValueChangeFinished = onChangeFinished,
            modifier = Modifier.semantics { contentDescription = name })
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(StringIds.star_reduction_highpass), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            // Reset sends 0 and then the finish call, so the caller sees 0 as a committed value,
            // just as after a drag.
            TextButton(onClick = { onChange(0f); onChangeFinished() }) {
                Text(stringResource(StringIds.action_reset), style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}
