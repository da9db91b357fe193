/*
 * Owns one edit, one history and one export pipeline, each built once from its factory's default
 * setup when the host is constructed. The three accessors return those same objects on every call,
 * so all callers of a host share its pipelines.
 */
package app.elvabex.shared.domain.port;

import app.elvabex.shared.pipeline.api.Pipeline;
import app.elvabex.shared.pipeline.edit.EditPipelineFactory;
import app.elvabex.shared.pipeline.edit.EditPipelineState;
import app.elvabex.shared.pipeline.export.ExportPipelineFactory;
import app.elvabex.shared.pipeline.export.ExportPipelineState;
import app.elvabex.shared.pipeline.history.HistoryCommitState;
import app.elvabex.shared.pipeline.history.HistoryPipelineFactory;

public final class DefaultPipelineHost implements PipelineHostPort {
    /**
     * Field initializers run in declaration order during construction, so a factory that throws
     * stops the host from being created at all.
     */
    private final Pipeline<EditPipelineState, EditPipelineState> edit = EditPipelineFactory.INSTANCE.createDefault();
    private final Pipeline<HistoryCommitState, HistoryCommitState> history = HistoryPipelineFactory.INSTANCE.createDefault();
    private final Pipeline<ExportPipelineState, ExportPipelineState> export = ExportPipelineFactory.INSTANCE.createDefault();

    @Override // app.elvabex.shared.domain.port.PipelineHostPort
    public Pipeline<EditPipelineState, EditPipelineState> editPipeline() {
        return this.edit;
    }

    @Override // app.elvabex.shared.domain.port.PipelineHostPort
    public Pipeline<ExportPipelineState, ExportPipelineState> exportPipeline() {
        return this.export;
    }

    @Override // app.elvabex.shared.domain.port.PipelineHostPort
    public Pipeline<HistoryCommitState, HistoryCommitState> historyPipeline() {
        return this.history;
    }
}
