/*
 * Inclusive int range with step 1, where first greater than last means empty.
 */
package util.range;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean contains(int i) {
        return this.first <= i && i <= this.last;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, so 5..1 equals 1..0; otherwise
            // both bounds must match.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression intProgression = (IntRange) other;
                if (this.first != intProgression.first || this.last != intProgression.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // All empty ranges hash to -1 to agree with equals; 2..3 hashes to 2 * 31 + 3 = 65.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
