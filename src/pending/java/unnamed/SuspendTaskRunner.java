/*
 * One class backs ten coroutine bodies: create builds a fresh runner for a new continuation,
 * invoke calls create and then runs invokeSuspend with Unit, and invokeSuspend switches on kind.
 * Kinds 0 and 6 read the noiseprofiles.json asset, the second also parsing it into
 * NoiseProfileStore once; 1 waits for a frame; 2 resets a photo edit view model to its committed
 * state; 3 asks a preview surface to render; 4 runs a filtered store query; 5 maps albums to
 * MediaItemModel objects; 7 opens a text classification session; 8 tests a TextViewMode; any other
 * kind runs a callback. Every Throwable leaves invokeSuspend through rethrowUnchecked.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.elvabex.app.adapter.MediaStoreProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coroutine body shared by several suspend lambdas; {@code kind} selects which one runs
 * and {@code captured} holds the value it works on.
 */
public final class SuspendTaskRunner extends SuspendLambda implements SuspendFunction2 {
    public final int kind;
    public Object captured;

    public SuspendTaskRunner(Object obj, Continuation continuation, int i) {
        // Arity 2 matches invoke's two arguments; captured is set at construction and only read
        // afterwards.
        super(2, continuation);
        this.kind = i;
        this.captured = obj;
    }

    public SuspendTaskRunner(int i, Continuation continuation) {
        // Here i goes to the superclass as the arity and kind is always 8; captured stays null
        // until create assigns it.
        super(i, continuation);
        this.kind = 8;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context;
        // Each case copies captured, cast to the type that kind's body expects, into a new runner
        // with the same kind, so the coroutine state starts fresh for the new continuation.
        int i = this.kind;
        switch (i) {
            case 0:
                return new SuspendTaskRunner((AssetContext) this.captured, continuation, i);
            case 1:
                return new SuspendTaskRunner((FrameWaiter) this.captured, continuation, i);
            case 2:
                return new SuspendTaskRunner((PhotoEditViewModel) this.captured, continuation, i);
            case 3:
                return new SuspendTaskRunner((MutableState) this.captured, continuation, i);
            case 4:
                return new SuspendTaskRunner((PermissionViewModel) this.captured, continuation, i);
            case 5:
                return new SuspendTaskRunner((MediaStoreProvider) this.captured, continuation, i);
            case 6:
                context = (Context) this.captured;
                return new SuspendTaskRunner(context, continuation, i);
            case 7:
                return new SuspendTaskRunner((RenderScope) this.captured, continuation, i);
            case 8:
                // Kind 8 does not reuse this.captured; the first invoke argument becomes the new
                // runner's captured value, which is how the TextViewMode reaches invokeSuspend.
                SuspendTaskRunner suspendTaskRunner = new SuspendTaskRunner(2, continuation);
                suspendTaskRunner.captured = obj;
                return suspendTaskRunner;
            default:
                // The default branch always builds kind 9 whatever this.kind is, so every kind
                // above 8 runs the callback body.
                return new SuspendTaskRunner((ActionCallback) this.captured, continuation, 9);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // Kinds 0, 4, 5, 7 and 8 hand back invokeSuspend's result; the others discard it and
        // return Unit.
        switch (i) {
            case 0:
                return ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 1:
                ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 5:
                return ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 6:
                ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 7:
                return ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
            case 8:
                // Kind 8 is the only one whose first argument is a TextViewMode rather than a
                // CoroutineScopeRef, because create stores that argument as captured.
                return ((SuspendTaskRunner) create((TextViewMode) obj, (Continuation) obj2)).invokeSuspend(unit);
            default:
                ((SuspendTaskRunner) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String noiseProfilesJson;
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    IconCache.throwOnFailure(obj);
                    InputStream open = ((AssetContext) this.captured).context.getAssets().open("noiseprofiles.json");
                    InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                    // On a read failure closeFinally receives the original throwable and then
                    // rethrows it; on success the reader is closed explicitly, so the stream is
                    // closed on both paths.
                    try {
                        noiseProfilesJson = StreamReaders.readText(bufferedReader);
                    } catch (Throwable th) {
                        CloseHelper.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    bufferedReader.close();
                    // The whole asset text is returned unparsed; kind 6 reads the same file and
                    // parses it.
                    return noiseProfilesJson;
                }
                case 1: {
                    IconCache.throwOnFailure(obj);
                    FrameWaiter frameWaiter = (FrameWaiter) this.captured;
                    frameWaiter.awaitFrame();
                    return unit;
                }
                case 2: {
                    IconCache.throwOnFailure(obj);
                    PhotoEditViewModel photoEditViewModel = (PhotoEditViewModel) this.captured;
                    EditState editState = (EditState) photoEditViewModel.committedState.getValue();
                    EditHistory editHistory = photoEditViewModel.history;
                    // With no committed state, a new EditState built from fixed constructor
                    // arguments is used, so the reset below always has a non-null state.
                    if (editState == null) {
                        editState = new EditState(null, null, false, 262143);
                    }
                    // After the state is applied, both undo and redo stacks are emptied and
                    // history restarts from the same state, so applied and preview state and
                    // history all point to one EditState.
                    photoEditViewModel.applyEditState(editState, false);
                    ((SnapshotStateList) editHistory.undoStack).clear();
                    ((SnapshotStateList) editHistory.redoStack).clear();
                    editHistory.reset(editState);
                    photoEditViewModel.appliedState = editState;
                    photoEditViewModel.previewState.setValue(editState);
                    return unit;
                }
                case 3: {
                    IconCache.throwOnFailure(obj);
                    PreviewSurfaceView previewSurfaceView = (PreviewSurfaceView) ((MutableState) this.captured).getValue();
                    // The state may not hold a surface yet, in which case nothing is rendered.
                    if (previewSurfaceView != null) {
                        previewSurfaceView.requestRender();
                    }
                    return unit;
                }
                case 4: {
                    IconCache.throwOnFailure(obj);
                    PermissionViewModel permissionViewModel = (PermissionViewModel) this.captured;
                    // The current filter text is read from its state holder at call time and
                    // passed to the store query, whose result is returned as is.
                    return permissionViewModel.store.query((String) permissionViewModel.filter.getValue());
                }
                case 5: {
                    IconCache.throwOnFailure(obj);
                    ArrayList load = ((MediaStoreProvider) this.captured).mediaLoader.load();
                    // The list is sized from the loaded albums, keeping one output item per album
                    // in the same order.
                    ArrayList arrayList = new ArrayList(CollectionUtil.capacityFor(load, 10));
                    int size = load.size();
                    int i = 0;
                    while (i < size) {
                        Object item = load.get(i);
                        i++;
                        Album album = (Album) item;
                        String str = album.id;
                        String str2 = album.name;
                        Uri uri = album.uri;
                        // A missing album URI becomes a null string rather than failing.
                        arrayList.add(new MediaItemModel(str, str2, uri != null ? uri.toString() : null));
                    }
                    return arrayList;
                }
                case 6:
                    IconCache.throwOnFailure(obj);
                    // loaded is set only after the whole file has parsed, so after a failure the
                    // next run tries again.
                    if (!NoiseProfileStore.loaded) {
                        try {
                            InputStream open2 = ((Context) this.captured).getAssets().open("noiseprofiles.json");
                            InputStreamReader inputStreamReader2 = new InputStreamReader(open2, Charsets.UTF_8);
                            BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2, 8192);
                            try {
                                noiseProfilesJson = StreamReaders.readText(bufferedReader2);
                            } catch (Throwable th) {
                                CloseHelper.closeFinally(bufferedReader2, th);
                                throw th;
                            }
                            bufferedReader2.close();
                            // Expected shape: a top-level noiseprofiles array of makers, each with
                            // models, each model with an optional profiles array of entries
                            // holding name, iso and numeric arrays a and b.
                            JSONArray jSONArray = new JSONObject(noiseProfilesJson).getJSONArray("noiseprofiles");
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                String string = jSONObject.getString("maker");
                                JSONArray jSONArray2 = jSONObject.getJSONArray("models");
                                LinkedHashMap linkedHashMap = NoiseProfileStore.profiles;
                                // Makers and models use get-or-create, so entries repeated in the
                                // file merge into the same map and list instead of replacing them.
                                Object obj3 = linkedHashMap.get(string);
                                if (obj3 == null) {
                                    obj3 = new LinkedHashMap();
                                    linkedHashMap.put(string, obj3);
                                }
                                Map map = (Map) obj3;
                                int length2 = jSONArray2.length();
                                for (int i2 = 0; i2 < length2; i2++) {
                                    JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                                    String string2 = jSONObject2.getString("model");
                                    JSONArray optJSONArray = jSONObject2.optJSONArray("profiles");
                                    // A model without a profiles array is skipped and gets no
                                    // list.
                                    if (optJSONArray != null) {
                                        Object obj4 = map.get(string2);
                                        if (obj4 == null) {
                                            obj4 = new ArrayList();
                                            map.put(string2, obj4);
                                        }
                                        List list = (List) obj4;
                                        int length3 = optJSONArray.length();
                                        for (int i3 = 0; i3 < length3; i3++) {
                                            JSONObject jSONObject3 = optJSONArray.getJSONObject(i3);
                                            String string3 = jSONObject3.getString("name");
                                            int i4 = jSONObject3.getInt("iso");
                                            JSONArray jSONArray3 = jSONObject3.getJSONArray("a");
                                            float[] fArr = new float[jSONArray3.length()];
                                            int length4 = jSONArray3.length();
                                            for (int i5 = 0; i5 < length4; i5++) {
                                                // JSON numbers are read as doubles and narrowed to
                                                // float.
                                                fArr[i5] = (float) jSONArray3.getDouble(i5);
                                            }
                                            JSONArray jSONArray4 = jSONObject3.getJSONArray("b");
                                            float[] fArr2 = new float[jSONArray4.length()];
                                            int length5 = jSONArray4.length();
                                            for (int i6 = 0; i6 < length5; i6++) {
                                                fArr2[i6] = (float) jSONArray4.getDouble(i6);
                                            }
                                            list.add(new NoiseProfile(Objects.requireNonNull(string3), i4, fArr, fArr2));
                                        }
                                        // A list holding more than one profile is re-sorted with
                                        // ComparatorLambda(12) after each model is added.
                                        if (list.size() > 1) {
                                            CollectionSorting.sortWith(list, new ComparatorLambda(12));
                                        }
                                    }
                                }
                            }
                            NoiseProfileStore.loaded = true;
                            NoiseProfileStore.profiles.size();
                            return unit;
                        } catch (Exception e) {
                            // Any Exception during reading or parsing is logged and the run ends
                            // with Unit, leaving loaded false.
                            Log.e("NoiseProfileManager", "Failed to load noiseprofiles.json", e);
                        }
                    }
                    return unit;
                case 7: {
                    IconCache.throwOnFailure(obj);
                    RenderScope renderScope = (RenderScope) this.captured;
                    Context context = renderScope.context;
                    ClassifierMode classifierMode = renderScope.mode;
                    TextClassificationManager textClassificationManager = context.getSystemService(TextClassificationManager.class);
                    int ordinal = classifierMode.ordinal();
                    String type;
                    // Ordinal 0 gives "edittext", 1 gives "textview"; any other ordinal goes to
                    // BranchErrors.noMatch and the body returns null.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            BranchErrors.noMatch();
                            return null;
                        }
                        type = "textview";
                    } else {
                        type = "edittext";
                    }
                    TextClassificationSessionContextFactory.init();
                    TextClassifier createTextClassificationSession = textClassificationManager.createTextClassificationSession(TextClassificationSessionContextFactory.create(context.getPackageName(), type).build());
                    // The session is stored on the RenderScope and also returned to the caller.
                    renderScope.classifier = createTextClassificationSession;
                    return createTextClassificationSession;
                }
                case 8: {
                    TextViewMode textViewMode = (TextViewMode) this.captured;
                    IconCache.throwOnFailure(obj);
                    // Result is a Boolean, true for every mode except START.
                    return textViewMode != TextViewMode.START;
                }
                default:
                    IconCache.throwOnFailure(obj);
                    ((ActionCallback) this.captured).invoke();
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves the body unchanged; the throw keyword
            // only ends the branch for the compiler, since the helper never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions pass through without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the same throwable object is thrown
        // without wrapping.
        throw (T) thrown;
    }
}
