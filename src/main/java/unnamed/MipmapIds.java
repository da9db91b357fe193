/*
 * Holds integer identifiers for three launcher icon mipmap resources.
 */
package unnamed;

public abstract class MipmapIds {
    public static int ic_launcher = 0x7f0c0000;
    public static int ic_launcher_foreground = 0x7f0c0001;
    public static int ic_launcher_round = 0x7f0c0002;
}
