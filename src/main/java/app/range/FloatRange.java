/*
 * Closed range of two floats, empty when start exceeds endInclusive. Every empty range equals
 * every other and hashes to -1, while non-empty ranges match only when both bounds are equal under
 * ==.
 */
package app.range;

public final class FloatRange implements BoundedRange<Float> {

    public float start;

    public float endInclusive;

    @Override
    public Float getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public Float getStart() {
        return Float.valueOf(this.start);
    }

    public boolean isEmpty() {
        // The negated <= also treats a NaN bound as empty, since any comparison with NaN is false.
        return !(this.start <= this.endInclusive);
    }

    public boolean equals(Object other) {
        if (other instanceof FloatRange) {
            // Empty ranges match regardless of bounds, e.g. 3.0..1.0 equals 9.0..4.0; otherwise
            // start and endInclusive are compared in turn.
            if (!isEmpty() || !((FloatRange) other).isEmpty()) {
                float f2 = this.start;
                FloatRange range = (FloatRange) other;
                return (f2 > range.start ? 1 : (f2 == range.start ? 0 : -1)) == 0 && (this.endInclusive > range.endInclusive ? 1 : (this.endInclusive == range.endInclusive ? 0 : -1)) == 0;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.valueOf(this.start).hashCode() * 31) + Float.valueOf(this.endInclusive).hashCode();
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
