package unnamed;

public abstract class ReflectionFactoryHolder {
    public static final ReflectionFactoryBase FACTORY;

    static {
        ReflectionFactoryBase reflectionFactoryBase = null;
        try {
            // The full reflection implementation is loaded only if present on the classpath;
            // otherwise the base factory is the fallback.
            reflectionFactoryBase = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        FACTORY = reflectionFactoryBase != null ? reflectionFactoryBase : new ReflectionFactoryBase();
    }

    public static ClassHandle reflectionOf(Class clazz) {
        ReflectionFactoryBase reflectionFactoryBase = FACTORY;
        // Touches the factory so class init has run; the handle does not use it.
        reflectionFactoryBase.getClass();
        return new ClassHandle(clazz);
    }
}
