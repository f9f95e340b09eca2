/*
 * Fills one slot of a type-entry holder message under construction. Applied to a
 * TypeEntryHolderBuilder, it builds an entry that names the provider's class and lists the given
 * type ids. Variant 0 writes a PrimaryTypeEntry into the primary slot, and every other variant
 * writes a SecondaryTypeEntry into the secondary slot. Both branches return Unit, as Kotlin's
 * Function1 contract expects.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProtoBuilderFunction implements Function1 {

    public final int variant;
    public final NamedContentProvider provider;
    public final int[] typeIds;

    public ProtoBuilderFunction(NamedContentProvider provider, int[] typeIds, int variant) {
        this.variant = variant;
        this.provider = provider;
        this.typeIds = typeIds;
    }

    @Override
    public final Object invoke(Object arg) {
        int variant = this.variant;
        int[] typeIds = this.typeIds;
        NamedContentProvider provider = this.provider;
        // The argument must be a TypeEntryHolderBuilder, or the cast throws ClassCastException.
        MessageBuilder holderBuilder = (TypeEntryHolderBuilder) arg;
        switch (variant) {
            case 0: {
                MessageBuilder entryBuilder = PrimaryTypeEntry.newBuilder();
                // getCanonicalName returns null for anonymous and local classes, and that value is
                // passed on as the class name.
                String canonicalName = provider.getClass().getCanonicalName();
                // copyOnWrite runs before every write to instance, including the holder's, so each
                // edit lands in the builder's own message.
                entryBuilder.copyOnWrite();
                PrimaryTypeEntry.setClassName((PrimaryTypeEntry) entryBuilder.instance, canonicalName);
                List list = CollectionUtils.toList(typeIds);
                entryBuilder.copyOnWrite();
                PrimaryTypeEntry.addAllTypeIds((PrimaryTypeEntry) entryBuilder.instance, list);
                PrimaryTypeEntry entry = (PrimaryTypeEntry) entryBuilder.build();
                holderBuilder.copyOnWrite();
                TypeEntryHolder.setPrimaryEntry((TypeEntryHolder) holderBuilder.instance, entry);
                return Unit.INSTANCE;
            }
            default: {
                MessageBuilder entryBuilder = SecondaryTypeEntry.newBuilder();
                String canonicalName = provider.getClass().getCanonicalName();
                entryBuilder.copyOnWrite();
                SecondaryTypeEntry.setClassName((SecondaryTypeEntry) entryBuilder.instance, canonicalName);
                List list = CollectionUtils.toList(typeIds);
                entryBuilder.copyOnWrite();
                SecondaryTypeEntry.addAllTypeIds((SecondaryTypeEntry) entryBuilder.instance, list);
                SecondaryTypeEntry entry = (SecondaryTypeEntry) entryBuilder.build();
                holderBuilder.copyOnWrite();
                TypeEntryHolder.setSecondaryEntry((TypeEntryHolder) holderBuilder.instance, entry);
                return Unit.INSTANCE;
            }
        }
    }
}
