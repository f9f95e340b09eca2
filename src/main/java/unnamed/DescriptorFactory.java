/*
 * Builds Item objects that pair a containing and a message Identity with a new ItemDescriptor for
 * a field number and wire type. Two static factories differ only in the stored value and the
 * descriptor flag.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class DescriptorFactory extends Identity implements Serializable {
    /**
     * Stores Collections.EMPTY_LIST as the value and passes true as the descriptor's third
     * argument.
     */
    public static Item newDescriptor(Identity containing, Identity message, int number, WireType kind, Class type) {
        List list = Collections.EMPTY_LIST;
        return new Item(containing, list, message, new ItemDescriptor(number, kind, true), type);
    }

    /**
     * Stores the caller's instance as the value and passes false as the descriptor's third
     * argument.
     */
    public static Item newDescriptorWithValue(Identity containing, Object instance, Identity message, int number, WireType kind, Class type) {
        return new Item(containing, instance, message, new ItemDescriptor(number, kind, false), type);
    }

    public DescriptorFactory() {
        // Every instance passes 0 to the Identity constructor.
        super(0);
    }
}
