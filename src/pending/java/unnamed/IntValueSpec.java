/*
 * IntSpecBase subclass tagged with SpecMarker that passes its int straight to the parent
 * constructor.
 */
package unnamed;

public final class IntValueSpec extends IntSpecBase implements SpecMarker {
    public IntValueSpec(int i) {
        super(i);
    }
}
