/*
 * Declares a single-method callback that passes one untyped result to implementers.
 */
package com.my.baby.sicker.balance.identity;

public interface OnIdentityConfirmedListener {
    /**
     * Result is typed Object, so implementers must check and cast it.
     */
    void onConfirm(Object result);
}
