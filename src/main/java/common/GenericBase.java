/*
 * Declares an empty abstract base class with one type parameter T.
 */
package common;

public abstract class GenericBase<T> {
}
