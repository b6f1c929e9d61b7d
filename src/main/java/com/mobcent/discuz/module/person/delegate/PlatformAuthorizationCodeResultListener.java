/*
 * Eager singleton that holds one listener for platform sign-in results. A registrant sets the
 * listener, and the sign-in flow later fetches it to hand over a PlatformLoginInfoModel. Only one
 * listener is kept: a new set call replaces the previous one.
 */
package com.mobcent.discuz.module.person.delegate;

import com.mobcent.share.model.PlatformLoginInfoModel;

public class PlatformAuthorizationCodeResultListener {
    private static PlatformAuthorizationCodeResultListener instance = new PlatformAuthorizationCodeResultListener();
    private OnPlarformAuthorizationCodeResultListener listener;

    public static PlatformAuthorizationCodeResultListener getInstance() {
        return instance;
    }

    /**
     * Returns null if no listener has been set, so callers must check before invoking it.
     */
    public OnPlarformAuthorizationCodeResultListener getOnPlarformAuthorizationCodeResultListener() {
        return listener;
    }

    public void setOnPlarformAuthorizationCodeResultListener(OnPlarformAuthorizationCodeResultListener listener) {
        this.listener = listener;
    }

    public interface OnPlarformAuthorizationCodeResultListener {
        void onPlatformAuthorizationCodeResult(PlatformLoginInfoModel model);
    }
}
