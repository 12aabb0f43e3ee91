/*
 * Generic callback that delivers one result of type T together with an int result type.
 */
package permission2;

public interface ResultCallback<T> {

  void onResult(int resultType, T result);
}
