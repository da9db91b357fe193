/*
 * Render processor named "BlurProcessor" that declares it reads the BLUR parameter group and
 * writes the blur uniform, and holds the current BlurParams.
 */
package unnamed;

import app.elvabex.shared.domain.model.BlurParams;

import java.util.Set;

public final class BlurGroup implements RenderProcessor {
    public final Set readKeys = IconCache.setOf(ParamGroup.BLUR);
    public final Set writeKeys = IconCache.setOf(UniformSlice.BLUR_UNIFORM);
    /**
     * Volatile, so a replacement written on one thread is seen by readers on other threads without
     * locking.
     */
    public volatile BlurParams params = new BlurParams(0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 255, null);

    @Override
    public final String getName() {
        return "BlurProcessor";
    }

    @Override
    public final Set getReads() {
        return this.readKeys;
    }

    @Override
    public final Set getWrites() {
        return this.writeKeys;
    }
}
