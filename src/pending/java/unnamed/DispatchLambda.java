/*
 * Implements many unrelated callbacks through one class: the kind chosen at construction picks one
 * branch of invoke, and arg1 and arg2 hold the values that branch captured. Each branch casts the
 * two fields and the invoke argument to its own types, so a kind paired with values of other types
 * fails with a ClassCastException at the first cast. The branches fall into groups. Some are
 * completion handlers that undo a registration, some run effect setup and return a disposable.
 * Others draw over content, wire up state or layout, or compute a result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.ui.platform.AndroidPlatformTextInputSession;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;

import app.elvabex.app.domain.database.EditStateDao_Impl;
import app.elvabex.app.domain.database.EditStateEntity;
import app.elvabex.app.domain.impl.HDRRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DispatchLambda implements BlurParamsCallback {
    /**
     * Values 0 to 28 select a numbered case. Any other value, negative ones included, falls to the
     * default branch, which reads arg1 as a State and arg2 as a DelayedStart.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public DispatchLambda(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object arg) {
        // Side-effect cases return UnitValue.INSTANCE. Cases 3, 6, 21, 24, 28 and default return a
        // disposable, and cases 2, 16, 18, 22, 23 and 25 return a computed value. Cases 6 and 27
        // return null after reporting an error.
        switch (this.kind) {
            // Completion handler: the cause is never read, so the cancel is removed from the
            // disposer whether completion was normal or failed. Cases 11, 17 and 19 follow the
            // same pattern.
            case 0: {
                Disposer disposer = (Disposer)this.arg1;
                Cancel cancel = (Cancel)this.arg2;
                Throwable cause = (Throwable)arg;
                disposer.remove(cancel);
                return UnitValue.INSTANCE;
            }
            case 1: {
                Scrollable scrollable = (Scrollable)this.arg1;
                Updater deltaScope = (Updater)this.arg2;
                long dragDelta = ((DragEvent)arg).dragDelta;
                // Reversal negates the whole packed offset before an axis is picked. A drag with y
                // = 10 on a reversed vertical scrollable yields a delta of -10.
                float sign = scrollable.isReversed() ? -1.0F : 1.0F;
                long localDelta = PackedOffset.times(dragDelta, sign);
                // The offset packs x in the high 32 bits and y in the low 32 bits.
                float delta = Float.intBitsToFloat(scrollable.orientation == ScrollOrientation.Vertical ? (int)(localDelta & 4294967295L) : (int)(localDelta >> 32));
                // Only the single axis value, after the scrollable's own conversion, reaches the
                // delta scope.
                Updater.dispatchDelta(deltaScope, scrollable.deltaConverter.convert(delta));
                return UnitValue.INSTANCE;
            }
            case 2: {
                PlatformTextInputMethodRequest consumer = (PlatformTextInputMethodRequest)this.arg1;
                AndroidPlatformTextInputSession session = (AndroidPlatformTextInputSession)this.arg2;
                CoroutineScope2 scope = (CoroutineScope2)arg;
                // All the work is delegated; the result of the static call is returned unchanged.
                return AndroidPlatformTextInputSession.a(consumer, session, scope);
            }
            case 3: {
                PositionProvider popup = (PositionProvider)this.arg1;
                PopupPositioner positioner = (PopupPositioner)this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                // The provider is set before updatePosition so that the recomputed position
                // already uses the new positioner.
                popup.setPositionProvider(positioner);
                popup.updatePosition();
                return new SimpleDisposable(0);
            }
            case 4: {
                LayoutElement element = (LayoutElement)this.arg1;
                ModifierChain modifier = (ModifierChain)this.arg2;
                ModifierChain it = (ModifierChain)arg;
                // The incoming chain comes first and the captured modifier is appended after it
                // via then.
                element.setModifier(it.then(modifier));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ListenerHost host = (ListenerHost)this.arg1;
                CompletionHolder onDone = (CompletionHolder)this.arg2;
                LayoutEvent event = (LayoutEvent)arg;
                // The registration is disposed and then the field is cleared, and the pending
                // owner is completed and then cleared. A second event therefore finds both null
                // and does nothing more.
                Disposable registration = host.registration;
                if (registration != null) {
                    registration.dispose();
                }

                host.registration = null;
                FlowOwner pending = onDone.pending;
                if (pending != null) {
                    pending.complete(UnitValue.INSTANCE);
                }

                onDone.pending = null;
                return UnitValue.INSTANCE;
            }
            case 6: {
                UpdateBinding binding = (UpdateBinding)this.arg1;
                ObserverBinding observerBinding = (ObserverBinding)this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                // The binding's own helper is preferred. Without it, a new observer is linked to
                // the source and registered with the provider's current helper. If neither exists,
                // "Unreachable" is reported and null is returned.
                AppUpdateHelper helper = binding.updateHelper;
                if (helper != null) {
                    AppUpdateHelper.register(helper, observerBinding.observer);
                } else {
                    HelperProvider provider = binding.helperProvider;
                    if (provider == null) {
                        Errors.illegalState("Unreachable");
                        return null;
                    }

                    ObserverSource source = observerBinding.source;
                    // getClass throws a NullPointerException on a null source, so a missing source
                    // fails here before any observer is built or added.
                    source.getClass();
                    SourceLink link = new SourceLink(null, source);
                    SourceObserver observer = new SourceObserver(source, link);
                    source.observers.add(observer);
                    AppUpdateHelper.register(provider.current().updateHelper, observer);
                }

                // The returned disposable captures both bindings so the effect's cleanup can reach
                // the same objects used at setup.
                return new DisposableCallback(0, binding, observerBinding);
            }
            case 7: {
                CoroutineScope2 launchScope = (CoroutineScope2)this.arg1;
                FrameWaiter waiter = (FrameWaiter)this.arg2;
                FrameRequest owner = (FrameRequest)arg;
                // Each frame request starts a new coroutine in the captured scope. The callback
                // returns at once without waiting for it.
                CoroutineBuildersKt.launch(launchScope, null, new SuspendLambdaContinuation(owner, waiter, null, 5), 3);
                return UnitValue.INSTANCE;
            }
            case 8: {
                PlaceableItem placeable = (PlaceableItem)this.arg1;
                LayerHolder layerHolder = (LayerHolder)this.arg2;
                // The placeable is put at offset (0, 0) with the holder's layer block applied.
                DehazeEstimate.placeWithLayer((DehazeEstimate)arg, placeable, 0, 0, layerHolder.layerBlock, 4);
                return UnitValue.INSTANCE;
            }
            case 9: {
                ShapePath painter = (ShapePath)this.arg1;
                BrushFill colorFilter = (BrushFill)this.arg2;
                NodeDrawScope drawScope = (NodeDrawScope)(DrawTarget)arg;
                // Content is drawn first so the path is painted on top of it. Case 10 differs only
                // in taking the path from an outline holder.
                drawScope.drawContent();
                DrawModifierKt.drawPath(drawScope, painter, colorFilter, 0.0F, null, 0, 60);
                return UnitValue.INSTANCE;
            }
            case 10: {
                OutlineHolder outline = (OutlineHolder)this.arg1;
                BrushFill colorFilter = (BrushFill)this.arg2;
                NodeDrawScope drawScope = (NodeDrawScope)(DrawTarget)arg;
                drawScope.drawContent();
                DrawModifierKt.drawPath(drawScope, outline.path, colorFilter, 0.0F, null, 0, 60);
                return UnitValue.INSTANCE;
            }
            case 11: {
                ObserverRegistry registry = (ObserverRegistry)this.arg1;
                RegisteredObserver observer = (RegisteredObserver)this.arg2;
                Throwable cause = (Throwable)arg;
                registry.observers.remove(observer);
                return UnitValue.INSTANCE;
            }
            case 12: {
                HighlightState highlight = (HighlightState)this.arg1;
                BrushFill painter = (BrushFill)this.arg2;
                NodeDrawScope drawScope = (NodeDrawScope)(DrawTarget)arg;
                drawScope.drawContent();
                // Both flags are read from state at draw time, so the overlay rectangle appears
                // only while either is true.
                if ((Boolean)highlight.pressed.getValue() || (Boolean)highlight.focused.getValue()) {
                    DrawModifierKt.drawRect(drawScope, painter, 0L, 0L, 0.0F, null, 126);
                }

                return UnitValue.INSTANCE;
            }
            case 13: {
                String label = (String)this.arg1;
                MutableState hoveredLabelState = (MutableState)this.arg2;
                PackedOffset tapOffset = (PackedOffset)arg;
                // The tap position is not used; only the captured label is stored as the hovered
                // value.
                hoveredLabelState.setValue(label);
                return UnitValue.INSTANCE;
            }
            case 14: {
                String inputMode = (String)this.arg1;
                BlurParamsCallback onApply = (BlurParamsCallback)this.arg2;
                ItemListScope listScope = (ItemListScope)arg;
                listScope.getClass();
                // The array order is the order the tools appear in the list. The items call
                // receives the list size, a key lambda over the list, and content that also
                // captures inputMode and onApply.
                Tool[] tools = new Tool[9];
                tools[0] = new Tool("light", Strings.tool_light);
                tools[1] = new Tool("wb", Strings.tool_white_balance);
                tools[2] = new Tool("curves", Strings.tool_curves);
                tools[3] = new Tool("adjust", Strings.tool_adjust);
                tools[4] = new Tool("color", Strings.tool_color);
                tools[5] = new Tool("grading", Strings.tool_color_grading);
                tools[6] = new Tool("mix", Strings.tool_color_mix);
                tools[7] = new Tool("blur", Strings.tool_blur);
                tools[8] = new Tool("vignette", Strings.tool_vignette);
                List toolList = ListUtils.listOf(tools);
                listScope.items(toolList.size(), null, new ListLambda(toolList, 3), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ToolItemContent(toolList, inputMode, onApply, 0)));
                return UnitValue.INSTANCE;
            }
            case 15: {
                BlurParamsCallback onShowHiddenToolsChange = (BlurParamsCallback)this.arg1;
                MutableState showHiddenToolsState = (MutableState)this.arg2;
                ChangeEvent it = (ChangeEvent)arg;
                it.getClass();
                // The packed value is read twice. The state is set before the callback runs, so
                // the callback already sees the new value stored.
                long value = it.packedValue();
                showHiddenToolsState.setValue(new PackedValue(value));
                long value1 = it.packedValue();
                onShowHiddenToolsChange.invoke(new PackedValue(value1));
                return UnitValue.INSTANCE;
            }
            case 16: {
                EditStateDao_Impl dao = (EditStateDao_Impl)this.arg1;
                EditStateEntity entity = (EditStateEntity)this.arg2;
                DbConnection connection = (DbConnection)arg;
                // The save is delegated with the captured DAO and entity on the connection
                // supplied by the caller.
                return EditStateDao_Impl.saveEntity(dao, entity, connection);
            }
            case 17: {
                Disposer disposer = (Disposer)this.arg1;
                PendingRequest request = (PendingRequest)this.arg2;
                Throwable cause = (Throwable)arg;
                disposer.remove(request);
                return UnitValue.INSTANCE;
            }
            case 18: {
                HDRRenderer hdrRenderer = (HDRRenderer)this.arg1;
                MutableState glViewRefState = (MutableState)this.arg2;
                Context ctx = (Context)arg;
                ctx.getClass();
                // A fresh view is built on every call with client version 3, the config chooser,
                // the renderer and render mode 0. It is stored in the state before the renderer's
                // frame callback is bound to it.
                HdrSurfaceView surfaceView = new HdrSurfaceView(ctx);
                surfaceView.setEGLContextClientVersion(3);
                surfaceView.setEGLConfigChooser(new HdrConfigChooser());
                surfaceView.setRenderer(hdrRenderer);
                surfaceView.setRenderMode(0);
                glViewRefState.setValue(surfaceView);
                hdrRenderer.setFrameUpdateCallback(new RenderRequest(surfaceView, 20));
                surfaceView.addOnAttachStateChangeListener(new HdrAttachListener());
                return surfaceView;
            }
            case 19: {
                FrameTicker ticker = (FrameTicker)this.arg1;
                UpdateTask updateRunnable = (UpdateTask)this.arg2;
                Throwable cause = (Throwable)arg;
                // Removes any queued posts of the update runnable from the ticker's handler once
                // the job ends, whatever the cause.
                ticker.handler.removeCallbacks(updateRunnable);
                return UnitValue.INSTANCE;
            }
            case 20: {
                Context context = (Context)this.arg1;
                BlurParamsCallback onImageSelected = (BlurParamsCallback)this.arg2;
                Uri it = (Uri)arg;
                // A null Uri skips both the permission request and the callback.
                if (it != null) {
                    try {
                        context.getContentResolver().takePersistableUriPermission(it, 1);
                    } catch (Exception ignored) {
                        // Keeping the read permission is best effort; the image is used either way.
                    }

                    onImageSelected.invoke(it);
                }

                return UnitValue.INSTANCE;
            }
            case 21: {
                EntryStack stack = (EntryStack)this.arg1;
                StackEntry entry = (StackEntry)this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                // The entry is added and hasEntries set to true. The returned disposable captures
                // the stack and this entry.
                stack.entries.add(entry);
                stack.hasEntries.setValue(true);
                return new DisposableCallback(3, stack, entry);
            }
            case 22: {
                SpanLayoutProvider spanProvider = (SpanLayoutProvider)this.arg1;
                LineProvider text = (LineProvider)this.arg2;
                // One item is built per span in the line, with consecutive item indices and slot
                // ranges that follow each other. Spans [2, 1, 3] with firstItemIndex 7 give items
                // 7, 8 and 9 starting at slots 0, 2 and 3.
                LineConfiguration configuration = spanProvider.lineConfiguration((Integer)arg);
                int nextLineIndex = configuration.firstItemIndex;
                List ranges = configuration.spans;
                ArrayList items = new ArrayList<>(ranges.size());
                int size = ranges.size();
                int startSlot = 0;

                for (int i = 0; i < size; i++) {
                    int span = (int)((GridSpan)ranges.get(i)).value;
                    Integer itemIndex = nextLineIndex;
                    // Constraints cover span slots starting at startSlot, which is the running sum
                    // of the earlier spans in this line.
                    long constraints = text.childConstraints(startSlot, span);
                    PackedConstraints packed = new PackedConstraints(constraints);
                    items.add(new LineItem(itemIndex, packed));
                    ++nextLineIndex;
                    startSlot += span;
                }

                return items;
            }
            case 23: {
                LineProvider line = (LineProvider)this.arg1;
                ItemProvider itemProvider = (ItemProvider)this.arg2;
                int index = (Integer)arg;
                SpanLayoutProvider spans = line.spanProvider;
                int slots = spans.slotsPerLine;
                int span = spans.spanOf(index);
                // The item is measured as if it started at slot 0 and covered spanOf(index) slots.
                // The slots value read above is not used.
                return itemProvider.measuredItem(index, line.childConstraints(0, span), 0, span, itemProvider.mainAxisSpacing);
            }
            case 24: {
                KeyedStateHolder holder = (KeyedStateHolder)this.arg1;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                Object key = this.arg2;
                // The key is recorded as composed, and the disposable captures the holder and the
                // key so cleanup targets that same key.
                holder.composedKeys.add(key);
                return new DisposableCallback(4, holder, key);
            }
            case 25: {
                SaveableStateRegistry parent = (SaveableStateRegistry)this.arg1;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.arg2;
                Map it = (Map)arg;
                // Builds a new holder from the parent registry, the map passed in and the saveable
                // holder.
                return new KeyedStateHolder(parent, it, saveableStateHolder);
            }
            case 26: {
                ZoomState zoom = (ZoomState)this.arg1;
                FloatAnimation animX = (FloatAnimation)this.arg2;
                LayerScope layer = (LayerScope)arg;
                float scale = zoom.transition.scale.getFloatValue();
                // Height is stored in the low 32 bits of the packed size.
                float height = Float.intBitsToFloat((int)(layer.size & 4294967295L));
                // The guard skips NaN values and zero height, which the division below would
                // otherwise turn into an infinite or NaN origin.
                if (!Float.isNaN(scale) && !Float.isNaN(height) && height != 0.0F) {
                    float p = ((Number)animX.value()).floatValue();
                    layer.setScaleX(ScaleMath.scaleX(layer, p));
                    layer.setScaleY(ScaleMath.scaleY(layer, p));
                    // Both scale axes come from the animated value. The origin's y is (height +
                    // scale) / height: a height of 200 and a scale of 50 give 1.25, a quarter
                    // height below the bottom edge.
                    layer.setTransformOrigin(SpKt.transformOrigin(0.5F, (height + scale) / height));
                }

                return UnitValue.INSTANCE;
            }
            case 27: {
                Destination startDestination = (Destination)this.arg1;
                NavigationController controller = ((NavHostState)this.arg2).controller;
                RouteOptionsBuilder routeResolver = (RouteOptionsBuilder)arg;
                routeResolver.getClass();
                AnimOptions options = routeResolver.options;
                // Enter and exit animations are always cleared, even when no pop target is set
                // below.
                options.enterAnim = 0;
                options.exitAnim = 0;
                // Only a graph start destination gets pop settings. The loop walks its hierarchy
                // and returns Unit as soon as an element equals the parent of the controller's
                // current destination, or null when there is none.
                if (startDestination instanceof DestinationGraph) {
                    int destinationTag = Destination.classTag;
                    Iterator hierarchy = DestinationUtils.hierarchy(startDestination).iterator();
                    Destination candidate;
                    Destination current;
                    do {
                        if (!hierarchy.hasNext()) {
                            int graphTag = DestinationGraph.graphTag;
                            DestinationGraph graph = controller.graph;
                            if (graph != null) {
                                // Reached only when no hierarchy element matched. The sequence is
                                // generated from the controller's graph and walked to its last
                                // element, which becomes the non-inclusive pop target with state
                                // saved.
                                Iterator chain = SequenceUtils.generate(graph, new GraphLambda(18)).iterator();
                                if (chain.hasNext()) {
                                    // Pop up to the last destination of the chain.
                                    Object last = chain.next();
                                    while (chain.hasNext()) {
                                        last = chain.next();
                                    }
                                    routeResolver.popUpToId = ((Destination)last).info.id;
                                    routeResolver.popUpToInclusive = false;
                                    routeResolver.saveState = true;
                                    return UnitValue.INSTANCE;
                                }
                                // An empty sequence and a graph that was never set both report an
                                // error and return null.
                                IllegalStateCheck.noSuchElement("Sequence is empty.");
                            } else {
                                Errors.illegalState("You must call setGraph() before calling getGraph()");
                            }
                            return null;
                        }

                        candidate = (Destination)hierarchy.next();
                        current = controller.currentDestination();
                    } while (!Checks.areEqual(candidate, current != null ? current.parent : null));
                }

                return UnitValue.INSTANCE;
            }
            case 28: {
                AppUpdateHelper helper = (AppUpdateHelper)this.arg1;
                HelperObserver observer = (HelperObserver)this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                // The observer is registered immediately, and the returned action captures it for
                // the effect's disposal.
                AppUpdateHelper.register(helper, observer);
                return new DisposeAction(observer, 12);
            }
            default: {
                State state = (State)this.arg1;
                DelayedStart startDelayed = (DelayedStart)this.arg2;
                DisposableEffectScope effectScope = (DisposableEffectScope)arg;
                // No work is done at setup time: the effect scope is unused, and only a disposable
                // capturing the state and the delayed start is returned.
                return new DisposableCallback(5, state, startDelayed);
            }
        }
    }
}
