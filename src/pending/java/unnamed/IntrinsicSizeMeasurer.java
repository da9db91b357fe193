package unnamed;

/**
 * Left and right take the layout direction; top and bottom depend only on density.
 */
public interface IntrinsicSizeMeasurer {

    int measureTop(DensityInfo density);

    int measureLeft(DensityInfo density, LayoutDirectionKind layoutDirection);

    int measureBottom(DensityInfo density);

    int measureRight(DensityInfo density, LayoutDirectionKind layoutDirection);
}
