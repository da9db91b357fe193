/*
 * Stateless export pipeline context: every instance equals every other one and shares one constant
 * hash code, so instances are interchangeable as map keys.
 */
package unnamed;

/** Pipeline context used for exports; all instances are equal. */
public final class ExportPipelineContextImpl implements PipelineContext {
    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ExportPipelineContextImpl;
    }

    @Override
    public final int hashCode() {
        return -64038066;
    }

    @Override
    public final String toString() {
        return "ExportPipelineContextImpl(debugLabel=export-conductor)";
    }
}
