/*
 * Export rule that returns a copy of the export flags with one flag set from the edit's dehaze
 * effect, under a fixed id and one listed requirement.
 */
package unnamed;

import java.util.List;

public final class DehazeStatsExportStep implements ExportRule {
    public static final DehazeStatsExportStep INSTANCE = new DehazeStatsExportStep();
    public static final List requirements = ListHelpers.listOf(new Requirement("needsDehazeStatsPrecompute iff abs(dehaze) > EPSILON", new HexTransform(12)));

    @Override
    public final Object run(Object obj) {
        ExportFlags flags = (ExportFlags) obj;
        // The absolute value is compared, so dehaze of 0.0005 or -0.0005 leaves the flag false,
        // while 0.01 or -0.01 sets it true.
        return ExportFlags.copy(flags, false, false, false, false, false, false, false, Math.abs(flags.request.edit.getEffects().getDehaze()) > 0.001f, false, null, 1791);
    }

    @Override
    public final List getRequirements() {
        return requirements;
    }

    @Override
    public final String getId() {
        return "export-dehaze-stats-precompute";
    }
}
