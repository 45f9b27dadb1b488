/*
 * One-method listener the app supplies so KKOpen can push room-mode changes.
 */
package com.galmeto.meshow.kkopen;

/**
 * Registered with KKOpen.registerApp; told when the platform reports a new room mode (message 5001).
 */
public interface IKKOpenFuncCallback {
    void roomModeChanged(int mode);
}
