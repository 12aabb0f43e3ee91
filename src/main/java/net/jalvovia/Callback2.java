/*
 * Receives the outcome of a call, and failures also carry a Response2.
 */
package net.jalvovia;

public interface Callback2 {
    void onFailure(Call2 call, Response2 response);

    void onResponse( Call2 call, Response2 response);
}
