package unnamed;

/**
 * Holds only the Hover it was created with, exposed as parentJob.
 */
public final class HoverExit implements HoverListener {

    public final Hover parentJob;

    public HoverExit(Hover hover) {
        this.parentJob = hover;
    }
}
