/*
 * Enumerates three mouse buttons in a fixed order: left, middle and right.
 */
package unnamed;

public enum MouseButton {
  Left,
  Middle,
  Right,
}
