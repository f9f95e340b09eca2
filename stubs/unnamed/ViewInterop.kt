// Stand-ins for Compose's hosting of Android views and its ties to the view tree's lifecycle
// (invented names here): a layout node that hosts a view keeps the view's holder, which takes the
// node's settings; a Compose host view's composition is disposed when the lifecycle of its view
// tree is destroyed.
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A layout node; one that hosts an Android view has the view's holder. */
class ViewNode(@JvmField var viewHolder: ViewFactoryHolder?) {
  companion object {
    /** The holder of the view the node hosts; fails for a node that hosts none. */
    @JvmStatic fun holderOf(node: ViewNode): ViewFactoryHolder = checkNotNull(node.viewHolder) { "Required value was null." }
  }
}

/** Holds a hosted view and the node's settings; a new update block runs on the view at once. */
class ViewFactoryHolder(context: Context, @JvmField val view: View) : FrameLayout(context) {
  var updateBlock: Function1<View, Any?> = {}
    set(value) {
      field = value
      value.invoke(view)
    }
  var releaseBlock: Function1<View, Any?> = {}
  var modifier: ModuleKey? = null
  var density: Density? = null
  var lifecycleOwner: LifecycleOwner? = null
  var savedStateRegistryOwner: ValueSource? = null

  init {
    addView(view)
  }
}

object ViewTrees {
  /** The nearest of the view and its parents that has a lifecycle, else the view's context if it has one. */
  @JvmStatic fun findLifecycleOwner(view: View): LifecycleOwner? {
    // Androidx's findViewTreeLifecycleOwner reads only the owner set with
    // setViewTreeLifecycleOwner on the view or a parent; this stub instead takes a view that is
    // itself a LifecycleOwner, then the context.
    var current: Any? = view
    while (current != null) {
      if (current is LifecycleOwner) return current
      current = (current as? View)?.parent
    }
    return view.context as? LifecycleOwner
  }
}

object DisposeHelpers {
  /** Disposes the view's composition when the lifecycle is destroyed; the callback stops that. */
  @JvmStatic fun createDisposer(view: ComposeHostView, lifecycle: Lifecycle): ActionCallback {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) view.disposeComposition()
    }
    lifecycle.addObserver(observer)
    return ActionCallback { lifecycle.removeObserver(observer) }
  }
}

/** A view showing a composition; disposing it removes the views the composition made. */
open class ComposeHostView(context: Context) : FrameLayout(context) {
  fun disposeComposition() = removeAllViews()
}

/** A value that lambdas share (Kotlin's Ref.ObjectRef); kind tells the merged classes apart. */
class Holder(@JvmField val kind: Int) {
  @JvmField var value: Any? = null
}

/** Once the view is attached, ties its disposal to its view tree's lifecycle, keeping the disposer in holder. */
class AttachListener(@JvmField val kind: Int, private val view: ComposeHostView, private val holder: Holder) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    val owner = checkNotNull(ViewTrees.findLifecycleOwner(view)) { "View tree for $view has no ViewTreeLifecycleOwner" }
    holder.value = DisposeHelpers.createDisposer(view, owner.lifecycle)
    view.removeOnAttachStateChangeListener(this)
  }

  override fun onViewDetachedFromWindow(v: View) = Unit
}

/** Stops waiting for the view to be attached. */
class DetachCleanup(private val view: View, @JvmField val kind: Int, private val listener: View.OnAttachStateChangeListener) : ActionCallback {
  override fun invoke(): Any? = view.removeOnAttachStateChangeListener(listener)
}

/** Runs the disposer the holder has now. */
class DisposeAction(@JvmField val kind: Int, private val holder: Holder) : ActionCallback {
  override fun invoke(): Any? = (holder.value as ActionCallback).invoke()
}

/** A one-argument callback. */
fun interface Callback {
  fun invoke(value: Any?): Any?
}

/** The init step of a node that hosts a view (merged lambdas by kind; 26 is the one used): lays the view out again. */
class KindHandler(@JvmField val kind: Int) : Callback {
  override fun invoke(value: Any?): Any? = ViewNode.holderOf(value as ViewNode).requestLayout()
}
