package unnamed;

/**
 * An invalid surrogate pair was detected.
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {

  /**
   * Extends IllegalArgumentException, so handlers for that type also catch this.
   */
  public UnpairedSurrogateException(int index, int size) {
    super(IdFormatter.concat(index, size, "Unpaired surrogate at index ", " of "));
  }
}
