/*
 * Yields longs from first to last by step. Construction decides whether any element exists from
 * the sign of step, and nextLong hands out each value in turn, stopping after it returns last
 * exactly.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {

    public final long step;

    public final long finalElement;

    public boolean hasNextElement;

    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = true;
        // A positive step needs first no greater than last; any other step needs first no less
        // than last, so 10, 4, -3 yields 10, 7, 4.
        if (step > 0L ? first > last : first < last) {
            hasNext = false;
        }
        this.hasNextElement = hasNext;
        this.next = !hasNext ? last : first;
    }

    @Override
    public long nextLong() {
        long current = this.next;
        // Reaching finalElement clears the flag after returning it once, which needs last to be
        // reachable from first by whole steps, as in 0, 6, 2 giving 0, 2, 4, 6; an empty iterator
        // throws on its first call.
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
