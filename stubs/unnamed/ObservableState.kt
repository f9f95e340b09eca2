// Stand-in for Compose's State/MutableState interface (invented name here): a value that can be
// read and written.
package unnamed

interface ObservableState {
  fun getValue(): Any?

  fun setValue(value: Any?)
}
