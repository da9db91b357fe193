/*
 * Groups independent static helpers that share no state. Most join strings and numbers through
 * StringBuilder. Others update a Compose Composer or build Compose errors, put two pairs into a
 * HashMap, reset a transport request, or log through a measurement log object.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import com.google.android.gms.measurement.internal.zzic;

import java.util.HashMap;

import kotlin.KotlinNothingValueException;

public abstract class MessageFormat {

    /**
     * Sets two value/block pairs in order through the Updater view of the composer: the measure
     * policy first, then the composition local map.
     */
    public static Composer updateComposer(Composer $composer, RowMeasurePolicy rowMeasurePolicy, ComposeLambdaDispatcher composeFunction2, CompositionLocalMap compositionLocalMap, ComposeLambdaDispatcher composeFunction22) {
        Composer composer = Updater.constructor_impl($composer);
        Updater.set_impl_2(composer, rowMeasurePolicy, composeFunction2);
        Updater.set_impl_2(composer, compositionLocalMap, composeFunction22);
        return composer;
    }

    /**
     * An argument of 0 throws NullPointerException, because throw null throws that. Otherwise it
     * returns i - 1, so 5 gives 4 and Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
     */
    public static int subtractOne(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }

    /**
     * For example, ("(", 1.5f, ", ", 2.0f, ")") gives "(1.5, 2.0)".
     */
    public static String concatFloats(String prefix, float v1, String middle, float v2, String suffix) {
        return new StringBuilder(prefix).append(v1).append(middle).append(v2).append(suffix).toString();
    }

    public static String concat(String prefix, String suffix) {
        return new StringBuilder(prefix).append(suffix).toString();
    }

    /**
     * The output order is prefix, v1, middle, v2, which differs from the parameter order. ("x=",
     * ",", 3, 4) gives "x=3,4".
     */
    public static String concatInts(String prefix, String middle, int v1, int v2) {
        return new StringBuilder(prefix).append(v1).append(middle).append(v2).toString();
    }

    public static String concat3(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole content, including any text that was
     * already in it.
     */
    public static String appendTwo(String a, String b, StringBuilder builder) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String concatBuilder(String prefix, StringBuilder builder) {
        // The cast selects append(Object), which adds the builder's current text, or "null" if the
        // builder is null.
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    /**
     * Appends suffix before value, despite the parameter order. A builder holding "a" with value 7
     * and suffix "=" returns "a=7".
     */
    public static String appendStringInt(StringBuilder builder, int value, String suffix) {
        builder.append(suffix);
        builder.append(value);
        return builder.toString();
    }

    public static String appendCharSuffix(StringBuilder builder, String middle, char ch) {
        builder.append(middle);
        builder.append(ch);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String main) {
        return new StringBuilder().append(main);
    }

    public static StringBuilder newBuilderFour(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Reports the message and then returns the exception without throwing it; the caller must
     * throw it.
     */
    public static KotlinNothingValueException unreachableError(String message) {
        ErrorReporter.report(message);
        return new KotlinNothingValueException();
    }

    /**
     * Stores the remembered value before calling apply with key2 and functions.
     */
    public static void updateAndApply(int value, Composer composer, int key2, StateSaverFunctions functions) {
        composer.updateRememberedValue(value);
        composer.apply(key2, functions);
    }

    /**
     * Boxes the int indexes as Integer keys that map to the strings. If index1 equals index2,
     * value2 replaces value1.
     */
    public static void putTwo(int index1, HashMap map, String value1, int index2, String value2) {
        map.put(index1, value1);
        map.put(index2, value2);
    }

    /**
     * Appends the value formatted by ColorPalette.format, then the text.
     */
    public static void appendLong(long value, String text, StringBuilder builder) {
        builder.append((Object) ColorPalette.format(value));
        builder.append(text);
    }

    public static void resetAndSetTime(TransportRequest transportRequest, long time) {
        transportRequest.getSession().reset();
        transportRequest.setTime(time);
    }

    public static void logInfo(zzic log, String message) {
        log.zzaW().zzb().zza(message);
    }

    /**
     * Returns quietly for null. Any non-null argument calls UnknownFieldExceptionKt.fail.
     */
    public static void failIfNotNull(Object obj) {
        if (obj == null) {
            return;
        }
        UnknownFieldExceptionKt.fail();
    }

    /**
     * Joins first and second into one string before appending it, then appends the character.
     */
    public static void appendConcatAndChar(String first, String second, StringBuilder builder, char ch) {
        builder.append(new StringBuilder(first).append(second).toString());
        builder.append(ch);
    }

    /**
     * Appends in the order v1, b, v2, d.
     */
    public static void appendFloatSegments(StringBuilder builder, float v1, String b, float v2, String d) {
        builder.append(v1);
        builder.append(b);
        builder.append(v2);
        builder.append(d);
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * The returned flag reports whether a Compose trace is in progress, not anything about the
     * block's result. endNode runs after the block.
     */
    public static boolean invokeAndEndNode(SuspendFunction2 block, Composer composer, int v1) {
        block.invoke(composer, v1);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Calls composeRuntimeError with the message and returns a new exception for the caller to
     * throw.
     */
    public static KotlinNothingValueException composeError(String message) {
        ComposerKt.composeRuntimeError(message);
        return new KotlinNothingValueException();
    }

    /**
     * The reverse of putTwo: the strings are the keys and the boxed ints are the values. If keyA
     * equals keyB, index2 is kept.
     */
    public static void putReversed(int index1, HashMap map, String keyA, int index2, String keyB) {
        map.put(keyA, index1);
        map.put(keyB, index2);
    }

    public static void logError(zzic log, String message) {
        log.zzaW().zze().zza(message);
    }
}
