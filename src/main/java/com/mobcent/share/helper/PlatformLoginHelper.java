/*
 * Singleton that asks the WeChat OAuth endpoint to exchange an authorization code for the user's
 * openid. The result is kept in the public loginInfoModel field.
 */
package com.mobcent.share.helper;

import android.content.Context;
import com.mobcent.share.model.PlatformLoginInfoModel;
import com.mobcent.utils.DZResource;
import java.net.URL;
import java.util.Scanner;
import org.json.JSONObject;

public class PlatformLoginHelper {
    private static PlatformLoginHelper instance = new PlatformLoginHelper();
    public PlatformLoginInfoModel loginInfoModel = new PlatformLoginInfoModel();

    public static PlatformLoginHelper getInstance() {
        return instance;
    }

    public PlatformLoginInfoModel requestWeChatInfo(Context context, String code, String appId, String appSecret) {
        // A fresh model replaces the previous one on every call, even when the request then fails.
        loginInfoModel = new PlatformLoginInfoModel();
        // The base URL comes from the "mc_wechat_api_url" string resource. The app id, secret and
        // code are appended as they are.
        String url = DZResource.getInstance(context).getString("mc_wechat_api_url") + "oauth2/access_token?appid=" + appId
                + "&secret=" + appSecret + "&code=" + code + "&grant_type=authorization_code";
        // The "\\A" delimiter makes next() return the whole response body as one token.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            loginInfoModel.openId = new JSONObject(in.useDelimiter("\\A").next()).getString("openid");
        } catch (Exception ignored) {
            return null;
        }
        return loginInfoModel;
    }
}
