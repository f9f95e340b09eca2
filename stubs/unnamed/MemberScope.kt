// Stand-in for Kotlin reflection's scope of the members a declaration or type gives access to.
package unnamed

interface MemberScope
