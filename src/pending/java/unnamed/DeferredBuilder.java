/*
 * Element buffer whose build sets copyOnWrite and wraps the current size and elements in a
 * FrozenList.
 */
package unnamed;

public final class DeferredBuilder extends ElementBuffer {
    public final FrozenList build() {
        this.copyOnWrite = true;
        Object[] objArr = this.elements;
        return FrozenLists.of(this.size, objArr);
    }

    public DeferredBuilder(int i) {
        super(i);
    }
}
