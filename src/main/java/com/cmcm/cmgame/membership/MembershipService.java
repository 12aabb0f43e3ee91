package com.cmcm.cmgame.membership;

/**
 * A host app's own membership source; when set (AppEnv), the SDK asks it to refresh instead of
 * pulling membership itself.
 */
public interface MembershipService {
    void refresh();
}
