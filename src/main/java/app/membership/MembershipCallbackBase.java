/*
 * Base MembershipListener whose needsLogin always returns false; subclasses supply
 * onMembershipUpdated.
 */
package app.membership;

public abstract class MembershipCallbackBase implements MembershipListener {
    @Override
    public boolean needsLogin() {
        return false;
    }
}
