package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for four list-only message types, chosen by kind: 0, 1, 2, and any other value acting as
 * the fourth. All of them share the items list and bit 1 of bitField.
 */
public final class FieldListBuilder extends MessageLiteBuilder implements BuilderContract {

    public final int kind;
    /**
     * Bit 1 set means items is a private mutable copy owned by this builder. Clear means it may be
     * shared with a built message or a source message.
     */
    public int bitField;
    public List items;

    public FieldListBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Identity build() {
        switch (kind) {
            case 0:
                TextStyleListMessage first = this.buildFirst();
                if (!first.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return first;
            case 1:
                StyledListMessage second = this.buildSecond();
                if (!second.isInitialized()) {
                    throw new MissingFieldsException();
                }
                return second;
            case 2:
                IntListMessage third = this.buildThird();
                third.isInitialized();
                return third;
            default:
                StringListMessage fourth = this.buildFourth();
                fourth.isInitialized();
                return fourth;
        }
    }

    @Override
    public final Object clone() {
        switch (kind) {
            case 0:
                FieldListBuilder builderFirst = new FieldListBuilder(0);
                builderFirst.items = Collections.EMPTY_LIST;
                builderFirst.mergeFirst(this.buildFirst());
                return builderFirst;
            case 1:
                FieldListBuilder builderSecond = new FieldListBuilder(1);
                builderSecond.items = Collections.EMPTY_LIST;
                builderSecond.mergeSecond(this.buildSecond());
                return builderSecond;
            case 2:
                FieldListBuilder builderThird = new FieldListBuilder(2);
                builderThird.items = Collections.EMPTY_LIST;
                builderThird.mergeThird(this.buildThird());
                return builderThird;
            default:
                FieldListBuilder builderFourth = new FieldListBuilder(3);
                // The fourth kind keeps a LazyList, so its empty starting value must be a LazyList
                // too. The casts in mergeFourth and buildFourth rely on this.
                builderFourth.items = LazyArrayList.EMPTY;
                builderFourth.mergeFourth(this.buildFourth());
                return builderFourth;
        }
    }

    @Override
    public final MessageLiteBuilder mergeFromInput(InputReader input, ItemRegistry registry)
            throws InvalidMessageException {
        int kind = this.kind;
        StyledListMessage second;
        TextStyleListMessage first;
        IntListMessage third;
        StringListMessage fourth;
        TextStyleListMessage firstList = null;
        StyledListMessage secondList = null;
        IntListMessage thirdList = null;
        StringListMessage fourthList = null;
        switch (kind) {
            case 0:
                try {
                    try {
                        // This never runs. It only lets the catch below name the checked
                        // InvalidMessageException.
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        TextStyleListMessage.parser.getClass();
                        first = new TextStyleListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        // keep whatever was read before the failure
                        firstList = (TextStyleListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (firstList != null) {
                        mergeFirst(firstList);
                    }
                    throw wrapped;
                }
                mergeFirst(first);
                return this;
            case 1:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        StyledListMessage.parser.getClass();
                        second = new StyledListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        secondList = (StyledListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (secondList != null) {
                        mergeSecond(secondList);
                    }
                    throw wrapped;
                }
                mergeSecond(second);
                return this;
            case 2:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        IntListMessage.parser.getClass();
                        third = new IntListMessage(input, registry);
                    } catch (InvalidMessageException invalid) {
                        thirdList = (IntListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (thirdList != null) {
                        mergeThird(thirdList);
                    }
                    throw wrapped;
                }
                mergeThird(third);
                return this;
            default:
                try {
                    try {
                        if (false) {
                            throw (InvalidMessageException) null;
                        }
                        StringListMessage.parser.getClass();
                        // Unlike the other kinds, the fourth message is parsed without the
                        // registry.
                        fourth = new StringListMessage(input);
                    } catch (InvalidMessageException invalid) {
                        fourthList = (StringListMessage) invalid.unfinishedMessage;
                        throw invalid;
                    }
                } catch (Throwable wrapped) {
                    if (fourthList != null) {
                        mergeFourth(fourthList);
                    }
                    throw wrapped;
                }
                mergeFourth(fourth);
                return this;
        }
    }

    @Override
    public final MessageLiteBuilder mergeFromMessage(DescriptorFactory message) {
        switch (kind) {
            case 0:
                this.mergeFirst((TextStyleListMessage) message);
                return this;
            case 1:
                this.mergeSecond((StyledListMessage) message);
                return this;
            case 2:
                this.mergeThird((IntListMessage) message);
                return this;
            default:
                this.mergeFourth((StringListMessage) message);
                return this;
        }
    }

    public TextStyleListMessage buildFirst() {
        TextStyleListMessage message = new TextStyleListMessage(this);
        // Freezing the list and clearing bit 1 hands ownership to the message. Any later merge
        // then copies before it appends, so the built message never changes.
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public StyledListMessage buildSecond() {
        StyledListMessage message = new StyledListMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public StringListMessage buildFourth() {
        StringListMessage message = new StringListMessage(this);
        if ((this.bitField & 1) == 1) {
            // Freezing uses the LazyList's own unmodifiable view, so items stays a LazyList.
            LazyList frozen = ((LazyList) this.items).unmodifiableView();
            this.items = frozen;
            this.bitField &= -2;
        }
        message.entries = (LazyList) this.items;
        return message;
    }

    public IntListMessage buildThird() {
        IntListMessage message = new IntListMessage(this);
        if ((this.bitField & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -2;
        }
        message.entries = this.items;
        return message;
    }

    public void mergeFirst(TextStyleListMessage source) {
        // Merging the default instance is a no-op, and its unknown fields are not concatenated
        // either.
        if (source == TextStyleListMessage.defaultInstance) {
            return;
        }
        if (!source.entries.isEmpty()) {
            // When this builder's list is empty, it adopts the source list by reference instead of
            // copying it. Bit 1 is cleared so the next append copies first.
            if (this.items.isEmpty()) {
                this.items = source.entries;
                this.bitField &= -2;
            } else {
                // Copy before appending unless this builder already owns a mutable list, because
                // the current list may belong to a message.
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(source.entries);
            }
        }
        this.unknownFields = this.unknownFields.concat(source.unknownFields);
    }

    public void mergeSecond(StyledListMessage source) {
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

    public void mergeFourth(StringListMessage source) {
        if (source == StringListMessage.defaultInstance) {
            return;
        }
        if (!source.entries.isEmpty()) {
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

    public void mergeThird(IntListMessage source) {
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
