/*
 * Two-valued enumeration, CLIENT or SERVER, with an empty companion for attaching extensions.
 */
package computer.iroh

enum class Side {
    CLIENT,
    SERVER;

    companion object
}
