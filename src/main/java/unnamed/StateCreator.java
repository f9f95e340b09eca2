/*
 * Parcelable creator that restores one of eight saved-state types, chosen by the kind given at
 * construction: 0 is a MutableState, 1 an empty view state, 2 to 6 particular saved states, and
 * any other value a toolbar state. Both createFromParcel overloads follow the same switch on kind;
 * the one without a loader passes null. newArray allocates an array of the matching type, so
 * Parcel can rebuild arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    /**
     * Reads the stored value first and then an int policy id, so the writer must put them in that
     * order: 0 is structural equality, 1 referential equality and 2 never equal. Any other id, for
     * example 5, goes to IntTask.throwIllegalState with a message naming it; null is returned only
     * if that call returns.
     */
    public static MutableState readMutableState(Parcel parcel, ClassLoader classLoader) {
        // With no loader given, this class's own loader is used to read the value.
        ClassLoader loader = classLoader != null ? classLoader : StateCreator.class.getClassLoader();
        Object readValue = parcel.readValue(loader);
        int policyId = parcel.readInt();
        SnapshotPolicy policy;
        switch (policyId) {
            case 0:
                policy = StructuralEqualityPolicy.INSTANCE;
                return new MutableState(readValue, policy);
            case 1:
                policy = ReferentialEqualityPolicy.INSTANCE;
                return new MutableState(readValue, policy);
            case 2:
                policy = NeverEqualPolicy.INSTANCE;
                return new MutableState(readValue, policy);
            default:
                IntTask.throwIllegalState(IdFormatter.format(policyId, "Unsupported MutableState policy ", " was restored"));
                return null;
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object state = null;
        Parcelable parcelable;
        switch (this.kind) {
            case 0:
                return readMutableState(parcel, null);
            case 1:
                parcelable = parcel.readParcelable(null);
                // A saved view state here must carry no parent state: a non-null one is rejected
                // through IntTask.throwIllegalState, and otherwise the shared EMPTY_STATE is
                // returned.
                if (parcelable != null) {
                    IntTask.throwIllegalState("superState must be null");
                } else {
                    state = ViewSavedState.EMPTY_STATE;
                }
                return state;
            case 2:
                return new ButtonSavedState(parcel, null);
            case 3:
                return new CoordinatorSavedState(parcel, null);
            case 4:
                return new DrawerSavedState(parcel, null);
            case 5:
                return new NavigationSavedState(parcel, null);
            case 6:
                return new SheetSavedState(parcel, null);
            // Every kind not matched above, including values above 6 and negative ones, lands
            // here.
            default:
                return new ToolbarSavedState(parcel, null);
        }
    }

    /**
     * The array type follows the same kind mapping as createFromParcel; for example, a kind 3
     * creator gives CoordinatorSavedState arrays.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new MutableState[size];
            case 1:
                return new ViewSavedState[size];
            case 2:
                return new ButtonSavedState[size];
            case 3:
                return new CoordinatorSavedState[size];
            case 4:
                return new DrawerSavedState[size];
            case 5:
                return new NavigationSavedState[size];
            case 6:
                return new SheetSavedState[size];
            default:
                return new ToolbarSavedState[size];
        }
    }

    /**
     * Same dispatch as the one-argument overload, but the caller's class loader is passed through
     * to each reader.
     */
    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        Object state = null;
        switch (this.kind) {
            case 0:
                return readMutableState(parcel, classLoader);
            case 1:
                Object readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable != null) {
                    IntTask.throwIllegalState("superState must be null");
                } else {
                    state = ViewSavedState.EMPTY_STATE;
                }
                return state;
            case 2:
                return new ButtonSavedState(parcel, classLoader);
            case 3:
                return new CoordinatorSavedState(parcel, classLoader);
            case 4:
                return new DrawerSavedState(parcel, classLoader);
            case 5:
                return new NavigationSavedState(parcel, classLoader);
            case 6:
                return new SheetSavedState(parcel, classLoader);
            default:
                return new ToolbarSavedState(parcel, classLoader);
        }
    }

    public StateCreator(int kind) {
        this.kind = kind;
    }
}
