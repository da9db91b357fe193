/*
 * Holds a wait time parsed from a JSON object. parseFrom returns as soon as it reads
 * nextRequestWaitMillis and throws IOException otherwise; equals, hashCode and toString depend
 * only on that one long.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {
    public final long waitMillis;

    public LogResponse(long j) {
        this.waitMillis = j;
    }

    public static LogResponse parseFrom(BufferedReader bufferedReader) throws IOException {
        JsonReader jsonReader = new JsonReader(bufferedReader);
        try {
            jsonReader.beginObject();
            // Fields before the wanted one are skipped; fields after it are never read because the
            // method returns early.
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // The value may be quoted or bare, so "2500" and 2500 both give 2500.
                    return new LogResponse(jsonReader.peek() == JsonToken.STRING ? Long.parseLong(jsonReader.nextString()) : jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            // Reached when the object ends without the field, including an empty object {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // The finally block closes the JsonReader on every path, including the early return
            // and the exception, and closing it also closes the wrapped BufferedReader.
            jsonReader.close();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            return this.waitMillis == ((LogResponse) obj).waitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.waitMillis;
        // Folds the high 32 bits into the low ones before XOR with the constant; for waitMillis 5
        // the result is 5 ^ 1000003.
        return (int) (j ^ (j >>> 32)) ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        return FloatHashingKt.appendAndBuild(this.waitMillis, "}", sb);
    }
}
