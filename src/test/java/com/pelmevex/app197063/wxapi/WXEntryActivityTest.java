/*
 * Robolectric tests that launch WXEntryActivity with a serialized SendAuth.Resp. They check the
 * sign-in callback, the failure toasts and the share result callback. Callbacks write into the
 * shared result field, which the assertions then read.
 */
package com.pelmevex.app197063.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Set by the lambdas registered in each test and compared afterwards.
     */
    Object result;

    /**
     * Builds a response tagged "wechat_login" and writes it into intent extras through toBundle.
     * It then starts the activity and polls up to 99 times, sleeping 50 ms and running queued UI
     * tasks, so background work can finish. That is about 5 seconds at most. It returns whether
     * the activity finished.
     */
    boolean start(int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "wechat_login";
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
        for (int i = 0; i < 99 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        return activity.isFinishing();
    }

    @Test
    public void signIn() throws Exception {
        // Records openId and action joined by a space, so both values are checked in one
        // assertion.
        PlatformAuthorizationCodeResultListener.getInstance().setOnPlarformAuthorizationCodeResultListener(m -> result = m.openId + " " + m.action);
        assertTrue(start(0, "abc"));
        // The test expects code "abc" to yield openid "oabc" and the action "login".
        assertEquals("oabc login", result);
    }

    @Test
    public void failedSignIn() throws Exception {
        // Both a nonzero error code and an empty code must still close the activity.
        assertTrue(start(-4, ""));
        assertTrue(start(0, ""));
        // One toast is expected per failed attempt, so two in total.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        LowestManager.getInstance().setConfig((platType, isSuccess) -> result = isSuccess);
        // A Resp with no state, code or error set is passed straight to onResp, and the share
        // callback must then report success.
        Robolectric.setupActivity(WXEntryActivity.class).onResp(new SendAuth.Resp());
        assertEquals(true, result);
    }
}
