// Stand-in for the three policies that a saved MutableState can carry (invented name here); see
// StateCreator for their ids.
package unnamed

interface SnapshotPolicy : SnapshotMutationPolicy
