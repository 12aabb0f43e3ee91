package app.range;

/**
 * A closed range of comparable values, start..endInclusive.
 */
public interface BoundedRange<T extends Comparable<T>> {

    T getStart();

    T getEndInclusive();
}
