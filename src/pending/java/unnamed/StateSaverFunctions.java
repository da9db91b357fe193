/*
 * Two-argument callback table in which kind selects one unrelated small function. The cases
 * include coroutine-context folding, transition presets, navigation-controller state saving, value
 * mapping, and saver helpers that flatten pairs into lists. Each case casts its arguments to the
 * types it expects, so a kind must only be paired with arguments of those types or a
 * ClassCastException follows. Only case 13 is long: it builds a Bundle from the navigation state
 * and returns null when there is nothing to save.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Bundle;

import androidx.compose.runtime.saveable.SaverKt;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.platform.DeviceRenderNode;
import androidx.compose.ui.platform.RenderNodeLayer;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.Message;
import androidx.datastore.core.okio.OkioStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class StateSaverFunctions implements SuspendFunction2 {
    public final int kind;

    public StateSaverFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i3 = this.kind;
        Bundle bundle4 = null;
        switch (i3) {
            case 0:
                ComposeNode composeNode = (ComposeNode) obj;
                ((Integer) obj2).intValue();
                LayoutNode layoutNode = (LayoutNode) composeNode;
                return UnitValue.INSTANCE;
            case 1:
                CoroutineContextType coroutineContextType = (CoroutineContextType) obj;
                ContextElement contextElement = (ContextElement) obj2;
                CoroutineContextType combined = contextElement;
                coroutineContextType.getClass();
                combined.getClass();
                // Any element with the same key is removed from the accumulated context first, so
                // the new element replaces it rather than duplicating it.
                CoroutineContextType remaining = coroutineContextType.minusKey(contextElement.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // If nothing remains after removal, the element alone is the result.
                if (remaining != emptyContext) {
                    // An interceptor element, if present, is placed outermost
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    InterceptorElement interceptor = (InterceptorElement) remaining.get(interceptorKey);
                    // Without an interceptor, the element is simply paired with the remaining
                    // context.
                    if (interceptor == null) {
                        combined = new CombinedContextNode(contextElement, remaining);
                    } else {
                        CoroutineContextType rest = remaining.minusKey(interceptorKey);
                        // When the interceptor was the only thing left, the result is just the
                        // interceptor paired with the element; otherwise the element and the rest
                        // are nested inside it.
                        if (rest == emptyContext) {
                            combined = new CombinedContextNode(interceptor, combined);
                        } else {
                            combined = new CombinedContextNode(interceptor, new CombinedContextNode(contextElement, rest));
                        }
                    }
                }
                return combined;
            case 2:
                Boolean bool = (Boolean) obj;
                // The element argument is only null-checked; the boolean accumulator is returned
                // unchanged.
                bool.booleanValue();
                ((ContextElement) obj2).getClass();
                return bool;
            case 3:
                return ((CoroutineContextType) obj).plus((ContextElement) obj2);
            case 4:
                return ((CoroutineContextType) obj).plus((ContextElement) obj2);
            case 5:
                return DataStoreImpl.c((Message.Update) obj, (Throwable) obj2);
            case 6:
                AnimationScope animationScope = (AnimationScope) obj;
                ((Integer) obj2).getClass();
                // Fade-in preset whose spring is built with arguments 1.0 and 1600.
                return TransitionSpecs.fadeInDefault(AnalyticsLogger.spring(1.0f, 1600.0f, null, 4), 2);
            case 7:
                AnimationScope animationScope2 = (AnimationScope) obj;
                ((Integer) obj2).getClass();
                TransitionPreset transitionPreset = TransitionSpecs.defaultPreset;
                SpringParams springParams = AnalyticsLogger.spring(0.0f, 400.0f, null, 5);
                long origin = OffsetDefaults.offset;
                // Scale-in preset that starts at 0.7 around the default origin, driven by a spring
                // built with arguments 0 and 400.
                return new EnterExitData(new TransitionData(null, null, null, new ScaleSpec(0.7f, origin, springParams), null, 119));
            case 8:
                return (DrawerPosition) ((DrawerStateHolder) obj2).store.stateHolder.getValue();
            case 9:
                SharedInstanceHolder sharedInstanceHolder = (SharedInstanceHolder) obj;
                ((Integer) obj2).intValue();
                long packedSpan = ItemSpans.packedOf(1);
                // Returns a Duration built from the packed span of 1; the index argument is
                // ignored.
                return new Duration(packedSpan);
            case 10:
                IntRangeState intRangeState = (IntRangeState) obj2;
                // Saves the range as a two-element list holding the first value, then the second.
                return CollectionUtil.asList(new Integer[]{intRangeState.range.first.getIntValue(), intRangeState.range.second.getIntValue()});
            case 11:
                IntRangeHolder intRangeHolder = (IntRangeHolder) obj2;
                return CollectionUtil.asList(new Integer[]{intRangeHolder.range.first.getIntValue(), intRangeHolder.range.second.getIntValue()});
            case 12:
                Map performSave = ((LazySaveableStateHolder) obj2).performSave();
                // An empty map becomes null, so no entry is written for a holder that has nothing
                // to save.
                if (!performSave.isEmpty()) {
                    return performSave;
                }
                return null;
            case 13:
                NavController navController = (NavController) obj2;
                NavState navState = navController.state;
                LinkedHashMap linkedHashMap = navState.backStackStates;
                EntryList entryList = navState.backStack;
                LinkedHashMap linkedHashMap2 = navState.destinationIds;
                ArrayList<String> arrayList4 = new ArrayList();
                Bundle bundleOf = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                Bundle bundle5 = navState.savedBundle;
                // Only navigator names that also have their own bundle in the saved state are
                // carried over, and the names are collected into arrayList4 in the same order.
                if (bundle5 != null && bundle5.containsKey("android-support-nav:controller:navigatorState:names")) {
                    ArrayList<String> stringList = ComposeListUtil.getStringList(bundle5, "android-support-nav:controller:navigatorState:names");
                    int size = stringList.size();
                    for (int i4 = 0; i4 < size; i4++) {
                        String str = (String) stringList.get(i4);
                        str.getClass();
                        if (bundle5.containsKey(str)) {
                            Bundle bundle6 = ComposeListUtil.getBundle(bundle5, str);
                            arrayList4.add(str);
                            bundleOf.putBundle(str, bundle6);
                        }
                    }
                }
                Iterator it = ComposeSaveableUtil.asMap(navState.navigatorState.navigators).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str2 = (String) entry.getKey();
                    ((Navigator) entry.getValue()).getClass();
                }
                // The result bundle is created lazily by whichever section first has data, so the
                // method returns null when every section is empty.
                if (!arrayList4.isEmpty()) {
                    bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    BundleWriters.putStringList(bundleOf, "android-support-nav:controller:navigatorState:names", arrayList4);
                    bundle4.putBundle("android-support-nav:controller:navigatorState", bundleOf);
                }
                // Live back-stack entries take priority. Each entry becomes a bundle holding its
                // id, its destination id, its arguments (an empty bundle when null), and its saved
                // state.
                if (!entryList.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    }
                    ArrayList arrayList5 = new ArrayList();
                    Iterator it2 = entryList.iterator();
                    while (it2.hasNext()) {
                        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) it2.next();
                        navBackStackEntry.getClass();
                        int i5 = navBackStackEntry.destination.node.id;
                        String str3 = navBackStackEntry.id;
                        Bundle arguments = navBackStackEntry.arguments();
                        Bundle bundleOf2 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                        navBackStackEntry.savedState.saveTo(bundleOf2);
                        Bundle bundleOf3 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                        str3.getClass();
                        bundleOf3.putString("nav-entry-state:id", str3);
                        bundleOf3.putInt("nav-entry-state:destination-id", i5);
                        if (arguments == null) {
                            arguments = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                        }
                        bundleOf3.putBundle("nav-entry-state:args", arguments);
                        bundleOf3.putBundle("nav-entry-state:saved-state", bundleOf2);
                        arrayList5.add(bundleOf3);
                    }
                    BundleWriters.putBundleList(bundle4, "android-support-nav:controller:backStack", arrayList5);
                } else if (navState.backStackArray != null) {
                    if (bundle4 == null) {
                        bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    }
                    Bundle[] bundleArr = navState.backStackArray;
                    bundleArr.getClass();
                    BundleWriters.putBundleList(bundle4, "android-support-nav:controller:backStack", HexUtil.toList(bundleArr));
                }
                // The id map is flattened into a parallel int array and string list, and null
                // values become empty strings so the indexes stay aligned. For example, {3:"a",
                // 7:null} gives [3, 7] and ["a", ""].
                if (!linkedHashMap2.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    }
                    int[] iArr2 = new int[linkedHashMap2.size()];
                    ArrayList arrayList6 = new ArrayList();
                    Iterator it3 = linkedHashMap2.entrySet().iterator();
                    int i6 = 0;
                    while (it3.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it3.next();
                        int intValue = ((Number) entry2.getKey()).intValue();
                        String str4 = (String) entry2.getValue();
                        iArr2[i6] = intValue;
                        arrayList6.add(str4 != null ? str4 : "");
                        i6++;
                    }
                    bundle4.putIntArray("android-support-nav:controller:backStackDestIds", iArr2);
                    BundleWriters.putStringList(bundle4, "android-support-nav:controller:backStackIds", arrayList6);
                }
                // Each saved back-stack state goes under the base key plus its name, and the list
                // of names is stored separately so the states can be found again.
                if (!linkedHashMap.isEmpty()) {
                    if (bundle4 == null) {
                        bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    }
                    ArrayList<String> arrayList7 = new ArrayList<>();
                    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String str5 = (String) entry3.getKey();
                        EntryList entryList2 = (EntryList) entry3.getValue();
                        arrayList7.add(str5);
                        ArrayList arrayList8 = new ArrayList();
                        Iterator it4 = entryList2.iterator();
                        while (it4.hasNext()) {
                            EntryState entryState = ((ChildEntry) it4.next()).state;
                            entryState.getClass();
                            Bundle bundleOf4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                            String str6 = entryState.id;
                            str6.getClass();
                            bundleOf4.putString("nav-entry-state:id", str6);
                            bundleOf4.putInt("nav-entry-state:destination-id", entryState.destinationId);
                            Bundle bundle7 = entryState.args;
                            if (bundle7 == null) {
                                bundle7 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                            }
                            bundleOf4.putBundle("nav-entry-state:args", bundle7);
                            BundleWriters.putBundle(bundleOf4, "nav-entry-state:saved-state", entryState.savedState);
                            arrayList8.add(bundleOf4);
                        }
                        BundleWriters.putBundleList(bundle4, "android-support-nav:controller:backStackStates:" + str5, arrayList8);
                    }
                    BundleWriters.putStringList(bundle4, "android-support-nav:controller:backStackStates", arrayList7);
                }
                // The flag is written only when it is true, so its absence reads as not handled.
                if (navController.deepLinkHandled) {
                    if (bundle4 == null) {
                        bundle4 = CollectionUtil.bundleOf(new DehazeEstimate[0]);
                    }
                    bundle4.putBoolean("android-support-nav:controller:deepLinkHandled", navController.deepLinkHandled);
                }
                return bundle4;
            case 14:
                return OkioStorage.c((StorageSource) obj, (StorageContext) obj2);
            case 15:
                return ((ValueMapper) obj).mapAbs((Integer) obj2);
            case 16:
                return ((ValueMapper) obj).mapPrevious((Integer) obj2);
            case 17:
                return ((ValueMapper) obj).mapDecrement((Integer) obj2);
            case 18:
                return ((ValueMapper) obj).mapIdentity((Integer) obj2);
            case 19:
                return (Float) ((FloatStateOwner) obj2).state.current();
            case 20:
                return RenderNodeLayer.a((DeviceRenderNode) obj, (Matrix) obj2);
            case 21:
                // Increments the accumulator, so 4 becomes 5.
                return ((Integer) obj).intValue() + 1;
            case 22:
                return SaverKt.a((SaverScope) obj, obj2);
            case 23:
                SaverScope saverScope = (SaverScope) obj;
                EntryPair entryPair = (EntryPair) obj2;
                // Saves the key as it is and passes the value through the generic saver, producing
                // a two-element list.
                return CollectionUtil.listOfValues(new Object[]{entryPair.key, SaverHelpers.saveWith(entryPair.value, SaverHelpers.anySaver, saverScope)});
            case 24:
                return ((ValueHolder) obj2).value;
            case 25:
                FloatPair floatPair = (FloatPair) obj2;
                return CollectionUtil.listOfValues(new Float[]{floatPair.first, floatPair.second});
            case 26:
                SaverScope saverScope3 = (SaverScope) obj;
                LongPair longPair = (LongPair) obj2;
                // Each long is wrapped and saved through the point saver, so the list keeps first
                // before second.
                return CollectionUtil.listOfValues(new Object[]{SaverHelpers.saveWith(new PackedValue(longPair.first), SaverHelpers.pointSaver, saverScope3), SaverHelpers.saveWith(new PackedValue(longPair.second), SaverHelpers.pointSaver, saverScope3)});
            case 27:
                return ((SavedValueBox) obj2).value;
            case 28:
                SaverScope saverScope4 = (SaverScope) obj;
                RectPair rectPair = (RectPair) obj2;
                // The first element is stored as it is and the second goes through the rect saver.
                return CollectionUtil.listOfValues(new Object[]{rectPair.first, SaverHelpers.saveWith(rectPair.second, SaverHelpers.rectSaver, saverScope4)});
            default:
                return ((ObjectHolder) obj2).value;
        }
    }
}
