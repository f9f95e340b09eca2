/*
 * Robolectric tests of separate helpers: the password toggle's icon and masking, menu clicks
 * forwarded to a toolbar, a registry whose post info is taken by flag, a tree iterator that skips
 * empty leaves, and a lifecycle-bound coroutine that waits while stopped.
 */
package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class FragmentHelpersTest {
  @Test fun passwordToggleShowsAndMasksThePassword() {
    val context = RuntimeEnvironment.getApplication()
    val icon = ImageView(context)
    val toggle = PasswordToggleDelegate(TextInputHost(icon), 0)
    val field = EditText(context).apply { inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD }
    // The field is attached before setUp, the order the toggle is used in here.
    toggle.onEditTextAttached(field)
    toggle.setUp()
    assertFalse(toggle.isIconChecked())
    // The first click checks and activates the icon; the second masks the text again and
    // deactivates it.
    icon.performClick()
    assertTrue(toggle.isIconChecked())
    assertTrue(icon.isActivated)
    icon.performClick()
    assertTrue(field.transformationMethod is PasswordTransformationMethod)
    assertFalse(icon.isActivated)
  }

  @Test fun menuClickHandledByTheToolbarCountsAsHandled() {
    val toolbar = ActionToolbar().apply { onMenuItemClickListener = MenuItem.OnMenuItemClickListener { true } }
    val strip = ActionMenuStrip().apply { itemClickListener = ToolbarClickForwarder(toolbar) }
    // The toolbar's listener returns true, so the strip's selection reports the click as handled.
    assertTrue(MixedRoleHandler(strip).onItemSelected(ActionMenu(), RoboMenuItem()))
  }

  @Test fun postInfoIsTakenOnceAndOnlyWithItsFlag() {
    val registry = DispatchRegistry()
    val key = ViewKey()
    val info = ChangeInfo()
    registry.setPostInfo(key, info)
    // Flag 4 does not match, so null comes back and the info stays; flag 8 takes it, and a second
    // take with 8 finds nothing.
    assertNull(registry.takeInfo(key, 4))
    assertSame(info, registry.takeInfo(key, 8))
    assertNull(registry.takeInfo(key, 8))
  }

  @Test fun treeIteratorSkipsEmptyLeavesAfterTheFirst() {
    val first = TreeLeaf(ByteArray(0))
    val a = TreeLeaf(byteArrayOf(1))
    val b = TreeLeaf(byteArrayOf(2))
    // The leaves in order are first (empty), a, an empty leaf and b; only the empty leaf after the
    // first is skipped.
    val tree = TreeBranch(TreeBranch(first, a), TreeBranch(TreeLeaf(ByteArray(0)), b))
    assertEquals(listOf(first, a, b), TreeIterator(tree).asSequence().toList())
  }

  @Test fun lifecycleBlockWaitsWhileStoppedAndGoesOnAtStart() {
    val steps = ArrayList<String>()
    val gate = CompletableDeferred<Unit>()
    val block = object : AnimationStateRef {
      override suspend fun run(state: ObserverState) {
        steps += "created"
        gate.await()
        state.awaitResumed()
        steps += "started"
      }
    }
    // The Unconfined dispatcher runs the block inline inside onStateChanged, so the steps can be
    // checked right after each event.
    val scope = CoroutineScope(Dispatchers.Unconfined + Job())
    val observer = LifecycleCoroutineObserver(scope, null, ObserverState(), block)
    val owner = object : LifecycleOwner {
      // The observer never reads its owner's lifecycle.
      override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }
    observer.onStateChanged(owner, Lifecycle.Event.ON_CREATE)
    observer.onStateChanged(owner, Lifecycle.Event.ON_STOP)
    // The gate opens after ON_STOP, so the block reaches awaitResumed while stopped and must wait
    // there.
    gate.complete(Unit)
    assertEquals(listOf("created"), steps)
    observer.onStateChanged(owner, Lifecycle.Event.ON_START)
    assertEquals(listOf("created", "started"), steps)
  }
}
