/*
 * Runs a phone-number authentication screen where the user enters a number, requests a captcha,
 * ticks an agreement box and submits the number with the code. Clicks on the four wired views
 * reach onClick, which passes them to AspectRegistry inside a MessageAuthClickWrapper, whose
 * proceed calls the static onViewClicked. onViewClicked forwards captcha and login requests to
 * MessageAuthPresenter, and the public methods onCaptchaSent, onAuthSuccess, showAuthError and
 * showProgress update the views, each guarded by isFinishedOrDetached. The agreement choice is
 * kept in PrefStore under KEY_MOBILE_AUTH_AGREE. countdownSeconds is shared by the countdown and
 * the click handler to throttle captcha requests.
 */
package com.garrilix.feed.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.base.BaseFragment;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.event.CloseEvent;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.CustomProgressdialog;
import com.garrilix.feed.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectRegistry;
import unnamed.SwitchConfig;
import unnamed.ForegroundHelper;
import unnamed.MessageAuthPresenter;
import unnamed.PrefStore;
import com.garrilix.common.helper.ToastHelper;
import unnamed.ThreadUtils;

public class MessageAuthFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Checkbox-style icon whose background is swapped between the select and unselect images, in
     * step with the stored agreement flag.
     */
    private ImageView agreeIcon;
    private TextView authButton;
    private EditText phoneInput;
    private EditText codeInput;
    private TextView getCaptchaView;
    private TextView protocolView;
    private Activity activity;
    /**
     * Created on the first showProgress call that gets past the network check, then reused.
     */
    private CustomProgressdialog progressDialog;
    private MessageAuthPresenter presenter;
    /**
     * Read from the "position" argument, defaulting to empty, and sent in UserVerityEvent on
     * success; stays null when the fragment has no arguments.
     */
    private String position;

    /**
     * Countdown state: -1 means idle and a captcha may be requested; 0 to 60 means a countdown is
     * running.
     */
    private int countdownSeconds = -1;

    public static MessageAuthFragment newInstance(){
        return new MessageAuthFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached first because the presenter and progress dialog are built with it; if it is null,
        // isFinishedOrDetached makes every callback return early.
        activity = getActivity();
        View root = inflater.inflate(R.layout.message_auth, container, false);
        initStatusBar();
        initViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void initStatusBar() {
        // White status and navigation bars with dark text and icons, fitted to system windows; the
        // settings only apply once init runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.barColor("#ffffff");
        immersionBar.navigationBarDarkIcon(true, 0.2f);
        immersionBar.init();
    }

    private void initViews(View root){
        if(getArguments() != null){
            position = getArguments().getString("position","");
        }

        agreeIcon = root.findViewById(R.id.btn_agree);
        ImageView back = root.findViewById(R.id.back);
        authButton = root.findViewById(R.id.btn_auth);
        phoneInput = root.findViewById(R.id.inputNumberEt);
        getCaptchaView = root.findViewById(R.id.getCaptchaTv);
        codeInput = root.findViewById(R.id.inputCodeEt);
        protocolView = root.findViewById(R.id.protocolTv);

        back.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        authButton.setOnClickListener(this);
        getCaptchaView.setOnClickListener(this);

        // The fragment passes itself, so the presenter holds a reference to these public callback
        // methods.
        presenter = new MessageAuthPresenter(activity, this);

        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append("已阅读并同意用户协议和隐私政策");

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0BD79B"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0BD79B"));
                ds.setUnderlineText(false);
            }
        };

        // Offsets match the fixed 15-character text. 6 to 10 covers the four characters 用户协议 (user
        // agreement), and 11 to 15 covers 隐私政策 (privacy policy), so changing the text means
        // changing these offsets.
        s.setSpan(agreementSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(privacySpan, 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops a tapped span from showing a selection background.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setText(s);
        protocolView.setHighlightColor(Color.parseColor("#00000000"));
        Log.e("zhangsan","初始化了--");
    }

    /**
     * True when the activity is missing, finishing or destroyed, or when the fragment is not added
     * or is detached; callbacks use it because they can arrive after the screen has closed.
     */
    private boolean isFinishedOrDetached() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || !isAdded()
                || isDetached();
    }

    /**
     * Posts UserVerityEvent with true and position, then closes the host activity.
     */
    public void onAuthSuccess() {
        if (isFinishedOrDetached()) return;
        dismissProgress();
        showToast("认证成功！");
        EventBus.getDefault().post(new UserVerityEvent(true,position));
        activity.finish();
    }

    public void showAuthError(String message) {
        if (isFinishedOrDetached()) return;
        dismissProgress();
        // A null or empty message falls back to a generic retry toast.
        if(!TextUtils.isEmpty(message)){
            showToast(message);
        }else {
            showToast("请稍后再试！");
        }
    }

    public void showToast(String message) {
        if (isFinishedOrDetached()) return;
        ToastHelper.showToast(message);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String message, boolean cancelable) {
        if (isFinishedOrDetached()) return;
        // With no network connection the dialog is never shown; only a toast appears.
        if (!ForegroundHelper.isNetworkConnected(activity)) {
            ToastHelper.showToast("请检查您的网络连接");
            return;
        }

        // cancelable is applied only when the dialog is first created, so later calls keep that
        // first setting.
        if (progressDialog == null) {
            progressDialog = new CustomProgressdialog(activity, "加载中...", true, true);
            progressDialog.setCanceledOnTouchOutside(cancelable);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

        // A null message keeps whatever text the dialog already shows.
        if (message != null) {
            progressDialog.setMessage(message);
        }

        // The guard is checked again, and isShowing stops a second show of a dialog that is
        // already visible.
        if (!isFinishedOrDetached() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void onCaptchaSent() {
        if (isFinishedOrDetached()) return;
        dismissProgress();
        showToast("获取验证码成功！");
        // Trace: 60s appears at once and the counter drops to 59, so the first tick shows 59s.
        countdownSeconds = 60;
        getCaptchaView.setTextColor(Color.parseColor("#999999"));
        getCaptchaView.setText("重新获取"+countdownSeconds+"s");
        countdownSeconds--;
        tickCountdown();
    }

    /**
     * Each tick shows the current value, decrements it and schedules the next tick with 1000L, so
     * the label runs from 59s down to 0s. Once 0s is set, the counter becomes -1, and the next
     * call at once restores the blue "get captcha" label. That leaves countdownSeconds at -1,
     * which allows captcha requests again.
     */
    private void tickCountdown(){
        if(countdownSeconds >= 0){
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If this returns early, the chain stops without restoring the label and
                    // without resetting countdownSeconds.
                    if (isFragmentInvalid()) return;
                    getCaptchaView.setText("重新获取"+countdownSeconds+"s");
                    countdownSeconds--;
                    tickCountdown();
                }
            },1000L);
        }else {
            getCaptchaView.setTextColor(Color.parseColor("#3882FF"));
            getCaptchaView.setText("获取验证码");
        }
    }


    /**
     * Static, with the fragment passed in explicitly, because it is reached through
     * MessageAuthClickWrapper.proceed; the join point is not used. Views other than the four wired
     * ones are ignored.
     */
    static final void onViewClicked(final MessageAuthFragment messageAuthFragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if(id == R.id.getCaptchaTv){
            MessageAuthPresenter presenter = messageAuthFragment.presenter;
            // A new captcha is only requested once the countdown has run out (< 0, after its last
            // tick), which blocks repeat sends during the 60 seconds.
            if(null != presenter && messageAuthFragment.countdownSeconds < 0){
                // The phone number is only trimmed here; no format check happens before the
                // request.
                presenter.requestCaptcha(messageAuthFragment.phoneInput.getText().toString().trim());
            }
        }else if(id == R.id.btn_auth){
            if(null != messageAuthFragment.presenter){
                // Login is refused with a toast unless the stored agreement flag, set by the
                // btn_agree branch, is true.
                boolean isChecked = PrefStore.getBoolean("KEY_MOBILE_AUTH_AGREE",false);
                if(!isChecked){
                    ToastHelper.showToast("请同意服务条款");
                    return;
                }
                messageAuthFragment.presenter.login(messageAuthFragment.phoneInput.getText().toString().trim(),messageAuthFragment.codeInput.getText().toString().trim());
            }
        }else if(id == R.id.btn_agree){
            // The icon and the persisted flag flip together, and the flag outlives this screen.
            boolean isChecked = PrefStore.getBoolean("KEY_MOBILE_AUTH_AGREE",false);
            if(isChecked){
                messageAuthFragment.agreeIcon.setBackgroundResource(R.mipmap.icon_unselect);
                PrefStore.putBoolean("KEY_MOBILE_AUTH_AGREE",false);
            }else {
                messageAuthFragment.agreeIcon.setBackgroundResource(R.mipmap.icon_select);
                PrefStore.putBoolean("KEY_MOBILE_AUTH_AGREE",true);
            }
        }else if(id == R.id.back){
            Activity activity = messageAuthFragment.activity;
            if(null != activity){
                // The host is finished first, then CloseEvent(true) is posted to other
                // subscribers.
                activity.finish();
                EventBus.getDefault().post(new CloseEvent(true));
            }
        }
    }

    private void openUserAgreement(){
        if (isFinishedOrDetached()) return;
        // The configured address is used when it is non-empty; otherwise a fixed default agreement
        // page opens.
        String url = SwitchConfig.config.getProtocol_url();
        if(TextUtils.isEmpty(url)){
            url = "https://agreement.example/xieyi/sdyonghu/index.html?id=284";
        }

        // WebViewActivity receives the page through the Url, Title, Task ("Login") and isShowClose
        // (false) extras.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "用户协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openPrivacyPolicy(){
        if (isFinishedOrDetached()) return;
        // Same flow as openUserAgreement, with the privacy address from SwitchConfig, its own
        // fixed fallback and its own title.
        String url = SwitchConfig.config.getConceal_url();
        if(TextUtils.isEmpty(url)){
            url = "https://agreement.example/xieyi/yinsi/index.html?id=284";
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "隐私协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the static join point that describes the execution of onClick.
     */
    private static void createJoinPoints() {
        Factory factory = new Factory("MessageAuthFragment.java", MessageAuthFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.feed.ui.fragment.MessageAuthFragment", "android.view.View", "v", "", "void"), 132);
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        // Runs when the class loads, so onClickStaticPart is set before any click arrives.
        MessageAuthFragment.createJoinPoints();
    }
    @Override
    public void onClick(View view) {
        // The click is handled by onViewClicked through the aspect's around advice.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectRegistry aspectRegistry = AspectRegistry.aspectOf();

        // The array order of fragment, view, then join point must match the casts in
        // MessageAuthClickWrapper.proceed.
        aspectRegistry.execute(new MessageAuthClickWrapper(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
