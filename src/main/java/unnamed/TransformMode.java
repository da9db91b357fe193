/*
 * Three transform modes: none, translation, or combined rotation and scaling.
 */
package unnamed;

public enum TransformMode {
    NONE,
    TRANSLATE,
    ROTATE_SCALE
}
