/*
 * Names the scalar, string, map and buffer kinds a field can hold.
 */
package unnamed;

public enum FieldType {
    BOOL,
    INT,
    DOUBLE,
    STRING,
    MAP,
    LONG,
    INT_BUFFER,
    DOUBLE_BUFFER,
    MAP_BUFFER_LIST;

    private FieldType() {
    }
}
