/*
 * Packs three suspend blocks into one class, chosen by stateIndex. Case 0 launches two coroutines
 * in the receiving scope. Case 1 downloads a URL into a file under a directory, reporting progress
 * and returning the file or null. The default case seeds a text overlay from the view model's
 * entries. create copies the captures into a fresh instance bound to the new completion, and
 * invoke runs that copy's invokeSuspend.
 */
package unnamed;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.britenia.TextEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class SuspendWorkBlock extends SuspendLambda implements SuspendFunction2 {

    public Object receiver;
    public final int stateIndex;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;

    /**
     * Builds the default-case block: stateIndex is fixed to 2 and the view model becomes the
     * receiver.
     */
    public SuspendWorkBlock(WatermarkViewModel receiver, MutableState captured, State captured2, MutableDoubleState captured3, MutableState captured4, Continuation completion) {
        super(2, completion);
        this.stateIndex = 2;
        this.receiver = receiver;
        this.captured1 = captured;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    /**
     * Builds a case 0 or case 1 block from its four captures; receiver is filled in later by
     * create.
     */
    public SuspendWorkBlock(Object captured1, Object captured2, Object captured3, FunctionBase captured4, Continuation completion, int stateIndex) {
        super(2, completion);
        this.stateIndex = stateIndex;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
    }

    /**
     * Each case casts its captures back to their case types. For cases 0 and 1 the incoming scope
     * becomes receiver. The default copy keeps the view model as receiver and ignores value.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        Continuation suspendWorkBlock;
        switch (this.stateIndex) {
            case 0:
                SuspendWorkBlock suspendWorkBlock2 = new SuspendWorkBlock((ExportParams) this.captured1, (LayoutNodeState) this.captured2, (UpdateEvent) this.captured3, (DispatchTask) this.captured4, completion, 0);
                suspendWorkBlock2.receiver = value;
                suspendWorkBlock = suspendWorkBlock2;
                break;
            case 1:
                SuspendWorkBlock suspendWorkBlock3 = new SuspendWorkBlock((EditHistory) this.captured1, (String) this.captured2, (String) this.captured3, (DispatchLambda2) this.captured4, completion, 1);
                suspendWorkBlock3.receiver = value;
                suspendWorkBlock = suspendWorkBlock3;
                break;
            default:
                suspendWorkBlock = new SuspendWorkBlock((WatermarkViewModel) this.receiver, (MutableState) this.captured1, (State) this.captured2, (MutableDoubleState) this.captured3, (MutableState) this.captured4, completion);
                break;
        }
        return suspendWorkBlock;
    }

    /**
     * Cases 0 and 1 return whatever invokeSuspend produces, while the default discards it and
     * returns Unit.
     */
    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateIndex) {
            case 0:
                return ((SuspendWorkBlock) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((SuspendWorkBlock) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                ((SuspendWorkBlock) create((CoroutineScopeRef) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.stateIndex) {
            case 0: {
                // Every case first rethrows if result carries a failure.
                IconCache.throwOnFailure(result);
                CoroutineScopeRef scope = (CoroutineScopeRef) this.receiver;
                ExportParams exportParams = (ExportParams) this.captured1;
                // Both children start in the same scope and run concurrently; only the second
                // launch's result is returned.
                CoroutineBuildersKt.launch(scope, null, new InitCoroutine(exportParams, (LayoutNodeState) this.captured2, (UpdateEvent) this.captured3, null, 7), 3);
                return CoroutineBuildersKt.launch(scope, null, new SuspendLambdaContinuation(exportParams, (DispatchTask) this.captured4, null, 7), 3);
            }
            case 1: {
                CoroutineScopeRef coroutineScopeRef = (CoroutineScopeRef) this.receiver;
                IconCache.throwOnFailure(result);
                EditHistory editHistory = (EditHistory) this.captured1;
                String fileName = (String) this.captured2;
                File targetFile = new File((File) editHistory.dir, fileName);
                // An existing, non-empty target is returned as is, with no network call.
                if (!targetFile.exists() || targetFile.length() <= 0L) {
                    // The download goes to the name plus .tmp, so a broken transfer never leaves a
                    // partial file under the final name.
                    File tempFile = new File((File) editHistory.dir, FloatHashingKt.appendSuffix(fileName, ".tmp"));
                    try {
                        AppUpdateHelper builder = new AppUpdateHelper(10);
                        builder.setUrl((String) this.captured3);
                        Request request = new Request(builder);
                        HttpClient client = (HttpClient) editHistory.client;
                        HttpResponse response = new RealCall(client, request).execute();
                        // An unsuccessful response or a missing body becomes an IOException, which
                        // the outer catch turns into a null result.
                        if (!response.isSuccessful) {
                            throw new IOException("HTTP " + response.code + ": " + response.message);
                        }
                        ResponseBody body = response.body;
                        if (body == null) {
                            throw new IOException("Empty response body");
                        }
                        long totalBytes = body.contentLength();
                        InputStream input = body.source().inputStream();
                        DispatchLambda2 onProgress = (DispatchLambda2) this.captured4;
                        try {
                            FileOutputStream output = new FileOutputStream(tempFile);
                            try {
                                // Copies in 8192-byte chunks, checking the scope's job before
                                // every write so cancellation is noticed between reads.
                                byte[] buffer = new byte[8192];
                                long downloadedBytes = 0L;
                                while (true) {
                                    int bytesRead = input.read(buffer);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    MediaUtils.checkJobActive(coroutineScopeRef.getCoroutineContext());
                                    output.write(buffer, 0, bytesRead);
                                    downloadedBytes += bytesRead;
                                    // Progress is sent only for a positive content length. For
                                    // example, 4096 of 16384 bytes gives 0.25, and the value is
                                    // clamped to 0..1 in case more bytes arrive than announced.
                                    if (totalBytes > 0L) {
                                        float progress = MathKt.coerceIn((float) downloadedBytes / ((float) totalBytes), 0.0f, 1.0f);
                                        onProgress.invoke(Float.valueOf(progress));
                                    }
                                }
                            } catch (Throwable error) {
                                // On error the stream is handed to closeResourceSafely together
                                // with the error, then the error is rethrown; the input stream is
                                // wrapped the same way.
                                BuiltinSerializersKt.closeResourceSafely(output, error);
                                throw error;
                            }
                            output.close();
                        } catch (Throwable error) {
                            BuiltinSerializersKt.closeResourceSafely(input, error);
                            throw error;
                        }
                        input.close();
                        if (tempFile.renameTo(targetFile)) {
                            return targetFile;
                        }
                        // Rename can fail across file systems; fall back to copying.
                        FileOps.copyFile(tempFile, targetFile);
                        // The temp file is removed only after copyFile returns; if the copy
                        // throws, the catch below deletes it instead.
                        tempFile.delete();
                        return targetFile;
                    } catch (Exception e) {
                        // Any Exception deletes the temp file and makes the result null; errors
                        // from delete itself are ignored.
                        try {
                            tempFile.delete();
                        } catch (Throwable ignored) {
                        }
                        targetFile = null;
                    }
                }
                // Holds the already present file, or null after a failed download.
                return targetFile;
            }
            // Does nothing without an overlay. If the view model has no entries, it adds one from
            // captured2's text, shows it, and moves the preview and any controller to 2.5. If
            // entries exist but the overlay is empty, it copies them all in and restores the
            // selected index.
            default: {
                WatermarkViewModel viewModel = (WatermarkViewModel) this.receiver;
                FusableFlow textEntries = viewModel.textEntriesFlow;
                IconCache.throwOnFailure(result);
                TextOverlayView overlay = (TextOverlayView) ((MutableState) this.captured1).getValue();
                if (overlay != null) {
                    if (((List) textEntries.upstream.getValue()).isEmpty()) {
                        viewModel.addTextEntry((String) ((State) this.captured2).getValue(), 0.0d, 3.0d);
                        // The list is read again after addTextEntry, and the new entry is taken to
                        // be its first element.
                        overlay.addEntry((TextEntry) ListJoiner.first((List) textEntries.upstream.getValue()));
                        ((MutableDoubleState) this.captured3).setDoubleValue(2.5d);
                        // The same 2.5 also written to captured3 is applied to the overlay and
                        // then to the controller, if one is present.
                        overlay.setCurrentPreviewTimeSec(2.5d);
                        PlaybackController controller = (PlaybackController) ((MutableState) this.captured4).getValue();
                        if (controller != null) {
                            controller.setCurrentTime(2.5d);
                        }
                    } else if (overlay.getAllEntries().isEmpty()) {
                        // Repopulates only an empty overlay, so running again does not add
                        // duplicate entries.
                        for (TextEntry entry : (Iterable<TextEntry>) textEntries.upstream.getValue()) {
                            overlay.addEntry(entry);
                        }
                        overlay.notifySelection(((Number) viewModel.selectedIndexFlow.upstream.getValue()).intValue());
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
