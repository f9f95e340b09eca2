/*
 * Turns JSON text into a tree of Java values. readValue peeks at the next token and recurses into
 * objects and arrays, so one call consumes exactly one complete value. The reader is built on the
 * text at construction and is released by close.
 */
package unnamed;

import android.util.JsonReader;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads back a value stored as text. Kind 7 is JSON, as JsonUtils writes it: objects become
 * LinkedHashMap, arrays ArrayList, numbers Double.
 */
public final class SerializedReader implements Closeable {
    public final int kind;
    private final JsonReader reader;

    public SerializedReader(int kind, String text) {
        this.kind = kind;
        this.reader = new JsonReader(new StringReader(text));
    }

    /**
     * Nested calls share one reader, so each returns with the cursor just past its value. For
     * example, {"a":[1,true]} yields a map from "a" to a list of 1.0 and true.
     */
    public final Serializable readValue() throws IOException {
        if (this.kind != 7) {
            Unreachable.fail();
        }
        switch (this.reader.peek()) {
            case BEGIN_OBJECT: {
                LinkedHashMap<String, Serializable> map = new LinkedHashMap<>();
                this.reader.beginObject();
                while (this.reader.hasNext()) {
                    String name = this.reader.nextName();
                    // If a name repeats, the later value replaces the earlier one but keeps the
                    // first one's position in the map.
                    map.put(name, readValue());
                }
                this.reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                ArrayList<Serializable> list = new ArrayList<>();
                this.reader.beginArray();
                while (this.reader.hasNext()) {
                    list.add(readValue());
                }
                this.reader.endArray();
                return list;
            }
            case NUMBER:
                // Integers also come back as Double, so 3 reads as 3.0.
                return this.reader.nextDouble();
            case BOOLEAN:
                return this.reader.nextBoolean();
            case NULL:
                this.reader.nextNull();
                return null;
            default:
                // Strings land here. A token nextString cannot read, such as the end of the
                // document, makes it throw.
                return this.reader.nextString();
        }
    }

    @Override
    public void close() throws IOException {
        this.reader.close();
    }
}
