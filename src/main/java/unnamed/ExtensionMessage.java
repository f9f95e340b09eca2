/*
 * Holds a message's extension fields in a FieldMap, and writes single field values in the protobuf
 * wire encoding. makeImmutable freezes the map only when it holds no entries, swapping its
 * overflow maps for read-only ones and setting both immutable flags. equals and hashCode delegate
 * to the map. writeField is static and shares no state with instances.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionMessage {

    public final FieldMap fields;

    static {
        new ExtensionMessage(ExtensionMessage.DEFAULT_TAG);
    }

    public ExtensionMessage(int tag) {
        this.fields = new FieldMap(0);
        this.makeImmutable();
        this.makeImmutable();
    }

    /**
     * Set only at the end of makeImmutable and checked first there, so repeat calls return at
     * once.
     */
    public boolean immutable;
    public static final int DEFAULT_TAG = 0;

    public ExtensionMessage() {
        this.fields = new FieldMap(16);
    }

    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fields = this.fields;
        // An unfrozen map must be empty in both its sorted entry list and its overflow entries.
        // The first entry found sends control to Logger.fail, and the method returns with both
        // flags still false.
        if (!fields.immutable) {
            if (fields.entryList.size() > 0) {
                fields.getEntryAt(0).getKey().getClass();
                Logger.fail();
                return;
            }

            Iterator iterator = fields.getOverflowEntries().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                Logger.fail();
                return;
            }
        }

        if (!fields.immutable) {
            // Empty overflow maps become the shared Collections.EMPTY_MAP and the others become
            // read-only views, so later writes through these fields throw
            // UnsupportedOperationException.
            fields.overflowEntries = fields.overflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.overflowEntries);
            fields.overflowEntriesDescending = fields.overflowEntriesDescending.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.overflowEntriesDescending);
            fields.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        ExtensionMessage copy = new ExtensionMessage();
        // Only a map with no entries in either part yields a copy, and that copy is a new,
        // mutable, empty instance. Otherwise a null key raises NullPointerException from throw
        // null, and any other key goes to Logger.fail and returns null.
        if (this.fields.entryList.size() <= 0) {
            Iterator iterator = this.fields.getOverflowEntries().iterator();

            if (!iterator.hasNext()) {
                return copy;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            Logger.fail();
            return null;
        }
        Map.Entry entry = this.fields.getEntryAt(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        Logger.fail();
        return null;
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o) {
            return true;
        } else {
            // Equality and hashCode both come from fields alone, so the immutable flag plays no
            // part in them.
            return o instanceof ExtensionMessage && this.fields.equals(((ExtensionMessage)o).fields);
        }
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public static void writeField(CodedWriter writer, WireType type, int fieldNumber, Object value) {
        if (type == WireType.GROUP) {
            MessageLite group = (MessageLite)value;
            // A group is framed by a start tag of wire type 3 and an end tag of wire type 4 with
            // the same field number, and carries no length.
            writer.writeTag(fieldNumber, 3);
            group.writeTo(writer);
            writer.writeTag(fieldNumber, 4);
            return;
        }
        writer.writeTag(fieldNumber, type.wireType);

        // cases follow the declaration order of WireType
        switch(type.ordinal()) {
            case 0:
                // Raw bits keep any NaN payload unchanged.
                writer.writeFixed64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                break;
            case 1:
                writer.writeFixed32(Float.floatToRawIntBits(((Float) value).floatValue()));
                break;
            case 2:
                writer.writeUInt64((Long) value);
                break;
            case 3:
                writer.writeUInt64((Long) value);
                break;
            case 4:
                writer.writeInt32((Integer) value);
                break;
            case 5:
                writer.writeFixed64(((Long) value).longValue());
                break;
            case 6:
                writer.writeFixed32(((Integer) value).intValue());
                break;
            case 7:
                writer.writeByte((byte) (((Boolean) value).booleanValue() ? 1 : 0));
                break;
            case 8:
                if (value instanceof ByteString) {
                    writer.writeBytes((ByteString) value);
                } else {
                    writer.writeString((String) value);
                }

                break;
            // Written without a length prefix; case 10 writes the serialized size as a varint
            // first, so a reader can find where the message ends.
            case 9:
                ((MessageLite)value).writeTo(writer);
                break;
            case 10:
                MessageLite message = (MessageLite)value;
                int size = message.getSerializedSize();
                writer.writeUInt32(size);
                message.writeTo(writer);
                break;
            case 11:
                int size2;
                if (value instanceof ByteString) {
                    writer.writeBytes((ByteString) value);
                } else {
                    // A byte array gets its length, then its raw bytes.
                    byte[] bytes = (byte[]) value;
                    size2 = bytes.length;
                    writer.writeUInt32(size2);
                    writer.writeRaw(bytes, 0, size2);
                }
                break;
            case 12:
                writer.writeUInt32((Integer) value);
                break;
            case 13:
                writer.writeInt32((Integer) value);
                break;
            case 14:
                writer.writeFixed32(((Integer) value).intValue());
                break;
            case 15:
                writer.writeFixed64(((Long) value).longValue());
                break;
            case 16:
                int zigzag32 = ((Integer) value).intValue();
                // Zigzag maps small negatives to small unsigned values: -1 gives (-2) ^ (-1) = 1,
                // 1 gives 2 ^ 0 = 2, and -2 gives 3.
                int absZigzag32 = (zigzag32 << 1) ^ (zigzag32 >> 31);
                writer.writeUInt32(absZigzag32);
                break;
            case 17:
                long zigzag64 = ((Long) value).longValue();
                // The same mapping for 64 bits, using a shift of 63.
                long absZigzag64 = (zigzag64 << 1) ^ (zigzag64 >> 63);
                writer.writeUInt64(absZigzag64);
                break;
            // Any other ordinal leaves only the tag written.
            default:
                break;
        }
    }
}
