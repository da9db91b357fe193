/*
 * A progress listener that writes each reported fraction into the view model's progress state
 * flow; every kind, including unknown ones, takes the same path.
 */
package unnamed;

import com.britenia.BriteNia;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProgressBridge implements BriteNia.ProgressListener {
   public final int kind;
   public final WatermarkViewModel self;

   public ProgressBridge(WatermarkViewModel self, int kind) {
      this.kind = kind;
      this.self = self;
   }

   @Override
   public final void onProgress(float progress) {
      WatermarkViewModel viewModel;
      Float value;
      MutableStateFlow<Float> progressState;
      switch (this.kind) {
         case 0:
            viewModel = this.self;
            value = progress;
            progressState = viewModel.getProgressState();
            // MutableStateFlow only emits values that differ from the current one by equals, so a
            // repeated progress value emits nothing new.
            progressState.setValue(value);
            break;
         case 1:
            viewModel = this.self;
            value = progress;
            progressState = viewModel.getProgressState();
            progressState.setValue(value);
            break;
         default:
            viewModel = this.self;
            value = progress;
            progressState = viewModel.getProgressState();
            progressState.setValue(value);
      }

   }
}
