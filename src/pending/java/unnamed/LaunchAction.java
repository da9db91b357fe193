package unnamed;

import android.content.Context;

/**
 * Click action that starts an XmpClipboardJob in the given scope.
 */
public final class LaunchAction implements ActionCallback {
    public final int $mode;
    public final ContextHolder $callback;
    public final Context $context;
    public final DataSourceHolder $dataSource;
    public final CoroutineScopeRef $scope;

    public LaunchAction(CoroutineScopeRef scope, DataSourceHolder dataSource, ContextHolder callback, Context context, int mode) {
        this.$mode = mode;
        this.$scope = scope;
        this.$dataSource = dataSource;
        this.$callback = callback;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        int mode = this.$mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScopeRef scope = this.$scope;
        // Mode 0 launches the job with variant 0; any other mode value falls to variant 1.
        switch (mode) {
            case 0:
                CoroutineBuildersKt.launch(scope, null, new XmpClipboardJob(this.$dataSource, this.$callback, this.$context, null, 0), 3);
                return unitValue;
            default:
                CoroutineBuildersKt.launch(scope, null, new XmpClipboardJob(this.$dataSource, this.$callback, this.$context, null, 1), 3);
                return unitValue;
        }
    }
}
