/*
 * Immutable value pairing a string id with a resource number. Two presets are equal only when both
 * fields match, and the hash mixes the fields as 31 * id.hashCode() + nameRes.
 */
package unnamed;

public final class WbPreset {
    public final String id;
    public final int nameRes;

    public WbPreset(String id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WbPreset)) return false;
        WbPreset o = (WbPreset) other;
        // id must not be null, since equals and hashCode both dereference it.
        return id.equals(o.id) && nameRes == o.nameRes;
    }

    @Override
    public final int hashCode() {
        int r = id.hashCode();
        r = 31 * r + Integer.hashCode(nameRes);
        return r;
    }

    @Override
    public final String toString() {
        return "WBPreset(id=" + id + ", nameRes=" + nameRes + ")";
    }
}
