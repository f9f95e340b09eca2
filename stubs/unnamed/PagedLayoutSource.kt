// Stand-in for Compose's lazy layout paging view of a state (invented name here).
package unnamed

interface PagedLayoutSource {
  fun itemCount(): Int

  fun firstIndex(): Int

  fun lastIndex(): Int

  fun itemsPerPage(): Int

  fun hasVisibleItems(): Boolean
}
