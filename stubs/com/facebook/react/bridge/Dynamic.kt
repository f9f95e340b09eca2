// Stand-ins for React Native's untyped JavaScript value and the kinds of value it can hold (named
// here as types of props only).
package com.facebook.react.bridge

/**
 * Has no methods, unlike React Native's Dynamic.
 */
interface Dynamic

enum class ReadableType { Null, Boolean, Number, String, Map, Array }
