// Stand-in for Kotlin reflection's receiver parameter of a member ("this").
package unnamed

interface ReceiverParameter
