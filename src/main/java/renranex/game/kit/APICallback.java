/*
 * Generic callback that returns an integer status code together with a typed result.
 */
package renranex.game.kit;

public interface APICallback<T> {

    void onAPICallback(int error, T callback);

}
