/*
 * Concrete subclass that passes a delegate and an int value straight to DelegatingBase.
 */
package unnamed;

public final class IndentedSpanBase extends DelegatingBase {
        public IndentedSpanBase(Delegate delegate, int value) {
            super(delegate, value);
        }
    }
