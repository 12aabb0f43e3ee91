/*
 * Yields ints from first to last by step. The constructor marks the iterator exhausted when step
 * points away from last, and nextInt returns the current value and advances until it reaches last
 * exactly.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {

    public final int step;

    public final int finalElement;

    public boolean hasNextElement;

    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = true;
        // With a non-positive step the range is empty only when first is below last; for instance
        // 5, 1, -2 yields 5, 3, 1.
        if (step > 0 ? first > last : first < last) {
            hasNext = false;
        }
        this.hasNextElement = hasNext;
        this.next = !hasNext ? last : first;
    }

    @Override
    public int nextInt() {
        int current = this.next;
        // Iteration ends only when a value equals finalElement, so last must lie on the step grid
        // from first: 1, 7, 3 yields 1, 4, 7. When empty, next starts at last with the flag false,
        // so the first call throws.
        if (current == this.finalElement) {
            if (!this.hasNextElement) {
                throw new NoSuchElementException();
            }
            this.hasNextElement = false;
        } else {
            this.next = this.step + current;
        }
        return current;
    }

    @Override
    public boolean hasNext() {
        return this.hasNextElement;
    }
}
