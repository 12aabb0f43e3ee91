/*
 * Receives a member's VIP state, first-purchase flag, level and expiry after a fetch.
 */
package app.membership;

public interface MembershipListener {

    boolean needsLogin();

    void onMembershipUpdated(boolean isVip, boolean isFirstPurchase, int membershipLevel, long expireTime);
}
