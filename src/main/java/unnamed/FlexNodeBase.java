/*
 * Wraps one native Yoga layout node per instance, and every node shares a single native config
 * created when the class loads. The static block creates and tunes that config. The instance
 * initializer allocates the node against it before any subclass constructor body runs. Each setter
 * forwards an enum's intValue to the matching Yoga style setter on the node's native pointer, so
 * the enum codes must match Yoga's numbering.
 */
package unnamed;

import com.facebook.yoga.YogaNative;
import com.facebook.yoga.YogaNodeJNIBase;

import java.util.Arrays;

public abstract class FlexNodeBase implements FlexNode {
    public final YogaNodeHandle node;

    /**
     * Shared native config passed to every node this class creates.
     */
    public static final YogaConfigHandle CONFIG;

    static {
        // A zero pointer means the native allocation failed, and it is reported as an
        // out-of-memory error instead of being stored.
        long cfgInstance = YogaNative.jni_YGConfigNewJNI();
        YogaConfigHandle cfgRef = new YogaConfigHandle();
        cfgRef.nativePointer = cfgInstance;
        if (cfgInstance != 0L) {
            CONFIG = cfgRef;
            // A point scale factor of 0 stops Yoga from rounding layout values to a pixel grid. An
            // errata mask with every non-sign bit set turns on each of Yoga's compatibility
            // errata.
            YogaNative.jni_YGConfigSetPointScaleFactorJNI(cfgInstance, 0.0f);
            YogaNative.jni_YGConfigSetErrataJNI(CONFIG.nativePointer, Integer.MAX_VALUE);
        } else {
            IntTask.throwOutOfMemory("Failed to allocate native memory");
            throw null;
        }
    }

    {
        float[] cache = new float[9];
        YogaConfigHandle config = CONFIG;
        // Each instance gets its own native node tied to CONFIG, and a zero pointer raises the
        // same out-of-memory error.
        long nodePtr = YogaNative.jni_YGNodeNewWithConfigJNI(config.nativePointer);
        YogaNodeHandle nativePointer = new YogaNodeHandle();
        if (nodePtr == 0L) {
            IntTask.throwOutOfMemory("Failed to allocate native memory");
            throw null;
        }
        nativePointer.mNativePointer = nodePtr;
        nativePointer.config = config;

        this.node = nativePointer;
        Arrays.fill(cache, Float.NaN);
    }

    /**
     * Passes the enum's intValue straight to the native call, so a null value throws
     * NullPointerException.
     */
    public final void setAlignContent(FlexAlign value) {
        YogaNodeHandle nativePointer = this.node;
        YogaNative.jni_YGNodeStyleSetAlignContentJNI(nativePointer.mNativePointer, value.intValue);
    }

    public final void setAlignItems(FlexAlign value) {
        YogaNodeJNIBase nodeJNI = this.node;
        YogaNative.jni_YGNodeStyleSetAlignItemsJNI(nodeJNI.mNativePointer, value.intValue);
    }

    public final void setAlignSelf(FlexAlign value) {
        YogaNodeHandle nativePointer = this.node;
        YogaNative.jni_YGNodeStyleSetAlignSelfJNI(nativePointer.mNativePointer, value.intValue);
    }

    public final void setDisplay(FlexDisplay value) {
        YogaNative.jni_YGNodeStyleSetDisplayJNI(this.node.mNativePointer, value.intValue);
    }

    public final void setFlexDirection(FlexDirection value) {
        YogaNodeHandle nativePointer = this.node;
        YogaNative.jni_YGNodeStyleSetFlexDirectionJNI(nativePointer.mNativePointer, value.intValue);
    }

    public final void setFlexWrap(FlexWrap value) {
        YogaNodeJNIBase nodeJNI = this.node;
        YogaNative.jni_YGNodeStyleSetFlexWrapJNI(nodeJNI.mNativePointer, value.intValue);
    }

    public final void setJustifyContent(FlexJustify value) {
        YogaNodeJNIBase nodeJNI = this.node;
        YogaNative.jni_YGNodeStyleSetJustifyContentJNI(nodeJNI.mNativePointer, value.intValue);
    }

    public final void setOverflow(FlexOverflow value) {
        YogaNative.jni_YGNodeStyleSetOverflowJNI(this.node.mNativePointer, value.intValue);
    }

    public final void setPositionType(FlexPositionType value) {
        YogaNodeJNIBase nodeJNI = this.node;
        YogaNative.jni_YGNodeStyleSetPositionTypeJNI(nodeJNI.mNativePointer, value.intValue);
    }

    @Override
    public final String toString() {
        return "[null 0]";
    }
}
