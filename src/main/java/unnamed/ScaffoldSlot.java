package unnamed;

/** Slots of a scaffold layout. */
public enum ScaffoldSlot {
  /**
   * Declaration order fixes the ordinal values, so insert new slots only at the end.
   */
  TopBar,
  MainContent,
  Snackbar,
  Fab,
  BottomBar,
}
