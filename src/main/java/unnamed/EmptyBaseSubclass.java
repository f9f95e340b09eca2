/*
 * Final subclass of BaseElement that adds no members, so it behaves exactly like its base.
 */
package unnamed;

public final class EmptyBaseSubclass extends BaseElement {
}
