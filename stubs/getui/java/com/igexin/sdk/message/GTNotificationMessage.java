package com.igexin.sdk.message;

/** Stand-in for Getui's GTNotificationMessage (a push message the SDK hands to the service): no fields are read. */
public class GTNotificationMessage {
}
