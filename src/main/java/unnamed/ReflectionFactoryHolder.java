/*
 * Chooses a Kotlin reflection factory once, at class load. It uses the full kotlin-reflect
 * implementation when that class can be loaded and instantiated, and the base ReflectionFactory
 * otherwise. reflectionOf wraps the given class in a new ClassReference.
 */
package unnamed;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactory FACTORY;

    static {
        ReflectionFactory reflectionFactoryBase = null;
        try {
            reflectionFactoryBase = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        // Any of the caught failures leaves the local null, so the base factory becomes the
        // fallback.
        FACTORY = reflectionFactoryBase != null ? reflectionFactoryBase : new ReflectionFactory();
    }

    public static ClassReference reflectionOf(Class clazz) {
        ReflectionFactory reflectionFactoryBase = FACTORY;
        reflectionFactoryBase.getClass();
        return new ClassReference(clazz);
    }
}
