/*
 * Immutable value for another participant's caret: id, display name, color, start location,
 * selection length and a moved value. withLocation copies a caret with a new start, and equals,
 * hashCode and toString all use the same six fields.
 */
package unnamed;

public final class RemoteCaret {
    public final int color;
    public final String id;
    public final int length;
    public final int location;
    public final long moved;
    public final String name;

    public RemoteCaret(String id, String name, int color, int location, int length, long moved) {
        // id and name are checked for null with getClass; the remaining fields are primitives.
        id.getClass();
        name.getClass();
        this.id = id;
        this.name = name;
        this.color = color;
        this.location = location;
        this.length = length;
        this.moved = moved;
    }

    /**
     * Copies every field except location, so a caret at location 4 with length 2 becomes location
     * 9 with length 2 after withLocation(caret, 9).
     */
    public static RemoteCaret withLocation(RemoteCaret caret, int location) {
        String id = caret.id;
        String name = caret.name;
        int color = caret.color;
        int length = caret.length;
        long moved = caret.moved;
        id.getClass();
        name.getClass();
        return new RemoteCaret(id, name, color, location, length, moved);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteCaret)) {
            return false;
        }
        RemoteCaret remoteCaret = (RemoteCaret) obj;
        return ObjectUtils.areEqual(this.id, remoteCaret.id) && ObjectUtils.areEqual(this.name, remoteCaret.name) && this.color == remoteCaret.color && this.location == remoteCaret.location && this.length == remoteCaret.length && this.moved == remoteCaret.moved;
    }

    @Override
    public final int hashCode() {
        // The hash folds id, name, color, location and length with a factor of 31 through
        // HashCombiner and then adds Long.hashCode(moved), so carets that are equal by equals get
        // equal hashes.
        return Long.hashCode(this.moved) + HashCombiner.combine(this.length, HashCombiner.combine(this.location, HashCombiner.combine(this.color, HashCombiner.combine(this.id.hashCode() * 31, 31, this.name), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // startBuilder begins the text with the id and name parts, and the numeric fields follow
        // in declaration order.
        StringBuilder startBuilder = HashCombiner.startBuilder("RemoteCaret(id=", this.id, ", name=", this.name, ", color=");
        startBuilder.append(this.color);
        startBuilder.append(", location=");
        startBuilder.append(this.location);
        startBuilder.append(", length=");
        startBuilder.append(this.length);
        startBuilder.append(", moved=");
        startBuilder.append(this.moved);
        startBuilder.append(")");
        return startBuilder.toString();
    }
}
