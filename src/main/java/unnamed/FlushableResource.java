/*
 * Abstract base for resources that can be both flushed and closed; it adds no members.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public abstract
class FlushableResource implements Closeable, Flushable {
}
