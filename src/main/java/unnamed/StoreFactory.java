/*
 * Creates a store for a context and a key. Type 0 builds a DataStoreImpl with LocalSerializer, and
 * any other type wraps a DataStoreImpl using DefaultStorage in a StoreWrapper. Both get the same
 * migration and a new scope on the ThreadPools dispatcher.
 */
package unnamed;

import android.content.Context;

public final class StoreFactory {
    /**
     * These two shared instances cover both branches of create: LOCAL takes case 0 and REMOTE
     * takes the default.
     */
    public static final StoreFactory LOCAL = new StoreFactory(0);
    public static final StoreFactory REMOTE = new StoreFactory(1);
    public final int type;

    public StoreFactory(int type) {
        this.type = type;
    }

    public final Object create(Context context, String key) {
        // A new Migration is built on each call and used in both branches.
        Migration migration = new Migration(20, null, EmptyLists.INSTANCE);
        switch (this.type) {
            case 0:
                Dispatcher dispatcher = DispatcherHolder.IO;
                return new DataStoreImpl(new ContextResourceProvider(0, context, key), LocalSerializer.INSTANCE, ListUtils.listOf(migration), new StoreConfig(), ScopeFactory.createScope(CoroutineConstants.INSTANCE.plus(ThreadPools.getDispatcher())));
            default:
                Dispatcher ioDispatcher = DispatcherHolder.IO;
                // Every type other than 0, not only 1, takes this branch, using provider mode 1
                // wrapped in a ProducerWrapper.
                return new StoreWrapper(new DataStoreImpl(new ProducerWrapper(3, new ContextResourceProvider(1, context, key)), DefaultStorage.INSTANCE, ListUtils.listOf(migration), new StoreConfig(), ScopeFactory.createScope(CoroutineConstants.INSTANCE.plus(ThreadPools.getDispatcher()))));
        }
    }
}
