/*
 * Shows an update notice built from an UpdateInfoBean. newInstance stores content, url and force
 * in the arguments, and onCreate reads url and force back and sets cancelability. onCreateView
 * fills in the text and hides the later button for a forced update. Button clicks enter onClick,
 * which builds an AspectJ join point and passes the call to the aspect; onViewClicked then acts on
 * the tapped view's id.
 */
package com.garrilix.feed.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.feed.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectRegistry;

/**
 * 版本更新弹窗：新版本的更新说明，立即更新用浏览器打开下载地址，以后再说关掉；强制更新没有以后再说，
 * 也不能取消
 */
public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate, so it is set before any click.
     */
    private String url;
    private boolean force;

    public static UpdateDialogFragment newInstance(UpdateInfoBean info) {
        Bundle args = new Bundle();
        args.putString("content", info.getContent());
        args.putString("url", info.getUrl());
        // Keeping the values in the arguments lets them survive the fragment being recreated.
        args.putBoolean("force", info.getForce());
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        url = requireArguments().getString("url");
        force = requireArguments().getBoolean("force");
        // A forced update cannot be dismissed by the back button or an outside tap.
        setCancelable(!force);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) root.findViewById(R.id.update_content_tv)).setText(requireArguments().getString("content"));
        root.findViewById(R.id.update_confirm_tv).setOnClickListener(this);
        View later = root.findViewById(R.id.update_later_tv);
        later.setOnClickListener(this);
        // GONE, so a forced update shows only the confirm button.
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        return root;
    }

    /**
     * Runs through the aspect wrapper, not directly from onClick, so it is static and receives the
     * fragment explicitly. A forced update stays open after the download page is opened.
     */
    static final void onViewClicked(final UpdateDialogFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        // Ids other than the two buttons are ignored.
        if (id == R.id.update_confirm_tv) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.url)));
            if (!fragment.force) fragment.dismissAllowingStateLoss();
        } else if (id == R.id.update_later_tv) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Built once per class load; each onClick reuses it to make a join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    static {
        Factory factory = new Factory("UpdateDialogFragment.java", UpdateDialogFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.feed.ui.dialog.UpdateDialogFragment", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Receives the clicks of both buttons, since onCreateView sets this fragment as their
     * listener.
     */
    @Override
    public void onClick(View view) {
        // The click is handled by onViewClicked through the aspect's around advice; the wrapper
        // carries this, the view and the join point in the order onViewClicked expects.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        AspectRegistry.aspectOf().execute(new UpdateDialogClickWrapper(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
