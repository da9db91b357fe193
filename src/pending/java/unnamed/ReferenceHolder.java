/*
 * Pairs a DataSource with an AtomicReference that starts as null, for atomic reads and writes
 * elsewhere.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {

    public final AtomicReference reference = new AtomicReference(null);
    public final DataSource source;

    public ReferenceHolder(DataSource dataSource) {
        this.source = dataSource;
    }
}
