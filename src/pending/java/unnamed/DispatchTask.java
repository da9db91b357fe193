package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.composer.gapbuffer.GapAnchor;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationErrorContext;
import androidx.compose.runtime.composer.gapbuffer.changelist.OperationKt;
import androidx.compose.runtime.internal.AwaiterQueue;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$installFor$listener$1;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

// Runs one of several small actions, chosen by kind, on the three stored arguments.
public final class DispatchTask implements ActionCallback {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                AppUpdateHelper parent = (AppUpdateHelper) arg0;
                Activity activity = (Activity) arg1;
                File file = (File) arg2;
                Context context = (Context) parent.context;
                try {
                    // The authority is the package name plus ".fileprovider", so it must match the
                    // provider declared in the manifest or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    // Read permission lets the installer open the content URI, and NEW_TASK lets
                    // the intent start from outside a task.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("AppUpdateHelper", "Install failed", e);
                    Toast.makeText(context, "Install failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                return AwaiterQueue.a((AwaiterQueue.Awaiter) arg0, (AwaiterQueue) arg1, (IntHolder) arg2);
            }
            case 2: {
                FrameWaiter frameWaiter = (FrameWaiter) arg0;
                CoroutineScope2 coroutineScope = (CoroutineScope2) arg1;
                MutableState mutableState = (MutableState) arg2;
                // Launches the coroutine and resets the flag to false only when frameWaiter.b() is
                // true; otherwise nothing changes.
                if (frameWaiter.b()) {
                    mp.b1(coroutineScope, null, new r7(frameWaiter, null, 1), 3);
                    mutableState.setValue(false);
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                oq parent = (oq) arg0;
                y22 coordinator = (y22) arg1;
                UpdateEvent event = (UpdateEvent) arg2;
                // Returns null when no rect is produced, so callers must handle a null result.
                CropRect rect = oq.aa(parent, coordinator, event);
                if (rect == null) {
                    return null;
                }
                k40 node = parent.f;
                // A value of -1 here means the node has not been placed yet; the check only
                // reports this and goes on computing.
                if (qb1.a(node.m, -1L)) {
                    y91.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                // XOR with 0x8000000080000000 flips the sign bit of both packed 32-bit halves,
                // negating the two floats so the offset points the opposite way.
                return rect.l(node.af(rect, node.ab(), 0L) ^ 0x8000000080000000L);
            }
            case 4: {
                pt parent = (pt) arg0;
                q21 query = (q21) arg1;
                w4 anchor = (w4) arg2;
                vs1 source = parent.b;
                // getClass() serves as a null check on source before it is used.
                source.getClass();
                List list = query.a();
                return source.g(anchor.h.d, list);
            }
            case 5: {
                k40 parent = (k40) arg0;
                ze3 result = (ze3) arg1;
                rq target = (rq) arg2;
                hq pending = parent.k;
                // Drains pending requests from the top of the stack and stops at the first one
                // whose rect is still not handled; null rects count as done and are resumed.
                while (true) {
                    MutableVector stack = pending.a;
                    if (stack.getSize() == 0) {
                        break;
                    }
                    CropRect invoke = (CropRect) ((h40) stack.last()).a.invoke();
                    boolean shouldStop = invoke == null ? false : !k40.ad(parent, invoke, 0L, 0L, 3);
                    if (shouldStop) {
                        break;
                    }
                    ((h40) stack.removeAt(stack.getSize() - 1)).b.resumeWith(UnitValue.INSTANCE);
                }
                if (parent.l) {
                    CropRect ownRect = (CropRect) parent.j.invoke();
                    // The own-rect flag is cleared only once its rect succeeds; a null rect leaves
                    // it set.
                    if (ownRect != null && k40.ad(parent, ownRect, 0L, 0L, 3)) {
                        parent.l = false;
                    }
                }
                result.e = k40.aa(parent, target, 0L);
                return UnitValue.INSTANCE;
            }
            case 6: {
                State state = (State) arg0;
                wl1 parent = (wl1) arg1;
                IntStateHolder intStateHolder = (IntStateHolder) arg2;
                ml1 value = (ml1) state.getValue();
                mb1 scope = (mb1) parent.e.f.getValue();
                tg info = new tg(scope, value);
                return new nl1(parent, value, intStateHolder, info);
            }
            case 7: {
                OverlayCallback block = (OverlayCallback) arg0;
                Holder holder = (Holder) arg1;
                d51 key = (d51) arg2;
                br1 owner = (br1) holder.f;
                uy1 objectsSet = owner.r;
                // Creates the per-owner map lazily on first use and stores it back on the owner.
                if (objectsSet == null) {
                    long[] sharedEmpty = hp2.a;
                    objectsSet = new uy1();
                    owner.r = objectsSet;
                }
                zq1 entry = (zq1) objectsSet.d(key);
                if (entry == null) {
                    entry = new zq1(owner);
                    objectsSet.m(key, entry);
                }
                // Marks the entry as in use on every call, whether it is new or reused, before the
                // block runs.
                entry.f = false;
                block.invoke(entry, key);
                return UnitValue.INSTANCE;
            }
            case 8: {
                xv2 parent = (xv2) arg0;
                CoroutineScope2 coroutineScope = (CoroutineScope2) arg1;
                xv2 target = (xv2) arg2;
                if ((Boolean) parent.c.b.invoke(yv2.Expanded)) {
                    mp.b1(coroutineScope, null, new wv1(target, null, 6), 3);
                }
                // Always reports true as handled, whether or not the expand check launched
                // anything.
                return Boolean.TRUE;
            }
            case 9: {
                BlurParamsCallback callback = (BlurParamsCallback) arg0;
                y22 coordinator = (y22) arg1;
                RatingState state = (RatingState) arg2;
                uk2 scope = y22.t0;
                // The callback fills the shared scope y22.t0, which every coordinator reuses, so
                // read its fields right after the call.
                callback.invoke(scope);
                boolean changed = false;
                boolean stableAxisChanged = nc1.m(coordinator.f0, scope.t);
                if (coordinator.i0 != scope.u) {
                    changed = true;
                }
                i62 newP = scope.t.a(scope.w, scope.z, scope.y);
                scope.a2 = newP;
                boolean newStrokePresent = nc1.m(coordinator.h0, newP == null ? null : newP.a());
                // The state flag is the inverse of the nc1.m result on the stroke.
                state.f = !newStrokePresent;
                // Stored shape, flag, outline and bounds are refreshed unless none of the three
                // checks say something changed.
                if (!stableAxisChanged || changed || !newStrokePresent) {
                    coordinator.f0 = scope.t;
                    coordinator.i0 = scope.u;
                    i62 outline = scope.a2;
                    CropRect newOutline;
                    if (outline == null) {
                        // A missing outline, or one yielding no rect, falls back to CropRect.e.
                        newOutline = CropRect.e;
                    } else {
                        newOutline = outline.a();
                        if (newOutline == null) {
                            newOutline = CropRect.e;
                        }
                    }
                    coordinator.h0 = newOutline;
                    i62 currentOutline = scope.a2;
                    CropRect desired = CropRect.e;
                    if (currentOutline != null) {
                        CropRect rect = currentOutline.a();
                        if (rect != null) {
                            nb1 o = ExportIconKt.getUnclippedRenderBounds(rect);
                            desired = new CropRect(o.a, o.b, o.c, o.d);
                        }
                    }
                    coordinator.g0 = desired;
                    // j0 is false only before the first run, so the first pass stores values
                    // without calling a2(); later passes may call it.
                    if (coordinator.j0) {
                        if (changed) {
                            coordinator.z.a2();
                        } else if (coordinator.i0) {
                            if (!stableAxisChanged) {
                                coordinator.z.a2();
                            }
                        }
                    }
                }
                // Set after the comparison so the first call never triggers a2().
                coordinator.j0 = true;
                return UnitValue.INSTANCE;
            }
            case 10: {
                GapAnchor gap = (GapAnchor) arg0;
                SlotWriter slotWriter = (SlotWriter) arg1;
                OperationErrorContext ctx = (OperationErrorContext) arg2;
                return OperationKt.a(gap, slotWriter, ctx);
            }
            case 11: {
                AbstractComposeView view = (AbstractComposeView) arg0;
                ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$installFor$listener$1 listener =
                    (ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$installFor$listener$1) arg1;
                kk2 poolingListener = (kk2) arg2;
                return ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.a(view, listener, poolingListener);
            }
            default: {
                ThreeArgFunction onSizeUpdated = (ThreeArgFunction) arg0;
                State textOverlayView = (MutableState) arg1;
                State overlays = (State) arg2;
                TextOverlayView overlay = (TextOverlayView) textOverlayView.getValue();
                // Falls back to 48 for both sizes when no overlay view exists yet.
                int live = overlay == null ? 48 : overlay.getExportFontSize();
                TextOverlayView liveView = (TextOverlayView) textOverlayView.getValue();
                int base = liveView == null ? 48 : liveView.getBaseFontSize();
                TextOverlayView overlayView = (TextOverlayView) textOverlayView.getValue();
                List entries;
                // Prefers the live overlay's entries and falls back to the overlays state when the
                // view or its list is null.
                if (overlayView == null || (entries = overlayView.getAllEntries()) == null) {
                    entries = (List) overlays.getValue();
                }
                onSizeUpdated.invoke(live, base, entries);
                return UnitValue.INSTANCE;
            }
        }
    }
}
