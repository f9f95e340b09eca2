/*
 * Computes a long from two long inputs, a TimeScale and a Direction.
 */
package unnamed;

public interface OffsetCalculator {

    long calculate(
            long first,
            long second,
            TimeScale scale,
            Direction direction);
}
