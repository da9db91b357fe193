package unnamed;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the ViewModelStore owned by the implementer.
 */
public interface ViewModelStoreProvider {
    ViewModelStore getViewModelStore();
}
