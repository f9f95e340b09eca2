/*
 * A single Function1 whose invoke runs one of many small bodies chosen by classId. The bodies free
 * or lift Rust future results through the iroh uniffi bindings and look up SharedObjectRegistry
 * entries. Others copy single-string value wrappers, indent a string, or work out how far a
 * text-field cursor should move for a character, boundary or word step. Case 28 builds a
 * ScrollerPosition from a two-item list. Several ids only cast their argument and return Unit, and
 * any id without its own case falls to the default, which expects a ScrollEvent.
 */
package unnamed;

import computer.iroh.FfiConverterTypeDiagnosticsSummary;
import computer.iroh.FfiConverterTypeServicesClient;
import computer.iroh.RustBuffer;
import computer.iroh.UniffiLib;

import io.github.expo.modules.v2.sharedobjects.SharedObjectRegistry;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class OneArgumentLambda implements Function1 {
   // Selects which of the merged lambda bodies this instance runs.
   public final int classId;

   public OneArgumentLambda(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object invoke(Object o) {
      int classId = this.classId;
      OffsetPair result = null;
      // Each case casts o to the type it expects, so a wrong argument type for the chosen id
      // throws ClassCastException.
      switch (classId) {
         case 0:
            return (Unit) o;
         case 1:
            // Cases 1, 3 and 5 pass the Long argument to the matching free function for buffer,
            // void and u64 futures.
            UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_free_rust_buffer((Long) o);
            return Unit.INSTANCE;
         case 2:
            return FfiConverterTypeDiagnosticsSummary.INSTANCE.lift((RustBuffer.ByValue) o);
         case 3:
            UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_free_void((Long) o);
            return Unit.INSTANCE;
         case 4:
            return (Unit) o;
         case 5:
            UniffiLib.INSTANCE.ffi_iroh_ffi_rust_future_free_u64((Long) o);
            return Unit.INSTANCE;
         case 6:
            return FfiConverterTypeServicesClient.INSTANCE.lift((Long) o);
         case 7:
            return SharedObjectRegistry.forModule((ModuleBuilder) o);
         case 8:
            return SharedObjectRegistry.forClass((Class) o);
         case 9: {
            // Ignores the number and always returns 0f.
            Number number = (Number) o;
            return 0.0F;
         }
         case 10: {
            UpdateEvent updateEvent = (UpdateEvent) o;
            return Unit.INSTANCE;
         }
         case 11: {
            CloseEvent closeEvent = (CloseEvent) o;
            return Unit.INSTANCE;
         }
         case 12: {
            NameValue nameValue = (NameValue) o;
            String value = nameValue.value;
            // Cases 12 to 15 each return a new wrapper of the same type holding the same string.
            return new NameValue(value);
         }
         case 13: {
            TextValue textValue = (TextValue) o;
            String value = textValue.value;
            return new TextValue(value);
         }
         case 14: {
            LabelValue labelValue = (LabelValue) o;
            String value = labelValue.value;
            return new LabelValue(value);
         }
         case 15: {
            TitleValue titleValue = (TitleValue) o;
            String value = titleValue.value;
            return new TitleValue(value);
         }
         case 16: {
            // Non-blank strings get a two-space prefix, so "ab" becomes "  ab". Blank strings
            // shorter than two characters become exactly two spaces, and longer blank ones are
            // returned unchanged.
            String value = (String) o;
            if (StringsKt.isBlank(value)) {
               if (value.length() < 2) {
                  value = "  ";
               }
            } else {
               value = "  ".concat(value);
            }

            return value;
         }
         case 17:
            InputHelper.dispatch((ChangeEvent) o);
            return Unit.INSTANCE;
         case 18: {
            ClickEvent clickEvent = (ClickEvent) o;
            return Unit.INSTANCE;
         }
         case 19:
            ((Float) o).floatValue();
            return Unit.INSTANCE;
         // Unboxes the Integer, which throws on null, and returns EmptyHolder.INSTANCE.
         case 20:
            ((Integer) o).intValue();
            return EmptyHolder.INSTANCE;
         case 21: {
            ChangeEvent changeEvent = (ChangeEvent) o;
            return Unit.INSTANCE;
         }
         case 22: {
            TextFieldSelection state = (TextFieldSelection) o;
            String text = state.annotatedText.text;
            long selection = state.selection;
            // The cursor is the low 32 bits of the packed selection, which is its end.
            int cursor = (int) (selection & 0xffffffffL);
            int previousIndex;
            // Step back one character, treating an emoji sequence as a single character when possible.
            if (cursor > 0) {
               EmojiLookup emojiLookup = TextNavigation.getEmojiLookup();
               if (emojiLookup == null) {
                  if (cursor > 0) {
                     previousIndex = Character.offsetByCodePoints(text, cursor, -1);
                  } else {
                     previousIndex = -1;
                  }
               } else {
                  // getEmojiStart is asked about the character just before the cursor. A negative
                  // result falls back to stepping one code point back, the same as when no lookup
                  // is available.
                  previousIndex = emojiLookup.getEmojiStart(text, cursor - 1);
                  if (previousIndex < 0) {
                     if (cursor > 0) {
                        previousIndex = Character.offsetByCodePoints(text, cursor, -1);
                     } else {
                        previousIndex = -1;
                     }
                  }
               }
            } else {
               previousIndex = -1;
            }

            if (previousIndex != -1) {
               // The distance moved back goes first in OffsetPair. For example, cursor 2 in "ab"
               // gives previous index 1 and OffsetPair(1, 0), and a surrogate pair before the
               // cursor gives 2. At offset 0 the result stays null.
               int delta = (int) (0xffffffffL & state.selection) - previousIndex;
               result = new OffsetPair(delta, 0);
            }

            return result;
         }
         case 23: {
            TextFieldSelection state = (TextFieldSelection) o;
            String text = state.annotatedText.text;
            long selection = state.selection;
            // Forward step: the distance to the next character index goes second in OffsetPair,
            // and -1 from getNextCharIndex yields null.
            int nextIndex = TextNavigation.getNextCharIndex((int) (selection & 0xffffffffL), text);
            if (nextIndex != -1) {
               int delta = nextIndex - (int) (0xffffffffL & state.selection);
               result = new OffsetPair(0, delta);
            }

            return result;
         }
         case 24: {
            TextFieldSelection state = (TextFieldSelection) o;
            // Cases 24 to 27 do the same for boundary and word-boundary lookups, putting backward
            // distances first and forward ones second, and return null when no boundary exists.
            Number boundary = state.getPreviousBoundary();
            if (boundary != null) {
               int intValue = boundary.intValue();
               long selection = state.selection;
               result = new OffsetPair((int) (0xffffffffL & selection) - intValue, 0);
            }

            return result;
         }
         case 25: {
            TextFieldSelection state = (TextFieldSelection) o;
            Number boundary = state.getNextBoundary();
            if (boundary != null) {
               int intValue = boundary.intValue();
               long selection = state.selection;
               result = new OffsetPair(0, intValue - (int) (0xffffffffL & selection));
            }

            return result;
         }
         case 26: {
            TextFieldSelection state = (TextFieldSelection) o;
            Number boundary = state.getPreviousWordBoundary();
            if (boundary != null) {
               int intValue = boundary.intValue();
               long selection = state.selection;
               result = new OffsetPair((int) (0xffffffffL & selection) - intValue, 0);
            }

            return result;
         }
         case 27: {
            TextFieldSelection state = (TextFieldSelection) o;
            Number boundary = state.getNextWordBoundary();
            if (boundary != null) {
               int intValue = boundary.intValue();
               long selection = state.selection;
               result = new OffsetPair(0, intValue - (int) (0xffffffffL & selection));
            }

            return result;
         }
         case 28: {
            // params holds the float scroll value at index 0 and, at index 1, a Boolean that
            // chooses vertical orientation.
            List params = (List) o;
            Object vertical = params.get(1);
            ScrollDirection orientation = ((Boolean) vertical).booleanValue() ? ScrollDirection.Vertical : ScrollDirection.Horizontal;
            Object value = params.get(0);
            float floatValue = (Float) value;
            return new ScrollerPosition(orientation, floatValue);
         }
         default: {
            ScrollEvent scrollEvent = (ScrollEvent) o;
            return Unit.INSTANCE;
         }
      }
   }
}
