// Stand-in for Kotlin reflection's new owner a parameter is copied into, when a function is
// copied with substituted types.
package unnamed

interface ContainerSubstitutor : ParentContainer
