/*
 * Combines lg1 and BlurParamsCallback into one type and adds no members.
 */
package unnamed;

public interface CallbackSource extends lg1, BlurParamsCallback {
}
