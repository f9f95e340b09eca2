/*
 * Represents the global snapshot, which rejects the writability and read-only checks and cannot be
 * applied directly. Nested snapshots and read-only snapshots are both created inside
 * SnapshotGlobals.runWithGlobalLock. dispose advances the global snapshot, and applyChanges calls
 * releaseLocked inside a block synchronized on GLOBAL_LOCK.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl extends SnapshotBase {
    @Override
    public final void checkWritable() {
        RuntimeChecks.reportUnsupported();
        // throw null ends the method for the compiler's sake. If reportUnsupported returns, this
        // line raises NullPointerException.
        throw null;
    }

    @Override
    public final void checkReadOnly() {
        RuntimeChecks.reportUnsupported();
        throw null;
    }

    @Override
    public final SnapshotBase nestedSnapshot(Function1 read, Function1 write) {
        // Construction happens inside runWithGlobalLock, and the result is cast to SnapshotBase.
        // takeSnapshot below follows the same pattern.
        return (SnapshotBase) SnapshotGlobals.runWithGlobalLock(new ProxyLambda(7, new NestedSnapshotLambda(read, 13, write)));
    }

    @Override
    public final AbstractSnapshot takeSnapshot(Function1 read) {
        return (MutableSnapshotBase) SnapshotGlobals.runWithGlobalLock(new ProxyLambda(7, new SnapshotFunction(0, read)));
    }

    @Override
    public final ApplyResult applyDirectly() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    public GlobalSnapshotImpl(long id, SnapshotIdSet snapshotIdSet, Function1 readObserver, Function1 writeObserver) {
        super(id, snapshotIdSet, readObserver, writeObserver);
    }

    @Override
    public final void dispose() {
        SnapshotGlobals.advanceGlobal();
    }

    @Override
    public final void applyChanges() {
        synchronized (SnapshotGlobals.GLOBAL_LOCK) {
            releaseLocked();
        }
    }
}
