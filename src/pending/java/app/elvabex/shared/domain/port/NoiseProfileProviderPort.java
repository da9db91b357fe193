package app.elvabex.shared.domain.port;

import app.elvabex.shared.algorithm.NoiseProfile;

import unnamed.q40;

/**
 * Supplies noise profiles looked up by camera make, model and ISO.
 */
public interface NoiseProfileProviderPort {
    NoiseProfile getProfile(String make, String model, int iso);

    /**
     * Profiles should be loaded before getProfile is expected to find them.
     */
    Object loadProfiles(q40 continuation);
}
