/*
 * Empty subclass of SpecBase that adds no members or behavior.
 */
package unnamed;

public final class DefaultSpec extends SpecBase {
}
