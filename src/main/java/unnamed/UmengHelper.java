/*
 * Sets up Umeng analytics in two stages. preInit sets logging and pre-initializes with the app's
 * channel. init does the full initialization, but only in the main process, and then sets the page
 * collection mode. The user's privacy-policy answer is passed on to Umeng with the application as
 * context.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.garrilix.common.app.AppConstants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class UmengHelper {
    private static final String TAG = "\u1d3f";

    /**
     * 友盟预初始化
     */
    public static void preInit(Context context) {
        // Umeng SDK logging follows the app's debug flag.
        UMConfigure.setLogEnabled(AppConstants.application.isDebug());
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", AppConstants.application.getChannel());
        Log.e(TAG, "Umeng preInit");
    }

    /**
     * 友盟正式初始化
     */
    public static void init(Context context) {
        // Other processes return here, so this call does nothing for them.
        if (!isMainProcess(context)) return;
        //友盟正式初始化
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppConstants.application.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        Log.e(TAG, "Umeng init " );
        // Set only after UMConfigure.init has run in the main process.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * 用户隐私政策授权结果
     */
    public static void submitPolicyGrantResult(boolean result) {
        UMConfigure.submitPolicyGrantResult(AppConstants.application, result);
    }

    /**
     * 是否在主进程中，进行友盟初始化
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
