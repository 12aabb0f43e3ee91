/*
 * Returns the single ZyRepository instance as the IDataSource used by callers.
 */
package com.obtezo.gamecenter.network.source;

public final class Injection {
    public static final Injection INSTANCE = new Injection();

    private Injection() {
    }

    public static IDataSource provideRepository(){
        return ZyRepository.INSTANCE;
    }
}
