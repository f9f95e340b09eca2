// Stand-in for expo-widgets' widget object (named only as a type of module functions here).
package expo.modules.widgets

class WidgetObject
