/*
 * Runs one of two reset actions on a WatermarkViewModel as a no-argument function returning Unit.
 * Mode 0 stops generation: it increments generationCounter, calls cancel on briteNia and on the
 * generation job, and sets status to IDLE and progress to 0. Any other mode resets the exposed
 * state instead: text, media info, entries, selection, status, progress, output file and error. It
 * also deletes the temporary file.
 */
package unnamed;

import kotlin.Unit;
import com.britenia.TextEntry;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateResetter implements Function0<Object> {
    public final int mode;
    public final WatermarkViewModel target;

    public StateResetter(WatermarkViewModel viewModel, int i) {
        this.mode = i;
        this.target = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unitValue = Unit.INSTANCE;
        GenerationStatus generationStatus = GenerationStatus.IDLE;
        WatermarkViewModel watermarkViewModel = this.target;
        switch (i) {
            case 0:
                // The counter is incremented before either cancel call, so it already holds the
                // new value while cancellation runs.
                watermarkViewModel.generationCounter++;
                watermarkViewModel.briteNia.cancel();
                Job jobState = watermarkViewModel.generationJob;
                // The job reference may be null, and it stays assigned after cancellation. Passing
                // null to cancel uses the default cancellation cause.
                if (jobState != null) {
                    jobState.cancel(null);
                }
                MutableStateFlow<GenerationStatus> watermarkRepo = watermarkViewModel._statusState;
                watermarkRepo.getClass();
                // Status becomes IDLE and progress 0 in both modes, so after either reset the
                // exposed status and progress read as idle.
                watermarkRepo.setValue(generationStatus);
                MutableStateFlow<Float> watermarkRepo2 = watermarkViewModel.getProgressState();
                Float valueOf = Float.valueOf(0.0f);
                watermarkRepo2.getClass();
                watermarkRepo2.setValue(valueOf);
                return unitValue;
            default:
                // This branch does not touch briteNia, generationJob or generationCounter; it only
                // rewrites state values and the temp file reference.
                watermarkViewModel._watermarkTextState.setValue(null);
                watermarkViewModel._mediaInfoState.setValue(null);
                MutableStateFlow<List<TextEntry>> watermarkRepo3 = watermarkViewModel._textEntriesState;
                watermarkRepo3.getClass();
                watermarkRepo3.setValue(CollectionsKt.emptyList());
                MutableStateFlow<Integer> watermarkRepo4 = watermarkViewModel._selectedIndexState;
                // -1 lies outside every index of the entries list, which was emptied just above.
                Integer valueOf2 = -1;
                watermarkRepo4.getClass();
                watermarkRepo4.setValue(valueOf2);
                MutableStateFlow<GenerationStatus> watermarkRepo5 = watermarkViewModel._statusState;
                watermarkRepo5.getClass();
                watermarkRepo5.setValue(generationStatus);
                MutableStateFlow<Float> watermarkRepo6 = watermarkViewModel.getProgressState();
                Float valueOf3 = Float.valueOf(0.0f);
                watermarkRepo6.getClass();
                watermarkRepo6.setValue(valueOf3);
                watermarkViewModel._outputFileState.setValue(null);
                watermarkViewModel._errorState.setValue(null);
                File file = watermarkViewModel.tempFile;
                if (file != null) {
                    // A false return from delete or any thrown exception is ignored. tempFile is
                    // cleared either way, so the view model no longer references the file.
                    try {
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Throwable th) {
                    }
                }
                watermarkViewModel.tempFile = null;
                return unitValue;
        }
    }
}
