package lib.app.core.module.manage.event

/** EventBus events of the other version: a user signed in, the update list changed, apps changed. */
sealed class AuthEvent {
    class LoginEvent : AuthEvent()
    class UpdateEvent : AuthEvent()
    class Changed : AuthEvent()
}
