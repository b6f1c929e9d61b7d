/*
 * Receives WeChat SDK callbacks for both WeChat login and share results. onCreate and onNewIntent
 * pass each launching intent to the SDK, which calls onResp, and then to handleIntent, which
 * rebuilds a SendAuth.Resp from the same extras. A successful response tagged "wechat_login"
 * starts RequstWeChatInfoTask, which exchanges the code for user info in the background. After a
 * one-second delay it marks the helper's shared loginInfoModel for login, hands it to the
 * registered listener and finishes. Failed or untagged responses finish the activity at once.
 */
package com.pelmevex.app197063.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.mobcent.discuz.activity.constant.FinalConstant;
import com.mobcent.discuz.application.config.LowestManager;
import com.mobcent.discuz.module.person.delegate.PlatformAuthorizationCodeResultListener;
import com.mobcent.share.action.GetSharePointTask;
import com.mobcent.share.db.ShareSharedPreferencesDB;
import com.mobcent.share.helper.PlatformLoginHelper;
import com.mobcent.share.helper.ShareWeChatHelper;
import com.mobcent.share.model.PlatformLoginInfoModel;
import com.mobcent.utils.DZProgressDialogUtils;
import com.mobcent.utils.DZResource;
import com.mobcent.utils.DZToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登陆界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, FinalConstant {

    /**
     * Supplies the platform type that onResp reports along with the share outcome.
     */
    private ShareSharedPreferencesDB db;
    
    private IWXAPI mWxApi;
    
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        activity = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        db = ShareSharedPreferencesDB.getInstance(this);
        
        // The same resource key is read again by the task when it exchanges the code.
        String appId = DZResource.getInstance(activity).getString("mc_wechat_appid");

        mWxApi = WXAPIFactory.createWXAPI(this, appId, false);
        // Registration comes before handleIntent so the SDK can decode the callback intent.
        mWxApi.registerApp(appId);

        // The SDK dispatches the intent to onReq or onResp through this handler; handleIntent then
        // parses the same extras separately.
        mWxApi.handleIntent(getIntent(), this);
        
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this newest callback, not the
        // one that created the activity.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
        
        handleIntent(intent);
    }
    
    /**
     * 返回结果处理
     * @param intent
     */
    @SuppressLint("ShowToast")
    private void handleIntent(Intent intent) {
    	if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }

        // Share callbacks are parsed here too; they reach onResp through the SDK call first, then
        // finish below when their state is not "wechat_login".
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        if (resp != null) {
            // Only login requests sent with this exact state string are processed; any other state
            // closes the activity without a message.
            if (!"wechat_login".equals(resp.state)) {
                finish();
                return;
            }

            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The code is a one-time authorization code that the task trades for the user's
                // profile.
                new RequstWeChatInfoTask(activity, resp.code).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                DZToastUtils.toastByResName(getApplicationContext(), "mc_forum_user_wechat_authorization_error");
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    
    /**
     * 微信返回分享结果处理
     */
    @Override
    public void onResp(BaseResp baseResp) {

    	// A null response counts as a failed share.
    	boolean isSuccess = baseResp != null && baseResp.errCode == BaseResp.ErrCode.ERR_OK;
        // With no config present, the share result is simply not reported.
        if(LowestManager.getInstance().getConfig() != null){
        	// notify plat share status.
            LowestManager.getInstance().getConfig().onJsShareResult(db.getPlatType(), isSuccess);
        }
        if (isSuccess) {
            // 分享日志记录
            if (ShareWeChatHelper.sharePointsModel != null) {
                GetSharePointTask task = new GetSharePointTask(ShareWeChatHelper.sharePointsModel);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
    
    /**
     * 获取微信用户信息
     */
    private class RequstWeChatInfoTask extends AsyncTask<Void, Void, PlatformLoginInfoModel> {

        private String code;
        private DZResource resource;
        private Context context;

        public RequstWeChatInfoTask(Context context, String code) {
            this.code = code;
            this.resource = DZResource.getInstance(context);
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DZProgressDialogUtils.showProgressDialog(context, "mc_forum_user_wechat_authorization", this);
        }

        @Override
        protected PlatformLoginInfoModel doInBackground(Void... params) {
            // Sends the code together with the app id and secret from resources; a null return is
            // treated as a failed authorization.
            return PlatformLoginHelper.getInstance().requestWeChatInfo(context, code, resource.getString("mc_wechat_appid"), resource.getString("mc_wechat_appsecret"));
        }

        @Override
        protected void onPostExecute(PlatformLoginInfoModel result) {
            super.onPostExecute(result);
            DZProgressDialogUtils.hideProgressDialog();
            if (result == null) {
                DZToastUtils.toastByResName(context, "mc_forum_user_wechat_authorization_error");
                finish();
                return;
            }
            // The handler is created in onPostExecute on the main thread, so the runnable also
            // runs there, 1000 ms later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Reads the helper singleton's loginInfoModel rather than result, so that
                    // field must already be populated by requestWeChatInfo.
                    PlatformLoginHelper.getInstance().loginInfoModel.setValidation(true);
                    PlatformLoginHelper.getInstance().loginInfoModel.setAction("login");
                    PlatformAuthorizationCodeResultListener.OnPlarformAuthorizationCodeResultListener l = PlatformAuthorizationCodeResultListener
                            .getInstance().getOnPlarformAuthorizationCodeResultListener();
                    // When no listener is registered, the login info is dropped, but the activity
                    // still finishes.
                    if (l != null) {
                        l.onPlatformAuthorizationCodeResult(PlatformLoginHelper
                                .getInstance().loginInfoModel);
                    }
                    finish();
                }
            }, 1000);

        }
    }
    
}
