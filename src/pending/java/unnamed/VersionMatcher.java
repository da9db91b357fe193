/*
 * Pairs a resource with a name. The shared pattern's alternatives cover a leading or trailing dot
 * and decimal or 0x hexadecimal endings.
 */
package unnamed;

public final class VersionMatcher {
   public static final RegexPattern VERSION_PATTERN = new RegexPattern("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
   public final String name;
   public final ResourceSource resource;

   public VersionMatcher(ResourceSource resource, String name) {
      this.name = name;
      this.resource = resource;
   }
}
