// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft;

public final class class_2960 {

    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
