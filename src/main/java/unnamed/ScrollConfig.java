/*
 * Holds two shared IndexedLambda instances, both built with index 23.
 */
package unnamed;

public abstract class ScrollConfig {

  public static final IndexedLambda firstConfig = new IndexedLambda(23);

  public static final IndexedLambda secondConfig = new IndexedLambda(23);
}
