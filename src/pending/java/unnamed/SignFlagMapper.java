/*
 * Passes a float delta through the dispatcher's onDelta and records whether the result is positive
 * or negative in two state holders, a result of 0 setting both to false. NaN returns 0 without
 * calling onDelta or touching either flag.
 */
package unnamed;

public final class SignFlagMapper implements FloatMapper {
    public final DeltaDispatcher state;

    public SignFlagMapper(DeltaDispatcher state) {
        this.state = state;
    }

    @Override
    public final float map(float f) {
        float value;
        if (Float.isNaN(f)) {
            return 0.0f;
        }
        DeltaDispatcher dispatcher = this.state;
        value = ((Number) dispatcher.onDelta.invoke(Float.valueOf(f))).floatValue();
        dispatcher.lastDeltaPositive.setValue(Boolean.valueOf(value > 0.0f));
        dispatcher.lastDeltaNegative.setValue(Boolean.valueOf(value < 0.0f));
        return value;
    }
}
