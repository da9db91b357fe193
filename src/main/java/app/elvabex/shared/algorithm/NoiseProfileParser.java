/*
 * Loads camera noise profiles from JSON and picks one for a camera and ISO. parse decodes with a
 * lenient Json instance. getProfile finds the first maker and model entries that match
 * case-insensitively, converts their profiles and sorts them by ISO, then returns the exact-ISO
 * profile, a blend of the nearest lower and higher ones, or the single nearest one. Null means no
 * usable match.
 */
package app.elvabex.shared.algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;

/**
 * Parses NoiseProfiles JSON and extracts best-fitting noise parameters.
 */
public final class NoiseProfileParser {
  public static final NoiseProfileParser INSTANCE = new NoiseProfileParser();

  private NoiseProfileParser() {
  }

  public final NoiseProfile getProfile(final NoiseProfilesRoot root, final String cameraMaker, final String cameraModel, final int iso) {
    root.getClass();
    // A null or blank maker or model cannot match, so null is returned at once.
    if (cameraMaker == null || StringsKt.isBlank(cameraMaker) || cameraModel == null || StringsKt.isBlank(cameraModel)) {
      return null;
    }
    NoiseMakerJson makerJson = null;
    for (NoiseMakerJson m : root.getNoiseprofiles()) {
      // Matches on case-insensitive equality or on either name containing the other, so a short
      // maker name can match a longer one; the first entry in file order wins.
      if (StringsKt.equals(m.getMaker(), cameraMaker, true) || StringsKt.contains(cameraMaker, m.getMaker(), true) || StringsKt.contains(m.getMaker(), cameraMaker, true)) {
        makerJson = m;
        break;
      }
    }
    if (makerJson == null) {
      return null;
    }
    NoiseModelJson modelJson = null;
    for (NoiseModelJson m : makerJson.getModels()) {
      if (StringsKt.equals(m.getModel(), cameraModel, true) || StringsKt.contains(cameraModel, m.getModel(), true) || StringsKt.contains(m.getModel(), cameraModel, true)) {
        modelJson = m;
        break;
      }
    }
    if (modelJson == null) {
      return null;
    }
    List<NoiseProfileJson> rawProfiles = modelJson.getProfiles();
    List<NoiseProfile> profiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawProfiles, 10));
    for (NoiseProfileJson p : rawProfiles) {
      profiles.add(new NoiseProfile(p.getName(), p.getIso(), CollectionsKt.toFloatArray(p.getA()), CollectionsKt.toFloatArray(p.getB())));
    }
    List<NoiseProfile> sortedProfiles = CollectionsKt.sortedWith(profiles, new NoiseProfileParser$getProfile$$inlined$sortedBy$1<>());
    if (sortedProfiles.isEmpty()) {
      return null;
    }
    NoiseProfile exactMatch = null;
    for (NoiseProfile profile : sortedProfiles) {
      if (profile.getIso() == iso) {
        exactMatch = profile;
        break;
      }
    }
    if (exactMatch != null) {
      return exactMatch;
    }
    // Scanning backwards through the ascending list finds the highest ISO below the request; the
    // forward scan below finds the lowest ISO above it.
    NoiseProfile lowerProfile = null;
    ListIterator iterator = sortedProfiles.listIterator(sortedProfiles.size());
    while (true) {
      if (!iterator.hasPrevious()) {
        break;
      }
      Object previous = iterator.previous();
      NoiseProfile profile2 = (NoiseProfile) previous;
      if (profile2.getIso() < iso) {
        lowerProfile = (NoiseProfile) previous;
        break;
      }
    }
    NoiseProfile upperProfile = null;
    Iterator<NoiseProfile> it = sortedProfiles.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      NoiseProfile profile3 = it.next();
      if (profile3.getIso() > iso) {
        upperProfile = profile3;
        break;
      }
    }
    if (lowerProfile != null && upperProfile != null) {
      // Linear blend of the first three A and B coefficients; for lower ISO 100, upper 400 and a
      // request of 200, t = 100/300 ≈ 0.333. Each array needs at least three values, or indexing
      // fails.
      float t = ((float) (iso - lowerProfile.getIso())) / (upperProfile.getIso() - lowerProfile.getIso());
      float tClamped = RangesKt.coerceIn(t, 0.0f, 1.0f);
      float[] interpolatedA = new float[3];
      for (int i = 0; i < 3; i++) {
        interpolatedA[i] = (lowerProfile.getA()[i] * (1.0f - tClamped)) + (upperProfile.getA()[i] * tClamped);
      }
      float[] interpolatedB = new float[3];
      for (int i2 = 0; i2 < 3; i2++) {
        interpolatedB[i2] = (lowerProfile.getB()[i2] * (1.0f - tClamped)) + (upperProfile.getB()[i2] * tClamped);
      }
      return new NoiseProfile("interpolated ISO " + iso, iso, interpolatedA, interpolatedB);
    }
    // With only one neighbour, that profile is returned unchanged, under its own ISO and name.
    if (lowerProfile != null) {
      return lowerProfile;
    }
    if (upperProfile != null) {
      return upperProfile;
    }
    return null;
  }

  /**
   * A null string throws a NullPointerException; lenient mode accepts relaxed syntax such as
   * unquoted keys and strings.
   */
  public final NoiseProfilesRoot parse(final String jsonString) {
    jsonString.getClass();
    Json json = NoiseProfileParserKt.lenientJson;
    json.getClass();
    return (NoiseProfilesRoot) json.decodeFromString((DeserializationStrategy) NoiseProfilesRoot.Companion.serializer(), jsonString);
  }
}
