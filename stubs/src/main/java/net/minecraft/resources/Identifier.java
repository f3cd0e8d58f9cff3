package net.minecraft.resources;

/** Stand-in of the host's resource id, printed as namespace:path. */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** An id without a namespace is minecraft's; a malformed one throws. */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        Identifier parsed = colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
        if (!parsed.namespace.matches("[a-z0-9_.-]+") || !parsed.path.matches("[a-z0-9_./-]+")) throw new IllegalArgumentException("Invalid id: " + id);
        return parsed;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
