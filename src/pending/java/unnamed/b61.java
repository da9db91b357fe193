/*
 * Abstract frame handler that shares one a61 instance; the default a only throws when priority is
 * null.
 */
package unnamed;

public abstract class b61 {
    public static final a61 a = new a61();

    public abstract void b(k61 frame);

    public void a(d61 stream, ku2 priority) {
        priority.getClass();
    }
}
