// Stand-in for AppCompat's alert dialog internals, known here by invented names: the dialog, the
// controller holding the parts a builder sets, the builder's parameters, and the list pieces.
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

class StyledDialog(context: ContextThemeWrapper, theme: Int) : Dialog(context, resolveDialogTheme(context, theme)) {
  @JvmField val controller = DialogController(this)

  /** Lays out, top to bottom, the title or custom title with its icon, the message, the list and the buttons. */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This stub builds the views in code, while AppCompat inflates its alert dialog layout.
    val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val title = controller.customTitleView ?: controller.title?.let { text ->
      LinearLayout(context).apply {
        controller.iconView = ImageView(context).also { it.setImageDrawable(controller.icon); it.visibility = if (controller.icon != null) View.VISIBLE else View.GONE; addView(it) }
        controller.titleView = TextView(context).also { it.text = text; addView(it) }
      }
    }
    title?.let(column::addView)
    controller.message?.let { text -> controller.messageView = TextView(context).also { it.text = text; column.addView(it) } }
    controller.listView?.let { list ->
      list.adapter = controller.adapter
      if (controller.checkedItem >= 0) list.setItemChecked(controller.checkedItem, true)
      column.addView(list)
    }
    if (controller.buttons.isNotEmpty()) {
      val row = LinearLayout(context)
      for ((which, button) in controller.buttons) {
        row.addView(Button(context).apply {
          text = button.first
          setOnClickListener { button.second?.onClick(this@StyledDialog, which); dismiss() }
        })
      }
      column.addView(row)
    }
    setContentView(column)
  }

  companion object {
    /** A theme id is kept as it is; 0 takes the context's alert dialog theme. */
    @JvmStatic fun resolveDialogTheme(context: Context, theme: Int): Int {
      if (theme ushr 24 >= 1) return theme
      val value = TypedValue()
      // This stub resolves the platform's alertDialogTheme attribute, while AppCompat resolves its
      // own alertDialogTheme attribute.
      context.theme.resolveAttribute(android.R.attr.alertDialogTheme, value, true)
      return value.resourceId
    }
  }
}

class DialogController(@JvmField val dialog: DialogInterface) {
  @JvmField var customTitleView: View? = null
  @JvmField var title: CharSequence? = null
  @JvmField var titleView: TextView? = null
  @JvmField var icon: Drawable? = null
  @JvmField var iconView: ImageView? = null
  @JvmField var message: CharSequence? = null
  @JvmField var messageView: TextView? = null
  @JvmField var listItemLayout = android.R.layout.select_dialog_item
  @JvmField var singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice
  @JvmField var adapter: ListAdapter? = null
  @JvmField var checkedItem = -1
  @JvmField var listView: ListView? = null
  /** Buttons by DialogInterface.BUTTON_* value, so neutral, negative and positive show in that order. */
  val buttons = sortedMapOf<Int, Pair<CharSequence, ButtonListener?>>()

  fun setButton(which: Int, text: CharSequence, listener: ButtonListener?) {
    buttons[which] = text to listener
  }
}

class DialogParams(@JvmField val context: ContextThemeWrapper) {
  @JvmField var customTitleView: View? = null
  @JvmField var title: CharSequence? = null
  @JvmField var icon: Drawable? = null
  @JvmField var message: String? = null
  @JvmField var positiveText: String? = null
  @JvmField var positiveListener: ButtonListener? = null
  @JvmField var negativeText: String? = null
  @JvmField var negativeListener: ButtonListener? = null
  @JvmField var neutralText: String? = null
  @JvmField var neutralListener: ButtonListener? = null
  @JvmField var items: Array<CharSequence>? = null
  @JvmField var adapter: ListAdapter? = null
  @JvmField var singleChoice = false
  @JvmField var checkedItem = -1
  @JvmField var clickListener: DialogInterface.OnClickListener? = null
  @JvmField var keyListener: DialogInterface.OnKeyListener? = null
}

/** Called with the dialog and the button's DialogInterface.BUTTON_* value. */
interface ButtonListener : DialogInterface.OnClickListener

/** List items with stable ids, their positions. */
class CheckedItemAdapter(context: Context, resource: Int, textViewId: Int, items: Array<CharSequence>) :
  ArrayAdapter<CharSequence>(context, resource, textViewId, items) {
  override fun hasStableIds() = true

  override fun getItemId(position: Int) = position.toLong()
}

/** Passes a tapped item on, and closes the dialog unless it is a single-choice list. */
class ItemClickHandler(private val params: DialogParams, private val controller: DialogController) : AdapterView.OnItemClickListener {
  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    params.clickListener?.onClick(controller.dialog, position)
    if (!params.singleChoice) controller.dialog.dismiss()
  }
}
