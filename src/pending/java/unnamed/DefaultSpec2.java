/*
 * Gives BaseSpec a single shared Default instance and adds nothing else.
 */
package unnamed;

public final class DefaultSpec2 extends BaseSpec {

    public static final DefaultSpec2 Default = new DefaultSpec2();

}
