// Stand-ins for React Native's UI manager and the provider that makes one for a React context
// (named here as types only).
package com.facebook.react.bridge

interface UIManager

fun interface UIManagerProvider {
  fun createUIManager(context: ReactApplicationContext): UIManager?
}
