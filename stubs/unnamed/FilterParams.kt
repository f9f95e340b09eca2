// Stand-in: the parameters of a colour filter.
package unnamed

interface FilterParams
