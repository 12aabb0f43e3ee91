package com.cmcm.cmgame.utils;

/**
 * A lazily made single instance: create() runs once, on the first get().
 */
public abstract class Singleton<T> {

    private volatile T instance;

    public abstract T create();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
