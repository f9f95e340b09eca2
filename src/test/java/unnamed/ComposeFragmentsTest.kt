/*
 * Checks three small helpers by their numbers: a percent corner size, the index range of a grid
 * pager, and how a drag settles between anchors.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ComposeFragmentsTest {
  @Test fun percentCornerIsShareOfSmallerSide() {
    val density = object : Density {
      override fun getDensity() = 2f
      override fun getFontScale() = 1f
    }
    // 25 percent of the smaller side, 40, is 10; the density of 2 does not scale the result.
    assertEquals(10f, PercentCornerSize(25f).toPx(SizeUtils.pack(40f, 100f), density), 0f)
  }

  @Test fun gridPaginationWidensVisibleRangeWithinItems() {
    val info = LayoutInfo(listOf(VisibleItem(2, 0), VisibleItem(8, 600)), 10, 90, 10, 0, 1000)
    // Visible items 2 and 8 widen to the range 0–9, which stays within the 10 items.
    val paging = GridPagination(StateSource(10).apply { update(info) }, 3)
    assertEquals(0, paging.firstIndex())
    assertEquals(9, paging.lastIndex())
    assertEquals(10, paging.itemsPerPage())
  }

  @Test fun dragPastHalfTheGapMovesToNextAnchorOnlyWhenConfirmed() {
    val anchors = Anchors(mapOf("A" to 0f, "B" to 100f))
    val accepted = DraggableAnchorState(AnchoredDraggableState(anchors, "A", { _: Any? -> true }))
    accepted.updateTarget(10f, 0f)
    // At 50, half the 100 gap, the state moves to B only because the confirm lambda returns true.
    // With false, even 60 leaves it at A.
    accepted.updateTarget(50f, 0f)
    assertEquals("B", accepted.state.currentState.getValue())
    assertEquals(100f, accepted.distance, 0f)

    val refused = DraggableAnchorState(AnchoredDraggableState(anchors, "A", { _: Any? -> false }))
    refused.updateTarget(10f, 0f)
    refused.updateTarget(60f, 0f)
    assertEquals("A", refused.state.currentState.getValue())
  }
}
