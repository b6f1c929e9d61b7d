package com.pelmevex.app197063.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.SharePointsModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    Object result;

    WXEntryActivity start(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "wechat_login";
        resp.errCode = errCode;
        resp.code = "abc";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup().get();
    }

    @Test
    public void signIn() throws Exception {
        PlatformAuthorizationCodeResultListener.getInstance().setOnPlarformAuthorizationCodeResultListener(m -> result = m.openId + " " + m.action);
        WXEntryActivity activity = start(0);
        for (int i = 0; i < 99 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("oabc login", result);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignIn() {
        assertTrue(start(-4).isFinishing());
        assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share() {
        LowestManager.getInstance().setConfig((platType, isSuccess) -> result = isSuccess);
        ShareWeChatHelper.sharePointsModel = new SharePointsModel();
        ShareWeChatHelper.sharePointsModel.url = "http://127.0.0.1:8090/forum/sharepoint?id=7";
        Robolectric.setupActivity(WXEntryActivity.class).onResp(new SendAuth.Resp());
        assertEquals(true, result);
    }
}
