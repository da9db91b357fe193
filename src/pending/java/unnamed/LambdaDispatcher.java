/*
 * Runs two-argument callbacks. Each instance carries one captured object and an integer kind, and
 * invoke switches on the kind to run one body against that object. Many bodies emit Compose UI:
 * they check whether the composer may skip, open and close trace events, and return UnitValue.
 * Other bodies compute values instead: layout slots, sheet anchors, text search results, packed
 * offsets and a flow context check. Callers must pair each kind with a captured object of the type
 * that its case casts to; any other pairing fails with a ClassCastException inside invoke.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.RectF;
import android.view.textclassifier.TextClassification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.platform.AbstractComposeView;

import com.britenia.TextEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Two-argument lambda bodies, selected by kind.
public final class LambdaDispatcher implements SuspendFunction2 {
    /**
     * The object the selected body works on. Its runtime type depends on kind, for example a
     * ScrollNode for kind 1 or a char array for kind 17.
     */
    public final Object captured;
    /**
     * Selects the case in invoke. Any value without its own case falls to the default branch,
     * which casts captured to an alignment.
     */
    public final int kind;

    /**
     * Fixes kind at 8 and captures only the arrangement, which the grid slot case reads later.
     */
    public LambdaDispatcher(GridColumns columns, HorizontalArrangement arrangement) {
        this.kind = 8;
        this.captured = arrangement;
    }

    /**
     * p1 and p2 are cast to types that depend on kind. Most Compose cases take a Composer and an
     * Integer of change flags.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        UnitValue unitValue = UnitValue.INSTANCE;

        Object captured = this.captured;
        switch (kind) {
            case 0 -> {
                return AbstractComposeView.a((AbstractComposeView) captured, (Composer) p1, (Integer) p2);
            }
            case 1 -> {
                ScrollNode node = (ScrollNode) captured;
                float x = (Float) p1;
                float y = (Float) p2;
                // The scroll runs in the node's coroutine scope. TRUE is returned at once, before
                // the scroll has finished.
                Coroutines.launch(node.getCoroutineScope(), null, new SemanticsScrollTask(node, x, y, null), 3);
                return Boolean.TRUE;
            }
            case 2 -> {
                State contentState = (State) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;
                // When the low two bits of changed equal 2, the composer may reuse the previous
                // output, and the else branch skips to the group end.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1338939603, changed, -1,
                                "androidx.compose.ui.window.Dialog.<anonymous>.<anonymous>.<anonymous> (AndroidDialog.android.kt:265)");
                    }

                    // The semantics callback is created only on the first composition and stored.
                    // Later recompositions read the same instance back instead of allocating a new
                    // one.
                    Object properties = composer.rememberedValue();
                    if (properties == Composer.Companion_2.getEmpty()) {
                        properties = new LambdaDispatcher2(12);
                        composer.updateRememberedValue(properties);
                    }

                    // The content lambda is read from the State on each run, so a new value in
                    // that state shows up in the dialog layout.
                    JobFactory.dialogLayout(SemanticsModifiers.semantics(companion, false, (BlurParamsCallback) properties),
                            (SuspendFunction2) contentState.getValue(),
                            composer, 0);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unitValue;
            }
            case 3 -> {
                UnknownFieldExceptionKt rule = (UnknownFieldExceptionKt) captured;
                CropRect first = RenderKeyFactory.toRect((RectF) p1);
                CropRect second = RenderKeyFactory.toRect((RectF) p2);
                boolean result;
                // Rule kind 12 asks whether the two rectangles overlap. Every other kind asks
                // whether the centre of the first rectangle lies inside the second.
                switch (rule.kind) {
                    case 12:
                        result = first.overlaps(second);
                        break;
                    default:
                        result = second.contains(first.center());
                }

                return result;
            }
            case 4 -> {
                Composer composer = (Composer) captured;
                ModifierChain accumulated = (ModifierChain) p1;
                ModifierChain element = (ModifierElement) p2;

                // A composed element is replaced by the modifier that its factory builds with this
                // composer. The check before the call confirms that the factory takes three
                // arguments. Plain elements are chained unchanged.
                if (element instanceof ComposedElement) {
                    ComposeFunction3 factory = ((ComposedElement) element).factory;
                    ChannelFactory.checkArity(3, factory);

                    element = ModifierMaterializer.materialize(composer, (ModifierChain) factory.invoke(companion, composer, 0));
                }

                // Used as a fold step: the result becomes the accumulated chain for the next
                // element.
                return accumulated.then(element);
            }
            case 5 -> {
                Object result = ComposerKt.a((RememberManager) captured, (Integer) p1, p2);

                return result;
            }
            case 6 -> {
                ContextMenuItem item = (ContextMenuItem) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                // The replace group is always closed further down before returning. The label is
                // read between the start and end calls so that they stay paired.
                composer.startReplaceGroup(666084174);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(666084174, changed, -1,
                            "androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:144)");
                }

                String label = item.label;

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                composer.endReplaceGroup();
                return label;
            }
            case 7 -> {
                ContextHolder holder = (ContextHolder) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-153115365, changed, -1,
                                "app.elvabex.app.EditScreen.<anonymous> (EditScreen.kt:165)");
                    }

                    // Draws the editor content for the captured holder and passes 6 as the change
                    // flags.
                    EditorComposables.editorContent(holder, null, null, composer, 6);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unitValue;
            }
            case 8 -> {
                HorizontalArrangement arrangement = (HorizontalArrangement) captured;
                DensityScope density = (DensityScope) p1;
                long constraints = ((LayoutConstraints) p2).packedValue;

                // An unbounded width cannot be split into columns, so this path throws.
                if (LayoutConstraints.maxWidth(constraints) == Integer.MAX_VALUE) {
                    InlineChecks.throwIllegalArgument("LazyVerticalGrid's width should be bound by parent.");
                }

                // Four equal columns
                int count = 4;
                // Spacing sits only between columns, so four columns have three gaps.
                int horizontalSpacing = density.roundToPx(arrangement.spacing()) * (count - 1);
                int availableWidth = LayoutConstraints.maxWidth(constraints) - horizontalSpacing;
                // Example: with maxWidth 1003 and a spacing of 8 px, horizontalSpacing is 24 and
                // availableWidth is 979. That gives baseWidth 244 and remainder 3.
                int baseWidth = availableWidth / count;
                int remainder = availableWidth % count;

                // Each item gets baseWidth + 1 if index < remainder
                ArrayList<Integer> widths = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // Continuing the example, the widths are 245, 245, 245 and 244. Together they
                    // add up to availableWidth exactly.
                    widths.add(baseWidth + (i < remainder ? 1 : 0));
                }

                int[] widthArray = CollectionUtils.toIntArray(widths);
                int[] positions = new int[widthArray.length];

                // The arrangement writes each column's start offset into positions, laid out left
                // to right.
                arrangement.arrange(density, LayoutConstraints.maxWidth(constraints), widthArray, LayoutDir.Ltr, positions);

                return new GridSlots(2, widthArray, false, positions);
            }
            case 9 -> {
                DragHandler handler = (DragHandler) captured;
                PointerChange change = (PointerChange) p1;
                // Only the packed drag offset is passed on to the handler.
                handler.onDrag(((BoxedOffset) p2).packedValue);

                return unitValue;
            }
            case 10 -> {
                SheetStateHolder wrapper = (SheetStateHolder) captured;
                PackedSize constraints = (PackedSize) p1;
                float screenHeightPx = LayoutConstraints.maxHeight(((LayoutConstraints) p2).packedValue);

                Map<SheetAnchor, Float> anchorsMap = new LinkedHashMap<>();
                // The hidden anchor is always present and sits at the full screen height, below
                // the visible area.
                anchorsMap.put(SheetAnchor.Hidden, screenHeightPx);

                // The content height is read from the low 32 bits of the packed size.
                float contentHeight = (int) (constraints.packedValue & 0xFFFFFFFFL);
                float halfScreen = screenHeightPx / 2.0f;

                // Example: with screen 2000 and content 1200, the anchors are hidden 2000,
                // partially expanded 1000 and expanded 800. With content 600, only hidden 2000 and
                // expanded 1400 exist. With content 0, only the hidden anchor exists.
                if (contentHeight > halfScreen) {
                    anchorsMap.put(SheetAnchor.PartiallyExpanded, halfScreen);
                }
                if ((int) (constraints.packedValue & 0xFFFFFFFFL) != 0) {
                    // The Math.max keeps the expanded anchor at or below the top of the screen
                    // when the content is taller than the screen.
                    anchorsMap.put(SheetAnchor.Expanded, Math.max(0.0f, screenHeightPx - (int) (constraints.packedValue & 0xFFFFFFFFL)));
                }

                AnchorMap dragAnchors = new AnchorMap(anchorsMap);

                // Pick the target anchor for the current sheet value
                SheetAnchor targetAnchor;
                // Ordinal 0 maps to hidden. Ordinal 1 prefers expanded. Ordinal 2 prefers
                // partially expanded, then expanded. When a preferred anchor is missing from the
                // map, the choice falls back toward hidden.
                switch (((SheetAnchor) wrapper.anchoredState.currentValue.getValue()).ordinal()) {
                    case 0:
                        targetAnchor = SheetAnchor.Hidden;
                        break;
                    case 1:
                        targetAnchor = anchorsMap.containsKey(SheetAnchor.Expanded) ? SheetAnchor.Expanded : SheetAnchor.Hidden;
                        break;
                    case 2:
                        targetAnchor = anchorsMap.containsKey(SheetAnchor.PartiallyExpanded) ? SheetAnchor.PartiallyExpanded :
                                anchorsMap.containsKey(SheetAnchor.Expanded) ? SheetAnchor.Expanded :
                                        SheetAnchor.Hidden;
                        break;
                    default:
                        // This line is reached only for an ordinal outside 0 to 2.
                        CoroutineCheckKt.noWhenBranchMatched();
                        return null;
                }

                return new DehazeEstimate(dragAnchors, targetAnchor);
            }
            case 11 -> {
                MovableContent content = (MovableContent) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                Object result = MovableContentKt.p(content, composer, changed);

                return result;
            }
            case 12 -> {
                Object result = RememberSaveableKt.c((Saver) captured, (SaverScope) p1, (MutableState) p2);

                return result;
            }
            case 13 -> {
                CheckedFlowCollector collector = (CheckedFlowCollector) captured;
                int count = (Integer) p1;
                ContextElement element = (ContextElement) p2;

                ContextKey key = element.getKey();
                // Looks up the element that the collector recorded under the same key, so the
                // current context can be compared with the one it started in.
                ContextElement collectElement = collector.collectContext.get(key);

                // Context keys are compared by reference
                if (key == NodeSetters.JOB_KEY) {
                    // For the job key, the emitting job must be the collector's job or a
                    // descendant of it.
                    JobHandle collectJob = (JobHandle) collectElement;
                    element = (JobHandle) element;

                    // Walk up through scoped jobs until the collector's job is reached
                    while (element != null && element != collectJob) {
                        if (!(element instanceof ScopedJob)) {
                            break;
                        }

                        ScopedJob scopedJob = (ScopedJob) element;
                        Object handle = JobState.PARENT_HANDLE.get(scopedJob);
                        ChildLink link = (ChildLink) handle;

                        if (link != null) {
                            // Moves one level up to the parent recorded in the child link. A
                            // missing link ends the walk with null.
                            element = link.getParent();
                        } else {
                            element = null;
                        }
                    }

                    // Invariant violation
                    if (element != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + element + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }

                    if (collectJob != null) {
                        // The job key adds to the count only when the collector had a job. When
                        // both jobs are null, the count is left as it is.
                        count++;
                    }
                } else if (element != collectElement) {
                    // Integer.MIN_VALUE marks a mismatch, and the caller can tell it apart from
                    // any normal count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }

                return count;
            }
            case 14 -> {
                SerializableLong target = (SerializableLong) captured;
                PointerChange change = (PointerChange) p1;
                long offset = ((BoxedOffset) p2).packedValue;

                change.consume();
                target.value = offset;

                return unitValue;
            }
            case 15 -> {
                Object result = SnapshotStateObserver.b((SnapshotStateObserver) captured, (Set) p1, (Snapshot) p2);

                return result;
            }
            case 16 -> {
                SplitToneOption option = (SplitToneOption) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(190921244, changed, -1,
                                "app.elvabex.app.ui.editor.panels.SplitTonePanel.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SplitTonePanel.kt:86)");
                    }

                    TextComposables.text(StringResources.stringResource(option.labelRes, composer, 0),
                            null,
                            0L,
                            SpUnits.sp(12),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24576,
                            0,
                            262126);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unitValue;
            }
            case 17 -> {
                char[] chars = (char[]) captured;
                CharSequence text = (CharSequence) p1;
                int startIndex = (Integer) p2;

                // Throws a NullPointerException on null text before the search begins.
                text.getClass();

                // Returns a pair of the first index of any of the chars at or after startIndex,
                // and a length of 1. Returns null when none of the chars occurs.
                int index = StringUtils.indexOfAny(text, chars, startIndex, false);

                if (index >= 0) {
                    return new DehazeEstimate(index, Integer.valueOf(1));
                }

                return null;
            }
            case 18 -> {
                List strings = (List) captured;
                CharSequence text = (CharSequence) p1;
                int startIndex = (Integer) p2;

                text.getClass();

                DehazeEstimate match;
                found:
                {
                    // A single search string goes through a plain indexOf. Two or more strings, or
                    // an empty list, go through the scan below.
                    if (strings.size() == 1) {
                        // Single-element list optimization
                        int size = strings.size();
                        if (size == 0) {
                            UnknownFieldExceptionKt.noSuchElement("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            CoroutineCheckKt.illegalArgument("List has more than one element.");
                            return null;
                        }

                        String string = (String) strings.get(0);

                        int index = StringUtils.indexOf(text, string, startIndex, false, 4);
                        if (index >= 0) {
                            match = new DehazeEstimate(index, string);
                        } else {
                            match = null;
                        }
                    } else {
                        Object emptyRange = IntSpan.EMPTY;

                        // A negative startIndex is clamped to 0.
                        int position = startIndex < 0 ? 0 : startIndex;
                        int length = text.length();

                        IntStepRange range = new IntSpan(position, length, 1);

                        int step = range.step;
                        int last = range.last;
                        if (text instanceof String) {
                            // The scan runs only when the range is not empty in its step
                            // direction. Otherwise the result is null without any comparison.
                            if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String candidate = null;
                                    // At each position the first string in list order that matches
                                    // wins, even when a longer one would also match. Example: for
                                    // the strings ab and a and the text xab from 0, position 0
                                    // fails and position 1 returns ab.
                                    while (iterator.hasNext()) {
                                        Object element = iterator.next();
                                        String s = (String) element;
                                        if (s.regionMatches(0, (String) text, position, s.length())) {
                                            candidate = (String) element;
                                            break;
                                        }
                                    }

                                    if (candidate != null) {
                                        match = new DehazeEstimate(position, candidate);
                                        break found;
                                    }

                                    if (position == last) {
                                        break;
                                    }

                                    position += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        } else {
                            // The text is not a String here, so the comparison goes through
                            // StringUtils.regionMatches instead of String.regionMatches. The walk
                            // and the matching rule are the same as in the branch above.
                            if ((step <= 0 || position > last) && (step >= 0 || last > position)) {
                                match = null;
                            } else {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String candidate = null;
                                    while (iterator.hasNext()) {
                                        Object element = iterator.next();
                                        String s = (String) element;
                                        if (StringUtils.regionMatches(s, 0, text, position, s.length(), false)) {
                                            candidate = (String) element;
                                            break;
                                        }
                                    }

                                    if (candidate != null) {
                                        match = new DehazeEstimate(position, candidate);
                                        break found;
                                    }

                                    if (position == last) {
                                        break;
                                    }

                                    position += step;
                                }
                                match = null;
                            }
                        }
                    }
                }

                // Changes the matched string into its length, so both search cases return the same
                // shape: a pair of index and length, or null.
                if (match != null) {
                    Object matchIndex = match.first;
                    String matched = (String) match.second;
                    match = new DehazeEstimate(matchIndex, Integer.valueOf(matched.length()));
                }

                return match;
            }
            case 19 -> {
                TextClassification classification = (TextClassification) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                composer.startReplaceGroup(950061013);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(950061013, changed, -1,
                            "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:248)");
                }

                // String.valueOf turns a null label into the text null and does not throw.
                String label = String.valueOf(classification.getLabel());

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                composer.endReplaceGroup();
                return label;
            }
            case 20 -> {
                RemoteAction action = (RemoteAction) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                composer.startReplaceGroup(-1376593684);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1376593684, changed, -1,
                            "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:255)");
                }

                // Reads the action's title inside the replace group. The group is closed before
                // returning, just as in the label case above.
                String title = action.getTitle().toString();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                composer.endReplaceGroup();
                return title;
            }
            case 21 -> {
                WatermarkViewModel viewModel = (WatermarkViewModel) captured;
                Integer index = (Integer) p1;
                // Unboxing here throws on a null index before any state changes.
                index.intValue();
                TextEntry entry = (TextEntry) p2;
                WatermarkRepo selection = viewModel.selection;

                selection.getClass();

                // Stores the index as the repository's selected state and passes null as the first
                // argument.
                selection.setState(null, index);

                return unitValue;
            }
            case 22 -> {
                WbPreset preset = (WbPreset) captured;
                Composer composer = (Composer) p1;
                Integer changed = (Integer) p2;

                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1325270641, changed, -1,
                                "app.elvabex.app.ui.editor.panels.WhiteBalancePanel.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WhiteBalancePanel.kt:94)");
                    }

                    // Unlike the split tone label, this text passes 0L for font size and 0 flags,
                    // so the text function falls back to its defaults.
                    TextComposables.text(StringResources.stringResource(preset.nameRes, composer, 0),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            0,
                            0,
                            262142);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }

                return unitValue;
            }
            case 23 -> {
                Alignment.Horizontal horizontal = (Alignment.Horizontal) captured;
                PackedSize size = (PackedSize) p1;
                LayoutDir direction = (LayoutDir) p2;

                // Width is in the high 32 bits; x goes into the high 32 bits of the offset
                int alignedX = horizontal.align(0, (int) (size.packedValue >> 32), direction);
                // The y part in the low 32 bits stays 0.
                return new PackedOffset((long) alignedX << 32);
            }
            case 24 -> {
                Alignment.Vertical vertical = (Alignment.Vertical) captured;
                PackedSize constraints = (PackedSize) p1;
                LayoutDir direction = (LayoutDir) p2;

                // The height comes from the low 32 bits. The alignment receives no layout
                // direction.
                int alignedY = vertical.align(0, (int) (constraints.packedValue & 0xFFFFFFFFL));
                // Masking keeps a negative y inside the low 32 bits, so the x part stays 0.
                // Example: y 50 packs to 50, with x 0.
                return new PackedOffset(((long) alignedY) & 0xFFFFFFFFL);
            }
            default -> {
                // alignment with constraints and direction
                androidx.compose.ui.a alignment = (androidx.compose.ui.a) captured;
                PackedSize constraints = (PackedSize) p1;
                LayoutDir direction = (LayoutDir) p2;

                // Passes 0L as the first argument together with the packed size and the direction.
                // The packed offset that comes back is wrapped as it is.
                long alignedOffset = alignment.e(0L, constraints.packedValue, direction);
                return new PackedOffset(alignedOffset);
            }
        }
    }

    /**
     * General constructor. The caller chooses the kind and must supply the captured type that its
     * case expects.
     */
    public LambdaDispatcher(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }
}
