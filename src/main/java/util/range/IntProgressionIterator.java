/*
 * Iterator over first, first + step and so on, ending once the value returned equals last.
 */
package util.range;

import java.util.NoSuchElementException;

import collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasItems = true;
        // Empty when a positive step starts above last, or any other step starts below it; then
        // next holds last and hasNext is false.
        if (step > 0 ? first > last : first < last) {
            hasItems = false;
        }
        this.hasNext = hasItems;
        this.next = !hasItems ? last : first;
    }

    @Override // collections.IntIterator
    public int nextInt() {
        int i = this.next;
        // For (1, 5, 2) it returns 1, 3, then 5, which matches last and clears hasNext; a further
        // call throws NoSuchElementException.
        if (i != this.last) {
            this.next = this.step + i;
        } else {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return i;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
