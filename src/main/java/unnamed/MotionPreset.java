/*
 * Lists six motion presets: default, fast and slow variants for spatial motion and for effects
 * motion.
 */
package unnamed;

public enum MotionPreset {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects
}
