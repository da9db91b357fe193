package unnamed;

import java.io.File;

/**
 * Mode 0 cancels the current generation; any other mode resets all watermark state.
 */
public final class StateResetter implements ActionCallback {
    public final int mode;
    public final WatermarkViewModel target;

    public StateResetter(WatermarkViewModel viewModel, int i) {
        this.mode = i;
        this.target = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        GenerationStatus generationStatus = GenerationStatus.IDLE;
        WatermarkViewModel watermarkViewModel = this.target;
        switch (i) {
            case 0:
                // Bumping the generation first lets results from the cancelled work be told apart
                // as out of date.
                watermarkViewModel.generation++;
                watermarkViewModel.canceller.cancel();
                JobState jobState = watermarkViewModel.runningJob;
                if (jobState != null) {
                    jobState.cancel(null);
                }
                WatermarkRepo watermarkRepo = watermarkViewModel.statusState;
                watermarkRepo.getClass();
                // Status goes back to idle and progress to 0 so the UI shows no active job.
                watermarkRepo.update(null, generationStatus);
                WatermarkRepo watermarkRepo2 = watermarkViewModel.progressState;
                Float valueOf = Float.valueOf(0.0f);
                watermarkRepo2.getClass();
                watermarkRepo2.update(null, valueOf);
                return unitValue;
            default:
                watermarkViewModel.watermarkTextState.clear(null);
                watermarkViewModel.fontFilterState.clear(null);
                WatermarkRepo watermarkRepo3 = watermarkViewModel.textEntriesState;
                watermarkRepo3.getClass();
                watermarkRepo3.update(null, EmptyEntries.INSTANCE);
                WatermarkRepo watermarkRepo4 = watermarkViewModel.selectedIndexState;
                // An index of -1 marks no selection.
                Integer valueOf2 = -1;
                watermarkRepo4.getClass();
                watermarkRepo4.update(null, valueOf2);
                WatermarkRepo watermarkRepo5 = watermarkViewModel.statusState;
                watermarkRepo5.getClass();
                watermarkRepo5.update(null, generationStatus);
                WatermarkRepo watermarkRepo6 = watermarkViewModel.progressState;
                Float valueOf3 = Float.valueOf(0.0f);
                watermarkRepo6.getClass();
                watermarkRepo6.update(null, valueOf3);
                watermarkViewModel.outputUriState.clear(null);
                watermarkViewModel.errorState.clear(null);
                // Deleting the temp file is best effort; errors are ignored, and the reference is
                // always cleared afterward.
                File file = watermarkViewModel.tempFile;
                if (file != null) {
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
