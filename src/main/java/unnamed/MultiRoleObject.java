/*
 * One class takes on many unrelated roles, and the final kind field, fixed at construction, picks
 * the behaviour the shared interface methods use. The public constants are preset kinds, and
 * getInstance lazily creates a separate kind 0 singleton. Beside the instance roles sit
 * independent static helpers. They cover text-paint styling and a timeout heap that
 * scheduleTimeout fills and awaitTimeout drains. They also convert between JVM type descriptor
 * strings and JvmType values, handle HTTP headers and responses, and decide declaration
 * equivalence, where areEquivalent and isSameTypeParameter call each other.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.bridge.Arguments;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

public final class MultiRoleObject implements TypeFactory, IndexedLookup, ComposeContent, ValueConverter, ScaleComputer, ViewStrategy, FlagSource, LineLimitsSpec, DispatcherRole, DispatcherService, DispatcherFeature {
   /**
    * Filled lazily by getInstance with a new kind 0 object that is distinct from every preset
    * constant below.
    */
   public static MultiRoleObject instance;
   public static final MultiRoleObject KIND_1 = new MultiRoleObject(1);
   public static final MultiRoleObject KIND_2 = new MultiRoleObject(2);
   public static final ExecutorFactory EXECUTOR_FACTORY = new ExecutorFactory(25);
   public static final KindLambda LAMBDA_7 = new KindLambda(7);
   public static final KindLambda LAMBDA_8 = new KindLambda(8);
   public static final KindLambda LAMBDA_9 = new KindLambda(9);
   public static final KindLambda LAMBDA_10 = new KindLambda(10);
   public static final KindHandler HANDLER_26 = new KindHandler(26);
   public static final MultiRoleObject KIND_3 = new MultiRoleObject(3);
   public static final MultiRoleObject KIND_4 = new MultiRoleObject(4);
   public static final MultiRoleObject KIND_5 = new MultiRoleObject(5);
   public static final MultiRoleObject BUNDLE_CONVERTER = new MultiRoleObject(6);
   public static final MultiRoleObject MAP_CONVERTER = new MultiRoleObject(7);
   public static final MultiRoleObject KIND_8 = new MultiRoleObject(8);
   public static final MultiRoleObject KIND_9 = new MultiRoleObject(9);
   public static final MultiRoleObject KIND_11 = new MultiRoleObject(11);
   public static final MultiRoleObject KIND_12 = new MultiRoleObject(12);
   public static final MultiRoleObject KIND_13 = new MultiRoleObject(13);
   public static final MultiRoleObject KIND_14 = new MultiRoleObject(14);
   public static final MultiRoleObject KIND_15 = new MultiRoleObject(15);
   public static final MultiRoleObject SINGLE_LINE = new MultiRoleObject(16);
   public static final MultiRoleObject KIND_17 = new MultiRoleObject(17);
   /**
    * Selects the branch taken by convert, getReturnType and toString; any kind without a dedicated
    * case falls through to the default branches.
    */
   public final int kind;

   public MultiRoleObject(int kind) {
      this.kind = kind;
   }

   /**
    * The no-argument form uses kind 20, which takes the default branches of convert and
    * getReturnType and the default toString.
    */
   public MultiRoleObject() {
      this(20);

      new LinkedHashSet<>(20);
   }

   @Override
   public Object convert(Object value) {
      // Kind 6 turns a Bundle into a bridge map with Arguments.fromBundle. Kind 7 accepts only
      // null and reports any other value before returning null. Every other kind unwraps the array
      // of a TypedArrayWrapper. A null input yields null in all three cases.
      int kind = this.kind;
      Object empty = null;
      switch (kind) {
         case 6: {
            Bundle bundle = (Bundle)value;
            return bundle != null ? Arguments.fromBundle(bundle) : empty;
         }
         case 7:
            if (value != null) {
               Logger.reportError(String.valueOf(value));
            }

            return null;
         default: {
            TypedArrayWrapper typedArray = (TypedArrayWrapper)value;
            return typedArray != null ? typedArray.array : empty;
         }
      }
   }

   @Override
   public ReturnType getReturnType() {
      ReturnType result;
      switch (this.kind) {
         case 6:
            result = ReturnType.WRITEABLE_MAP;
            break;
         case 7:
            result = ReturnType.MAP;
            break;
         default:
            result = ReturnType.JS_TYPED_ARRAY;
      }

      return result;
   }

   @Override
   public Boolean getFlag() {
      return null;
   }

   @Override
   public long computeScale(long from, long to) {
      // The width ratio is packed into both halves of the result.
      float scale = Float.intBitsToFloat((int)(to >> 32)) / Float.intBitsToFloat((int)(from >> 32));
      // Only the high 32 bits of each argument are read as a float, so the low halves are ignored.
      // The mask stops a negative scale's sign extension from overwriting the high half. For
      // example, from 100f to 250f gives 2.5f in both halves. A from value of 0f gives Infinity or
      // NaN by float division.
      long packed = (long)Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
      return packed;
   }

   @Override
   public void render(ComposableBlock block, ComposeContext context, int changed) {
      // Assumes the context is a ComposeRecorder; startGroup and endGroup must stay paired whether
      // the block runs or the group is skipped.
      ComposeRecorder composer = (ComposeRecorder)context;
      composer.startGroup(-2101003086);
      // Merges a marker for whether this instance changed into the caller's flags; the composer
      // uses the result to choose between running the block and skipping the group.
      int flags = (composer.changed(this) ? 32 : 16) | changed;
      if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
         block.invoke(composer, 6);
      } else {
         composer.skipGroup();
      }

      // A non-null restart scope gets a callback that captures changed, this and block, so the
      // group can be recomposed later with the same inputs.
      RestartScope scope = composer.endGroup();
      if (scope != null) {
         scope.updateBlock = new RestartCallback(changed, 3, this, block);
      }
   }

   @Override
   public TypeModel createFlexibleType(LanguageSettings storageManager, String lowerName, SimpleTypeBase lowerBound, SimpleTypeBase upperName) {
      // Each getClass call dereferences one argument, so any null argument fails at once with
      // NullPointerException.
      storageManager.getClass();
      lowerName.getClass();
      lowerBound.getClass();
      upperName.getClass();
      TypeModel result;
      // Any name other than the platform type marker yields an error type carrying that name and
      // both bound strings. Otherwise the FLEXIBLE_TYPES setting chooses between a
      // FlexibleTypeModel, whose bounds are then verified, and TypeModels.flexible.
      if (!lowerName.equals("kotlin.jvm.PlatformType")) {
         result = ErrorTypes.create(ErrorTypeKind.ERROR_FLEXIBLE_TYPE, new String[]{lowerName, lowerBound.toString(), upperName.toString()});
      } else if (storageManager.isEnabled(LanguageFeatures.FLEXIBLE_TYPES)) {
         result = new FlexibleTypeModel(lowerBound, upperName, 0);
         TypeChecker.INSTANCE.verify(lowerBound, upperName);
      } else {
         result = TypeModels.flexible(lowerBound, upperName);
      }

      return result;
   }

   @Override
   public long valueAt(int index, LayoutContext context) {
      // Reads the offset for index from the layout state, so context must carry a non-null state.
      return context.state.offsetOf(index);
   }

   @Override
   public ActionCallback install(ComposeHostView view) {
      // An attached view needs a lifecycle owner in its view tree. Without one, the error is
      // reported, Logger.fail is called, and null is returned if that call returns.
      if (view.isAttachedToWindow()) {
         LifecycleOwner holder = ViewTrees.findLifecycleOwner(view);
         if (holder != null) {
            return DisposeHelpers.createDisposer(view, holder.getLifecycle());
         }

         Logger.reportError("View tree for " + view + " has no ViewTreeLifecycleOwner");
         Logger.fail();
         return null;
      }

      // For a detached view, the holder is created before the listener so the listener can refer
      // to it. The holder is then filled with the detach cleanup, which itself needs the listener.
      // The returned action wraps the holder and so sees the value stored after construction.
      Holder disposer = new Holder(0);
      AttachListener listener = new AttachListener(2, view, disposer);
      view.addOnAttachStateChangeListener(listener);
      disposer.value = new DetachCleanup(view, 20, listener);
      return new DisposeAction(5, disposer);
   }

   /**
    * Synchronized so that concurrent first calls still create a single kind 0 instance; later
    * calls return that same object.
    */
   public static synchronized MultiRoleObject getInstance() {
      if (instance == null) {
         instance = new MultiRoleObject(0);
      }

      return instance;
   }

   @Override
   public String toString() {
      // Only kind 16, the SINGLE_LINE constant, has a fixed label; every other kind uses Object's
      // default string.
      return kind != 16 ? super.toString() : "TextFieldLineLimits.SingleLine";
   }

   public static final void applyTextStyle(TextPaint paint, int weight, int style, String fontFeatureSettings, String fontVariationSettings, String fontFamily, AssetManager assetManager, int textAlignVertical) {
      // Derives the typeface from the paint's current one with the requested weight, style, family
      // and assets, then adjusts it for vertical alignment before setting it.
      Typeface typeface = TypefaceUtils.adjustTypeface(TypefaceUtils.createTypeface(paint.getTypeface(), weight, style, fontFamily, assetManager), textAlignVertical);
      paint.setFontFeatureSettings(fontFeatureSettings);
      paint.setTypeface(typeface);
      // setFontVariationSettings throws IllegalArgumentException for an invalid settings string.
      // In that case the paint falls back to no variation settings and a warning is logged, so the
      // rest of the style still applies.
      try {
         paint.setFontVariationSettings(fontVariationSettings);
      } catch (IllegalArgumentException e) {
         paint.setFontVariationSettings(null);
         Log.w("ReactNative", "Invalid fontVariationSettings: " + fontVariationSettings, e);
      }

      // Subpixel text on and linear text off are applied last, whether or not the variation
      // settings were accepted.
      paint.setSubpixelText(true);
      paint.setLinearText(false);
   }

   public static final void scheduleTimeout(TimeoutNode node, long timeoutNanos, boolean hasDeadline) {
      TimeoutHeap queue = TimeoutNode.queue;
      // The first call creates the shared head node and starts the watchdog as a daemon thread, so
      // the thread never keeps the JVM from exiting.
      if (TimeoutNode.head == null) {
         TimeoutNode.head = new TimeoutNode();
         Thread watchdog = new WatchdogThread("Okio Watchdog");
         watchdog.setDaemon(true);
         watchdog.start();
      }

      long now = System.nanoTime();
      // With both a timeout and a deadline, the earlier one wins. For example, now 1000, timeout
      // 500 and deadline 1200 give min(500, 200) + 1000 = 1200. A zero timeout uses the deadline
      // alone, and having neither throws AssertionError.
      if (timeoutNanos != 0L && hasDeadline) {
         node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now;
      } else if (timeoutNanos != 0L) {
         node.timeoutAt = now + timeoutNanos;
      } else {
         if (!hasDeadline) {
            throw new AssertionError();
         }

         node.timeoutAt = node.deadlineNanoTime();
      }

      TimeoutHeap heap = TimeoutNode.queue;
      // The heap is 1-based, so the new size is also the slot index of the new node. When the size
      // reaches the array length, the array doubles: size 8 in an 8-slot array grows it to 16
      // slots so that slot 8 exists.
      int size = heap.size + 1;
      heap.size = size;
      TimeoutNode[] items = heap.items;
      if (size == items.length) {
         TimeoutNode[] grown = new TimeoutNode[size * 2];
         System.arraycopy(items, 0, grown, 0, items.length);
         heap.items = grown;
      }

      heap.place(size, node);
      // Index 1 holds the earliest timeout; wake the watchdog when it changes.
      if (node.heapIndex == 1) {
         TimeoutNode.condition.signal();
      }
   }

   public static TimeoutNode awaitTimeout() throws InterruptedException {
      TimeoutHeap heap = TimeoutNode.queue;
      // Returns null whenever the caller should call again, and a node otherwise.
      TimeoutNode first = heap.items[1];
      // With an empty heap it waits up to the idle timeout. If the heap is still empty and the
      // full idle time has passed, the head node is returned as a marker that the queue sat idle.
      if (first == null) {
         long start = System.nanoTime();
         TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
         if (heap.items[1] == null && System.nanoTime() - start >= TimeoutNode.idleTimeoutNanos) {
            return TimeoutNode.head;
         }

         return null;
      }

      long now = System.nanoTime();
      // If the earliest node is not yet due, it waits the remaining nanoseconds and returns null,
      // so the heap is read again on the next call.
      long waitNanos = first.timeoutAt - now;
      if (waitNanos > 0L) {
         TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
         return null;
      }

      // A node whose timeoutAt has passed leaves the heap, gets state 2 and is handed back.
      heap.remove(first);
      first.state = 2;
      return first;
   }

   public static SourceElement findSource(CallableDeclaration descriptor) {
      // Walks from a kind 2 member to the first of its related declarations. It repeats until it
      // reaches a declaration that is not a member or not of kind 2, then returns that
      // declaration's source. An empty related collection gives null.
      while (descriptor instanceof MemberDeclaration) {
         MemberDeclaration member = (MemberDeclaration)descriptor;
         if (member.getKind() != 2) {
            break;
         }

         Collection related = member.getRelatedDeclarations();
         related.getClass();
         descriptor = (MemberDeclaration)CollectionHelpers.firstOrNull((Iterable)related);
         if (descriptor == null) {
            return null;
         }
      }

      return descriptor.getSource();
   }

   public static final HttpResponse stripBody(HttpResponse response) {
      // A null response, or one without a body, is returned as is; otherwise a rebuilt response
      // with the body set to null is returned.
      if ((response != null ? response.body : null) != null) {
         HttpResponseBuilder builder = response.newBuilder();
         builder.body = null;
         response = builder.build();
      }

      return response;
   }

   public static JvmType parseType(String typeDescriptor) {
      // The first character is matched against each PrimitiveKind descriptor before the V and [
      // checks, so no primitive descriptor may start with those characters. An empty string throws
      // StringIndexOutOfBoundsException.
      char first = typeDescriptor.charAt(0);
      PrimitiveKind[] kinds = PrimitiveKind.values();
      int length = kinds.length;
      int index = 0;
      PrimitiveKind kind;
      while (true) {
         if (index >= length) {
            kind = null;
            break;
         }

         kind = kinds[index];
         if (kind.descriptor.charAt(0) == first) {
            break;
         }

         index++;
      }

      if (kind != null) {
         return new PrimitiveJvmType(kind);
      }

      // V gives a PrimitiveJvmType with no kind, and [ recurses on the rest. Anything else drops
      // its first and last characters: Ljava/lang/String; becomes the name java/lang/String, and
      // [Ljava/lang/String; becomes an array of it.
      if (first != 'V') {
         if (first != '[') {
            if (first == 'L') {
               StringUtils.containsChar(typeDescriptor, ';');
            }

            return new ObjectJvmType(typeDescriptor.substring(1, typeDescriptor.length() - 1));
         }

         return new ArrayJvmType(parseType(typeDescriptor.substring(1)));
      }

      return new PrimitiveJvmType(null);
   }

   public static String toDescriptor(JvmType type) {
      // Inverse of parseType. Arrays put [ before their element's descriptor, a kindless primitive
      // writes V, and object types wrap the internal name in L and ;. So an array of
      // java/lang/String gives [Ljava/lang/String;. Any other JvmType reaches Unreachable.fail.
      type.getClass();
      String result;
      if (type instanceof ArrayJvmType) {
         result = "[".concat(toDescriptor(((ArrayJvmType)type).elementType));
      } else if (type instanceof PrimitiveJvmType) {
         PrimitiveKind kind = ((PrimitiveJvmType)type).kind;
         result = kind != null ? kind.descriptor : "V";
      } else if (type instanceof ObjectJvmType) {
         result = StringBuilders.appendAndBuild(new StringBuilder("L"), ((ObjectJvmType)type).internalName, ';');
      } else {
         Unreachable.fail();
         result = null;
      }

      return result;
   }

   // Returns false for hop-by-hop headers.
   public static boolean isEndToEnd(String header) {
      // Names compare ignoring case, so keep-alive also counts as hop-by-hop; a null header
      // matches none of them and returns true.
      boolean result;
      if (!"Connection".equalsIgnoreCase(header)
         && !"Keep-Alive".equalsIgnoreCase(header)
         && !"Proxy-Authenticate".equalsIgnoreCase(header)
         && !"Proxy-Authorization".equalsIgnoreCase(header)
         && !"TE".equalsIgnoreCase(header)
         && !"Trailers".equalsIgnoreCase(header)
         && !"Transfer-Encoding".equalsIgnoreCase(header)
         && !"Upgrade".equalsIgnoreCase(header)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public boolean areEquivalent(Declaration first, Declaration second, boolean errorTypeEqualsToAnything) {
      // Classes compare by identity, and type parameters go to isSameTypeParameter with the
      // default owner equivalence. Scoped declarations compare owners, which requires both to be
      // ScopedDeclarationImpl or the cast throws. Anything else falls back to equals.
      if (first instanceof ClassDeclaration && second instanceof ClassDeclaration) {
         ClassifierDeclaration firstClassifier = (ClassDeclaration)first;
         ClassifierDeclaration secondClassifier = (ClassDeclaration)second;
         return ObjectUtils.areEqual(firstClassifier.getIdentity(), secondClassifier.getIdentity());
      } else if (first instanceof TypeParameterDeclaration && second instanceof TypeParameterDeclaration) {
         return this.isSameTypeParameter((TypeParameterDeclaration)first, (TypeParameterDeclaration)second, errorTypeEqualsToAnything, Equivalences.DEFAULT);
      } else if (first instanceof CallableDeclaration && second instanceof CallableDeclaration) {
         CallableDeclaration firstCallable = (CallableDeclaration)first;
         CallableDeclaration secondCallable = (CallableDeclaration)second;
         if (firstCallable.equals(secondCallable)) {
            return true;
         }

         // Unequal callables must share a name, and also a modifier when both carry one, and
         // neither may be special. Their containers must differ, unless errorTypeEqualsToAnything
         // is set and both resolve to the same source.
         if (ObjectUtils.areEqual(firstCallable.getName(), secondCallable.getName())
            && (!(firstCallable instanceof ModifiedDeclaration) || !(secondCallable instanceof ModifiedDeclaration) || ((ModifiedDeclaration)firstCallable).getModifier() == ((ModifiedDeclaration)secondCallable).getModifier())
            && (!ObjectUtils.areEqual(firstCallable.getContainer(), secondCallable.getContainer()) || errorTypeEqualsToAnything && ObjectUtils.areEqual(findSource(firstCallable), findSource(secondCallable)))
            && !DeclarationChecks.isSpecial(firstCallable)
            && !DeclarationChecks.isSpecial(secondCallable)) {
            Declaration firstTypeParameterUpperBound = firstCallable.getContainer();
            Declaration secondTypeParameterUpperBound = secondCallable.getContainer();
            // A container that is a member rules the pair out. Otherwise both containers must be
            // equivalent by recursion, and the override check must then report code 1 in both
            // directions.
            if (!(firstTypeParameterUpperBound instanceof MemberDeclaration) && !(secondTypeParameterUpperBound instanceof MemberDeclaration)
               ? this.areEquivalent(firstTypeParameterUpperBound, secondTypeParameterUpperBound, errorTypeEqualsToAnything)
               : false) {
               OverrideEquivalence typeEnhancement = new OverrideEquivalence(errorTypeEqualsToAnything, firstCallable, secondCallable, 0);
               OverridingChecker typeRefinement = new OverridingChecker(typeEnhancement);
               if (typeRefinement.check(firstCallable, secondCallable, null, true).getCode() == 1 && typeRefinement.check(secondCallable, firstCallable, null, true).getCode() == 1) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return first instanceof ScopedDeclaration && second instanceof ScopedDeclaration
            ? ObjectUtils.areEqual(((ScopedDeclarationImpl)(ScopedDeclaration)first).owner, ((ScopedDeclarationImpl)(ScopedDeclaration)second).owner)
            : ObjectUtils.areEqual(first, second);
      }
   }

   public boolean isSameTypeParameter(TypeParameterDeclaration first, TypeParameterDeclaration other, boolean errorTypesEqualToAnything, Function2 ownerEquivalence) {
      first.getClass();
      other.getClass();
      // Equal parameters match at once, and unequal parameters that share a container never match.
      // Parameters in different containers match when their containers match and their indices are
      // equal.
      if (first.equals(other)) {
         return true;
      } else if (!ObjectUtils.areEqual(first.getContainer(), other.getContainer())) {
         Declaration firstTypeParameterUpperBound = first.getContainer();
         Declaration secondTypeParameterUpperBound = other.getContainer();
         // When neither container is a member, this recurses into areEquivalent, so the two
         // methods call each other; if either container is a member, the supplied ownerEquivalence
         // function decides instead.
         boolean upperBoundsAreEqual = !(firstTypeParameterUpperBound instanceof MemberDeclaration) && !(secondTypeParameterUpperBound instanceof MemberDeclaration)
            ? this.areEquivalent(firstTypeParameterUpperBound, secondTypeParameterUpperBound, errorTypesEqualToAnything)
            : ((Boolean)ownerEquivalence.invoke(firstTypeParameterUpperBound, secondTypeParameterUpperBound)).booleanValue();
         return upperBoundsAreEqual && first.getIndex() == other.getIndex();
      } else {
         return false;
      }
   }
}
