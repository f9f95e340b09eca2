package unnamed

/**
 * A socket of the endpoint manager that is not registered yet; the manager keeps a map of them
 * but nothing fills it.
 */
internal class PendingSocket
