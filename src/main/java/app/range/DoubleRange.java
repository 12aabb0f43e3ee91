/*
 * Closed range of two doubles that is empty when start is above endInclusive. All empty ranges
 * compare equal and hash to -1, while non-empty ranges are equal when both bounds compare equal
 * with ==.
 */
package app.range;

public final class DoubleRange implements BoundedRange<Double> {

    public double start;

    public double endInclusive;

    @Override
    public Double getEndInclusive() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    public Double getStart() {
        return Double.valueOf(this.start);
    }

    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty.
        return !(this.start <= this.endInclusive);
    }

    public boolean equals(Object other) {
        if (other instanceof DoubleRange) {
            // Two empty ranges are equal whatever their bounds, e.g. 2.0..1.0 equals 5.0..3.0; one
            // empty and one non-empty are compared bound by bound.
            if (!isEmpty() || !((DoubleRange) other).isEmpty()) {
                double d = this.start;
                DoubleRange range = (DoubleRange) other;
                return (d > range.start ? 1 : (d == range.start ? 0 : -1)) == 0 && (this.endInclusive > range.endInclusive ? 1 : (this.endInclusive == range.endInclusive ? 0 : -1)) == 0;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Double.valueOf(this.start).hashCode() * 31) + Double.valueOf(this.endInclusive).hashCode();
    }

    public String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
