/*
 * Gathers unrelated static helpers in a companion object, next to a small instance API that maps a
 * flat item index to the interval holding it and reads that interval's key or content type. The
 * helpers parse an HTTP-style status line, read a font-family XML resource into provider or file
 * font descriptions, convert between Android and Compose rectangles, and look up SQLite result
 * columns by name. Others check a runtime permission together with its app op, build RAW decode
 * settings from edit parameters, and open a RAW file from a descriptor with a path fallback. Most
 * helpers keep no state. The exceptions are the two static instance slots, and the XML helpers,
 * which must be called with the parser at a defined position.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.view.DragEvent
import android.view.KeyEvent
import android.view.View
import android.window.BackEvent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect as ComposeRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.sqlite.SQLiteStatement

import app.elvabex.app.R
import app.elvabex.app.libraw.LibRaw
import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.model.EffectsParams

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.SortedSet
import java.util.concurrent.Executor

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.launch

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Subclasses supply intervals(), and keyAt and contentTypeAt resolve each global index through its
 * intervalAt. The companion's helpers do not depend on any instance.
 */
abstract class RenderKeyFactory {
    companion object {

        @JvmField
        var primaryInstance: InstanceSlot? = null

        /**
         * Second static slot, set up the same way as primaryInstance and also untouched by this
         * class.
         */
        @JvmField
        var secondaryInstance: InstanceSlot? = null

        /**
         * Accepts three prefixes: "HTTP/1.x ", "ICY " and "SOURCETABLE ". Example: "HTTP/1.1 200
         * OK" has '1' at index 7 and a space at index 8, so the code is read from indices 9–11 as
         * 200, index 12 must be a space, and the text is "OK". Any other shape throws
         * ProtocolException carrying the whole line.
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): HttpStatus {
            val codeStart: Int
            val httpVersion: HttpVersion
            when {
                statusLine.startsWith("HTTP/1.") -> {
                    // The prefix "HTTP/1.x " is nine characters long, so the status code starts at
                    // index 9.
                    codeStart = 9
                    // Needs at least nine characters so that index 8 exists, and that character
                    // must be a space before the minor version digit at index 7 is read.
                    if (statusLine.length >= 9 && statusLine[8] == ' ') {
                        // Subtracting '0' turns the digit character into its number. Only 0 and 1
                        // are accepted, so "HTTP/1.2 200" is rejected.
                        httpVersion = when (statusLine[7] - '0') {
                            0 -> HttpVersion.HTTP_1_0
                            1 -> HttpVersion.HTTP_1_1
                            else -> throw ProtocolException("Unexpected status line: $statusLine")
                        }
                    } else {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                }
                // An "ICY " line is reported as HTTP/1.0, with the code right after the
                // four-character prefix.
                statusLine.startsWith("ICY ") -> {
                    httpVersion = HttpVersion.HTTP_1_0
                    codeStart = 4
                }
                // "SOURCETABLE " is twelve characters long. Its lines are reported as HTTP/1.1.
                statusLine.startsWith("SOURCETABLE ") -> {
                    httpVersion = HttpVersion.HTTP_1_1
                    codeStart = 12
                }
                else -> throw ProtocolException("Unexpected status line: $statusLine")
            }
            // The status code is always exactly three characters wide.
            val codeEnd = codeStart + 3
            // A line cut short inside the code, such as "ICY 20", fails here before substring can
            // go out of range.
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Three characters that do not form a number, such as "ICY abc", are rejected instead
            // of producing a code.
            val code = statusLine.substring(codeStart, codeEnd).toIntOrNull() ?: throw ProtocolException(
                "Unexpected status line: $statusLine"
            )
            // The reason phrase is optional. "ICY 200" gives an empty text. If anything follows
            // the code it must start with a space, so "ICY 2000" is rejected.
            val text = if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // codeStart + 4 equals codeEnd + 1, so the separating space is left out of the
                // text.
                statusLine.substring(codeStart + 4)
            } else ""
            return HttpStatus(httpVersion, code, text)
        }

        /**
         * Moves the parser to the first start tag and requires it to be font-family. If the
         * element carries both a provider authority and a package, it returns a provider family
         * built from its fallback children or its query attributes. Otherwise it collects the font
         * children into a file family, or returns null when there are none.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fontMlFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyResult? {
            var type: Int
            // Skips START_DOCUMENT, whitespace and other events that come before the root element.
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
            // Reaching END_DOCUMENT without a start tag means the resource has no elements.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // require throws XmlPullParserException when the current tag is not font-family, so
            // later code can rely on that name.
            parser.require(XmlPullParser.START_TAG, null, "font-family")
            return if (parser.name == "font-family") {
                // All family attributes are copied out of one TypedArray and the array is recycled
                // at once. Missing values fall back to these defaults: 0 for the certificate
                // resource (meaning none), 1 for the fetch strategy and 500 for the fetch timeout.
                val array = resources.obtainAttributes(
                    Xml.asAttributeSet(parser),
                    FontResourceIds.FontFamily
                )
                val providerAuthority = array.getString(
                    FontResourceIds.FontFamily_fontProviderAuthority
                )
                val providerPackage = array.getString(
                    FontResourceIds.FontFamily_fontProviderPackage
                )
                val providerQuery = array.getString(
                    FontResourceIds.FontFamily_fontProviderQuery
                )
                val fallbackQuery = array.getString(
                    FontResourceIds.FontFamily_fontProviderFallbackQuery
                )
                val providerCerts = array.getResourceId(
                    FontResourceIds.FontFamily_fontProviderCerts,
                    0
                )
                val providerFetchStrategy = array.getInteger(
                    FontResourceIds.FontFamily_fontProviderFetchStrategy,
                    1
                )
                val providerFetchTimeout = array.getInteger(
                    FontResourceIds.FontFamily_fontProviderFetchTimeout,
                    500
                )
                val systemFontFamilyName = array.getString(
                    FontResourceIds.FontFamily_fontProviderSystemFontFamily
                )
                array.recycle()
                // The provider form needs both an authority and a package. If either is missing,
                // the element is read as a list of font files.
                if (providerAuthority != null && providerPackage != null) {
                    val result: MutableList<FontProviderEntry> = ArrayList()
                    // Certificates are decoded once, and the same list is shared by every provider
                    // entry built below.
                    val certs = fontMlBase64Arrays(resources, providerCerts)
                    // Child elements are always consumed in full, either by the inner loops or by
                    // skip. The first END_TAG seen at this level is therefore the closing tag of
                    // font-family.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        // Text and other non-start events between children are ignored.
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        if (parser.name == "fallback") {
                            val fallback = resources.obtainAttributes(
                                Xml.asAttributeSet(parser),
                                FontResourceIds.FontFamilyProviderFallback
                            )
                            try {
                                val query = fallback.getString(
                                    FontResourceIds.FontFamilyProviderFallback_fontProviderQuery
                                )
                                val name = fallback.getString(
                                    FontResourceIds.FontFamilyProviderFallback_fontProviderSystemFontFamily
                                )
                                val variation =
                                    fallback.getString(
                                        FontResourceIds.FontFamilyProviderFallback_fontVariationSettings
                                    )
                                // A fallback without a query throws. The finally block still
                                // recycles the TypedArray.
                                if (query == null) {
                                    throw XmlPullParserException("query attribute must be set in fallback element")
                                }
                                // Consumes everything inside the fallback element, so the parser
                                // rests on its end tag before the outer loop goes on.
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    skip(parser)
                                }
                                result.add(
                                    FontProviderEntry(
                                        providerAuthority, providerPackage, query,
                                        certs, name, variation
                                    )
                                )
                            } finally {
                                fallback.recycle()
                            }
                        } else {
                            skip(parser)
                        }
                    }
                    // Attribute queries are used only when there are no fallback children. The
                    // main query goes first, then the optional fallback query, keeping that order
                    // in the list.
                    if (result.isEmpty()) {
                        if (providerQuery != null) {
                            result.add(
                                FontProviderEntry(
                                    providerAuthority, providerPackage, providerQuery, certs, null, null
                                )
                            )
                            if (fallbackQuery != null) {
                                result.add(
                                    FontProviderEntry(
                                        providerAuthority, providerPackage, fallbackQuery, certs,
                                        null, null
                                    )
                                )
                            }
                        } else {
                            // With neither a query attribute nor fallback children, the message
                            // goes to IllegalStateCheck.failArgument and the method returns null.
                            IllegalStateCheck.failArgument("The provider font XML requires query attribute or fallback children.")
                            return null
                        }
                    }
                    ProviderFontFamily(
                        result,
                        providerFetchStrategy,
                        providerFetchTimeout,
                        systemFontFamilyName,
                    )
                } else {
                    // Font-file branch: each font child becomes one entry. Any other child is
                    // skipped.
                    val fontList: MutableList<FontFileEntry> = ArrayList()
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        if (parser.name == "font") {
                            val font = resources.obtainAttributes(
                                Xml.asAttributeSet(parser),
                                FontResourceIds.FontFamilyFont
                            )
                            // For each attribute the app-namespace value is preferred, and the
                            // android: namespace attribute is read only when the app one is
                            // absent.
                            val weightAttr = if (font.hasValue(FontResourceIds.FontFamilyFont_fontWeight)) {
                                FontResourceIds.FontFamilyFont_fontWeight
                            } else {
                                FontResourceIds.FontFamilyFont_android_fontWeight
                            }
                            val styleAttr = if (font.hasValue(FontResourceIds.FontFamilyFont_fontStyle)) {
                                FontResourceIds.FontFamilyFont_fontStyle
                            } else {
                                FontResourceIds.FontFamilyFont_android_fontStyle
                            }
                            val ttcIndexAttr = if (font.hasValue(FontResourceIds.FontFamilyFont_ttcIndex)) {
                                FontResourceIds.FontFamilyFont_ttcIndex
                            } else {
                                FontResourceIds.FontFamilyFont_android_ttcIndex
                            }
                            val variationSettingsAttr =
                                if (font.hasValue(FontResourceIds.FontFamilyFont_fontVariationSettings)
                                ) {
                                    FontResourceIds.FontFamilyFont_fontVariationSettings
                                } else {
                                    FontResourceIds.FontFamilyFont_android_fontVariationSettings
                                }
                            // Missing values default to weight 400, upright style and collection
                            // index 0. The font counts as italic only when the style value is
                            // exactly 1.
                            val weight = font.getInt(weightAttr, 400)
                            val isItalic = 1 == font.getInt(styleAttr, 0)
                            val ttcIndex = font.getInt(ttcIndexAttr, 0)
                            val variationSettings = font.getString(variationSettingsAttr)
                            val resourceIdAttr = if (font.hasValue(FontResourceIds.FontFamilyFont_font)) {
                                FontResourceIds.FontFamilyFont_font
                            } else {
                                FontResourceIds.FontFamilyFont_android_font
                            }
                            // The same attribute is read twice: once as a resource id (0 when
                            // absent) and once as its raw string, which is kept as the filename.
                            val resourceId = font.getResourceId(resourceIdAttr, 0)
                            val filename = font.getString(resourceIdAttr)
                            // The array is recycled before the font's children are skipped,
                            // because all needed values are already copied.
                            font.recycle()
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skip(parser)
                            }
                            fontList.add(
                                FontFileEntry(
                                    weight, ttcIndex, resourceId, filename,
                                    variationSettings, isItalic
                                )
                            )
                        } else {
                            skip(parser)
                        }
                    }
                    // A family with no font children returns null rather than an empty family.
                    if (fontList.isEmpty()) null else FileFontFamily(
                        fontList.toTypedArray()
                    )
                }
            } else {
                skip(parser)
                null
            }
        }

        /** Combines two characters of [text], starting at [index], into one value of 7 bits per character. */
        @JvmStatic
        fun decodeCharPair(index: Int, text: String): Int {
            // Shifting left by 7 multiplies the first character's code by 128. Example: codes 1
            // and 2 give 128 + 2 = 130.
            return (text[index].code shl 7) + text[index + 1].code
        }

        /**
         * A certsId of 0 means no certificates and returns an empty list. The type of the first
         * item decides the layout. If it is a reference, each item points to a string array and
         * yields one inner list. Otherwise certsId is itself a string array and yields a single
         * inner list. Every string is Base64-decoded with the DEFAULT flags.
         */
        @JvmStatic
        fun fontMlBase64Arrays(
            resources: Resources,
            certsId: Int
        ): List<List<ByteArray>> {
            if (certsId == 0) return emptyList()
            val typedArray = resources.obtainTypedArray(certsId)
            try {
                if (typedArray.length() == 0) return emptyList()
                val result = ArrayList<List<ByteArray>>()
                if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                    // Each item references a string array
                    for (index in 0 until typedArray.length()) {
                        val arrayId = typedArray.getResourceId(index, 0)
                        // Items that resolve to resource id 0 are left out, so the result can hold
                        // fewer lists than the array has items.
                        if (arrayId != 0) {
                            result.add(
                                resources.getStringArray(arrayId).map { base64 -> Base64.decode(base64, Base64.DEFAULT) }
                            )
                        }
                    }
                } else {
                    result.add(
                        resources.getStringArray(certsId).map { base64 -> Base64.decode(base64, Base64.DEFAULT) }
                    )
                }
                return result
            } finally {
                // Runs even when Base64.decode throws on malformed input, so the TypedArray is
                // always returned.
                typedArray.recycle()
            }
        }

        /**
         * If the node is not attached, the message is passed to v91.b. The result of
         * ji1.a(qc0.m0(node)) is then cast to View, and a non-View value throws
         * ClassCastException.
         */
        @JvmStatic
        fun requireView(node: DelegatableNode): View {
            if (!node.node.isAttached) {
                v91.b("Cannot get View because the Modifier node is not currently attached.")
            }
            return ji1.a(qc0.m0(node)) as View
        }

        @JvmStatic
        fun getEffectsParams(params: EditParameters): EffectsParams {
            // Any positive restorationMode returns a copy with luminance noise reduction, color
            // noise reduction and sharpening set to zero, keeping every other effect field. A mode
            // of zero or below returns the same effects object.
            return if (params.restorationMode > 0) {
                params.effects.copy(
                    luminanceNR = 0f,
                    colorNR = 0f,
                    sharpen = 0f
                )
            } else params.effects
        }

        @JvmStatic
        fun resolveFilePath(context: Context, uri: Uri): String? {
            // Looks up the MediaStore DATA column for the uri and reads only the first row. The
            // result is null when there is no row or no such column, and also when the query
            // throws, in which case the exception is logged.
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)

                context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        // getColumnIndex returns -1 when the cursor lacks the column.
                        return if (column != -1) cursor.getString(column) else null
                    }
                }
            } catch (e: Exception) {
                Log.w("LibRawImageDecoder", "resolveFilePath failed", e)
            }
            return null
        }

        /**
         * Подготовка параметров рендера
         */
        @JvmStatic
        fun createDecodeParams(params: EditParameters, isHighQuality: Boolean): RawDecodeParams {
            // When restoration is active, fx already has noise reduction and sharpening at zero,
            // so those decode values start at zero.
            val fx = getEffectsParams(params)
            // Astro denoise needs a positive mode with bit 0x10 set. Mode 0x11 turns it on, mode
            // 0x01 does not.
            val astroDenoiseActive = params.restorationMode > 0 && (params.restorationMode and 0x10) != 0

            val astroDenoiseParams = if (astroDenoiseActive) {
                DenoiseOptions(
                    patchSize = params.astroDenoise.patchSize,
                    strength = params.astroDenoise.strength,
                    luma = params.astroDenoise.luma,
                    chroma = params.astroDenoise.chroma,
                    isHighQuality = isHighQuality
                )
            } else null

            // Effect values are divided by 100, so a slider value of 50 becomes 0.5.
            var luminanceNR = fx.luminanceNR / 100f
            var colorNR = fx.colorNR / 100f

            // Dehaze only raises noise-reduction floors when restoration is off. Dehaze 50 gives t
            // = 0.5, so luma NR becomes at least 0.05 and color NR at least 0.15, while higher
            // existing values are kept by maxOf. t is clamped, so dehaze 150 acts like 100.
            if (fx.dehaze > 0.001f && params.restorationMode <= 0) {
                val t = (fx.dehaze / 100f).coerceIn(0f, 1f)
                luminanceNR = maxOf(luminanceNR, 0.1f * t)
                colorNR = maxOf(colorNR, t * 0.3f)
            }

            // sharpen is scaled by 1/100 like the noise values. starReductionBlur is passed
            // through unchanged.
            return RawDecodeParams(
                lumaNoiseReduction = luminanceNR,
                colorNoiseReduction = colorNR,
                sharpen = fx.sharpen / 100f,
                isHighQuality = isHighQuality,
                starReduction = params.starReductionBlur,
                astroDenoiseActive = astroDenoiseActive,
                astroDenoiseParams = astroDenoiseParams
            )
        }

        /**
         * Returns value − origin in nanoseconds. The test is negative only when value and origin
         * differ in sign and the difference takes a different sign from value, which is exactly
         * when a signed Long subtraction overflows.
         */
        @JvmStatic
        fun saturatingDiff(value: Long, origin: Long): Duration {
            val diff = value - origin
            val unit = DurationUnit.NANOSECONDS
            // The subtraction overflowed
            if (((diff xor value) and (diff xor origin).inv()) < 0L) {
                if (unit < DurationUnit.MILLISECONDS) {
                    // Whole milliseconds and the remainders are subtracted separately, and neither
                    // step can overflow. Example: value = Long.MAX_VALUE and origin = −1 give
                    // 9223372036854 ms plus 775807 − (−1) = 775808 ns, which are then added as
                    // Durations.
                    val millisDiff = value / 1000000L - origin / 1000000L
                    val nanosDiff = value % 1000000L - origin % 1000000L
                    return millisDiff.toDuration(DurationUnit.MILLISECONDS) + nanosDiff.toDuration(unit)
                }
                // Result is the negation of infiniteDurationFor(diff), so a negative wrapped diff
                // becomes +INFINITE and a non-negative one becomes −INFINITE.
                return -infiniteDurationFor(diff)
            }
            return diff.toDuration(unit)
        }

        @Composable
        fun LoadingIndicator() {
            Column(
                verticalArrangement = wl2.e,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.loading),
                    color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skip(parser: XmlPullParser) {
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }

        /** Subtracts [b] from [a], keeping [Int.MAX_VALUE] as is and never going below zero. */
        @JvmStatic
        fun subtractClamped(a: Int, b: Int): Int {
            // Int.MAX_VALUE is left unchanged: subtractClamped(Int.MAX_VALUE, 5) returns
            // Int.MAX_VALUE. Otherwise 10 − 3 = 7 and 3 − 10 is clamped to 0.
            if (a == Int.MAX_VALUE) return a
            val result = a - b
            return if (result < 0) 0 else result
        }

        /** Multiplies two pairs of floats packed into longs, component by component. */
        @JvmStatic
        fun multiplyPacked(value: Long, scale: Long): Long {
            // The high 32 bits hold the first float and the low 32 bits the second. Example: value
            // (2f, 3f) and scale (0.5f, 2f) give (1f, 6f).
            val x = Float.fromBits((scale shr 32).toInt()) * Float.fromBits((value shr 32).toInt())
            val y = Float.fromBits((scale and 0xffffffffL).toInt()) * Float.fromBits((value and 0xffffffffL).toInt())
            // Masking y's bits stops sign extension of a negative float's bits from overwriting
            // the high half that holds x.
            return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
        }

        @JvmStatic
        fun toAndroidRect(rect: IntRect): Rect {
            return Rect(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun toAndroidRect(rect: ComposeRect): Rect {
            // toInt truncates toward zero, so 1.7 becomes 1 and −1.7 becomes −1. Edges are not
            // rounded outward.
            return Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
        }

        @JvmStatic
        fun toAndroidRectF(rect: ComposeRect): RectF {
            return RectF(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun toComposeRect(rect: Rect): ComposeRect {
            return ComposeRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        }

        /** Waits for a pointer event whose changes are all released and returns its first change. */
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: z23): Any? {
            // Loops until it returns: each pass awaits an event through scope.e(ib2.Main). Only
            // events whose d field shares a bit with mask 0x42 are checked, and the first change
            // is returned only when pe0.i holds for every change.
            while (true) {
                val event = scope.e(ib2.Main) as hb2
                val changes = event.a
                if ((event.d and 0x42) != 0) {
                    var allUp = true
                    for (i in 0 until changes.size) {
                        if (!pe0.i(changes[i] as nb2)) {
                            allUp = false
                            break
                        }
                    }
                    if (allUp) return changes[0]
                }
            }
        }

        @JvmStatic
        fun toComposeRect(rect: RectF): ComposeRect {
            return ComposeRect(rect.left, rect.top, rect.right, rect.bottom)
        }

        @JvmStatic
        fun ensureNotNull(value: Any?, message: String) {
            // Null values are handed to IllegalStateCheck.failNull with the message. Non-null
            // values pass through with no effect.
            if (value != null) {
                return
            }
            IllegalStateCheck.failNull(message)
        }

        @JvmStatic
        fun convertBackEvent(event: BackEvent): n12 {
            val touchX = event.touchX
            val touchY = event.touchY
            val progress = event.progress
            val swipeEdge = event.swipeEdge
            // frameTimeMillis exists only on API 36 and above. Older releases report 0.
            val frameTime = if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L
            // Arguments are passed in the order swipe edge, progress, x, y, frame time.
            return n12(swipeEdge, progress, touchX, touchY, frameTime)
        }

        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            // The platform permission check runs first with this process's pid and uid. A denial
            // there ends the method before any app op is looked at.
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName = context.packageName
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            // A permission with no matching app op counts as granted once the check above has
            // passed.
            val op = AppOpsManager.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
            // Without a package name on the context, the first package registered for the uid is
            // used. A uid with no packages is denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }
                packageName = packages[0]
            }
            val currentUid = android.os.Process.myUid()
            val currentPackage = context.packageName
            // On Android Q and above, checkOpNoThrow checks the op without recording it: first for
            // the calling uid and this package, then, only if that is allowed, for this uid and
            // the package from AppIdentity.opPackageName. A missing AppOpsManager counts as
            // MODE_IGNORED.
            val mode = if (currentUid == uid && currentPackage == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val manager = context.getSystemService(AppOpsManager::class.java)

                    val self = if (manager == null) {
                        AppOpsManager.MODE_IGNORED
                    } else {
                        manager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                    }
                    if (self == AppOpsManager.MODE_ALLOWED) {
                        val opPackage = AppIdentity.opPackageName(context)
                        if (manager == null) {
                            AppOpsManager.MODE_IGNORED
                        } else {
                            manager.checkOpNoThrow(op, uid, opPackage)
                        }
                    } else {
                        self
                    }
                } else {
                    // Before Q, the op is recorded as a proxy op. The !! throws
                    // NullPointerException if the AppOpsManager service is unavailable.
                    context.getSystemService(AppOpsManager::class.java)!!
                        .noteProxyOpNoThrow(op, packageName)
                }
            } else {
                context.getSystemService(AppOpsManager::class.java)!!
                    .noteProxyOpNoThrow(op, packageName)
            }
            // The result is PERMISSION_GRANTED (0), PERMISSION_DENIED (−1), or −2 when the
            // permission is held but its app op is not allowed.
            return if (mode == AppOpsManager.MODE_ALLOWED) {
                PackageManager.PERMISSION_GRANTED
            } else {
                // Denied by the app op
                -2
            }
        }

        @JvmStatic
        fun columnIndexOf(statement: SQLiteStatement, name: String): Int {
            val columnCount = statement.getColumnCount()
            for (i in 0 until columnCount) {
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }
            val quotedName = "`$name`"
            val quotedColumnCount = statement.getColumnCount()
            for (i in 0 until quotedColumnCount) {
                if (quotedName == statement.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler? {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: IllegalAccessException) {
                // If reflection cannot reach the constructor, the fallback is an ordinary Handler,
                // whose messages are not asynchronous.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InvocationTargetException) {
                // Exceptions thrown inside the constructor are unwrapped: RuntimeException and
                // Error are rethrown as they are, and any other cause goes to
                // ErrorHelpers.rethrowWrapped, after which the method returns null.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                ErrorHelpers.rethrowWrapped(cause)
                return null
            }
        }

        @JvmStatic
        fun asCoroutineDispatcher(executor: Executor): o60 {
            // A re0 executor returns its f field directly. Any other executor is wrapped in a new
            // bq0.
            val wrapper = executor as? re0
            if (wrapper != null) {
                return wrapper.f
            }
            return bq0(executor)
        }

        @JvmStatic
        fun columnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
            val index = columnIndexOf(statement, name)
            if (index >= 0) {
                return index
            }
            val columnCount = statement.getColumnCount()
            val columnNames = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(statement.getColumnName(i))
            }
            val available = columnNames.joinToString()
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
        }

        @JvmStatic
        fun lastElement(list: List<*>?): Any? {
            if (list != null) {
                if (!list.isEmpty()) {
                    // A non-null, non-empty list returns its last element. An empty list calls
                    // ErrorHelpers.listIsEmpty and returns null.
                    return list[list.size - 1]
                }
                ErrorHelpers.listIsEmpty()
                return null
            }
            val iterator = (list as List<*>).iterator()
            var element: Any?
            do {
                element = iterator.next()
            } while (iterator.hasNext())
            return element
        }

        @JvmStatic
        fun completionCause(job: InternedString): Any? {
            val state = job.getStateValue()
            val failed = state as? FailedState
            if (failed != null) {
                return failed.cause
            }
            return null
        }

        /** Packs the pressed modifier keys into bits: Alt 1, Ctrl 2, Meta 4, Shift 8. */
        @JvmStatic
        fun keyModifierFlags(event: KeyEvent): Int {
            // Example: Ctrl and Shift held together give 2 | 8 = 10.
            return (if (event.isAltPressed) 1 else 0) or (if (event.isCtrlPressed) 2 else 0) or
                (if (event.isMetaPressed) 4 else 0) or (if (event.isShiftPressed) 8 else 0)
        }

        @JvmStatic
        fun getValueProperty(owner: ReflectionFactoryHolder, key: AccessibilityKey): Any? = owner.config.getOrNull(key)

        @JvmStatic
        fun getDragPosition(event: Canvas2): Long {
            val dropEvent = event.platformEvent as DragEvent
            val x = dropEvent.x
            val y = dropEvent.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun hasSameComparator(
            comparator: Comparator<*>,
            elements: Collection<*>
        ): Boolean {
            // A SortedSet with a null comparator uses natural ordering, so vz1.f is compared in
            // its place. An m81 supplies its own comparator. Any other collection returns false
            // without comparing.
            val otherComparator: Comparator<*>? = when (elements) {
                is SortedSet<*> -> elements.comparator() ?: vz1.f
                is m81<*> -> elements.comparator
                else -> return false
            }
            // Comparators are compared with equals, so two different instances with the same
            // ordering count as the same only if their class defines equals that way.
            return comparator == otherComparator
        }

        @JvmStatic
        fun infiniteDurationFor(delta: Long): Duration =
            if (delta < 0L) -Duration.INFINITE
            else Duration.INFINITE

        @JvmStatic
        fun memoize(supplier: t13): t13 {
            if (supplier !is v13) {
                if (supplier is u13) {
                    return supplier
                }
                if (supplier is Serializable) {
                    return u13(supplier)
                }
                val memoizing = v13()
                memoizing.f = supplier
                return memoizing
            }
            return supplier
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openRawFile(raw: LibRaw, pfd: ParcelFileDescriptor, filePath: () -> String?): Int {
            // dup leaves the caller's descriptor open, and detachFd hands the duplicate fd number
            // to openFd, so that ParcelFileDescriptor no longer closes it. A result of 0 ends the
            // attempt at once.
            val openFd = raw.openFd(pfd.dup().detachFd())
            if (openFd == 0) return 0
            Log.w("LibRawImageDecoder", "openFd failed ($openFd), trying open(path) fallback")
            // An exception from the path lambda is treated as having no path.
            val path = try {
                filePath()
            } catch (e: Exception) {
                null
            }
            // The path fallback is tried only when the file exists and is readable. Its result is
            // returned as it is.
            if (path != null && File(path).canRead()) {
                return raw.open(path)
            }
            Log.w("LibRawImageDecoder", "open(path) fallback: path=$path not available")
            // When the fallback cannot be tried, the original openFd code is returned, not a code
            // from open.
            return openFd
        }
    }

    open fun contentTypeAt(index: Int): Any? {
        // The global index is turned into an offset within its interval. Example: an interval
        // starting at 10 gives index 13 a local index of 3, and that value is passed to the
        // content's type function.
        val interval = intervals().intervalAt(index)
        val localIndex = index - interval.startIndex
        return interval.content.type.invoke(localIndex)
    }

    open fun keyAt(index: Int): Any {
        val interval = intervals().intervalAt(index)
        val localIndex = index - interval.startIndex
        // The key function is optional. When it is missing or returns null, the fallback key is
        // built from the global index, not the local one.
        val key = interval.content.key
        if (key != null) {
            val value = key.invoke(localIndex)
            if (value != null) {
                return value
            }
        }
        return DefaultItemKey(index)
    }

    /**
     * Supplies the interval structure that keyAt and contentTypeAt both search with intervalAt.
     */
    abstract fun intervals(): HttpStatus
}
