/*
 * A single UnaryFunction whose behaviour is picked by the kind fixed at construction. invoke
 * switches on kind and casts the argument to the type that case expects, so the wrong object for a
 * kind fails with a ClassCastException. The cases are unrelated small callbacks: node detachment,
 * navigation pop-up options, predicates returning true, semantics writers, range formatting,
 * context unwrapping, route lookups, invalidation, and remeasure or relayout requests. Cases run
 * for side effects return the Unit singleton, and lookup cases return the value or null. Kind 28
 * requests a remeasure, and every kind not listed, negatives and values above 28 included, falls
 * to the relayout request.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.datastore.preferences.core.MutablePreferences;

import app.elvabex.shared.domain.model.EditParameters;

import java.util.Iterator;
import java.util.Map;

public final class DispatchingFunction implements UnaryFunction {
    public final int kind;

    public DispatchingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                ScopedNode scopedNode = (ScopedNode) obj;
                // Acts only while the owner scope is valid and a key is set; otherwise nothing is
                // removed.
                if (scopedNode.isValidOwnerScope()) {
                    NodeKey nodeKey = scopedNode.key;
                    if (nodeKey != null) {
                        OwnedNode host = scopedNode.host;
                        Registry registry = host.registry;
                        LifecycleOwnerHolder lifecycleOwnerHolder = null;
                        if (registry != null) {
                            // Without a registry there is nothing to look up, so the holder stays
                            // null and the node is left as it is.
                            lifecycleOwnerHolder = (LifecycleOwnerHolder) registry.lookup(nodeKey);
                        }
                        if (lifecycleOwnerHolder != null) {
                            NodeOwner owner = host.owner;
                            // The owner is notified first, then the holder is detached from the
                            // host and released, in that order.
                            if (owner != null) {
                                owner.onRemoved(nodeKey);
                            }
                            host.detach(lifecycleOwnerHolder);
                            lifecycleOwnerHolder.release();
                        }
                    }
                }
                return unit;
            }
            case 1:
                return unit;
            case 2: {
                NavigationBuilder navigationBuilder = (NavigationBuilder) obj;
                // Sets pop-up options targeting the home route, inclusive of it, without saving
                // its state, with popUpToId at -1 and popUpSet raised.
                if (!StringChecks.isBlank("home")) {
                    navigationBuilder.popUpToRoute = "home";
                    navigationBuilder.popUpToId = -1;
                    navigationBuilder.inclusive = true;
                    navigationBuilder.saveState = false;
                    navigationBuilder.popUpSet = true;
                    return unit;
                }
                SharedFunctions.fail("Cannot pop up to an empty route");
                return null;
            }
            case 3:
                return unit;
            case 4: {
                PairHolder pairHolder = (PairHolder) obj;
                // True when the pair's second value equals the key of its first element.
                return ComposeExtensions.areEqual(pairHolder.second, pairHolder.first.key);
            }
            case 5:
                return Boolean.TRUE;
            case 6:
                SemanticsKt.applyBaseSemantics((PropertyWriter) obj);
                return unit;
            case 7:
                ((PropertyWriter) obj).set(SemanticsKeys.markerKey, unit);
                return unit;
            case 8: {
                RangeHolder rangeHolder = (RangeHolder) obj;
                // Formats a half-open range, for example start 2 and end 5 gives "[2, 5)".
                return ComposeUtils.concat("[", rangeHolder.start, ", ", rangeHolder.end, ")");
            }
            case 9:
                return MutablePreferences.a((Map.Entry) obj);
            case 10: {
                ParamsHolder paramsHolder = (ParamsHolder) obj;
                EditParameters parameters = paramsHolder.state.parameters;
                // The request is created before the enabled check. A disabled holder yields
                // Boolean.TRUE and an enabled one the result of request.build().
                NativeRequest request = RenderKeyFactory.create(parameters, parameters.isRaw());
                if (!paramsHolder.enabled) {
                    return Boolean.TRUE;
                }
                return request.build();
            }
            case 11:
                return new QualifierHolder(ModifierSupport.resolveScope((ScopeHolder) obj));
            case 12:
                return new ModifierHolder(ModifierSupport.resolveScope((ScopeHolder) obj));
            case 13: {
                Context context = (Context) obj;
                // Unwraps one level: a ContextWrapper yields its base context and any other
                // Context yields null, so applying it repeatedly walks down a wrapper chain.
                if (!(context instanceof ContextWrapper)) {
                    return null;
                }
                return ((ContextWrapper) context).getBaseContext();
            }
            case 14: {
                ChainHolder chainHolder = (ChainHolder) obj;
                RouteEntry routeEntry = chainHolder.parent;
                // Returns the parent only when this node is its start destination. For example, a
                // parent whose children startId is 7 is returned for a node with id 7 and null for
                // one with id 8.
                if (routeEntry == null || routeEntry.children.startId != chainHolder.identity.id) {
                    return null;
                }
                return routeEntry;
            }
            case 15: {
                // Same start-destination test as the case above.
                ChainHolder chainHolder = (ChainHolder) obj;
                RouteEntry routeEntry = chainHolder.parent;
                if (routeEntry == null || routeEntry.children.startId != chainHolder.identity.id) {
                    return null;
                }
                return routeEntry;
            }
            case 16:
                return ((ChainHolder) obj).identity.id;
            case 17:
                return ((ChainHolder) obj).parent;
            case 18: {
                ChainHolder chainHolder = (ChainHolder) obj;
                if (chainHolder instanceof RouteEntry) {
                    ChildTable children = ((RouteEntry) chainHolder).children;
                    // Only route entries have children; the child stored under the table's startId
                    // is returned, and any other node gives null.
                    return children.lookup(children.startId);
                }
                return null;
            }
            case 19: {
                // Requires the current pending value to be a BackStackItem whose destination is a
                // ListHolder; the case returns null either way.
                ChainHolder destination = ((BackStackItem) ((PendingHolder) obj).current()).destination;
                ListHolder graph = (ListHolder) destination;
                // Walks the hierarchy without using the entries.
                for (Iterator iterator = UiSupport.hierarchy(graph).iterator(); iterator.hasNext();) {
                    ChainHolder node = (ChainHolder) iterator.next();
                }
                return null;
            }
            case 20:
                return ((BackStackItem) obj).payload;
            case 21:
                return Boolean.TRUE;
            case 22: {
                LayoutNodeState layoutNodeState = (LayoutNodeState) obj;
                LayoutNodeImpl layoutNode = layoutNodeState.layoutNode;
                try {
                    // Refreshes only for a valid owner scope; any Throwable from the check or the
                    // refresh is first passed to the layout node's reportError.
                    if (layoutNodeState.isValidOwnerScope()) {
                        layoutNodeState.refresh(true);
                    }
                    return unit;
                } catch (Throwable e) {
                    layoutNode.reportError(e);
                    throw null;
                }
            }
            case 23: {
                Invalidator invalidator = ((LayoutNodeState) obj).invalidator;
                // A missing invalidator makes this case a no-op.
                if (invalidator != null) {
                    invalidator.invalidate();
                }
                return unit;
            }
            case 24: {
                FlagHolder flagHolder = (FlagHolder) obj;
                // Only ever sets the flag; nothing here clears it.
                flagHolder.marked = true;
                return unit;
            }
            case 25: {
                ObservedScope observedScope = (ObservedScope) obj;
                // The target is invalidated only while the scope is still valid.
                if (observedScope.isValidOwnerScope()) {
                    observedScope.target.onInvalidated();
                }
                return unit;
            }
            case 26:
                return unit;
            case 27: {
                CompositionLocalAccessorScope compositionLocalAccessorScope = (CompositionLocalAccessorScope) obj;
                Context context = compositionLocalAccessorScope.getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext());
                ScreenDensity density = compositionLocalAccessorScope.getCurrentValue(CompositionLocalsKt.getLocalDensity());
                CompositionLocalsHolder compositionLocalsHolder = (CompositionLocalsHolder) compositionLocalAccessorScope.getCurrentValue(ConfigLocals.localConfig);
                // Null when no config local is provided; otherwise context, density and the
                // holder's two values are combined into one DensityDelegateHolder.
                return compositionLocalsHolder != null
                        ? new DensityDelegateHolder(context, density, compositionLocalsHolder.first, compositionLocalsHolder.second)
                        : null;
            }
            case 28: {
                LayoutNodeImpl layoutNode = (LayoutNodeImpl) obj;
                // Detached nodes are skipped; only attached ones get a remeasure request.
                if (layoutNode.isAttached()) {
                    LayoutNodeImpl.requestRemeasure(layoutNode, false, 7);
                }
                return unit;
            }
            default: {
                LayoutNodeImpl layoutNode = (LayoutNodeImpl) obj;
                // Same attachment guard as kind 28, but requests a relayout.
                if (layoutNode.isAttached()) {
                    LayoutNodeImpl.requestRelayout(layoutNode, false, 7);
                }
                return unit;
            }
        }
    }
}
