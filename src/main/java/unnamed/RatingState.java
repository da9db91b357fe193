/*
 * Holds one serializable flag, printed by toString as just true or false.
 */
package unnamed;

import java.io.Serializable;

public final class RatingState implements Serializable {
    public boolean ratingPrompted;

    @Override
    public final String toString() {
        return String.valueOf(this.ratingPrompted);
    }
}
