/*
 * Holds one shared Json instance, built from the library defaults with lenient parsing switched
 * on, which NoiseProfileParser.parse uses to decode profile JSON.
 */
package app.elvabex.shared.algorithm;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public final class NoiseProfileParserKt {
    static final Json lenientJson = JsonKt.Json(Json.Default, NoiseProfileParserKt::configureLenientJson);

    private static final Unit configureLenientJson(JsonBuilder builder) {
        builder.getClass();
        builder.setLenient(true);
        return Unit.INSTANCE;
    }
}
