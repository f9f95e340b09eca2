// Stand-in for Yoga's JNI bridge to its native layout engine: configs and nodes live in an
// in-process table under the pointers handed out, and style setters store their values there.
package com.facebook.yoga

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

abstract class YogaNodeJNIBase {
  @JvmField var mNativePointer = 0L
}

object YogaNative {
  private const val ALIGN_CONTENT = 0
  private const val ALIGN_ITEMS = 1
  private const val ALIGN_SELF = 2
  private const val DISPLAY = 3
  private const val FLEX_DIRECTION = 4
  private const val FLEX_WRAP = 5
  private const val JUSTIFY_CONTENT = 6
  private const val OVERFLOW = 7
  private const val POSITION_TYPE = 8

  private class Config(var pointScaleFactor: Float = 1f, var errata: Int = 0)

  private class Node(val config: Long) {
    /**
     * Nodes only hold style values here and no layout is computed, unlike Yoga's native engine.
     */
    val style = IntArray(9)
  }

  /**
   * Handles count up from 1 into these in-process tables, unlike Yoga's, which point at native
   * objects.
   */
  private val nextPointer = AtomicLong(1)
  private val configs = ConcurrentHashMap<Long, Config>()
  private val nodes = ConcurrentHashMap<Long, Node>()

  @JvmStatic fun jni_YGConfigNewJNI(): Long = nextPointer.getAndIncrement().also { configs[it] = Config() }

  @JvmStatic fun jni_YGConfigSetPointScaleFactorJNI(config: Long, factor: Float) {
    configs.getValue(config).pointScaleFactor = factor
  }

  @JvmStatic fun jni_YGConfigSetErrataJNI(config: Long, errata: Int) {
    configs.getValue(config).errata = errata
  }

  @JvmStatic fun jni_YGNodeNewWithConfigJNI(config: Long): Long {
    require(configs.containsKey(config)) { "No config at $config" }
    return nextPointer.getAndIncrement().also { nodes[it] = Node(config) }
  }

  /** A node's style value, as the setters below stored it. */
  @JvmStatic fun styleOf(node: Long, property: Int): Int = nodes.getValue(node).style[property]

  private fun setStyle(node: Long, property: Int, value: Int) {
    nodes.getValue(node).style[property] = value
  }

  @JvmStatic fun jni_YGNodeStyleSetAlignContentJNI(node: Long, value: Int) = setStyle(node, ALIGN_CONTENT, value)

  @JvmStatic fun jni_YGNodeStyleSetAlignItemsJNI(node: Long, value: Int) = setStyle(node, ALIGN_ITEMS, value)

  @JvmStatic fun jni_YGNodeStyleSetAlignSelfJNI(node: Long, value: Int) = setStyle(node, ALIGN_SELF, value)

  @JvmStatic fun jni_YGNodeStyleSetDisplayJNI(node: Long, value: Int) = setStyle(node, DISPLAY, value)

  @JvmStatic fun jni_YGNodeStyleSetFlexDirectionJNI(node: Long, value: Int) = setStyle(node, FLEX_DIRECTION, value)

  @JvmStatic fun jni_YGNodeStyleSetFlexWrapJNI(node: Long, value: Int) = setStyle(node, FLEX_WRAP, value)

  @JvmStatic fun jni_YGNodeStyleSetJustifyContentJNI(node: Long, value: Int) = setStyle(node, JUSTIFY_CONTENT, value)

  @JvmStatic fun jni_YGNodeStyleSetOverflowJNI(node: Long, value: Int) = setStyle(node, OVERFLOW, value)

  @JvmStatic fun jni_YGNodeStyleSetPositionTypeJNI(node: Long, value: Int) = setStyle(node, POSITION_TYPE, value)
}
