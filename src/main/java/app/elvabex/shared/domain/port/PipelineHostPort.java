/*
 * Gives access to three pipelines, for edits, history commits and exports. Each pipeline's input
 * and output share one state type, and DefaultPipelineHost returns the same instance on every
 * call.
 */
package app.elvabex.shared.domain.port;

import app.elvabex.shared.pipeline.api.Pipeline;
import app.elvabex.shared.pipeline.edit.EditPipelineState;
import app.elvabex.shared.pipeline.export.ExportPipelineState;
import app.elvabex.shared.pipeline.history.HistoryCommitState;

public interface PipelineHostPort {
    Pipeline<EditPipelineState, EditPipelineState> editPipeline();

    Pipeline<ExportPipelineState, ExportPipelineState> exportPipeline();

    Pipeline<HistoryCommitState, HistoryCommitState> historyPipeline();
}
