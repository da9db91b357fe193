/*
 * Stateless pipeline step with id "export-decode". decode copies an ExportJob, passing
 * job.input.isRaw as the first value and false or null for the rest; mask 2045 selects which of
 * those values take effect.
 */
package unnamed;

import java.util.List;

public final class ExportDecodeStep implements PipelineStep {
    public static final ExportDecodeStep INSTANCE = new ExportDecodeStep();
    /**
     * Its single invariant names the rule decode keeps: the raw decode path follows input.isRaw.
     */
    public static final List checks = CollectionUtil.listOf(new Invariant("decodePathRaw must mirror input.isRaw", new HexTransform(8)));

    @Override
    public final Object decode(Object obj) {
        ExportJob job = (ExportJob) obj;
        return ExportJob.copy(job, job.input.isRaw, false, false, false, false, false, false, false, false, null, 2045);
    }

    @Override
    public final List getChecks() {
        return checks;
    }

    @Override
    public final String getId() {
        return "export-decode";
    }
}
