/*
 * Builds one of four list messages, with kind choosing which: 0 for TextStyleListMessage, 1 for
 * StyledListMessage, 2 for IntListMessage and any other value for StringListMessage. Entries
 * gathered by the merge methods live in items, shared with source messages where possible and
 * copied only before an append. Bit 0 of bitField records whether items is a private mutable copy.
 * Building freezes items and hands that same list to the message, so any further merge copies it
 * again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FieldListBuilder extends MessageLiteBuilder implements BuilderContract {

    /**
     * Fixed at construction and read by every switch; it must match the message type given to
     * mergeFromMessage, or the cast there fails.
     */
    public final int kind;
    /**
     * Only bit 0 is used: set while items is an ArrayList or LazyArrayList this builder made and
     * may append to, and cleared when items is shared with a message or wrapped read-only.
     */
    public int bitField;
    /**
     * Left null by the constructor, so an empty list must be assigned before any merge or build,
     * as clone does; for kind 3 it must be a LazyList.
     */
    public List items;

    public FieldListBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Identity build() {
        switch (kind) {
            case 0:
                TextStyleListMessage textStyleList = this.buildTextStyleList();
                // Kinds 0 and 1 refuse an uninitialized message; kinds 2 and 3 call isInitialized
                // but ignore its answer and always return the message.
                if (!textStyleList.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return textStyleList;
            case 1:
                StyledListMessage styledList = this.buildStyledList();
                if (!styledList.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return styledList;
            case 2:
                IntListMessage intList = this.buildIntList();
                intList.isInitialized();
                return intList;
            default:
                StringListMessage stringList = this.buildStringList();
                stringList.isInitialized();
                return stringList;
        }
    }

    @Override
    public final Object clone() {
        switch (kind) {
            case 0:
                // Each copy starts from an empty list and merges a message built from this
                // builder, so it begins by sharing this builder's now read-only list; building
                // here also freezes this builder's own list, so its next append copies.
                FieldListBuilder textStyleListBuilder = new FieldListBuilder(0);
                textStyleListBuilder.items = Collections.EMPTY_LIST;
                textStyleListBuilder.mergeTextStyleList(this.buildTextStyleList());
                return textStyleListBuilder;
            case 1:
                FieldListBuilder styledListBuilder = new FieldListBuilder(1);
                styledListBuilder.items = Collections.EMPTY_LIST;
                styledListBuilder.mergeStyledList(this.buildStyledList());
                return styledListBuilder;
            case 2:
                FieldListBuilder intListBuilder = new FieldListBuilder(2);
                intListBuilder.items = Collections.EMPTY_LIST;
                intListBuilder.mergeIntList(this.buildIntList());
                return intListBuilder;
            default:
                FieldListBuilder stringListBuilder = new FieldListBuilder(3);
                // The string list keeps a LazyList, so its empty starting value must be a LazyList
                // too. The casts in mergeStringList and buildStringList rely on this.
                stringListBuilder.items = LazyArrayList.EMPTY;
                stringListBuilder.mergeStringList(this.buildStringList());
                return stringListBuilder;
        }
    }

    @Override
    public final MessageLiteBuilder mergeFromInput(InputReader input, ItemRegistry registry)
            throws InvalidMessageException {
        // Parsing happens in the message constructor; on success the whole message is merged and
        // this builder is returned for chaining.
        int kind = this.kind;
        StyledListMessage styledList;
        TextStyleListMessage textStyleList;
        IntListMessage intList;
        StringListMessage stringList;
        TextStyleListMessage partialTextStyleList = null;
        StyledListMessage partialStyledList = null;
        IntListMessage partialIntList = null;
        StringListMessage partialStringList = null;
        switch (kind) {
            case 0:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        TextStyleListMessage.parser.getClass();
                        textStyleList = new TextStyleListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        // keep whatever was read before the failure
                        partialTextStyleList = (TextStyleListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    // Any failure, including the rethrown InvalidMessageException, first merges
                    // the partial message when one was recovered, so entries read before the error
                    // stay in this builder; the error then propagates unchanged.
                    if (partialTextStyleList != null) {
                        mergeTextStyleList(partialTextStyleList);
                    }
                    throw wrapped;
                }
                mergeTextStyleList(textStyleList);
                return this;
            case 1:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        StyledListMessage.parser.getClass();
                        styledList = new StyledListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        partialStyledList = (StyledListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (partialStyledList != null) {
                        mergeStyledList(partialStyledList);
                    }
                    throw wrapped;
                }
                mergeStyledList(styledList);
                return this;
            case 2:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        IntListMessage.parser.getClass();
                        intList = new IntListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        partialIntList = (IntListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (partialIntList != null) {
                        mergeIntList(partialIntList);
                    }
                    throw wrapped;
                }
                mergeIntList(intList);
                return this;
            default:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        StringListMessage.parser.getClass();
                        // Unlike the other kinds, the string list message is parsed without the
                        // registry.
                        stringList = new StringListMessage(input);
                    } catch (InvalidMessageException invalid) {
                        partialStringList = (StringListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (partialStringList != null) {
                        mergeStringList(partialStringList);
                    }
                    throw wrapped;
                }
                mergeStringList(stringList);
                return this;
        }
    }

    @Override
    public final MessageLiteBuilder mergeFromMessage(DescriptorFactory message) {
        // The message is cast by kind, so a message of another list type throws ClassCastException
        // before anything is merged.
        switch (kind) {
            case 0:
                this.mergeTextStyleList((TextStyleListMessage) message);
                return this;
            case 1:
                this.mergeStyledList((StyledListMessage) message);
                return this;
            case 2:
                this.mergeIntList((IntListMessage) message);
                return this;
            default:
                this.mergeStringList((StringListMessage) message);
                return this;
        }
    }

    public TextStyleListMessage buildTextStyleList() {
        TextStyleListMessage message = new TextStyleListMessage(this);
        // A private mutable copy is wrapped read-only and the bit cleared; the builder keeps the
        // wrapped list, so builder and message share it, and a later merge copies it before
        // appending.
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public StyledListMessage buildStyledList() {
        StyledListMessage message = new StyledListMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public StringListMessage buildStringList() {
        StringListMessage message = new StringListMessage(this);
        if ((this.bitField & 1) == 1) {
            // The string variant wraps with LazyList.unmodifiableView instead of
            // Collections.unmodifiableList, keeping the field a LazyList for the cast below.
            LazyList frozen = ((LazyList) this.items).unmodifiableView();
            this.items = frozen;
            this.bitField &= -2;
        }
        message.entries = (LazyList) this.items;
        return message;
    }

    public IntListMessage buildIntList() {
        IntListMessage message = new IntListMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public void mergeTextStyleList(TextStyleListMessage source) {
        // Merging the shared default instance is a no-op; its unknown fields are not concatenated
        // either.
        if (source == TextStyleListMessage.defaultInstance) {
            return;
        }
        // An empty source changes no entries but still contributes its unknown fields below.
        if (!source.entries.isEmpty()) {
            // With nothing collected yet, the source list is adopted without copying: merging a
            // message with entries [a, b] into an empty builder makes items that same list and
            // clears bit 0.
            if (this.items.isEmpty()) {
                this.items = source.entries;
                this.bitField &= -2;
            } else {
                // Otherwise the first append copies items into a new ArrayList and sets bit 0, and
                // later merges append to that copy directly; [a] merged with [b] and then [c]
                // copies once and ends as [a, b, c].
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(source.entries);
            }
        }
        // Unknown fields accumulate in merge order whether or not entries were added.
        this.unknownFields = this.unknownFields.concat(source.unknownFields);
    }

    public void mergeStyledList(StyledListMessage source) {
        if (source == StyledListMessage.defaultInstance) {
            return;
        }
        if (!source.entries.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = source.entries;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(source.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(source.unknownFields);
    }

    public void mergeStringList(StringListMessage source) {
        if (source == StringListMessage.defaultInstance) {
            return;
        }
        if (!source.entries.isEmpty()) {
            // Same sharing and copy-on-append rules as mergeTextStyleList, but the copy is a
            // LazyArrayList, so items stays a LazyList.
            if (((LazyList) this.items).isEmpty()) {
                this.items = source.entries;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new LazyArrayList((LazyList) this.items);
                    this.bitField |= 1;
                }
                ((LazyList) this.items).addAll(source.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(source.unknownFields);
    }

    public void mergeIntList(IntListMessage source) {
        if (source == IntListMessage.defaultInstance) {
            return;
        }
        if (!source.entries.isEmpty()) {
            if (this.items.isEmpty()) {
                this.items = source.entries;
                this.bitField &= -2;
            } else {
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(source.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(source.unknownFields);
    }
}
