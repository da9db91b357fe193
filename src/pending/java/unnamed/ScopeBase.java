/*
 * An abstract base that joins ScopeSpec and ScopeTraits and adds no members of its own.
 */
package unnamed;

public abstract class ScopeBase implements ScopeSpec, ScopeTraits {
}
