/*
 * Singleton no-argument callback that forwards each call to CommunicationManager.actionCopy.
 */
package com.ixvirex.unionvipfusionclientlib

object SupportChangedAction : () -> Unit {
    override fun invoke() {
        CommunicationManager.actionCopy()
    }
}
