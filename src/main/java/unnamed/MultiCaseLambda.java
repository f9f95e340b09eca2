/*
 * One Function1 that carries several unrelated callbacks, where kind selects the behavior and
 * owner, payload and index supply its data. Kinds 0 and 1 add a component description, or a
 * marshalled Bundle, to an event message builder. Kind 2 prunes entries from a scope's identity
 * set. Kind 3 places scrolled content. Any other kind, including the 4 set by the ScrollParams
 * constructor, updates a text scroller position from the cursor bounds and places the content at
 * that offset.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiCaseLambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final int index;
    public final Object payload;

    /**
     * kind is fixed at 4, which invoke handles in its default branch.
     */
    public MultiCaseLambda(ScrollParams scrollParams, MeasureParams measureParams, int index) {
        this.kind = 4;
        this.owner = scrollParams;
        this.payload = measureParams;
        this.index = index;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                NamedContentProvider provider = (NamedContentProvider) this.owner;
                String text = (String) this.payload;
                MessageBuilderBase outerBuilder = (EventMessageBuilder) input;
                MessageBuilderBase infoBuilder = ComponentInfo.newBuilder();
                // getCanonicalName returns null for anonymous and local classes, so the stored
                // class name can be null.
                String name = provider.getClass().getCanonicalName();
                // Every setter on a builder's instance is preceded by copyOnWrite on that builder,
                // and the outer builder gets the same call before its add method. Both branches
                // keep this pairing.
                infoBuilder.copyOnWrite();
                ComponentInfo.setClassName((ComponentInfo) infoBuilder.instance, name);
                infoBuilder.copyOnWrite();
                ComponentInfo.setIndex((ComponentInfo) infoBuilder.instance, this.index);
                infoBuilder.copyOnWrite();
                ComponentInfo.setPayload((ComponentInfo) infoBuilder.instance, text);
                ComponentInfo info = (ComponentInfo) infoBuilder.build();
                outerBuilder.copyOnWrite();
                EventMessage.addComponent((EventMessage) outerBuilder.instance, info);
                return Unit.INSTANCE;
            }
            case 1: {
                NamedContentProvider provider = (NamedContentProvider) this.owner;
                Bundle bundle = (Bundle) this.payload;
                MessageBuilderBase outerBuilder = (EventMessageBuilder) input;
                MessageBuilderBase bundleInfoBuilder = BundleInfo.newBuilder();
                String name = provider.getClass().getCanonicalName();
                bundleInfoBuilder.copyOnWrite();
                BundleInfo.setClassName((BundleInfo) bundleInfoBuilder.instance, name);
                bundleInfoBuilder.copyOnWrite();
                BundleInfo.setIndex((BundleInfo) bundleInfoBuilder.instance, this.index);
                // The Bundle is turned into bytes by writing it into a pooled Parcel and
                // marshalling it. The parcel is recycled before the bytes are wrapped in a
                // ByteString.
                Parcel parcel = Parcel.obtain();
                bundle.writeToParcel(parcel, 0);
                byte[] data = parcel.marshall();
                parcel.recycle();
                ByteString byteString = ByteString.copyFrom(data, 0, data.length);
                bundleInfoBuilder.copyOnWrite();
                BundleInfo.setBundle((BundleInfo) bundleInfoBuilder.instance, byteString);
                BundleInfo bundleInfo = (BundleInfo) bundleInfoBuilder.build();
                outerBuilder.copyOnWrite();
                EventMessage.addBundle((EventMessage) outerBuilder.instance, bundleInfo);
                return Unit.INSTANCE;
            }
            case 2: {
                ScopeState scopeState = (ScopeState) this.owner;
                IdentitySet identitySet = (IdentitySet) this.payload;
                Scope scope = (Scope) input;
                // Pruning runs only when this callback's index equals scopeState.scopeId,
                // ObjectUtils.sameObjects matches identitySet with scopeState.filter, and the
                // scope is a ScopeImpl. In any other case nothing changes.
                if (scopeState.scopeId == this.index && ObjectUtils.sameObjects(identitySet, scopeState.filter) && scope instanceof ScopeImpl) {
                    // Each long in metadata holds one control byte per slot, eight slots to a
                    // long. Groups 0 through metadata.length - 2 are scanned, so an array of 3
                    // longs scans groups 0 and 1.
                    long[] metadata = identitySet.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long entryValue = metadata[group];
                            // Groups in which no slot is occupied are skipped
                            if ((~entryValue << 7 & entryValue & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group before lastGroup scans 8 slots, and lastGroup scans
                                // 7. With lastGroup 1, group 0 gives ~(-1) = 0, then 0, so 8
                                // slots. Group 1 gives ~0 = -1, and -1 >>> 31 is 1, so 7 slots.
                                int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotsInGroup; slot++) {
                                    // Low byte below 0x80 marks an occupied slot
                                    if ((0xffL & entryValue) < 128L) {
                                        // The slot index into keys and ids is group*8 + slot. For
                                        // example, group 2, slot 3 gives 19.
                                        int containerIndex = (group << 3) + slot;
                                        Object key = identitySet.keys[containerIndex];
                                        // An entry is removed when the id stored with it differs
                                        // from this callback's index.
                                        boolean shouldRemove = identitySet.ids[containerIndex] != this.index;
                                        if (shouldRemove) {
                                            ScopeImpl scopeImpl = (ScopeImpl) scope;
                                            ObjectSet registry = scopeImpl.registry;
                                            // The key is unbound from scopeState in the scope's
                                            // registry. A Subscriber key that is no longer in the
                                            // registry is also removed from the sink, and the
                                            // state's removalListener, if set, is told about the
                                            // key.
                                            ScopeMaps.unbind(registry, key, scopeState);
                                            if (key instanceof Subscriber) {
                                                Subscriber subscriber = (Subscriber) key;
                                                if (!registry.contains(subscriber)) {
                                                    ScopeMaps.removeFrom(scopeImpl.sink, subscriber);
                                                }
                                                ObjectSet removalListener = scopeState.removalListener;
                                                if (removalListener != null) {
                                                    removalListener.onRemoved(key);
                                                }
                                            }
                                        }
                                        if (shouldRemove) {
                                            // The slot is freed only after its key has been read
                                            // and handled above.
                                            identitySet.removeAt(containerIndex);
                                        }
                                    }
                                    // Shifting moves the next slot's control byte into the low
                                    // byte.
                                    entryValue >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so this break ends
                                // the scan after it. When the last group is skipped entirely, the
                                // group == lastGroup check ends the scan instead.
                                if (slotsInGroup != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ScrollLayoutNode node = (ScrollLayoutNode) this.owner;
                MeasureParams placeable = (MeasureParams) this.payload;
                PlacementScope scope = (PlacementScope) input;
                // A negative scroll value counts as 0, and the offset is capped at index. A value
                // of 150 with index 100 gives offset -100, and a value of -5 gives 0.
                int scrollValue = node.scrollState.value.getIntValue();
                if (scrollValue < 0) {
                    scrollValue = 0;
                }
                int offset = -(scrollValue <= this.index ? scrollValue : this.index);
                boolean vertical = node.vertical;
                int x = vertical ? 0 : offset;
                int y = vertical ? offset : 0;
                // motionFramePlacement is true only for this one placement call.
                scope.motionFramePlacement = true;
                PlacementScope.placeWithLayer(scope, placeable, x, y, null, 12);
                scope.motionFramePlacement = false;
                return Unit.INSTANCE;
            }
            default: {
                ScrollParams scrollParams = (ScrollParams) this.owner;
                MeasureParams placeable = (MeasureParams) this.payload;
                PlacementScope scope = (PlacementScope) input;
                int cursorOffset = scrollParams.cursorOffset;
                ScrollerPosition position = scrollParams.scrollerPosition;
                TransformedText transformedText = scrollParams.transformedText;
                LayoutResultHolder layoutResult = scrollParams.layoutResultProvider.invoke();
                // When no layout result is available, null is passed to cursorBounds as the
                // layout.
                LayoutRect cursorBounds = TextScrolling.cursorBounds(scope, cursorOffset, transformedText, layoutResult != null ? layoutResult.value : null, false, placeable.width);
                // The content is placed at the negated scroller offset, rounded to whole pixels,
                // so an offset of 12.6 places it at y = -13.
                position.update(ScrollDirection.Vertical, cursorBounds, this.index, placeable.height);
                PlacementScope.placeRelative(scope, placeable, 0, Math.round(-position.offset.getFloatValue()));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Each kind expects owner, payload and the invoke input to have the types cast in its branch.
     * Any other type fails with ClassCastException.
     */
    public MultiCaseLambda(int index, int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }
}
