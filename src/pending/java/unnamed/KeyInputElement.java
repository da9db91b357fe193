/*
 * Describes a key-input modifier by holding two callbacks, one for key events and one for preview
 * key events. create builds a fresh KeyInputNode carrying both callbacks, and update copies them
 * onto an existing node in place. equals compares the callbacks by reference, so passing a new
 * callback instance makes the element unequal even if it behaves the same. Either callback may be
 * null.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class KeyInputElement extends ModifierNodeElement {
    public final BlurParamsCallback onKeyEvent;
    public final BlurParamsCallback onPreviewKeyEvent;

    public KeyInputElement(BlurParamsCallback blurParamsCallback, BlurParamsCallback blurParamsCallback2) {
        this.onKeyEvent = blurParamsCallback;
        this.onPreviewKeyEvent = blurParamsCallback2;
    }

    @Override
    public final ModifierNode create() {
        KeyInputNode keyInputNode = new KeyInputNode();
        keyInputNode.onKeyEvent = this.onKeyEvent;
        keyInputNode.onPreviewKeyEvent = this.onPreviewKeyEvent;
        return keyInputNode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyInputElement)) {
            return false;
        }
        KeyInputElement keyInputElement = (KeyInputElement) obj;
        // Reference comparison with == rather than equals means two distinct but equivalent
        // callback objects count as different elements.
        return this.onKeyEvent == keyInputElement.onKeyEvent && this.onPreviewKeyEvent == keyInputElement.onPreviewKeyEvent;
    }

    @Override
    public final int hashCode() {
        BlurParamsCallback blurParamsCallback = this.onKeyEvent;
        // A null callback contributes 0; for example, hashes 5 and null give 5 × 31 + 0 = 155.
        int hashCode = (blurParamsCallback != null ? blurParamsCallback.hashCode() : 0) * 31;
        BlurParamsCallback blurParamsCallback2 = this.onPreviewKeyEvent;
        return hashCode + (blurParamsCallback2 != null ? blurParamsCallback2.hashCode() : 0);
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        BlurParamsCallback blurParamsCallback = this.onKeyEvent;
        if (blurParamsCallback != null) {
            inspectorInfo.setName("onKeyEvent");
            inspectorInfo.getProperties().set("onKeyEvent", blurParamsCallback);
        }
        BlurParamsCallback blurParamsCallback2 = this.onPreviewKeyEvent;
        // When both callbacks are non-null, the name is set twice and ends as onPreviewKeyEvent,
        // while both properties are recorded.
        if (blurParamsCallback2 != null) {
            inspectorInfo.setName("onPreviewKeyEvent");
            inspectorInfo.getProperties().set("onPreviewKeyEvent", blurParamsCallback2);
        }
    }

    @Override
    public final void update(ModifierNode modifierNode) {
        KeyInputNode keyInputNode = (KeyInputNode) modifierNode;
        keyInputNode.onKeyEvent = this.onKeyEvent;
        keyInputNode.onPreviewKeyEvent = this.onPreviewKeyEvent;
    }
}
