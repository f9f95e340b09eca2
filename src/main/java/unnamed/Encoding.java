/*
 * Two encodings, each tagged with a lowercase text name held in value.
 */
package unnamed;

public enum Encoding {
    HEX("hex"),
    BASE64("base64");

    private final String value;

    Encoding(String value) {
        this.value = value;
    }
}
