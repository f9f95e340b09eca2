/*
 * Exposes a throttle value and a readable, writable last dispatch time for scroll events.
 */
package unnamed;

public interface ScrollEventState {
  int getScrollEventThrottle();

  long getLastScrollDispatchTime();

  void setLastScrollDispatchTime(long time);
}
