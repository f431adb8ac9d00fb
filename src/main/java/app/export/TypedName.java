/*
 * Mutable pair of an int type and a name.
 */
package app.export;

public final class TypedName {
    public int type;
    public String name;

    public TypedName(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
