/*
 * Click action for a rating prompt that first hides the view model's rate dialog and then opens an
 * external page. Branch 0 opens the store listing for this app's package, trying the market scheme
 * before the store's web address, and any other branch opens a support web page. Launch failures
 * are swallowed, and the call always returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateOrSupportAction implements Function0<Object> {
    public final int branch;
    public final PhotoEditViewModel viewModel;
    public final Context context;

    public RateOrSupportAction(PhotoEditViewModel photoEditViewModel, Context context, int i) {
        this.branch = i;
        this.viewModel = photoEditViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Context context = this.context;
        PhotoEditViewModel photoEditViewModel = this.viewModel;
        switch (this.branch) {
            case 0:
                // The dialog is hidden before the launch, so it closes even when no activity can
                // handle the intent.
                photoEditViewModel.rateDialogVisible.setValue(Boolean.FALSE);
                // The listing is keyed by this context's package name, so it points at whichever
                // app runs this code.
                String packageName = context.getPackageName();
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (Exception e) {
                    // No store app installed: fall back to the web listing.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                photoEditViewModel.rateDialogVisible.setValue(Boolean.FALSE);
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.videoapp.example/support")));
                } catch (Exception ignored) {
                }
                break;
        }
        return unitValue;
    }
}
