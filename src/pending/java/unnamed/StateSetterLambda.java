/*
 * Writes callback input into a Compose MutableState, with kind choosing the cast and the rule
 * applied. Most kinds store the value as is, one clamps it, two set a fixed boolean only under a
 * condition, and two return a DisposeStateEffect instead of writing anything.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class StateSetterLambda implements BlurParamsCallback {
    public final MutableState state;
    public final int kind;

    public StateSetterLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        MutableState state = this.state;
        switch (kind) {
            // Kinds 0, 1, 9 and 10 behave the same and store an OptionValue.
            case 0:
                state.setValue((OptionValue) value);
                break;
            case 1:
                state.setValue((OptionValue) value);
                break;
            case 2: {
                Integer number = (Integer) value;
                state.setValue(number);
                break;
            }
            case 3: {
                Float fraction = (Float) value;
                state.setValue(fraction);
                break;
            }
            // For example, 150.0 gives 100 and 4.0 gives 10.
            case 4:
                // Rounded value kept within 10..100
                state.setValue(MathKt.clamp(ComposedModifierKt.toInt((Float) value), 10, 100));
                break;
            case 5: {
                // When the holder is not set, the state keeps its current value.
                FlagHolder holder = (FlagHolder) value;
                if (holder.isSet()) {
                    state.setValue(Boolean.TRUE);
                }
                break;
            }
            case 6: {
                FlagHolder holder = (FlagHolder) value;
                if (holder.isSet()) {
                    state.setValue(Boolean.FALSE);
                }
                break;
            }
            // Kinds 7 and 8 leave the state unchanged and return an effect bound to it, with
            // variant 0 or 1, instead of Unit.
            case 7:
                return new DisposeStateEffect(0, state);
            case 8:
                return new DisposeStateEffect(1, state);
            case 9:
                state.setValue((OptionValue) value);
                break;
            case 10:
                state.setValue((OptionValue) value);
                break;
            case 11: {
                String text = (String) value;
                state.setValue(text);
                break;
            }
            // Kind 12 and above, and any negative kind, treat the input as a Boolean.
            default: {
                Boolean flag = (Boolean) value;
                state.setValue(flag);
            }
        }

        return unit;
    }
}
