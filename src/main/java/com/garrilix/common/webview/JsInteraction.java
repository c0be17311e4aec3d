/*
 * Exposes Java methods to a WebView page through @JavascriptInterface, so page scripts can read
 * app and user details and trigger native actions. Actions that need the hosting screen go to the
 * JsListener installed with setJsHbyListener, or to the Activity passed to the constructor. Tab
 * switching is broadcast as a ShowTabEvent on EventBus. Until a listener is set, back, close and
 * callNativeWithArgs only log.
 */
package com.garrilix.common.webview;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garrilix.common.app.AppConstants;
import com.garrilix.common.destroy.RecallAuthDialog;
import com.garrilix.common.event.ShowTabEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppInfo;
import unnamed.ClickThrottle;
import unnamed.JsListener;
import unnamed.PrefStore;
import unnamed.UserInfoHelper;

/**
 * 处理js与android的交互
 */

public class JsInteraction {
    /**
     * Stays null until setJsHbyListener is called.
     */
    private JsListener listener;
    private Activity activity;

    public JsInteraction(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void back() {
        Log.d("JsInteraction", "close");
        if (listener != null) {
            listener.close();
        }
    }

    @JavascriptInterface
    public String callNative() {
        Log.v("JsInteraction", "callNative");
        return "hello world";
    }

    @JavascriptInterface
    public void callNativeWithArgs(String args) {
        Log.v("JsInteraction", args);
        if (listener != null) {
            listener.handle(args);
        }
    }

    @JavascriptInterface
    public void close() {
        Log.d("JsInteraction", "close");
        if (listener != null) {
            listener.close();
        }
    }

    @JavascriptInterface
    public void destroyAccount(String logoutUrl) {

        // Saves logoutUrl under a fixed PrefStore key before asking the listener to handle
        // "jumpToDestroyAccount", so the URL is already stored when the listener acts.
        PrefStore.putString("注销", logoutUrl);
        listener.handle("jumpToDestroyAccount");
    }

    @JavascriptInterface
    public String getAppId() {
        String appId = "60133";
        Log.v("JsInteraction", "appId = " + appId);
        return appId;
    }

    @JavascriptInterface
    public String getChannel() {
        String channel = AppConstants.application.getChannel();
        Log.v("JsInteraction", "channel = " + channel);
        return channel;
    }

    @JavascriptInterface
    public String getCurHost() {
        // Returns "test" in debug builds and an empty string otherwise.
        if (AppConstants.application.isDebug()) {
            Log.d("JsInteraction", "getCurHost = test");
            return "test";
        } else {
            Log.d("JsInteraction", "getCurHost = ");
            return "";
        }
    }

    @JavascriptInterface
    public String getUid() {
        String uid = UserInfoHelper.getInstance().getUserId();
        Log.v("JsInteraction", "uid = " + uid);
        return uid;
    }

    @JavascriptInterface
    public String getVersion() {
        // Appending "" turns the version code into its decimal string for JavaScript.
        String version = AppInfo.INSTANCE.versionCode() + "";
        Log.v("JsInteraction", "version = " + version);
        return version;
    }

    @JavascriptInterface
    public String getVersionName() {
        String version = AppInfo.INSTANCE.versionName() + "";
        Log.v("JsInteraction", "versionName = " + version);
        return version;
    }


    @JavascriptInterface
    public void recallAuth() {
        // Proceeds only when ClickThrottle.isAllowed returns true for the "recallAuth" key with
        // the value 800; otherwise the call is ignored.
        if (!ClickThrottle.isAllowed("recallAuth", 800)) {
            return;
        }
        RecallAuthDialog.Companion.show(activity);
    }

    /**
     * 跳转到tab
     *
     * @param tabIndex tab索引
     */
    @JavascriptInterface
    public void showTab(int tabIndex) {
        // Posting an event leaves the tab switch to whichever EventBus subscriber handles
        // ShowTabEvent.
        EventBus.getDefault().post(new ShowTabEvent(tabIndex));
    }

    public void setJsHbyListener(JsListener listener) {
        this.listener = listener;
    }
}
