/*
 * Builds a compact list of insert, retain and delete edit operations and serializes it as JSON.
 * addOp keeps the list normalized: it drops zero-length ops, sums adjacent deletes, joins adjacent
 * inserts or retains that have equal attributes, and places inserts before a trailing delete.
 * transformOffset maps a text offset through the recorded changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class Delta {
   /**
    * Holds EditOp instances in order; within this class only addOp and removeTrailingRetain change
    * it.
    */
   public final ArrayList ops = new ArrayList<>();

   public Delta() {
   }

   /**
    * Adds a retain with no attributes; addOp drops it if its length is not positive.
    */
   public static void addRetain(Delta changeSet, int count) {
      changeSet.addOp(new RetainOp(count, null));
   }

   /**
    * Removes at most one op, and only when the last op is a retain without attributes; an empty
    * list or a retain carrying attributes is left as is.
    */
   public final void removeTrailingRetain() {
      ArrayList ops = this.ops;
      EditOp last = (EditOp) ListExtensions.lastOrNull(ops);
      if (last instanceof RetainOp && ((RetainOp) last).attributes == null) {
         ops.remove(ops.size() - 1);
      }
   }

   public final void addInsert(String text, Map attributes) {
      this.addOp(new InsertOp(text, attributes));
   }

   public final void addOp(EditOp op) {
      // Ops with no length would add nothing, so they are discarded before any merging.
      if (op.getLength() <= 0) {
         return;
      }

      // Empty attribute maps are normalized to null.
      boolean isInsert = op instanceof InsertOp;
      Map noAttributes = null;
      if (isInsert) {
         InsertOp insert = (InsertOp) op;
         Map attributes = insert.attributes;
         op = new InsertOp(insert.text, attributes != null && !attributes.isEmpty() ? attributes : noAttributes);
      } else if (op instanceof RetainOp) {
         RetainOp retain = (RetainOp) op;
         Map attributes = retain.attributes;
         op = new RetainOp(retain.count, attributes != null && !attributes.isEmpty() ? attributes : noAttributes);
      } else if (!(op instanceof DeleteOp)) {
         Unreachable.fail();
         return;
      }

      ArrayList ops = this.ops;
      // index is where the op will go; it starts at the end and moves back by one only for an
      // insert that must precede a trailing delete.
      int index = ops.size();
      EditOp prev = (EditOp) ListExtensions.lastOrNull(ops);
      if (prev != null) {
         boolean prevIsDelete = prev instanceof DeleteOp;
         // Two deletes in a row become one: delete 2 followed by delete 3 leaves a single delete
         // 5.
         if (prevIsDelete && op instanceof DeleteOp) {
            --index;
            ops.set(index, new DeleteOp(((DeleteOp) prev).count + ((DeleteOp) op).count));
            return;
         }

         // Inserts are placed before a trailing delete.
         if (prevIsDelete && op instanceof InsertOp && --index == 0) {
            ops.add(0, op);
            return;
         }

         // previous is the op the new one may merge into: the last op, or, for an insert after a
         // trailing delete, the op before that delete. For example, [insert "a", delete 2] plus
         // insert "b" with equal attributes gives [insert "ab", delete 2], while [delete 2] plus
         // insert "b" takes the index 0 path above and gives [insert "b", delete 2].
         int previousIndex = index - 1;
         EditOp previous = (EditOp) ops.get(previousIndex);
         if (previous instanceof InsertOp && op instanceof InsertOp) {
            InsertOp previousInsert = (InsertOp) previous;
            Map attributes = previousInsert.attributes;
            InsertOp insert = (InsertOp) op;
            // Because of the normalization above, an empty map and null both compare as null here.
            if (ObjectUtils.areEqual(attributes, insert.attributes)) {
               ops.set(previousIndex, new InsertOp(ErrorMessagesKt.concat(previousInsert.text, insert.text), attributes));
               return;
            }
         }

         if (previous instanceof RetainOp && op instanceof RetainOp) {
            RetainOp previousRetain = (RetainOp) previous;
            Map attributes = previousRetain.attributes;
            RetainOp retain = (RetainOp) op;
            if (ObjectUtils.areEqual(attributes, retain.attributes)) {
               ops.set(previousIndex, new RetainOp(previousRetain.count + retain.count, attributes));
               return;
            }
         }
      }

      // Reached when nothing merged: the op is appended, or, for an insert after a delete, it is
      // placed just before that delete.
      ops.add(index, op);
   }

   public final String toJson() {
      ArrayList ops;
      ArrayList destination = new ArrayList<>(ListUtils.sizeOrDefault(ops = this.ops, 10));

      // Each op becomes a small map keyed "i" for insert text, "r" for retain count or "d" for
      // delete count, with "a" added only when attributes are present; the list is then wrapped
      // under "ops".
      for (EditOp op : (ArrayList<EditOp>) ops) {
         LinkedHashMap map;
         if (op instanceof InsertOp) {
            InsertOp insert = (InsertOp) op;
            Map attributes = insert.attributes;
            String text = insert.text;
            map = attributes != null
               ? MapsKt.mapOf(new Pair<>("i", text), new Pair<>("a", attributes))
               : MapsKt.mapOf(new Pair<>("i", text));
         } else if (op instanceof DeleteOp) {
            Pair[] pairs = new Pair[1];
            Integer count = ((DeleteOp) op).count;
            pairs[0] = new Pair<>("d", count);
            map = MapsKt.mapOf(pairs);
         } else {
            if (!(op instanceof RetainOp)) {
               Unreachable.fail();
               return null;
            }

            RetainOp retain = (RetainOp) op;
            Map attributes = retain.attributes;
            Integer count = retain.count;
            map = attributes != null
               ? MapsKt.mapOf(new Pair<>("r", count), new Pair<>("a", attributes))
               : MapsKt.mapOf(new Pair<>("r", count));
         }

         destination.add(map);
      }

      Map json = SingletonMaps.mapOf(new Pair<>("ops", destination));
      StringBuilder builder = new StringBuilder();
      // JsonUtils.appendJson writes the nested maps and lists into the builder.
      JsonUtils.appendJson(json, builder);
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      // Deltas are equal when their op lists are equal element by element, which relies on each
      // EditOp's equals; hashCode uses the same list.
      return other instanceof Delta && ObjectUtils.areEqual(((Delta) other).ops, this.ops);
   }

   /**
    * position advances by the length of each retain or insert, and the walk stops once position
    * passes offset. An insert at exactly offset shifts it only when before is false. For example,
    * with [retain 2, insert "abc"] and offset 5, the retain moves position to 2, and the insert
    * lies before 5, so offset becomes 8. With [retain 1, delete 3] and offset 2, the delete pulls
    * offset back by min(3, 1) to 1.
    */
   public final int transformOffset(int offset, boolean before) {
      Iterator iterator = this.ops.iterator();
      int position = 0;

      while (iterator.hasNext()) {
         EditOp op = (EditOp) iterator.next();
         if (position > offset) {
            break;
         }

         // Deletes pull the offset back but consume no position.
         if (op instanceof DeleteOp) {
            // The min stops an offset inside the deleted span from moving back past the point
            // where the deletion starts.
            offset -= Math.min(((DeleteOp) op).count, offset - position);
            continue;
         }

         if (op instanceof InsertOp) {
            if (position < offset || !before) {
               offset = ((InsertOp) op).text.length() + offset;
            }
         } else if (!(op instanceof RetainOp)) {
            Unreachable.fail();
            return 0;
         }

         position += op.getLength();
      }

      return offset;
   }

   @Override
   public final int hashCode() {
      return this.ops.hashCode();
   }

   @Override
   public final String toString() {
      // toString returns the JSON form, so logs show the same text as toJson.
      return this.toJson();
   }
}
