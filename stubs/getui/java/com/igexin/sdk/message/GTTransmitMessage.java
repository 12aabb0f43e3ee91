package com.igexin.sdk.message;

/** Stand-in for Getui's GTTransmitMessage (a push message the SDK hands to the service): no fields are read. */
public class GTTransmitMessage {
}
