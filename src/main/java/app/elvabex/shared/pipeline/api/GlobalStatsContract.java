/*
 * Holds fixed numeric constants for global statistics in a non-instantiable holder with a
 * singleton INSTANCE and no logic.
 */
package app.elvabex.shared.pipeline.api;

public final class GlobalStatsContract {
    public static final float A0_BRIGHT_QUANTILE = 0.95f;
    public static final float A0_DARK_QUANTILE = 0.95f;
    public static final int DOWNSAMPLE_INTER_AREA = 0;
    public static final GlobalStatsContract INSTANCE = new GlobalStatsContract();
    public static final int PROXY_LONG_EDGE = 1024;

    private GlobalStatsContract() {
    }
}
