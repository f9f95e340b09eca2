/*
 * Keeps per-key change records and an ordered list, and serves two setups chosen by constructor.
 * The no-argument constructor fills both Object fields with an IdentityMap and an ArrayBackedList,
 * which setPostInfo, takeInfo, clearAddedFlag and forget cast to. The two-argument constructor
 * stores a ChangeSet and an OperationQueue, which addNodeEvent and addStartedEvent cast to.
 * Calling a method on an instance built the other way fails its cast with ClassCastException.
 */
package unnamed;

public final class DispatchRegistry {
    public final Object infoMap;
    public final Object orderedList;

    public DispatchRegistry() {
        infoMap = new IdentityMap(0);
        orderedList = new ArrayBackedList(null);
    }

    public void setPostInfo(ViewKey key, ChangeInfo changeInfo) {
        IdentityMap infoMap = (IdentityMap) this.infoMap;
        NodeInfo info = (NodeInfo) infoMap.get(key);
        if (info == null) {
            // NodeInfo objects come from a pool; forget and takeInfo reset them and hand them back
            // to it.
            info = NodeInfo.obtain();
            infoMap.put(key, info);
        }
        info.postInfo = changeInfo;
        // Bit 8 marks post info as present; bit 4 marks pre info, and bit 1 is cleared by
        // clearAddedFlag.
        info.flags |= 8;
    }

    public ChangeInfo takeInfo(ViewKey key, int flag) {
        IdentityMap infoMap = (IdentityMap) this.infoMap;
        int index = infoMap.indexOfKey(key);
        if (index >= 0) {
            NodeInfo info = (NodeInfo) infoMap.valueAt(index);
            if (info != null && (info.flags & flag) != 0) {
                // The requested bit is cleared before its info is read, so a second take with the
                // same flag returns null.
                int flags = info.flags & (~flag);
                info.flags = flags;
                ChangeInfo changeInfo = null;

                if (flag == 4) {
                    changeInfo = info.preInfo;
                } else if (flag == 8) {
                    changeInfo = info.postInfo;
                } else {
                    Logger.reportError("Must provide flag PRE or POST");
                    return null;
                }

                // The entry is recycled once neither the pre nor the post bit remains, even if bit
                // 1 is still set. Example: flags 12, take 8 gives flags 4 and keeps the entry;
                // take 4 then gives 0 and releases it.
                if ((flags & (4 | 8)) == 0) {
                    infoMap.removeAt(index);
                    info.flags = 0;
                    info.preInfo = null;
                    info.postInfo = null;
                    NodeInfo.pool.release(info);
                }
                return changeInfo;
            }
        }
        return null;
    }

    public void clearAddedFlag(ViewKey key) {
        NodeInfo info = (NodeInfo) ((IdentityMap) infoMap).get(key);
        if (info == null) {
            return;
        }
        info.flags &= (~1);
    }

    public void forget(ViewKey key) {
        {
            ArrayBackedList list = (ArrayBackedList) orderedList;
            int lastIdx = list.size() - 1;
            // Scans from the end and matches by reference, so only the last slot holding this key
            // is marked DELETED; the garbage flag records that the list holds such slots.
            for (int i = lastIdx; i >= 0; i--) {
                if (key != list.valueAt(i)) {
                    continue;
                }
                Object[] values = list.values;
                if (values[i] != ListUtils.DELETED) {
                    values[i] = ListUtils.DELETED;
                    list.garbage = true;
                }
                break;
            }
        }

        IdentityMap infoMap = (IdentityMap) this.infoMap;
        NodeInfo toRecycle = (NodeInfo) infoMap.remove(key);
        if (toRecycle != null) {
            toRecycle.flags = 0;
            toRecycle.preInfo = null;
            toRecycle.postInfo = null;
            NodeInfo.pool.release(toRecycle);
        }
    }

    public void addNodeEvent(Target target, Listener listener) {
        AddOperation op = new AddOperation((ChangeSet) infoMap, target, listener);
        ((OperationQueue) orderedList).enqueue(op);
    }

    public void addStartedEvent(Target target, int event) {
        // getClass is used here only to throw NullPointerException when target is null; the
        // constructor checks its arguments the same way.
        target.getClass();
        ((OperationQueue) orderedList).enqueue(new Operation((ChangeSet) infoMap, target, false, event));
    }

    public DispatchRegistry(ChangeSet changeSet, OperationQueue operationQueue) {
        changeSet.getClass();
        operationQueue.getClass();
        infoMap = changeSet;
        orderedList = operationQueue;
    }
}
