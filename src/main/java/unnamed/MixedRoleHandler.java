/*
 * Implements many unrelated callback and helper interfaces in one class, with each instance method
 * casting the single payload field to the type it needs. Which methods can run on an instance
 * therefore depends on what payload holds, and a mismatched type throws ClassCastException.
 * Constructors set payload from their argument, or, for the int constructor, build a value by role
 * index. attachToAncestor later replaces payload with a Listenable found up the view tree. Static
 * helpers map date-style enums to indexes, replace characters in a StringBuilder, and read
 * lazy-list item state outside snapshot read observation.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase;

import expo.modules.filesystem.FileSystemDirectory;
import expo.modules.filesystem.FileSystemFile;
import expo.modules.filesystem.FileSystemPath;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MixedRoleHandler implements SourceFactory, ResultCallback, ActionMenuCallback, NeighborSource, SlotIndexResolver, EventObserver, MenuEventsCallback, HttpCallback {

    public static MixedRoleHandler sharedInstance;

    /**
     * Role-specific object shared by all instance methods; each method that dereferences it throws
     * NullPointerException when it is null.
     */
    public Object payload;


    /**
     * Wraps the given source in a new WrappedSource with a zero argument and payload as its
     * SourceConfig, so payload must be a SourceConfig or null.
     */
    @Override
    public DataSource create(WrappedSource wrapped) {
        return new WrappedSource(wrapped, 0, (SourceConfig) payload);
    }

    /**
     * The container must be a ToolbarFrame or the cast throws; the nearest Listenable ancestor
     * stops notifying it and becomes the payload.
     */
    public void attachToAncestor(FrameLayout actionBarContainer) {
        ToolbarFrame toolbar = (ToolbarFrame) actionBarContainer;
        Listenable provider = null;
        // Stops at the nearest match, so Listenable ancestors further up keep their listener.
        for (ViewParent parent = actionBarContainer.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof Listenable) {
                provider = (Listenable) parent;
                break;
            }
        }
        if (provider != null) {
            provider.removeListener(toolbar);
        }
        // Stored even when no ancestor matched, which sets payload to null and drops its previous
        // value.
        this.payload = provider;
    }

    /**
     * Emits a "data" event carrying the socket id and the bytes as Base64 text; for example bytes
     * {1, 2, 3} are sent as "AQID". Payload must be an NsdService.
     */
    public void sendSocketData(String socketId, byte[] payloadBytes) {
        ContextModule socketModule = (NsdService) this.payload;
        // No line breaks in the encoded data.
        String encoded = Base64.encodeToString(payloadBytes, Base64.NO_WRAP);
        Pair[] params = new Pair[] {
                new Pair<String, Object>("socket", socketId),
                new Pair<String, Object>("data", encoded)
        };
        socketModule.dispatchWithMap("data", MapsKt.mapOf(params));
    }

    /**
     * Where the iroh endpoint manager's events go: the net module in payload.
     */
    public NsdService getEmitter() {
        // Returns null when payload is null and throws ClassCastException when it holds another
        // type.
        return (NsdService) this.payload;
    }

    /**
     * Payload must be a HostActivity; the call is forwarded to its fragment manager.
     */
    public void onStateNotSaved() {
        HostActivity activity = (HostActivity) this.payload;
        activity.fragments.noteStateNotSaved();
    }

    /**
     * Replaces in place every character of str that appears in chars with newChar; for example
     * "a-b_c" with {'-', '_'} and '.' becomes "a.b.c". The break stops the inner loop once a
     * position has been replaced. An empty chars array leaves str unchanged.
     */
    public static void replaceAnyChars(StringBuilder str, char[] chars, char newChar) {
        for (int index = 0; index < str.length(); index++) {
            for (char original : chars) {
                if (str.charAt(index) == original) {
                    str.setCharAt(index, newChar);
                    break;
                }
            }
        }
    }

    /**
     * Reads the items snapshot from the handler's ItemProviderState without reporting the read to
     * the current snapshot's observer. It then asks the item factory for the handle at index,
     * passing the key index map, the content scope and an ItemContent for that index.
     */
    public static ItemHandle createItemAt(MixedRoleHandler handler, int index) {
        ItemProviderState state = (ItemProviderState) handler.payload;
        AbstractSnapshot snapshot = Snapshots.current();
        Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
        // Read observation is suspended only around the single getValue call.
        AbstractSnapshot detached = Snapshots.makeCurrentNonObservable(snapshot);
        ItemsSnapshot items;
        try {
            items = (ItemsSnapshot) state.itemsState.getValue();
        } finally {
            Snapshots.restoreNonObservable(snapshot, detached, readObserver);
        }
        return state.itemFactory.obtain(index, items.keyIndexMap, state.contentScope, new ItemContent(index, items));
    }

    /**
     * Leaves payload null.
     */
    public MixedRoleHandler() {
    }

    // Nothing to do for these events.
    @Override
    public void onAttached(Object event) {
    }

    @Override
    public void onUpdated(Object event) {
    }

    @Override
    public void onDetached(Object event) {
    }

    /**
     * getClass throws NullPointerException on a null argument before payload is set, so it serves
     * as a null check; the same holds for the array and WorkDatabase constructors.
     */
    public MixedRoleHandler(Class type) {
        type.getClass();
        this.payload = type;
    }

    /**
     * Accepts any object, including null, without a check.
     */
    public MixedRoleHandler(Object obj) {
        this.payload = obj;
    }

    public MixedRoleHandler(String[] strArr) {
        strArr.getClass();
        this.payload = strArr;
    }

    public MixedRoleHandler(WorkDatabase workDatabase) {
        workDatabase.getClass();
        this.payload = workDatabase;
    }

    /**
     * Role 16 creates and enters a ManagedValuesStore, role 26 creates an empty ArrayBackedList,
     * and every other index leaves payload null.
     */
    public MixedRoleHandler(int roleIndex) {
        switch (roleIndex) {
            case 16:
                ManagedValuesStore store = new ManagedValuesStore();
                this.payload = store;
                // A released store is kept without being prepared. Otherwise a store already
                // marked entered reports a runtime error before prepare runs and the entered flag
                // is set.
                if (!store.released) {
                    if (store.entered) {
                        RuntimeChecks.runtimeError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.prepare();
                    store.entered = true;
                    break;
                }
                break;
            case 26:
                this.payload = new ArrayBackedList(null);
                break;
            default:
                this.payload = null;
                break;
        }
    }

    /**
     * Maps DateStyle ordinals 0 to 3 to the same numbers. Any other ordinal raises a CodedError
     * with code 4 through sneakyThrow, which throws itself, so the outer throw only ends the
     * branch for the compiler.
     */
    public static int dateStyleToIndex(DateStyle dateStyle) {
        switch (dateStyle.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                throw sneakyThrow(new CodedError("Invalid DateStyle: ".concat(dateStyle.toString()), 4));
        }
    }

    /**
     * Same mapping as dateStyleToIndex for DisplayDateStyle, with the same error for unknown
     * ordinals.
     */
    public static int dateStyleToOrdinalIndex(DisplayDateStyle dateStyle) {
        switch (dateStyle.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                throw sneakyThrow(new CodedError("Invalid DateStyle: ".concat(dateStyle.toString()), 4));
        }
    }

    /**
     * Payload must be an ActionMenuStrip, and a set listener must be a ToolbarClickForwarder or
     * the cast throws.
     */
    @Override
    public boolean onItemSelected(ActionMenu menu, MenuItem i) {
        ActionMenuStrip drawerLayout = (ActionMenuStrip) this.payload;
        MenuItemClickListener listener = drawerLayout.itemClickListener;
        // Returns false when no listener is set, and true when the toolbar reports that it handled
        // the click.
        return listener != null && ActionToolbar.dispatchItemClick(((ToolbarClickForwarder) listener).toolbar, i);
    }

    /**
     * Returns the supertypes of the given ClassSymbol as class symbols, each mapped through the
     * ClassMapper in payload, with the unmapped class kept when the mapper returns null.
     * Supertypes with no declaration, or whose original is not a ClassSymbol, are dropped, so a
     * class with no supertypes gives an empty list.
     */
    @Override
    public Iterable neighbors(Object disposable) {
        ClassMapper context = (ClassMapper) this.payload;
        Iterable nestedAnnotations = (Iterable) ((ClassSymbol) disposable).getTypeHead().getSupertypes();
        ArrayList processed = new ArrayList();
        for (Object element : nestedAnnotations) {
            ClassifierSymbol annotationInstance = ((TypeRef) element).getHead().getDeclaration();
            ClassifierSymbol concreteInstance = annotationInstance != null ? annotationInstance.getOriginal() : null;
            ClassSymbol annotationClass = concreteInstance instanceof ClassSymbol ? (ClassSymbol) concreteInstance : null;
            ClassSymbol resolvedClass;
            if (annotationClass != null) {
                resolvedClass = context.map(annotationClass);
                if (resolvedClass == null) {
                    resolvedClass = annotationClass;
                }
            } else {
                resolvedClass = null;
            }
            if (resolvedClass != null) {
                processed.add(resolvedClass);
            }
        }
        return processed;
    }

    /**
     * Turns a picker activity result into a PickerResult. A cancel or missing Intent gives
     * PickerCancelled; otherwise every URI receives a persistable permission and is wrapped as a
     * file or directory according to the request's file type. Returns null when the React context
     * is missing. Payload must be a ContextModule.
     */
    public PickerResult buildFileResultFromIntent(Serializable type, int resultCode, Intent data) {
        PickerOptions requestType = (PickerOptions) type;
        ContextModule module = (ContextModule) this.payload;
        FileType fileType = requestType.fileType;
        // Zero is Activity.RESULT_CANCELED.
        if (resultCode == 0 || data == null) {
            return PickerCancelled.INSTANCE;
        }
        // Keeps only the read (1) and write (2) URI grant bits, the mode flags
        // takePersistableUriPermission expects; for example flags 0x43 give 3.
        int permissionFlags = data.getFlags() & 3;
        // Without clip data only getData is used, and a null URI still succeeds by wrapping
        // Uri.EMPTY.
        if (data.getClipData() == null) {
            Uri uri = data.getData();
            if (uri != null) {
                Context ctx = module.getAppContext().getReactContext();
                if (ctx == null) {
                    Logger.reportError("React Application Context is null");
                    return null;
                }
                ContentResolver resolver = ctx.getContentResolver();
                resolver.takePersistableUriPermission(uri, permissionFlags);
            }
            Uri baseUri = uri != null ? uri : Uri.EMPTY;
            FileSystemPath fsPath;
            switch (fileType.ordinal()) {
                case 0:
                    fsPath = new FileSystemFile(baseUri, 0);
                    break;
                case 1:
                    fsPath = new FileSystemDirectory(baseUri, 0);
                    break;
                default:
                    Unreachable.raise();
                    return null;
            }
            return new PickerSuccess(CollectionsKt.listOf(fsPath));
        }
        // With clip data, getData is ignored and each clip item that has a URI is added. Items
        // without a URI are skipped, so an empty list can still be reported as success.
        ArrayList result = new ArrayList();
        ClipData clipData = data.getClipData();
        int count = clipData.getItemCount();
        int i = 0;
        while (i < count) {
            ClipData clipData2 = data.getClipData();
            ClipData.Item item = clipData2.getItemAt(i);
            Uri uri = item.getUri();
            if (uri != null) {
                Context ctx = module.getAppContext().getReactContext();
                // A missing context aborts the whole result and discards items already collected.
                if (ctx == null) {
                    Logger.reportError("React Application Context is null");
                    return null;
                }
                ContentResolver resolver = ctx.getContentResolver();
                resolver.takePersistableUriPermission(uri, permissionFlags);
                FileSystemPath fsPath;
                switch (fileType.ordinal()) {
                    case 0:
                        fsPath = new FileSystemFile(uri, 0);
                        break;
                    case 1:
                        fsPath = new FileSystemDirectory(uri, 0);
                        break;
                    default:
                        Unreachable.raise();
                        return null;
                }
                result.add(fsPath);
            }
            i++;
        }
        return new PickerSuccess(result);
    }

    /**
     * Schedules a prefetch for every item on the line at index and returns the handles in item
     * order. Payload must be a PrefetchState. Layout info comes from fixedInfo when usesFixedInfo
     * is set, and otherwise from infoState read without observation; null info yields an empty
     * list.
     */
    public ArrayList collectItemsAt(int index) {
        ArrayList results = new ArrayList();
        PrefetchState context = (PrefetchState) this.payload;
        AbstractSnapshot snapshot = Snapshots.current();
        Function1 readObserver = snapshot != null ? snapshot.getReadObserver() : null;
        AbstractSnapshot detached = Snapshots.makeCurrentNonObservable(snapshot);
        try {
            ItemLayoutInfo state = context.usesFixedInfo ? context.fixedInfo : (ItemLayoutInfo) context.infoState.getValue();
            if (state != null) {
                // One counter starting at 1 is shared by every callback scheduled for this line.
                IntHolder cp = new IntHolder();
                cp.value = 1;
                List children = (List) state.itemsAt.invoke(index);
                int childCount = children.size();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    Pair child = (Pair) children.get(childIndex);
                    // Each child pair carries a content type and packed constraints.
                    int contentType = ((Number) child.getFirst()).intValue();
                    long slotId = ((ConstraintsBox) child.getSecond()).packed;
                    results.add(context.prefetcher.schedule(contentType, slotId, false, new LinePrefetchCallback(null, cp, children, index, state)));
                }
            }
        } finally {
            Snapshots.restoreNonObservable(snapshot, detached, readObserver);
        }
        return results;
    }

    /**
     * Resolves a reflected class to a ClassSymbol. A nested class first resolves its declaring
     * class recursively, one level per nesting depth, and then looks up its short name in that
     * class's member scope. A top-level class is found through the package that the
     * PackageResolver in payload returns. Any step that finds nothing yields null.
     */
    public ClassSymbol resolveDeclaringClassDescriptor(ReflectClassRef descriptor) {
        ClassIdentifier location = descriptor.classId();
        Class declaringClass = descriptor.klass.getDeclaringClass();
        ReflectClassRef declaringDescriptor = declaringClass != null ? new ReflectClassRef(declaringClass) : null;
        if (declaringDescriptor != null) {
            ClassSymbol parentDescriptor = this.resolveDeclaringClassDescriptor(declaringDescriptor);
            SymbolScope parentScope = parentDescriptor != null ? parentDescriptor.getMemberScope() : null;
            ClassifierSymbol memberDescriptor = parentScope != null ? parentScope.findClassifier(descriptor.shortName(), LookupOrigin.FROM_JAVA_LOADER) : null;
            return memberDescriptor instanceof ClassSymbol ? (ClassSymbol) memberDescriptor : null;
        }
        if (location == null) {
            return null;
        }
        PackageResolver resolver = (PackageResolver) this.payload;
        PackageUnit classNode = (PackageUnit) ListUtils.firstOrNull(CollectionsKt.listOf(resolver.findPackage(location.packageName)));
        // No package unit for the class's package means the class cannot be resolved.
        if (classNode == null) {
            return null;
        }
        ClassFinder classifiers = classNode.components.classFinder;
        return classifiers.findClass(descriptor.shortName(), descriptor);
    }

    /**
     * Ignores the index and cursor arguments and returns the offset ComposerUtils.offsetOf
     * computes from the current group table of the AnchorNode payload and the two node data
     * values.
     */
    @Override
    public int resolveSlot(int inputIndex, int outputIndex, int readCursor, int writeCursor, int nodeDataA, int nodeDataB) {
        AnchorNode aNode = (AnchorNode) this.payload;
        return ComposerUtils.offsetOf((GroupTable) aNode.tableState.getValue(), nodeDataA, nodeDataB);
    }

    /**
     * Resumes the waiting continuation with the IOException as a failure, unless it has already
     * been cancelled.
     */
    @Override
    public void onFailure(HttpCall call, IOException e) {
        CallContinuation cont = (CallContinuation) this.payload;
        if (!(cont.getState() instanceof CancelledState)) {
            cont.resumeWith(ResultKt.createFailure(e));
        }
    }

    /**
     * Resumes with the response without the cancellation check that onFailure makes.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        CallContinuation cont = (CallContinuation) this.payload;
        cont.resumeWith(response);
    }

    /**
     * Pairs each sample in the batch with the previous state held in the tracked map in payload,
     * then updates that map. A pointer seen for the first time uses its own uptime and position as
     * previous values and false as its previous down flag. A known pointer uses its stored uptime
     * and down flag, and its stored screen position mapped to local coordinates.
     */
    public ProcessedPointerEvent mergeTrackedEntries(PointerBatch accumulator, PositionMapper measureCoroutineScope) {
        ArrayBackedList tracked = (ArrayBackedList) this.payload;
        List entries = (List) accumulator.pointers;
        ArrayBackedList result = new ArrayBackedList(entries.size());
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            PointerSample entry = (PointerSample) entries.get(i);
            long id = entry.id;
            PointerHistory state = (PointerHistory) tracked.get(id);
            long previousPlacement;
            long previousSize;
            boolean pendingRemoval;
            if (state == null) {
                previousPlacement = entry.uptime;
                previousSize = entry.position;
                pendingRemoval = false;
            } else {
                previousPlacement = state.uptime;
                pendingRemoval = state.down;
                previousSize = measureCoroutineScope.screenToLocal(state.positionOnScreen);
            }
            result.put(entry.id, new PathSource(
                    entry.id,
                    entry.uptime,
                    entry.position,
                    entry.down,
                    entry.pressure,
                    previousPlacement,
                    previousSize,
                    pendingRemoval,
                    entry.type,
                    entry.historical,
                    entry.scrollDelta,
                    entry.originalPosition,
                    entry.classification,
                    entry.sourceFlags
            ));
            boolean down = entry.down;
            if (down) {
                // Pointers still down are remembered with their screen position for the next
                // batch; released pointers are removed from the map.
                tracked.put(id, new PointerHistory(entry.uptime, entry.positionOnScreen, down));
            } else {
                tracked.remove(id);
            }
        }
        return new ProcessedPointerEvent(result, accumulator);
    }

    @Override
    public void onModeChange(ActionMenu activity) {
    }

    /**
     * Delivers the result to the fragment behind the most recent launch request. If there is no
     * pending request, or its who key no longer finds a fragment, a warning is logged and the
     * result is dropped. Payload must be a FragmentCoordinator.
     */
    @Override
    public void onActivityResult(Object activityResult) {
        ActivityOutcome outcome = (ActivityOutcome) activityResult;
        FragmentCoordinator manager = (FragmentCoordinator) this.payload;
        // pollLast removes the request, so each request receives at most one result.
        LaunchedFragmentRecord request = manager.launchedFragments.pollLast();
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = request.who;
        int requestCode = request.requestCode;
        HostFragment fragment = manager.fragmentStore.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
        } else {
            fragment.onActivityResult(requestCode, outcome.resultCode, outcome.data);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Never returns normally, so callers write throw sneakyThrow(...) only to end their
        // branch.
        throw (T) t;
    }
}
