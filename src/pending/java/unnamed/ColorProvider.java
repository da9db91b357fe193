/*
 * Supplies a colour on demand: the shared fixedColorProvider builds one from a fixed packed value,
 * and defaultColorProvider returns the palette's DEFAULT.
 */
package unnamed;

public final class ColorProvider implements ActionCallback {
    public static final ColorProvider fixedColorProvider = new ColorProvider(0);
    public static final ColorProvider defaultColorProvider = new ColorProvider(1);
    public final int variant;

    public ColorProvider(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Each call allocates a new ColorPalette, and any variant other than 0, such as 1, yields
        // DEFAULT.
        switch (this.variant) {
            case 0:
                return new ColorPalette(JobFactory.colorFromHex(1308617531));
            default:
                return new ColorPalette(ColorPalette.DEFAULT);
        }
    }
}
