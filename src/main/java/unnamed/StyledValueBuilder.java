/*
 * Builds StyledMessage values field by field, with bitField bits 1, 2 and 4 marking mode, options
 * and extent as set. Merges come from a parsed stream, from another message, or from a partial
 * message recovered from a parse error. build rejects a result that is not initialized, while
 * buildPartial and clone skip that check.
 */
package unnamed;

public final class StyledValueBuilder extends MessageLiteBuilder implements BuilderContract {

    public int bitField;
    public ValueMode mode;
    public TextStyle options;
    public int extent;

    /**
     * A builder made with the constructor alone leaves mode and options null; this factory fills
     * in ValueMode.INV and the default TextStyle, and clone relies on it.
     */
    public static StyledValueBuilder createDefault() {
        StyledValueBuilder builder = new StyledValueBuilder();
        builder.mode = ValueMode.INV;
        builder.options = TextStyle.defaultInstance;
        return builder;
    }

    @Override
    public final Identity build() {
        StyledMessage result = this.buildPartial();
        if (!result.isInitialized()) {
            throw new MissingFieldsException();
        }
        return result;
    }

    @Override
    public final Object clone() {
        StyledValueBuilder copy = createDefault();
        copy.mergeFrom(this.buildPartial());
        return copy;
    }

    @Override
    public final MessageLiteBuilder mergeFromInput(InputReader input, ItemRegistry registry)
            throws InvalidMessageException {
        StyledMessage parsed = null;
        StyledMessage result;
        try {
            try {
                if (false) {
                    throw (InvalidMessageException) null;
                }
                StyledMessage.parser.getClass();
                result = new StyledMessage(input, registry);
            } catch (InvalidMessageException invalid) {
                // keep whatever was read before the failure
                parsed = (StyledMessage) invalid.unfinishedMessage;
                throw invalid;
            }
        } catch (Throwable error) {
            if (parsed != null) {
                this.mergeFrom(parsed);
            }
            throw error;
        }
        this.mergeFrom(result);
        return this;
    }

    @Override
    public final MessageLiteBuilder mergeFromMessage(DescriptorFactory source) {
        this.mergeFrom((StyledMessage) source);
        return this;
    }

    /**
     * All three fields are copied whatever the bits say, and only the presence bits decide which
     * count as set, so the message receives mode, options and extent even when their bits are
     * clear.
     */
    public final StyledMessage buildPartial() {
        StyledMessage result = new StyledMessage(this);
        int flags = this.bitField;
        int loadingFlags = 0;
        if ((flags & 1) == 1) {
            loadingFlags = 1;
        }
        result.mode = this.mode;
        if ((flags & 2) == 2) {
            loadingFlags |= 2;
        }
        result.options = this.options;
        if ((flags & 4) == 4) {
            loadingFlags |= 4;
        }
        result.extent = this.extent;
        result.bitField = loadingFlags;
        return result;
    }

    public final void mergeFrom(StyledMessage other) {
        if (other == StyledMessage.defaultInstance) {
            return;
        }
        if ((other.bitField & 1) == 1) {
            ValueMode otherMode = other.mode;
            // A null mode in a message marked as having one throws NullPointerException here,
            // before bit 1 or the field changes.
            otherMode.getClass();
            this.bitField |= 1;
            this.mode = otherMode;
        }
        if ((other.bitField & 2) == 2) {
            TextStyle otherOptions = other.options;
            TextStyle currentOptions = this.options;
            // Options merge field by field only when this builder already holds non-default
            // options; otherwise the incoming options replace them whole, even if they are the
            // default.
            if ((this.bitField & 2) == 2 && currentOptions != TextStyle.defaultInstance) {
                TextStyleBuilder builder = TextStyle.newBuilder(currentOptions);
                builder.mergeStyle(otherOptions);
                this.options = builder.buildPartial();
            } else {
                this.options = otherOptions;
            }
            this.bitField |= 2;
        }
        // Extent is a plain overwrite: merging a message with extent 5 into a builder holding 3
        // leaves 5.
        if ((other.bitField & 4) == 4) {
            this.extent = other.extent;
            this.bitField |= 4;
        }
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
