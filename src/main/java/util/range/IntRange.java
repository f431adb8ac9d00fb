package util.range;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    /**
     * first greater than last, so this range holds no values.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int first, int last) {
        super(first, last, 1);
    }

    public boolean contains(int i) {
        return getFirst() <= i && i <= getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal to each other whatever their bounds, such as 1..0 and
            // 5..2.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                IntProgression intProgression = (IntRange) other;
                if (getFirst() != intProgression.getFirst() || getLast() != intProgression.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 to agree with equals.
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
