/*
 * Immutable pair of ints with value equality: two instances are equal when both fields match, and
 * hashCode mixes the same two fields so equal pairs hash alike.
 */
package app.util;

public final class PairInt {
    public final int first;
    public final int second;

    public PairInt(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PairInt)) {
            return false;
        }
        PairInt data = (PairInt)other;
        if (this.first != data.first) {
            return false;
        }
        return this.second == data.second;
    }

    public int hashCode() {
        // Example: (2, 5) gives 2*31+5 = 67; (0, 31) and (1, 0) both give 31, and equals still
        // tells them apart.
        return this.first * 31 + this.second;
    }

    public String toString() {
        return "PairInt(first=" + this.first + ", second=" + this.second + ")";
    }
}
