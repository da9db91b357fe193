/*
 * Creates view models, with kind choosing the strategy; the shared INSTANCE uses kind 0, which
 * delegates to ViewModelInstantiator.
 */
package unnamed;

public final class ViewModelFactory implements ViewModelProviderFactory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory(0);
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ViewModelBase create(Class modelClass) {
        switch (kind) {
            case 0:
                return ViewModelInstantiator.instantiate(modelClass);
            case 1:
                PhotoEditViewModel viewModel;
                // Requesting PhotoEditViewModel or any supertype it can be assigned to yields a
                // new instance.
                if (modelClass.isAssignableFrom(PhotoEditViewModel.class)) {
                    viewModel = new PhotoEditViewModel();
                } else {
                    // After fail, null is returned if it does not throw.
                    IllegalStateCheck.fail("Unknown ViewModel class");
                    viewModel = null;
                }
                return viewModel;
            case 2:
                return new androidx.fragment.app.q(true);
            // Any other kind returns DefaultViewModel without looking at modelClass.
            default:
                return new DefaultViewModel();
        }
    }
}
