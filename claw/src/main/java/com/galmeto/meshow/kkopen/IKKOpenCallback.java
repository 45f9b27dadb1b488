/*
 * Declares the single callback through which the app receives each KKOpen call's outcome.
 */
package com.galmeto.meshow.kkopen;

/**
 * Result of one KKOpen call: the function id (KKOpen.FUNC_*), its KKOpenRet and any info
 * (FUNC_GET_USERINFO sends the user as a JSON string).
 */
public interface IKKOpenCallback {
    void onResult(int funcId, KKOpenRet ret, Object info);
}
