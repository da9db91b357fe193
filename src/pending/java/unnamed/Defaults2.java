/*
 * Holds one shared DefaultConfig, built once at class load with ConfigValues.DEFAULT in all five
 * value slots and false.
 */
package unnamed;

public abstract class Defaults2 {
    public static final DefaultConfig defaultConfig;

    static {
        ConfigValues configValues = ConfigValues.DEFAULT;
        defaultConfig = new DefaultConfig(configValues, configValues, configValues, configValues, configValues, false);
    }
}
