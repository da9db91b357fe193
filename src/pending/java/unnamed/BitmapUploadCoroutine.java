/*
 * One suspend-lambda class carries fifteen unrelated small tasks, chosen by classId from 0 to 14.
 * Among them are deleting a content URI, updating photo-edit view-model state, loading media
 * entries and running a blocking call that cancellation can interrupt. invoke builds a fresh
 * instance through create and then runs its invokeSuspend with UnitValue.INSTANCE. create copies
 * the two slots, receiver and captured, into that instance, and invokeSuspend switches on classId
 * to read them, so it relies on create having filled the slots first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.elvabex.app.adapter.JniDenoiseAdapter;
import app.elvabex.app.adapter.MediaStoreProvider;
import app.elvabex.app.domain.impl.HDRRenderer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

public final class BitmapUploadCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the task in all three switches; ids above 13 go to the default branches, and create
     * always gives those instances id 14.
     */
    public final int classId;
    public final Object captured;
    /**
     * Set either by the constructor or, for ids 0, 2, 3, 9, 11, 12 and 14, by create from its
     * first argument after construction.
     */
    public Object receiver;

    /**
     * For ids 1, 5 to 8 and 11 the task's result is dropped and the unit value returned instead;
     * ids 0, 2 to 4, 9, 10, 13 and 14 return what invokeSuspend produced.
     */
    public Object invoke(Object p1, Object p2) {
        switch (classId) {
            case 0:
                return  ((BitmapUploadCoroutine)create((CoroutineScopeRef) p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                BitmapUploadCoroutine coroutine = (BitmapUploadCoroutine)create((CoroutineScopeRef)p1, (Continuation)p2);
                UnitValue unitValue = UnitValue.INSTANCE;
                coroutine.invokeSuspend(unitValue);
                return unitValue;
            case 2, 3:
                return ((BitmapUploadCoroutine)create((ScopeProvider) p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 4:
                return  ((BitmapUploadCoroutine)create((CoroutineScopeRef) p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 5, 6, 7, 8:
                BitmapUploadCoroutine coroutine1 = (BitmapUploadCoroutine)create((CoroutineScopeRef)p1, (Continuation)p2);
                UnitValue unitValue1 = UnitValue.INSTANCE;
                coroutine1.invokeSuspend(unitValue1);
                return unitValue1;
            case 9, 10:
                return ((BitmapUploadCoroutine)create((CoroutineScopeRef) p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            case 11:
                BitmapUploadCoroutine coroutine2 = (BitmapUploadCoroutine)create((CoroutineScopeRef)p1, (Continuation)p2);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                coroutine2.invokeSuspend(unitValue2);
                return unitValue2;
            case 12:
                ((BitmapUploadCoroutine)create((CoroutineScopeRef)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
                throw null;
            case 13:
                return ((BitmapUploadCoroutine)create((CoroutineScopeRef)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((BitmapUploadCoroutine)create((CoroutineScopeRef) p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    /**
     * For ids 1, 4 to 8, 10 and 13 the new instance takes this instance's receiver and ignores p1,
     * so the lambda's first argument never reaches those tasks.
     */
    public Continuation create(Object p1, Continuation p2) {
        switch (classId) {
            case 0:
                BitmapUploadCoroutine coroutine = new BitmapUploadCoroutine((JobSlot) captured, p2, 0);
                coroutine.receiver = p1;
                return coroutine;
            case 1:
                return new BitmapUploadCoroutine((MutableState) this.receiver, (MutableState) captured, p2, 1);
            case 2:
                BitmapUploadCoroutine coroutine1 = new BitmapUploadCoroutine(p2, (ScopeCallback) captured, 2);
                coroutine1.receiver = p1;
                return coroutine1;
            case 3:
                BitmapUploadCoroutine continuation =  new BitmapUploadCoroutine(p2, (BlurParamsCallback) captured, 3);
                continuation.receiver = p1;
                return continuation;
            case 4:
                return new BitmapUploadCoroutine((String) this.receiver, (Context) captured, p2, 4);
            case 5:
                return new BitmapUploadCoroutine((PhotoEditViewModel) this.receiver, (Context) captured, p2, 5);
            case 6:
                return new BitmapUploadCoroutine((PhotoEditViewModel) this.receiver, (String) captured, p2, 6);
            case 7:
                return new BitmapUploadCoroutine((PhotoEditViewModel) this.receiver, (WbResult) captured, p2, 7);
            case 8:
                return new BitmapUploadCoroutine((HDRRenderer) this.receiver, (Bitmap) captured, p2, 8);
            case 9:
                BitmapUploadCoroutine coroutine2 = new BitmapUploadCoroutine((ActionCallback) captured, p2, 9);
                coroutine2.receiver = p1;
                return coroutine2;
            case 10:
                return new BitmapUploadCoroutine((ImageData) this.receiver, (JniDenoiseAdapter) captured, p2, 10);
            case 11:
                BitmapUploadCoroutine coroutine3 = new BitmapUploadCoroutine((LifecycleObserverAdapter) captured, p2, 11);
                coroutine3.receiver = p1;
                return coroutine3;
            case 12:
                BitmapUploadCoroutine coroutine4 = new BitmapUploadCoroutine((ResultSource) captured, p2, 12);
                coroutine4.receiver = p1;
                return coroutine4;
            case 13:
                return new BitmapUploadCoroutine((MediaStoreProvider) this.receiver, (String) captured, p2, 13);
            default:
                BitmapUploadCoroutine coroutine5 = new BitmapUploadCoroutine((SuspendFunction2) captured, p2, 14);
                coroutine5.receiver = p1;
                return coroutine5;
        }
    }

    @Override
    public final Object invokeSuspend(Object input) {
        try {
            switch (classId) {
                case 0:
                    IconCache.throwOnFailure(input);
                    CoroutineScopeRef launchScope = (CoroutineScopeRef) this.receiver;
                    // Takes whatever job the slot held and empties it in one atomic step, so two
                    // callers cannot both receive the same previous job.
                    TaskJob previousJob = (TaskJob) ((JobSlot)captured).jobRef.getAndSet(null);
                    AtomicReference refHolder = ((JobSlot)captured).jobRef;
                    // The previous job is handed to the launched block together with the slot.
                    ChildJob newJob = CoroutineBuildersKt.launch(launchScope, null, new SuspendLambdaContinuation(previousJob, (JobSlot)captured, null, 16), 3);

                    // Installs the new job only if the slot is still empty. A failed swap with a
                    // still-empty slot retries, while finding another job there gives up and
                    // returns false. Example: with job A stored, A is removed, B is launched and,
                    // if nothing else wrote the slot meanwhile, B is stored and true returned; if
                    // C was stored first, B is launched but not stored and false is returned.
                    boolean installed = true;
                    while (!refHolder.compareAndSet(null, newJob)) {
                        if (refHolder.get() != null) {
                            installed = false;
                            break;
                        }
                    }

                    return installed;
                case 1:
                    IconCache.throwOnFailure(input);
                    ((MutableState) this.receiver).setValue((Object) false);
                    ((MutableState) captured).setValue((Object) null);
                    return UnitValue.INSTANCE;
                case 2:
                    IconCache.throwOnFailure(input);
                    ScopeProvider scopeProvider = (ScopeProvider) this.receiver;
                    // getClass acts as a null check: a null receiver throws NullPointerException
                    // here before the cast below.
                    scopeProvider.getClass();
                    return ((ScopeCallback) captured).invoke(((ScopeHolder)scopeProvider).getScopeValue());
                case 3:
                    IconCache.throwOnFailure(input);
                    ScopeProvider blurScopeProvider = (ScopeProvider) this.receiver;
                    blurScopeProvider.getClass();
                    return ((BlurParamsCallback) captured).invoke(((ScopeHolder)blurScopeProvider).getScopeValue());
                case 4:
                    IconCache.throwOnFailure(input);

                    // Stays false if parsing, the resolver call or the file deletion throws, since
                    // the exception is only printed.
                    boolean deleted = false;
                    try {
                        Uri uri = Uri.parse((String)this.receiver);
                        uri.getClass();
                        ContentResolver resolver = ((Context) captured).getContentResolver();
                        int n = resolver.delete(uri, (String)null, (String[])null);
                        boolean removed = true;
                        // Fall back to deleting the file directly when the resolver removed nothing.
                        if (n <= 0) {
                            String path = uri.getPath();
                            removed = false;
                            if (path != null) {
                                File file = new File(path);
                                removed = file.delete();
                            }
                        }
                        deleted = removed;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return deleted;
                // Ends an export as failed: clears the exporting flag and the progress message,
                // then shows the export_failed string resolved through the captured context.
                case 5:
                    IconCache.throwOnFailure(input);
                    ((PhotoEditViewModel)this.receiver).isExporting.setValue((Object) false);
                    ((PhotoEditViewModel)this.receiver).exportMessage.setValue((Object) "");
                    ((PhotoEditViewModel)this.receiver).exportError.setValue(((Context) captured).getString(StringIds.export_failed));
                    return UnitValue.INSTANCE;
                // Shows the captured text as the current export message.
                case 6:
                    IconCache.throwOnFailure(input);
                    ((PhotoEditViewModel)this.receiver).exportMessage.setValue(((String)captured));
                    return UnitValue.INSTANCE;
                case 7:
                    IconCache.throwOnFailure(input);
                    // Applies a copy of the edit state holding a new ReferenceWhite built from the
                    // captured temperature and tint, then clears the busy flag only after the
                    // state is applied.
                    PhotoEditViewModel viewModel = (PhotoEditViewModel) this.receiver;
                    EditState editState = viewModel.getEditState();
                    WbResult wbResult = (WbResult) captured;
                    viewModel.applyEditState(EditState.copy(editState, null, new ReferenceWhite(wbResult.temperature, wbResult.tint), null, null, null, null, null, null, null, null, 0, 0, 0.0F, 0.0F, false, null, 262141), true);
                    viewModel.isBusy.setValue((Object) false);
                    return UnitValue.INSTANCE;
                case 8:
                    IconCache.throwOnFailure(input);
                    ((HDRRenderer)this.receiver).refreshDehazeStatsAndTransmission((Bitmap)captured, false);
                    return UnitValue.INSTANCE;
                case 9:
                    // Runs the captured action on this thread while letting cancellation of the
                    // scope's job interrupt it, with an InterruptibleBlocker between the two.
                    CoroutineScopeRef blockingScope = (CoroutineScopeRef) this.receiver;
                    IconCache.throwOnFailure(input);
                    CoroutineContextType ctx = blockingScope.getCoroutineContext();
                    ActionCallback action = (ActionCallback) captured;

                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptibleBlocker blocker = new InterruptibleBlocker();
                        // The handle is stored only after registration returns; when the node ends
                        // interrupted, disposeHandle clears the interrupt flag but does not
                        // dispose this handle.
                        blocker.handle = MediaUtils.invokeOnCompletionHandler(MediaUtils.getJobOrNull(ctx), true, blocker);

                        AtomicIntegerFieldUpdater stateUpdater = InterruptibleBlocker.stateUpdater;
                        // State 0 passes after a swap to itself, and states 2 and 3 also fall
                        // through to the action, so the action runs even when cancellation has
                        // already begun; any other state throws.
                        while (true) {
                            int state = stateUpdater.get(blocker);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    InterruptibleBlocker.throwIllegalState(state);
                                    throw null;
                                }
                            } else if (!stateUpdater.compareAndSet(blocker, state, 0)) {
                                continue;
                            }
                            try {
                                return action.invoke();
                            } finally {
                                // Runs whether the action returns or throws, so the registration
                                // ends or a pending interrupt is cleared before control leaves.
                                blocker.disposeHandle();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt raised inside the action surfaces as CancellationException,
                        // with the InterruptedException kept as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                    }
                case 10:
                    IconCache.throwOnFailure(input);
                    // Converts the image data to a bitmap and returns the denoise processor's
                    // dehaze statistics for it.
                    Bitmap bitmap = ComposeSaveableUtil.toBitmap((ImageData)this.receiver);
                    return ((JniDenoiseAdapter)captured).denoiseProcessor.estimateDehazeStats(bitmap);
                case 11:
                    IconCache.throwOnFailure(input);
                    CoroutineScopeRef lifecycleScope = (CoroutineScopeRef) this.receiver;
                    Lifecycle lifecycle = ((LifecycleObserverAdapter)captured).lifecycle;
                    LifecycleState currentState = lifecycle.getCurrentState();
                    LifecycleState initialized = LifecycleState.INITIALIZED;
                    // Adds the captured observer only while the lifecycle state compares at or
                    // above INITIALIZED; otherwise it cancels the scope's coroutine context with
                    // no cause.
                    if (currentState.compareTo(initialized) >= 0) {
                        lifecycle.addObserver((LifecycleObserverAdapter)captured);
                    } else {
                        MediaUtils.cancelCoroutine(lifecycleScope.getCoroutineContext(), null);
                    }

                    return UnitValue.INSTANCE;
                case 12:
                    IconCache.throwOnFailure(input);
                    CoroutineScopeRef resultScope = (CoroutineScopeRef) this.receiver;
                    throw null;
                case 13:
                    IconCache.throwOnFailure(input);
                    MediaStoreProvider provider = (MediaStoreProvider) this.receiver;
                    String folder = (String)captured;
                    ArrayList mediaList = provider.mediaLoader.loadMedia(folder);
                    ArrayList results = new ArrayList(CollectionUtil.sizeOrDefault(mediaList, 10));
                    Iterator iter = mediaList.iterator();

                    while (iter.hasNext()) {
                        Object item = iter.next();
                        Image image = (Image)item;
                        // Each image becomes an entry keyed by its id as text, so id 42 gives
                        // "42", paired with its URI string; a null URI string throws
                        // NullPointerException.
                        MediaEntry entry = new MediaEntry(String.valueOf(image.id), Objects.requireNonNull(image.uri.toString()));
                        results.add(entry);
                    }

                    // Entries keep the loader's order.
                    return results;
                default:
                    IconCache.throwOnFailure(input);
                    // The job element of the scope's context must be present and an AsyncPool;
                    // getClass throws NullPointerException if it is absent, and the cast fails if
                    // it is another type.
                    ContextElement element = ((CoroutineScopeRef) this.receiver).getCoroutineContext().get(NodeSetters.jobKey);
                    element.getClass();
                    AsyncPool dispatcher = (AsyncPool)element;
                    Object flowState;
                    JobState pendingJob = JobFactory.createJob();
                    InitCoroutine starter = new InitCoroutine(pendingJob, (SuspendFunction2)captured, null, 21);
                    // Starts the captured function undispatched, so it begins running inside this
                    // call before the wait below.
                    CoroutineBuildersKt.startCoroutine(DispatcherRegistry.dispatcher, dispatcher, CoroutineStart.UNDISPATCHED, starter);

                    // Keep waiting on the dispatcher until the job finishes; interruptions retry the wait.
                    while (!pendingJob.isFinished()) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // The first wait that completes without interruption supplies the
                            // return value, even if the job has not finished; only an
                            // InterruptedException loops back to check the job again.
                            flowState = CoroutineBuildersKt.withContext(dispatcher, new SuspendProcessingJob(pendingJob, null, 13));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return flowState;
                    }

                    // Reached when the job is found finished, either at once or after an
                    // interrupted wait, and takes its result directly.
                    flowState = pendingJob.awaitResult();
                    return flowState;
            }
        } catch (Throwable thrown) {
            // Every throwable from any task leaves unchanged, checked ones included, because
            // rethrowUnchecked throws it itself and never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Arity 2 is passed to the base class, matching the two arguments that invoke and create take.
     */
    public BitmapUploadCoroutine(Object receiver, Object captured, Continuation completion, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.captured = captured;
        super(2, completion);
    }

    /**
     * Leaves receiver unset; create fills it from its first argument for the ids that use this
     * form.
     */
    public BitmapUploadCoroutine(Object captured, Continuation completion, int classId) {
        this.classId = classId;
        this.captured = captured;
        super(2, completion);
    }

    /**
     * Same as the single-slot form but with the completion first; create uses it for id 3 and sets
     * receiver afterwards.
     */
    public BitmapUploadCoroutine(Continuation completion, BlurParamsCallback callback, int classId) {
        this.classId = classId;
        this.captured = callback;
        super(2, completion);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
