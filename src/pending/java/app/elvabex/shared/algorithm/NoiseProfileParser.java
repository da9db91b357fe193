package app.elvabex.shared.algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import unnamed.DeserializationStrategy;
import unnamed.IterableUtils;
import unnamed.Json;
import unnamed.ListUtils;
import unnamed.MathUtils;
import unnamed.StringUtils;
import unnamed.TextUtils;

/**
 * Parses NoiseProfiles JSON and extracts best-fitting noise parameters.
 */
public final class NoiseProfileParser {
  public static final NoiseProfileParser INSTANCE = new NoiseProfileParser();

  private NoiseProfileParser() {
  }

  public final NoiseProfile getProfile(final NoiseProfilesRoot root, final String cameraMaker, final String cameraModel, final int iso) {
    root.getClass();
    // A null or blank maker or model returns null.
    if (cameraMaker == null || TextUtils.isBlank(cameraMaker) || cameraModel == null || TextUtils.isBlank(cameraModel)) {
      return null;
    }
    NoiseMakerJson makerJson = null;
    for (NoiseMakerJson m : root.getNoiseprofiles()) {
      // The first maker that matches wins. The match is case-insensitive and accepts equality or
      // either name containing the other, so a short name can match broadly.
      if (StringUtils.equal(m.getMaker(), cameraMaker, true) || TextUtils.contains(cameraMaker, m.getMaker(), true) || TextUtils.contains(m.getMaker(), cameraMaker, true)) {
        makerJson = m;
        break;
      }
    }
    if (makerJson == null) {
      return null;
    }
    NoiseModelJson modelJson = null;
    for (NoiseModelJson m : makerJson.getModels()) {
      if (StringUtils.equal(m.getModel(), cameraModel, true) || TextUtils.contains(cameraModel, m.getModel(), true) || TextUtils.contains(m.getModel(), cameraModel, true)) {
        modelJson = m;
        break;
      }
    }
    if (modelJson == null) {
      return null;
    }
    List<NoiseProfileJson> rawProfiles = modelJson.getProfiles();
    // The profiles are copied so they can be sorted by ascending ISO without touching the source
    // list.
    List<NoiseProfile> profiles = new ArrayList<>(IterableUtils.collectionSizeOrDefault(rawProfiles, 10));
    for (NoiseProfileJson p : rawProfiles) {
      profiles.add(new NoiseProfile(p.getName(), p.getIso(), ListUtils.toFloatArray(p.getA()), ListUtils.toFloatArray(p.getB())));
    }
    List<NoiseProfile> sortedProfiles = ListUtils.sortedWith(profiles, new NoiseProfileParser$getProfile$$inlined$sortedBy$1<>());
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
    NoiseProfile lowerProfile = null;
    // Walking backward from the end finds the highest ISO below the request.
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
      // The two ISOs differ, since both sit strictly on either side of iso, so the divisor is
      // never zero.
      float t = ((float) (iso - lowerProfile.getIso())) / (upperProfile.getIso() - lowerProfile.getIso());
      float tClamped = MathUtils.coerceIn(t, 0.0f, 1.0f);
      float[] interpolatedA = new float[3];
      // Only the first three entries of A and B are read, so shorter arrays throw.
      for (int i = 0; i < 3; i++) {
        interpolatedA[i] = (lowerProfile.getA()[i] * (1.0f - tClamped)) + (upperProfile.getA()[i] * tClamped);
      }
      float[] interpolatedB = new float[3];
      for (int i2 = 0; i2 < 3; i2++) {
        interpolatedB[i2] = (lowerProfile.getB()[i2] * (1.0f - tClamped)) + (upperProfile.getB()[i2] * tClamped);
      }
      return new NoiseProfile("interpolated ISO " + iso, iso, interpolatedA, interpolatedB);
    }
    // Outside the profiled range, the nearest endpoint profile is returned unchanged.
    if (lowerProfile != null) {
      return lowerProfile;
    }
    if (upperProfile != null) {
      return upperProfile;
    }
    return null;
  }

  public final NoiseProfilesRoot parse(final String jsonString) {
    jsonString.getClass();
    Json json = NoiseProfileParserKt.lenientJson;
    json.getClass();
    return (NoiseProfilesRoot) json.decodeFromString((DeserializationStrategy) NoiseProfilesRoot.Companion.serializer(), jsonString);
  }
}
