package app.elvabex.shared.algorithm;

import unnamed.Json;
import unnamed.JsonBuilder;
import unnamed.JsonKt;
import unnamed.Unit;

public final class NoiseProfileParserKt {
    /**
     * Lenient parsing accepts relaxed JSON such as unquoted keys or strings.
     */
    static final Json lenientJson = JsonKt.createJson(NoiseProfileParserKt::configureLenientJson);

    private static final Unit configureLenientJson(JsonBuilder builder) {
        builder.getClass();
        builder.setLenient(true);
        return Unit.INSTANCE;
    }
}
