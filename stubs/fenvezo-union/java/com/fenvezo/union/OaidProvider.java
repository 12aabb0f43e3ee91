package com.fenvezo.union;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): the app's source of the device OAID, asked when needed. */
public interface OaidProvider<T> {
    T invoke();
}
