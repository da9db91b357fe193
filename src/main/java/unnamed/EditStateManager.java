/*
 * Turns a photo's edit state into a nested JSON string and back, hashes files with SHA-256, and
 * maps a Uri to a filesystem path. toJson writes one object per adjustment group through the small
 * per-type helpers. fromJson reads the same keys back, replacing absent or non-finite numbers with
 * per-field defaults and taking some optional groups from a caller-supplied fallback state. Any
 * exception while parsing returns that fallback whole, so a parse error never reaches the caller.
 * The static methods take a manager only to log under its tag, and the hash and path methods
 * return null rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.compose.ui.geometry.Rect;

import app.elvabex.app.domain.database.EditStateDao;
import app.elvabex.app.domain.database.EditStateDatabase;
import app.elvabex.shared.domain.model.AstroDenoiseParams;
import app.elvabex.shared.domain.model.BlurParams;
import app.elvabex.shared.domain.model.ColorGradingParams;
import app.elvabex.shared.domain.model.ColorMixParams;
import app.elvabex.shared.domain.model.ColorParams;
import app.elvabex.shared.domain.model.ColorRangeParams;
import app.elvabex.shared.domain.model.CurvePoint;
import app.elvabex.shared.domain.model.CurvesParams;
import app.elvabex.shared.domain.model.EffectsParams;
import app.elvabex.shared.domain.model.GradingRegionParams;
import app.elvabex.shared.domain.model.SplitToneParams;
import app.elvabex.shared.domain.model.SplitToneRegionParams;
import app.elvabex.shared.domain.model.VignetteParams;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Holds an EditStateDao obtained at construction; the static methods below receive an instance
 * only to read logTag for their log calls.
 */
public final class EditStateManager {

    /**
     * Tag passed to Log.w and Log.e in the failure paths of the static methods.
     */
    public final String logTag = "EditStateManager";

    public final EditStateDao editStateDao;

    public EditStateManager(Context context) {
        // Gets the DAO from the EditStateDatabase companion's getInstance for this context; only
        // the DAO is kept, not the database object.
        this.editStateDao = EditStateDatabase.Companion.getInstance(context).editStateDao();
    }

    /**
     * 计算文件哈希（SHA-256），失败时返回 null
     */
    public static final String computeFileHash(EditStateManager manager, String filePath) {
        // Returns null both when the file is missing and when anything fails, such as an
        // unreadable file or a directory, so callers cannot tell these cases apart from the
        // result.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Streams the file in 8 KB chunks so memory use stays fixed whatever the file size;
            // try-with-resources closes the stream even when a read throws.
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int bytesRead;
                while ((bytesRead = fis.read(buffer)) != -1) {
                    // Only bytesRead bytes are fed in, because the last read usually fills the
                    // buffer only partly; passing the whole buffer would hash stale bytes left
                    // from the previous chunk.
                    digest.update(buffer, 0, bytesRead);
                }
            }

            byte[] hashBytes = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte value : hashBytes) {
                // %02x on a byte prints its unsigned value as two lowercase digits, so -1 becomes
                // ff and 10 becomes 0a; the 32-byte digest therefore yields a 64-character string.
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        } catch (Exception e) {
            // The stack trace is logged at warning level and null is returned instead of
            // rethrowing.
            Log.w(manager.logTag, "计算文件哈希失败", e);
            return null;
        }
    }

    /**
     * 将 EditState 序列化为 JSON 字符串
     */
    public static final String toJson(EditStateManager manager, EditState state) throws org.json.JSONException {
        // Key names here must match the ones fromJson reads; offset is never written, so on
        // reading it always comes from the fallback state.
        JSONObject json = new JSONObject();

        // 保存 isRaw
        json.put("isRaw", state.isRaw);

        // 基础调整
        JSONObject light = new JSONObject();
        // Android's JSONObject rejects NaN and infinite numbers with a JSONException, which this
        // method passes on to its caller rather than writing an invalid number.
        light.put("exposure", Float.valueOf(state.light.exposure));
        light.put("contrast", Float.valueOf(state.light.contrast));
        light.put("highlights", Float.valueOf(state.light.highlights));
        light.put("shadows", Float.valueOf(state.light.shadows));
        light.put("whites", Float.valueOf(state.light.whites));
        light.put("blacks", Float.valueOf(state.light.blacks));
        light.put("contrastFulcrum", Float.valueOf(state.light.contrastFulcrum));
        json.put("light", light);

        // 白平衡
        JSONObject whiteBalance = new JSONObject();
        whiteBalance.put("temperature", Float.valueOf(state.whiteBalance.temperature));
        whiteBalance.put("tint", Float.valueOf(state.whiteBalance.tint));
        json.put("whiteBalance", whiteBalance);

        // 裁剪
        JSONObject crop = new JSONObject();
        // aspectRatio is a nullable Float: when it is null or NaN the key is left out, and
        // fromJson then restores it as null. The NaN check matters because put would throw on that
        // value.
        if (state.crop.aspectRatio != null && !Float.isNaN(state.crop.aspectRatio)) {
            crop.put("aspectRatio", state.crop.aspectRatio);
        }
        // When this key is absent on reading, fromJson uses the name free.
        crop.put("aspectRatioName", state.crop.aspectRatioName);
        crop.put("rotation", Float.valueOf(state.crop.rotation));
        crop.put("rotate90", state.crop.rotate90);
        crop.put("flipHorizontal", state.crop.flipHorizontal);
        crop.put("flipVertical", state.crop.flipVertical);
        crop.put("verticalTilt", Float.valueOf(state.crop.verticalTilt));
        crop.put("horizontalTilt", Float.valueOf(state.crop.horizontalTilt));
        crop.put("transformRotate", Float.valueOf(state.crop.transformRotate));
        crop.put("transformAspect", Float.valueOf(state.crop.transformAspect));
        crop.put("transformScale", Float.valueOf(state.crop.transformScale));
        crop.put("transformXOffset", Float.valueOf(state.crop.transformXOffset));
        crop.put("transformYOffset", Float.valueOf(state.crop.transformYOffset));
        crop.put("viewAspect", Float.valueOf(state.crop.viewAspect));

        // 裁剪矩形
        JSONObject cropRect = new JSONObject();
        // Rect is not a JSON type, so it is stored as four separate numbers; fromJson rebuilds it
        // and validates all four together.
        cropRect.put("left", Float.valueOf(state.crop.cropRect.getLeft()));
        cropRect.put("top", Float.valueOf(state.crop.cropRect.getTop()));
        cropRect.put("right", Float.valueOf(state.crop.cropRect.getRight()));
        cropRect.put("bottom", Float.valueOf(state.crop.cropRect.getBottom()));
        crop.put("cropRect", cropRect);
        json.put("crop", crop);

        // 颜色混合
        JSONObject colorMix = new JSONObject();
        // Each of the eight hue ranges becomes a three-key object through colorRangeToJson;
        // fromJson reads every one with getJSONObject, so none may be dropped.
        colorMix.put("red", colorRangeToJson(state.colorMix.getRed()));
        colorMix.put("orange", colorRangeToJson(state.colorMix.getOrange()));
        colorMix.put("yellow", colorRangeToJson(state.colorMix.getYellow()));
        colorMix.put("green", colorRangeToJson(state.colorMix.getGreen()));
        colorMix.put("aqua", colorRangeToJson(state.colorMix.getAqua()));
        colorMix.put("blue", colorRangeToJson(state.colorMix.getBlue()));
        colorMix.put("purple", colorRangeToJson(state.colorMix.getPurple()));
        colorMix.put("magenta", colorRangeToJson(state.colorMix.getMagenta()));
        json.put("colorMix", colorMix);

        // 颜色分级
        JSONObject colorGrading = new JSONObject();
        // Regions share the hue, saturation and luminance shape of the color ranges; balance sits
        // beside them and is read back with getDouble, which makes it required.
        colorGrading.put("shadows", gradingRegionToJson(state.colorGrading.getShadows()));
        colorGrading.put("midtones", gradingRegionToJson(state.colorGrading.getMidtones()));
        colorGrading.put("highlights", gradingRegionToJson(state.colorGrading.getHighlights()));
        colorGrading.put("balance", Float.valueOf(state.colorGrading.getBalance()));
        json.put("colorGrading", colorGrading);

        // 颜色调整
        JSONObject color = new JSONObject();
        // color is optional on reading: a string without this object takes fallback.color.
        color.put("vibrance", Float.valueOf(state.color.getVibrance()));
        color.put("saturation", Float.valueOf(state.color.getSaturation()));
        json.put("color", color);

        // 分阶色调
        JSONObject splitTone = new JSONObject();
        // splitTone is optional on reading and falls back to fallback.splitTone, but once the
        // object is present its three regions are required.
        splitTone.put("shadows", splitToneRegionToJson(state.splitTone.getShadows()));
        splitTone.put("midtones", splitToneRegionToJson(state.splitTone.getMidtones()));
        splitTone.put("highlights", splitToneRegionToJson(state.splitTone.getHighlights()));
        splitTone.put("balance", Float.valueOf(state.splitTone.getBalance()));
        json.put("splitTone", splitTone);

        // 效果调整
        JSONObject effects = new JSONObject();
        effects.put("texture", Float.valueOf(state.effects.getTexture()));
        effects.put("clarity", Float.valueOf(state.effects.getClarity()));
        effects.put("sharpen", Float.valueOf(state.effects.getSharpen()));
        effects.put("luminanceNR", Float.valueOf(state.effects.getLuminanceNR()));
        effects.put("colorNR", Float.valueOf(state.effects.getColorNR()));
        effects.put("dehaze", Float.valueOf(state.effects.getDehaze()));
        json.put("effects", effects);

        // 暗角
        JSONObject vignette = new JSONObject();
        vignette.put("amount", Float.valueOf(state.vignette.getAmount()));
        vignette.put("midpoint", Float.valueOf(state.vignette.getMidpoint()));
        vignette.put("roundness", Float.valueOf(state.vignette.getRoundness()));
        vignette.put("feather", Float.valueOf(state.vignette.getFeather()));
        json.put("vignette", vignette);

        // 模糊
        JSONObject blur = new JSONObject();
        // type is read back with optInt and defaults to 0 when it is absent.
        blur.put("type", state.blur.getType());
        blur.put("amount", Float.valueOf(state.blur.getAmount()));
        blur.put("centerX", Float.valueOf(state.blur.getCenterX()));
        blur.put("centerY", Float.valueOf(state.blur.getCenterY()));
        blur.put("radiusX", Float.valueOf(state.blur.getRadiusX()));
        blur.put("radiusY", Float.valueOf(state.blur.getRadiusY()));
        blur.put("rotation", Float.valueOf(state.blur.getRotation()));
        blur.put("feather", Float.valueOf(state.blur.getFeather()));
        json.put("blur", blur);

        // 曲线
        JSONObject curves = new JSONObject();
        // Each curve channel becomes an array of x,y objects in list order. On reading, a missing
        // channel, or one with fewer than two points, becomes the straight line from (0,0) to
        // (1,1).
        curves.put("rgb", curvePointsToJson(state.curves.getRgb()));
        curves.put("red", curvePointsToJson(state.curves.getRed()));
        curves.put("green", curvePointsToJson(state.curves.getGreen()));
        curves.put("blue", curvePointsToJson(state.curves.getBlue()));
        json.put("curves", curves);

        // 助手设置
        json.put("restorationMode", state.restorationMode);
        json.put("denoiseIso", state.denoiseIso);
        json.put("denoiseStrength", Float.valueOf(state.denoiseStrength));
        json.put("starReductionBlur", Float.valueOf(state.starReductionBlur));
        // astroDenoise is optional on reading and falls back to fallback.astroDenoise.
        JSONObject astroDenoise = new JSONObject();
        astroDenoise.put("patchSize", state.astroDenoise.getPatchSize());
        astroDenoise.put("strength", Float.valueOf(state.astroDenoise.getStrength()));
        astroDenoise.put("luma", Float.valueOf(state.astroDenoise.getLuma()));
        astroDenoise.put("chroma", Float.valueOf(state.astroDenoise.getChroma()));
        json.put("astroDenoise", astroDenoise);

        // Returns the compact form with no added whitespace.
        return json.toString();
    }

    /**
     * 从 JSON 字符串反序列化为 EditState
     */
    public static final EditState fromJson(EditStateManager manager, String json, EditState fallback) {
        // Required groups (light, whiteBalance, crop, colorMix, colorGrading, effects, vignette,
        // blur) and isRaw are read with getJSONObject or getBoolean, which throw when the key is
        // missing; the catch below then returns fallback unchanged.
        try {
            // Malformed text throws here and goes straight to the fallback.
            JSONObject jsonObj = new JSONObject(json);

            // 基础调整
            JSONObject lightJson = jsonObj.getJSONObject("light");
            // Within a group, each number is optional: optFiniteFloat supplies the default shown
            // whenever the key is absent, cannot be read as a number, or is not finite.
            LightParams2 light = new LightParams2(
                    optFiniteFloat(lightJson, "exposure", 0.0),
                    optFiniteFloat(lightJson, "contrast", 0.0),
                    optFiniteFloat(lightJson, "highlights", 0.0),
                    optFiniteFloat(lightJson, "shadows", 0.0),
                    optFiniteFloat(lightJson, "whites", 0.0),
                    optFiniteFloat(lightJson, "blacks", 0.0),
                    optFiniteFloat(lightJson, "contrastFulcrum", 0.1845)
            );

            // 白平衡
            JSONObject wbJson = jsonObj.getJSONObject("whiteBalance");
            ReferenceWhite whiteBalance = new ReferenceWhite(
                    optFiniteFloat(wbJson, "temperature", 5000.0),
                    optFiniteFloat(wbJson, "tint", 0.0)
            );

            // 裁剪
            JSONObject cropJson = jsonObj.getJSONObject("crop");
            // optJSONObject returns null when cropRect is absent or is not an object, and that
            // case gives the full unit rectangle.
            JSONObject cropRectJson = cropJson.optJSONObject("cropRect");
            Rect cropRect;
            if (cropRectJson != null) {
                // The values are cast to float before the check below, so a double too large for
                // float turns into infinity. abs(x) <= MAX_VALUE is false for NaN and for both
                // infinities, which makes the check a finiteness test. A single bad edge resets
                // all four: left NaN with top 0.1, right 0.9 and bottom 0.8 still yields
                // (0,0,1,1).
                float left = (float) cropRectJson.optDouble("left", 0.0);
                float top = (float) cropRectJson.optDouble("top", 0.0);
                float right = (float) cropRectJson.optDouble("right", 1.0);
                float bottom = (float) cropRectJson.optDouble("bottom", 1.0);
                // 任一值不是有限数时使用完整区域
                cropRect = Math.abs(left) <= Float.MAX_VALUE && Math.abs(top) <= Float.MAX_VALUE
                        && Math.abs(right) <= Float.MAX_VALUE && Math.abs(bottom) <= Float.MAX_VALUE
                        ? new Rect(left, top, right, bottom)
                        : new Rect(0f, 0f, 1f, 1f);
            } else {
                // With no cropRect stored, the rectangle spans 0 to 1 on both axes.
                cropRect = new Rect(0f, 0f, 1f, 1f);
            }

            // aspectRatio stays null when the key is absent or holds JSON null, matching toJson,
            // which skips null and NaN; a present non-numeric value makes getDouble throw, and
            // fallback is returned.
            Float aspectRatio = null;
            if (cropJson.has("aspectRatio") && !cropJson.isNull("aspectRatio")) {
                aspectRatio = (float) cropJson.getDouble("aspectRatio");
            }
            // Crop numbers are read with optDouble and cast to float; absent keys take the
            // defaults listed, such as 100 for transformScale and 1 for viewAspect.
            CropParams2 crop = new CropParams2(
                    aspectRatio,
                    cropJson.optString("aspectRatioName", "free"),
                    (float) cropJson.optDouble("rotation", 0.0),
                    cropJson.optInt("rotate90", 0),
                    cropJson.optBoolean("flipHorizontal", false),
                    cropJson.optBoolean("flipVertical", false),
                    (float) cropJson.optDouble("verticalTilt", 0.0),
                    (float) cropJson.optDouble("horizontalTilt", 0.0),
                    (float) cropJson.optDouble("transformRotate", 0.0),
                    (float) cropJson.optDouble("transformAspect", 0.0),
                    (float) cropJson.optDouble("transformScale", 100.0),
                    (float) cropJson.optDouble("transformXOffset", 0.0),
                    (float) cropJson.optDouble("transformYOffset", 0.0),
                    (float) cropJson.optDouble("viewAspect", 1.0),
                    cropRect
            );

            // 颜色混合
            JSONObject colorMixJson = jsonObj.getJSONObject("colorMix");
            // All eight ranges are required: a missing colour name throws, and the whole result
            // becomes fallback.
            ColorMixParams colorMix = new ColorMixParams(
                    parseColorRange(colorMixJson.getJSONObject("red")),
                    parseColorRange(colorMixJson.getJSONObject("orange")),
                    parseColorRange(colorMixJson.getJSONObject("yellow")),
                    parseColorRange(colorMixJson.getJSONObject("green")),
                    parseColorRange(colorMixJson.getJSONObject("aqua")),
                    parseColorRange(colorMixJson.getJSONObject("blue")),
                    parseColorRange(colorMixJson.getJSONObject("purple")),
                    parseColorRange(colorMixJson.getJSONObject("magenta"))
            );

            // 颜色分级
            JSONObject colorGradingJson = jsonObj.getJSONObject("colorGrading");
            ColorGradingParams colorGrading = new ColorGradingParams(
                    parseGradingRegion(colorGradingJson.getJSONObject("shadows")),
                    parseGradingRegion(colorGradingJson.getJSONObject("midtones")),
                    parseGradingRegion(colorGradingJson.getJSONObject("highlights")),
                    (float) colorGradingJson.getDouble("balance")
            );

            // 颜色调整
            ColorParams color;
            // has is also true for a key holding JSON null; getJSONObject then throws, and
            // fallback is returned whole.
            if (jsonObj.has("color")) {
                JSONObject colorJson = jsonObj.getJSONObject("color");
                color = new ColorParams(
                        optFiniteFloat(colorJson, "vibrance", 0.0),
                        optFiniteFloat(colorJson, "saturation", 1.0)
                );
            } else {
                // Absent color keeps the fallback's value, so a string written without this group
                // still loads.
                color = fallback.color;
            }

            // 分阶色调
            SplitToneParams splitTone;
            // Presence of splitTone makes its three regions required; balance alone is optional
            // and defaults to 0.
            if (jsonObj.has("splitTone")) {
                JSONObject splitToneJson = jsonObj.getJSONObject("splitTone");
                splitTone = new SplitToneParams(
                        parseSplitToneRegion(splitToneJson.getJSONObject("shadows")),
                        parseSplitToneRegion(splitToneJson.getJSONObject("midtones")),
                        parseSplitToneRegion(splitToneJson.getJSONObject("highlights")),
                        optFiniteFloat(splitToneJson, "balance", 0.0)
                );
            } else {
                splitTone = fallback.splitTone;
            }

            // 效果调整
            JSONObject effectsJson = jsonObj.getJSONObject("effects");
            EffectsParams effects = new EffectsParams(
                    optFiniteFloat(effectsJson, "texture", 0.0),
                    optFiniteFloat(effectsJson, "clarity", 0.0),
                    optFiniteFloat(effectsJson, "sharpen", 0.0),
                    optFiniteFloat(effectsJson, "luminanceNR", 0.0),
                    optFiniteFloat(effectsJson, "colorNR", 0.0),
                    optFiniteFloat(effectsJson, "dehaze", 0.0)
            );

            // 暗角
            JSONObject vignetteJson = jsonObj.getJSONObject("vignette");
            VignetteParams vignette = new VignetteParams(
                    optFiniteFloat(vignetteJson, "amount", 0.0),
                    optFiniteFloat(vignetteJson, "midpoint", 50.0),
                    optFiniteFloat(vignetteJson, "roundness", 0.0),
                    optFiniteFloat(vignetteJson, "feather", 50.0)
            );

            // 模糊
            JSONObject blurJson = jsonObj.getJSONObject("blur");
            // optInt returns 0 when type is absent or cannot be read as a number.
            BlurParams blur = new BlurParams(
                    blurJson.optInt("type", 0),
                    optFiniteFloat(blurJson, "amount", 0.0),
                    optFiniteFloat(blurJson, "centerX", 0.5),
                    optFiniteFloat(blurJson, "centerY", 0.5),
                    optFiniteFloat(blurJson, "radiusX", 0.3),
                    optFiniteFloat(blurJson, "radiusY", 0.3),
                    optFiniteFloat(blurJson, "rotation", 0.0),
                    optFiniteFloat(blurJson, "feather", 75.0)
            );

            // 曲线
            CurvesParams curves;
            // Each channel uses optJSONArray, so a missing or non-array channel reaches
            // parseCurvePoints as null and becomes the identity curve.
            if (jsonObj.has("curves")) {
                JSONObject curvesJson = jsonObj.getJSONObject("curves");
                curves = new CurvesParams(
                        parseCurvePoints(curvesJson.optJSONArray("rgb")),
                        parseCurvePoints(curvesJson.optJSONArray("red")),
                        parseCurvePoints(curvesJson.optJSONArray("green")),
                        parseCurvePoints(curvesJson.optJSONArray("blue"))
                );
            } else {
                curves = fallback.curves;
            }

            AstroDenoiseParams astroDenoise;
            // A missing group takes the fallback's object whole; inside a present group, patchSize
            // defaults to 1 and strength to 12.
            if (jsonObj.has("astroDenoise")) {
                JSONObject astroDenoiseJson = jsonObj.getJSONObject("astroDenoise");
                astroDenoise = new AstroDenoiseParams(
                        astroDenoiseJson.optInt("patchSize", 1),
                        optFiniteFloat(astroDenoiseJson, "strength", 12.0),
                        optFiniteFloat(astroDenoiseJson, "luma", 0.22),
                        optFiniteFloat(astroDenoiseJson, "chroma", 1.0)
                );
            } else {
                astroDenoise = fallback.astroDenoise;
            }

            // isRaw 必须存在于参数JSON中，缺失时抛出异常并返回基础参数
            boolean isRaw = jsonObj.getBoolean("isRaw");

            // 注意：offset不参与序列化，沿用基础参数中的值
            ReferenceWhite offset = fallback.offset;

            // Top-level numbers come from opt methods without a finiteness check. offset is read
            // from fallback on every successful path, so fallback must not be null: otherwise
            // reading its offset throws, and the catch returns null.
            return new EditState(
                    light,
                    whiteBalance,
                    curves,
                    splitTone,
                    color,
                    colorMix,
                    colorGrading,
                    effects,
                    vignette,
                    blur,
                    crop,
                    jsonObj.optInt("restorationMode", -1),
                    jsonObj.optInt("denoiseIso", 3200),
                    (float) jsonObj.optDouble("denoiseStrength", 1.0),
                    (float) jsonObj.optDouble("starReductionBlur", 0.0),
                    astroDenoise,
                    isRaw,
                    offset
            );
        } catch (Exception e) {
            // Logged at error level; the caller receives fallback by reference, not a copy.
            Log.e(manager.logTag, "反序列化参数失败，返回基础参数", e);
            // 解析失败，返回基础参数
            return fallback;
        }
    }

    // 辅助方法：读取浮点值，非有限值（NaN、无穷）时使用默认值
    private static float optFiniteFloat(JSONObject json, String key, double defaultValue) {
        // optDouble returns the default for an absent key and for a value it cannot read as a
        // number.
        float value = (float) json.optDouble(key, defaultValue);
        // The float cast comes before the test, so 1e39 becomes Infinity and falls back; NaN fails
        // the comparison too, so, for example, a NaN exposure comes back as its default 0.
        return Math.abs(value) <= Float.MAX_VALUE ? value : (float) defaultValue;
    }

    // 辅助方法：ColorRange 序列化
    public static JSONObject colorRangeToJson(ColorRangeParams range) throws org.json.JSONException {
        // Writes the three keys parseColorRange reads back.
        JSONObject json = new JSONObject();
        json.put("hue", Float.valueOf(range.getHue()));
        json.put("saturation", Float.valueOf(range.getSaturation()));
        json.put("luminance", Float.valueOf(range.getLuminance()));
        return json;
    }

    // 辅助方法：ColorRange 反序列化
    public static ColorRangeParams parseColorRange(JSONObject json) {
        // Missing or non-finite components become 0.
        return new ColorRangeParams(
                optFiniteFloat(json, "hue", 0.0),
                optFiniteFloat(json, "saturation", 0.0),
                optFiniteFloat(json, "luminance", 0.0)
        );
    }

    // 辅助方法：GradingRegion 序列化
    public static JSONObject gradingRegionToJson(GradingRegionParams region) throws org.json.JSONException {
        // Mirrors parseGradingRegion key for key.
        JSONObject json = new JSONObject();
        json.put("hue", Float.valueOf(region.getHue()));
        json.put("saturation", Float.valueOf(region.getSaturation()));
        json.put("luminance", Float.valueOf(region.getLuminance()));
        return json;
    }

    // 辅助方法：GradingRegion 反序列化
    public static GradingRegionParams parseGradingRegion(JSONObject json) {
        // Each component defaults to 0 when missing or non-finite.
        return new GradingRegionParams(
                optFiniteFloat(json, "hue", 0.0),
                optFiniteFloat(json, "saturation", 0.0),
                optFiniteFloat(json, "luminance", 0.0)
        );
    }

    // 辅助方法：SplitToneRegion 序列化
    public static JSONObject splitToneRegionToJson(SplitToneRegionParams region) throws org.json.JSONException {
        // Mirrors parseSplitToneRegion; the split-tone balance is written by the caller, not here.
        JSONObject json = new JSONObject();
        json.put("hue", Float.valueOf(region.getHue()));
        json.put("saturation", Float.valueOf(region.getSaturation()));
        json.put("luminance", Float.valueOf(region.getLuminance()));
        return json;
    }

    // 辅助方法：SplitToneRegion 反序列化
    public static SplitToneRegionParams parseSplitToneRegion(JSONObject json) {
        // Each component defaults to 0 when missing or non-finite.
        return new SplitToneRegionParams(
                optFiniteFloat(json, "hue", 0.0),
                optFiniteFloat(json, "saturation", 0.0),
                optFiniteFloat(json, "luminance", 0.0)
        );
    }

    // 辅助方法：CurvePoint 列表序列化
    public static JSONArray curvePointsToJson(List<CurvePoint> points) throws org.json.JSONException {
        // Writes points in list order without sorting or removing duplicates; an empty list gives
        // an empty array, which parseCurvePoints later turns into the identity curve.
        JSONArray array = new JSONArray();
        for (CurvePoint point : points) {
            JSONObject pointJson = new JSONObject();
            pointJson.put("x", Float.valueOf(point.getX()));
            pointJson.put("y", Float.valueOf(point.getY()));
            array.put(pointJson);
        }
        return array;
    }

    // 辅助方法：CurvePoint 列表反序列化
    public static List<CurvePoint> parseCurvePoints(JSONArray array) throws org.json.JSONException {
        // null arrives from optJSONArray when the channel is absent or is not an array.
        if (array == null) {
            // The default curve is the straight line from (0,0) to (1,1).
            return CollectionsKt.listOf(new CurvePoint(0f, 0f), new CurvePoint(1f, 1f));
        }
        List<CurvePoint> points = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws for an element that is not an object; the exception propagates
            // to fromJson, which then returns its fallback.
            JSONObject pointJson = array.getJSONObject(i);
            // Missing or non-finite coordinates become 0, so a point stored as an empty object
            // reads as (0,0).
            points.add(new CurvePoint(
                    optFiniteFloat(pointJson, "x", 0.0),
                    optFiniteFloat(pointJson, "y", 0.0)
            ));
        }
        // 确保至少有2个点
        if (points.size() < 2) {
            // Zero or one parsed point is replaced by the identity line, so a lone stored point
            // such as (0.5,0.7) is discarded.
            return CollectionsKt.listOf(new CurvePoint(0f, 0f), new CurvePoint(1f, 1f));
        }
        // Points keep their stored order; no sorting or range clamping is done here.
        return points;
    }

    // 从URI获取文件路径
    public static final String resolveFilePath(EditStateManager manager, Context context, Uri uri) {
        // Any exception, including a SecurityException from the query, is logged and gives null.
        try {
            String scheme = uri.getScheme();
            // A Uri without a scheme is not resolved.
            if (scheme == null) {
                return null;
            }

            if ("file".equals(scheme)) {
                // A file Uri already carries the path.
                return uri.getPath();
            }

            if ("content".equals(scheme)) {
                // A content Uri is resolved by asking its provider for the MediaStore DATA column
                // only.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // query may return null, and that gives null here.
                if (cursor == null) {
                    return null;
                }
                try {
                    // Only the first row is read; a query with no rows gives null.
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the provider did not return the column,
                        // which yields null instead of an exception.
                        if (idx >= 0) {
                            return cursor.getString(idx);
                        }
                    }
                    return null;
                } finally {
                    // The finally closes the cursor on every path, including the early returns
                    // above.
                    cursor.close();
                }
            }

            // Schemes other than file and content get no resolution.
            return null;
        } catch (Exception e) {
            Log.w(manager.logTag, "无法获取文件路径", e);
            return null;
        }
    }
}
