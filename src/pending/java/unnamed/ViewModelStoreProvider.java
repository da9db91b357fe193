package unnamed;

/**
 * Supplies the ModelStore owned by the implementer.
 */
public interface ViewModelStoreProvider {
    ModelStore getViewModelStore();
}
