package com.fenvezo.sdk.ecommerce;

/** Stand-in for the fenvezo union ad SDK (com.fenvezo.union): only the members the app calls. */
public class EcWebActivity {
}
