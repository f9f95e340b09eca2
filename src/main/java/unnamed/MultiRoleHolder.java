/*
 * Packs several unrelated small structures into one class: data holds whatever object a role
 * needs, and position is its cursor, count or index. Roles include resumable link-error recovery,
 * a set of longs, a cached frame reference, a bottom-sheet state setter, a dialog builder, a
 * 1-based binary heap of HeapNode, a recursive JSON reader, a ring of base apk paths and a bounded
 * stack. Each method casts data to its own type, so a holder must be used only through its role's
 * methods. Methods that read or swap the frame reference or the apk paths are synchronized; the
 * others are not.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

// Shared holder: "kind" selects the role, "data" and "position" are interpreted per role.
public final class MultiRoleHolder implements ViewAction, LinkErrorRecovery, FrameCache {
   /**
    * Read only by toString, where 4 prints the status; the one-argument constructor also switches
    * on it to pick the initial array.
    */
   public final int kind;
   public Object data;
   /**
    * Its meaning depends on the role: next strategy to try, number of stored longs, frame index
    * (-1 after release), bottom-sheet state, dialog theme, list cursor, heap size and last heap
    * slot, JSON read offset, total apk paths ever recorded, or stack size.
    */
   public int position;

   /**
    * Kind 11 starts with a 256-slot Object array, and every other kind starts with five String
    * slots and position 0, the shapes that push and recordBaseApkPath expect.
    */
   public MultiRoleHolder(int kind) {
      this.kind = kind;
      switch (kind) {
         case 11:
            this.data = new Object[256];
            return;
         default:
            this.data = new String[5];
            this.position = 0;
            return;
      }
   }

   // Tries each recovery strategy in turn, remembering where it stopped.
   @Override
   public boolean recover(UnsatisfiedLinkError error, LibrarySource[] sources) {
      // position survives between calls, so a later error resumes with the strategy after the last
      // one tried instead of repeating earlier ones. At most eight attempts are made over the
      // holder's lifetime.
      while (this.position < 8) {
         int index = this.position++;
         if ((((LinkErrorRecovery[])this.data)[index]).recover(error, sources)) {
            return true;
         }
      }

      return false;
   }

   public void addValue(long value) {
      // Duplicates are ignored, so the array behaves as a set kept in insertion order.
      if (!this.contains(value)) {
         int count = this.position;
         long[] values = (long[])this.data;
         if (count >= values.length) {
            // Growth at least doubles the array: with all four slots used, it becomes eight long.
            values = Arrays.copyOf(values, Math.max(count + 1, values.length * 2));
            this.data = values;
         }

         values[count] = value;
         if (count >= this.position) {
            ++this.position;
         }
      }
   }

   /**
    * Scans only the first position entries; slots beyond that may still hold stale values left by
    * removeValue.
    */
   public boolean contains(long value) {
      int count = this.position;

      for(int index = 0; index < count; ++index) {
         if (((long[])this.data)[index] == value) {
            return true;
         }
      }

      return false;
   }

   /**
    * With position at -1, no frame index of zero or more matches afterwards, so matchesIndex and
    * takeIfMatches report nothing until replace stores a new frame.
    */
   public synchronized void release() {
      SharedRef.closeSafely((SharedRef)this.data);
      this.data = null;
      this.position = -1;
   }

   @Override
   public synchronized boolean matchesIndex(int index) {
      boolean matches;
      // True only for the index stored by the last replace, and only while the held reference is
      // still valid.
      if (index == this.position && SharedRef.isValid((SharedRef)this.data)) {
         matches = true;
      } else {
         matches = false;
      }

      return matches;
   }

   @Override
   public synchronized void clear() {
      this.release();
   }

   /**
    * position carries the target sheet state given at construction.
    */
   @Override
   public boolean onClick(View view) {
      ((BottomSheetBehavior)this.data).setState(this.position);
      return true;
   }

   @Override
   public void onSet(int index, SharedRef ref) {
      // Only rejects a null reference; the held frame is not touched here.
      ref.getClass();
   }

   // Keeps a copy of the given frame unless the same bitmap is already held.
   @Override
   public synchronized void replace(int index, SharedRef ref) {
      ref.getClass();
      if (this.data == null || !ref.get().equals(this.data != null ? (Bitmap)((SharedRef)this.data).get() : null)) {
         // The old reference is closed before the clone replaces it, and position records which
         // frame index the clone belongs to.
         SharedRef.closeSafely((SharedRef)this.data);
         this.data = ref.cloneRef();
         this.position = index;
      }

   }

   @Override
   public synchronized SharedRef peek() {
      // Returns a clone rather than the held reference, which stays with the holder.
      return SharedRef.cloneOrNull((SharedRef)this.data);
   }

   /**
    * Copies DialogParams onto a new StyledDialog created with the theme stored in position. A
    * custom title view replaces both title and icon. Each text, icon and button is applied only
    * when set, and a list view is added when items or an adapter is given.
    */
   public StyledDialog build() {
      DialogParams params = (DialogParams)this.data;
      StyledDialog dialog = new StyledDialog(params.context, this.position);
      View customTitle = params.customTitleView;
      DialogController controller = dialog.controller;
      if (customTitle != null) {
         controller.customTitleView = customTitle;
      } else {
         CharSequence title = params.title;
         if (title != null) {
            controller.title = title;
            TextView titleView = controller.titleView;
            if (titleView != null) {
               titleView.setText(title);
            }
         }

         Drawable icon = params.icon;
         if (icon != null) {
            controller.icon = icon;
            ImageView iconView = controller.iconView;
            if (iconView != null) {
               // The icon view may start hidden.
               iconView.setVisibility(View.VISIBLE);
               controller.iconView.setImageDrawable(icon);
            }
         }
      }

      String message = params.message;
      if (message != null) {
         controller.message = message;
         TextView messageView = controller.messageView;
         if (messageView != null) {
            messageView.setText((CharSequence)message);
         }
      }

      String positiveText = params.positiveText;
      if (positiveText != null) {
         ButtonListener positiveListener = params.positiveListener;
         controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
      }

      String negativeText = params.negativeText;
      if (negativeText != null) {
         ButtonListener negativeListener = params.negativeListener;
         controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
      }

      String neutralText = params.neutralText;
      if (neutralText != null) {
         ButtonListener neutralListener = params.neutralListener;
         controller.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener);
      }

      // An explicit adapter wins over items. Otherwise items are wrapped in a CheckedItemAdapter
      // bound to android.R.id.text1, using the single-choice or plain item layout.
      if (params.items != null || params.adapter != null) {
         ListView listView = new ListView(params.context);
         int itemLayout;
         if (params.singleChoice) {
            itemLayout = controller.singleChoiceItemLayout;
         } else {
            itemLayout = controller.listItemLayout;
         }

         ListAdapter adapter = params.adapter;
         if (adapter == null) {
            adapter = new CheckedItemAdapter(params.context, itemLayout, android.R.id.text1, params.items);
         }

         controller.adapter = adapter;
         controller.checkedItem = params.checkedItem;
         if (params.clickListener != null) {
            // Item clicks are wired only when a click listener exists.
            listView.setOnItemClickListener(new ItemClickHandler(params, controller));
         }

         if (params.singleChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
         }

         controller.listView = listView;
      }

      // Cancel behaviour is fixed: the dialog can be cancelled, including by touches outside, and
      // cancel and dismiss listeners are cleared. Only the key listener comes from params.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnCancelListener(null);
      dialog.setOnDismissListener(null);
      DialogKeyListener keyListener = (DialogKeyListener)params.keyListener;
      if (keyListener != null) {
         dialog.setOnKeyListener(keyListener);
      }

      return dialog;
   }

   @Override
   public synchronized SharedRef take() {
      SharedRef taken;
      try {
         // The release in finally empties the holder even if cloning throws, so nothing stays
         // cached after take.
         taken = SharedRef.cloneOrNull((SharedRef)this.data);
      } finally {
         this.release();
      }

      return taken;
   }

   @Override
   public synchronized SharedRef takeIfMatches(int index) {
      SharedRef taken;
      // Unlike take, this leaves the held frame in place.
      if (this.position == index) {
         taken = SharedRef.cloneOrNull((SharedRef)this.data);
      } else {
         taken = null;
      }

      return taken;
   }

   public boolean hasNext() {
      boolean hasMore;
      // position is the cursor into the ArrayList held in data.
      if (this.position < ((ArrayList)this.data).size()) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   // Moves the node towards the root of the 1-based min-heap.
   public void siftUp(int index, HeapNode node) {
      while(true) {
         // The parent of slot i is i/2, and slot 1 is the root: from slot 5 the walk visits 2,
         // then 1, and stops when the parent would be 0.
         int parentIndex = index >> 1;
         if (parentIndex == 0) {
            break;
         }

         HeapNode parent = ((HeapNode[])this.data)[parentIndex];
         parent.getClass();
         long nodeKey = node.sortKey;
         // Keys are compared through their difference against zero. When the node may not pass its
         // parent, the walk ends.
         if (NumberUtils.compare(0L, nodeKey - parent.sortKey) <= 0) {
            break;
         }

         // The parent moves down into the hole and its heapIndex is updated, so heapIndex keeps
         // matching the slot.
         parent.heapIndex = index;
         ((HeapNode[])this.data)[index] = parent;
         index = parentIndex;
      }

      ((HeapNode[])this.data)[index] = node;
      node.heapIndex = index;
   }

   public void consumeLiteral(String literal, Boolean value) {
      String text = (String)this.data;
      // Advances past the literal only on an exact match at position; otherwise the failure names
      // the offset.
      if (StringMatching.matchesAt(this.position, text, literal, false)) {
         this.position += literal.length();
      } else {
         ErrorHelper.fail(MessageText.withIndex(this.position, "Bad JSON at "));
      }

   }

   /**
    * Returns false when the path is already in any slot. Otherwise it logs the path together with
    * the earlier history, then stores it.
    */
   public synchronized boolean recordBaseApkPath(String path) {
      String[] paths = (String[])this.data;
      int count = paths.length;

      boolean result;
      for(int i = 0; i < count; ++i) {
         if (path.equals(paths[i])) {
            result = false;
            return result;
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Recording new base apk path: ");
      message.append(path);
      message.append("\n");
      // Runs before the new path is stored, so the log lists only the paths recorded earlier.
      this.describeBaseApkPaths(message);
      Log.w("SoLoader", message.toString());
      String[] history = (String[])this.data;
      count = this.position;
      // The slot is position modulo the length, so with five slots and position 7 the path goes to
      // slot 2, overwriting the oldest entry. position keeps counting past the length.
      history[count % history.length] = path;
      this.position = count + 1;
      result = true;
      return result;
   }

   public void push(StackItem item) {
      // The item is dropped once the array is full, so position never exceeds the length.
      int count = this.position;
      Object[] items = (Object[])this.data;
      if (count < items.length) {
         items[count] = item;
         this.position = count + 1;
      }

   }

   public void removeValue(long value) {
      int count = this.position;

      for(int index = 0; index < count; ++index) {
         // Removes only the first match by shifting later entries left one slot. Example: [3, 5,
         // 7] with position 3, removing 5, leaves [3, 7, 7] with position 2, and the last slot
         // becomes stale.
         if (value == ((long[])this.data)[index]) {
            count = this.position - 1;

            for(int shift = index; shift < count; shift = index) {
               long[] values = (long[])this.data;
               index = shift + 1;
               values[shift] = values[index];
            }

            --this.position;
            return;
         }
      }

   }

   // Removes the node from the heap and restores the heap order with the last node.
   public void removeNode(HeapNode node) {
      // heapIndex -1 marks a node that is not in the heap; removing such a node reaches the
      // failure branch.
      int index = node.heapIndex;
      if (index != -1) {
         // position is both the node count and the slot of the last node, since slots start at 1.
         int count = this.position;
         HeapNode last = ((HeapNode[])this.data)[count];
         last.getClass();
         node.heapIndex = -1;
         ((HeapNode[])this.data)[count] = null;
         this.position = count - 1;
         // Removing the last node needs no reordering.
         if (node == last) {
            return;
         }

         long nodeKey = node.sortKey;
         // The last node fills the hole. An equal key keeps it there, one ordering sends it up
         // through siftUp, and the other sinks it in the loop below.
         int order = NumberUtils.compare(0L, last.sortKey - nodeKey);
         if (order == 0) {
            ((HeapNode[])this.data)[index] = last;
            last.heapIndex = index;
            return;
         }

         if (order >= 0) {
            this.siftUp(index, last);
            return;
         }

         while(true) {
            // The children of slot i sit at 2i and 2i+1; for example, slot 3 has children 6 and 7.
            // The loop ends when the left child is past the size.
            int leftIndex = index << 1;
            int rightIndex = leftIndex + 1;
            int size = this.position;
            HeapNode child;
            if (rightIndex <= size) {
               child = ((HeapNode[])this.data)[leftIndex];
               child.getClass();
               HeapNode right = ((HeapNode[])this.data)[rightIndex];
               right.getClass();
               long leftKey = child.sortKey;
               // When both children exist, this comparison picks one of them to test against the
               // last node.
               if (NumberUtils.compare(0L, right.sortKey - leftKey) >= 0) {
                  child = right;
               }
            } else {
               if (leftIndex > size) {
                  break;
               }

               child = ((HeapNode[])this.data)[leftIndex];
               child.getClass();
            }

            long lastKey = last.sortKey;
            if (NumberUtils.compare(0L, child.sortKey - lastKey) <= 0) {
               break;
            }

            // The chosen child moves up into the hole, and the hole moves to the child's old slot.
            int childIndex = child.heapIndex;
            child.heapIndex = index;
            ((HeapNode[])this.data)[index] = child;
            index = childIndex;
         }

         ((HeapNode[])this.data)[index] = last;
         last.heapIndex = index;
      } else {
         ErrorHelper.fail("Failed requirement.");
      }

   }

   /**
    * Lists paths newest first by walking back from position - 1 over at most length slots. With
    * five slots and position 7, indices 6 down to 2 map to slots 1, 0, 4, 3, 2. Negative indices
    * are skipped, so with fewer recordings only those are printed.
    */
   public synchronized void describeBaseApkPaths(StringBuilder builder) {
      builder.append("Previously recorded ");
      builder.append(this.position);
      builder.append(" base apk paths.");
      if (this.position > 0) {
         builder.append(" Most recent ones:");
      }

      int i = 0;

      while(true) {
         String[] paths = (String[])this.data;
         if (i >= paths.length) {
            break;
         }

         int index = this.position - i - 1;
         if (index >= 0) {
            String path = paths[index % paths.length];
            builder.append("\n");
            builder.append(path);
            builder.append(" (");
            String state;
            // Checks the filesystem on each call, so the report shows whether each path exists at
            // that moment.
            if (new File(path).exists()) {
               state = "exists";
            } else {
               state = "does not exist";
            }

            builder.append(state);
            builder.append(")");
         }

         ++i;
      }

   }

   /**
    * Fails unless only whitespace follows the value read.
    */
   public void expectEnd() {
      this.skipWhitespace();
      if (this.position < ((String)this.data).length()) {
         ErrorHelper.fail(MessageText.withIndex(this.position, "Unexpected data at "));
      }
   }

   public void skipWhitespace() {
      String text = (String)this.data;

      // Stops at the end of the text as well as at the first non-whitespace character, so position
      // never passes the length.
      while(text.length() > this.position && CharUtils.isWhitespace(text.charAt(this.position))) {
         ++this.position;
      }

   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 4:
            // A null Locale means no localization is applied to the number.
            return String.format((Locale)null, "Status: %d", Arrays.copyOf(new Object[]{this.position}, 1));
         default:
            return super.toString();
      }
   }

   /**
    * Requires a double quote at position and reads up to the next unescaped quote, leaving
    * position just after it.
    */
   public String parseString() {
      String text = (String)this.data;
      char current = text.charAt(this.position);
      int start = this.position;
      if (current == '"') {
         this.position = ++start;
         StringBuilder builder = new StringBuilder();

         while(true) {
            char c = text.charAt(this.position++);
            if (c == '"') {
               String result = builder.toString();
               return result;
            }

            if (c != '\\') {
               builder.append(c);
            } else {
               // The escapes b, f, n, r, t and u are translated; any other escaped character is
               // kept as is, which covers \", \\ and \/.
               c = text.charAt(this.position++);
               if (c == 'b') {
                  builder.append('\b');
               } else if (c == 'f') {
                  builder.append('\f');
               } else if (c == 'n') {
                  builder.append('\n');
               } else if (c == 'r') {
                  builder.append('\r');
               } else if (c == 't') {
                  builder.append('\t');
               } else if (c == 'u') {
                  start = this.position;
                  String hex = text.substring(start, start + 4);
                  CharUtils.checkRadix(16);
                  builder.append((char)Integer.parseInt(hex, 16));
                  this.position += 4;
               } else {
                  builder.append(c);
               }
            }
         }
      } else {
         // With no opening quote, the failure names the offset.
         ErrorHelper.fail(MessageText.withIndex(start, "Expected string at "));
         return null;
      }
   }

   // Minimal JSON reader: returns String, Boolean, Integer, Double, list, map or null.
   public Serializable parseValue() {
      this.skipWhitespace();
      int start = this.position;
      String text = (String)this.data;
      if (start < text.length()) {
         start = this.position;
         char current = text.charAt(start);
         // The first non-blank character picks the value type. Anything other than a quote,
         // bracket, brace or the letters f, n and t is read as a number.
         if (current != '"') {
            if (current != '[') {
               if (current != 'f') {
                  if (current != 'n') {
                     if (current != 't') {
                        if (current != '{') {
                           int numberStart = this.position;

                           // A number is the longest run of digits and +-.eE characters. A
                           // character outside that set gives an empty run and the Bad JSON
                           // failure.
                           while(this.position < text.length() && (Character.isDigit(text.charAt(this.position)) || StringUtils.containsChar("+-.eE", text.charAt(this.position)))) {
                              ++this.position;
                           }

                           String number = text.substring(numberStart, this.position);
                           if (number.length() != 0) {
                              boolean isDecimal;
                              decimalCheck: {
                                 for(int i = 0; i < number.length(); ++i) {
                                    current = number.charAt(i);
                                    // Any '.', 'e' or 'E' makes the value a Double, so 1e3 gives
                                    // 1000.0. Other runs go through Long.parseLong, so a run like
                                    // 1-2 throws NumberFormatException there.
                                    if (current == '.' || current == 'e' || current == 'E') {
                                       isDecimal = true;
                                       break decimalCheck;
                                    }
                                 }

                                 isDecimal = false;
                              }

                              if (isDecimal) {
                                 return Double.parseDouble(number);
                              } else {
                                 long value = Long.parseLong(number);
                                 // The value is an Integer when it fits the int range and a Double
                                 // otherwise: 42 stays Integer 42, while 3000000000 becomes 3.0E9.
                                 if (-2147483648L <= value && value <= 2147483647L) {
                                    return (int)value;
                                 }

                                 return (double)value;
                              }
                           } else {
                              ErrorHelper.fail(MessageText.withIndex(numberStart, "Bad JSON at "));
                              return null;
                           }
                        } else {
                           // LinkedHashMap keeps keys in their input order, and a repeated key
                           // keeps its last value.
                           LinkedHashMap map = new LinkedHashMap();
                           ++this.position;
                           this.skipWhitespace();
                           if (text.charAt(this.position) == '}') {
                              ++this.position;
                              return (Serializable)map;
                           } else {
                              while(true) {
                                 this.skipWhitespace();
                                 String key = this.parseString();
                                 this.skipWhitespace();
                                 current = text.charAt(this.position);
                                 if (current != ':') {
                                    ErrorHelper.fail(MessageText.withIndex(this.position, "Expected : at "));
                                    return null;
                                 }

                                 ++this.position;
                                 // Values are parsed recursively, so nesting depth is limited by
                                 // the call stack.
                                 map.put(key, this.parseValue());
                                 this.skipWhitespace();
                                 current = text.charAt(this.position++);
                                 if (current != ',') {
                                    if (current == '}') {
                                       return (Serializable)map;
                                    }

                                    ErrorHelper.fail(MessageText.withIndex(this.position - 1, "Expected , or } at "));
                                    return null;
                                 }
                              }
                           }
                        }
                     } else {
                        Boolean trueValue = Boolean.TRUE;
                        this.consumeLiteral("true", trueValue);
                        return trueValue;
                     }
                  } else {
                     this.consumeLiteral("null", (Boolean)null);
                     return null;
                  }
               } else {
                  Boolean falseValue = Boolean.FALSE;
                  this.consumeLiteral("false", falseValue);
                  return falseValue;
               }
            } else {
               ArrayList list = new ArrayList();
               ++this.position;
               this.skipWhitespace();
               if (text.charAt(this.position) == ']') {
                  ++this.position;
                  return list;
               } else {
                  while(true) {
                     // Each element is parsed recursively, and after it only a comma or a closing
                     // bracket is accepted.
                     list.add(this.parseValue());
                     this.skipWhitespace();
                     start = this.position;
                     ++this.position;
                     current = text.charAt(start);
                     if (current != ',') {
                        if (current == ']') {
                           return list;
                        }

                        ErrorHelper.fail(MessageText.withIndex(this.position - 1, "Expected , or ] at "));
                        return null;
                     }
                  }
               }
            }
         }

         return this.parseString();
      } else {
         ErrorHelper.fail("Unexpected end of JSON");
         return null;
      }
   }

   /**
    * Sets only kind; data stays null and position 0 until assigned.
    */
   public MultiRoleHolder(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * General form, used when data and position are supplied directly.
    */
   public MultiRoleHolder(Object data, int position, int kind) {
      this.kind = kind;
      this.data = data;
      this.position = position;
   }

   /**
    * Status role read by toString; a null payload is rejected.
    */
   public MultiRoleHolder(int status, StatusPayload payload) {
      this.kind = 4;
      payload.getClass();
      this.position = status;
      this.data = payload;
   }

   /**
    * Recovery role used by recover, starting at the first strategy.
    */
   public MultiRoleHolder(LinkErrorRecovery[] strategies) {
      this.kind = 3;
      this.data = strategies;
      this.position = 0;
   }

   /**
    * position starts at 0, the start offset for the JSON reader or the list cursor.
    */
   public MultiRoleHolder(int kind, Serializable data) {
      this.kind = kind;
      this.data = data;
   }

   /**
    * The theme is resolved once with 0 and stored for build. Resolving again from that theme gives
    * the theme for the wrapped context that DialogParams keeps.
    */
   public MultiRoleHolder(Context context) {
      this.kind = 0;
      int theme = StyledDialog.resolveDialogTheme(context, 0);
      this.position = theme;
      int wrapperTheme = StyledDialog.resolveDialogTheme(context, theme);
      this.data = new DialogParams(new ContextThemeWrapper(context, wrapperTheme));
   }
}
