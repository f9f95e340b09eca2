// Stand-in: an observer of lifecycle events, told of each event with its owner.
package unnamed

interface gq3 {
  fun g(owner: iq3, event: bq3)
}
