/*
 * Measurement contract with one required measure method, from which all four default
 * intrinsic-size methods are derived. Each default wraps every measurable in an IntrinsicRequest
 * naming Min or Max and Width or Height. It then wraps the scope together with its layout
 * direction and runs measure with constraints that bound only the given dimension. Finally it
 * reads back the height or width of the result, so every intrinsic query costs one full measure
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface NodeModifier {
    MeasureResult2 measure_3p2s80s(MeasureContext scope, List measurables, long constraints);

    default int maxIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        // Builds one request per measurable in the same order, with capacity sized to the list so
        // it never grows; an empty list gives an empty request list, but measure still runs.
        ArrayList intrinsicCalls$ui_release = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            ValueMapper measurable = (ValueMapper) measurables.get(i);
            intrinsicCalls$ui_release.add(new IntrinsicRequest(measurable, IntrinsicMode.Max, IntrinsicDimension.Height, 0));
        }
        // The given width is the only bound passed in, and the height of the measured result is
        // the answer, so this only holds if measure respects that width.
        return measure_3p2s80s(
                new MeasureScopeAdapter(scope, scope.getLayoutDirection()),
                intrinsicCalls$ui_release,
                // only the maximum width is bounded
                ConstraintsUtil.createConstraints(0, width, 0, 0, 13)
        ).getHeight();
    }

    /**
     * Mirror of maxIntrinsicHeight with the axes swapped: height is the bound and the result's
     * width is returned.
     */
    default int maxIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        ArrayList intrinsicCalls$ui_release = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            ValueMapper measurable = (ValueMapper) measurables.get(i);

            intrinsicCalls$ui_release.add(
                    new IntrinsicRequest(measurable, IntrinsicMode.Max, IntrinsicDimension.Width, 0)
            );
        }
        return measure_3p2s80s(
                new MeasureScopeAdapter(scope, scope.getLayoutDirection()),
                intrinsicCalls$ui_release,
                // only the maximum height is bounded
                ConstraintsUtil.createConstraints(0, 0, 0, height, 7)
        ).getWidth();
    }

    /**
     * Same shape as maxIntrinsicHeight, differing only in the Min mode on each request, since the
     * constraints are identical for min and max.
     */
    default int minIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        ArrayList intrinsicCalls$ui_release = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            ValueMapper measurable = (ValueMapper) measurables.get(i);
            intrinsicCalls$ui_release.add(
                    new IntrinsicRequest(measurable, IntrinsicMode.Min, IntrinsicDimension.Height, 0)
            );
        }
        return measure_3p2s80s(
                new MeasureScopeAdapter(scope, scope.getLayoutDirection()),
                intrinsicCalls$ui_release,
                // only the maximum width is bounded
                ConstraintsUtil.createConstraints(0, width, 0, 0, 13)
        ).getHeight();
    }

    /**
     * Min counterpart of maxIntrinsicWidth; it bounds height, tags requests Min and Width, and
     * returns the measured width.
     */
    default int minIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        ArrayList intrinsicCalls$ui_release = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            ValueMapper measurable = (ValueMapper) measurables.get(i);
            intrinsicCalls$ui_release.add(
                    new IntrinsicRequest(measurable, IntrinsicMode.Min, IntrinsicDimension.Width, 0)
            );
        }
        return measure_3p2s80s(
                new MeasureScopeAdapter(scope, scope.getLayoutDirection()),
                intrinsicCalls$ui_release,
                // only the maximum height is bounded
                ConstraintsUtil.createConstraints(0, 0, 0, height, 7)
        ).getWidth();
    }
}
