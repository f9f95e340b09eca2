/*
 * Exposes one shared IndexedFactory instance, built with index 11, as an interface constant.
 */
package unnamed;

public interface SharedRegistry {
    IndexedFactory sharedInstance = new IndexedFactory(11);
}
