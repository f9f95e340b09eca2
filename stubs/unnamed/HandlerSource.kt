// Stand-in: a handler that a registry hands out.
package unnamed

interface HandlerSource
