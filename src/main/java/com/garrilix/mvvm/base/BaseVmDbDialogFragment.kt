/*
 * Generic dialog base that inflates a data-binding layout, builds the ViewModel and then calls
 * initView, createObserver and initData in that order. On the first resume it starts network-state
 * observation after lazyLoadTime(), forwarding changes to onNetworkStateChanged. Dismissing
 * through dismiss or dismissWithResult posts a DialogResultEvent carrying the show tag and any
 * pending result.
 */
package com.garrilix.mvvm.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import unnamed.DialogResultEvent
import android.content.DialogInterface

/**
 * DialogFragment 基类.
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    DialogFragment() {

    /**
     * Reading this before onViewCreated, or mDatabind before onCreateView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    /**
     * 是否第一次加载
     */
    private var isFirstLoad = true

    private var gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    private var showTag: String? = ""
    /**
     * Only dismissWithResult sets this, so a plain dismiss() posts null unless a result was stored
     * earlier.
     */
    private var pendingResult: Any? = null

    /**
     * Nothing in this class assigns it, so isDismissHandled is false unless overridden.
     */
    private var dismissHandled = false
    /**
     * Nothing here assigns the job, so the cancel call does nothing while it is null.
     */
    private var requestJob: Job? = null

    private var viewReady = false

    /**
     * 获取懒加载延迟时间
     * @return Long 毫秒
     */
    open fun lazyLoadTime(): Long {
        return 300
    }

    private fun onVisible() {
        // While onResume runs, the fragment lifecycle still reports STARTED, so this passes once
        // per view until observation succeeds.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirstLoad) {
            mHandler.postDelayed({ this@BaseVmDbDialogFragment.observeNetworkState(this) }, lazyLoadTime())
        }
    }

    /**
     * 懒加载，开始监听网络状态
     */
    private fun observeNetworkState(fragment: BaseVmDbDialogFragment<*, *>) {
        // Returning early leaves isFirstLoad true, so the next resume retries.
        if (fragment.isHostInvalid()) return

        NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(fragment, Observer {
            fragment.dispatchNetworkState(it)
        })
        // Any value delivered while registering is ignored by dispatchNetworkState, because the
        // flag is still true at that point.
        fragment.isFirstLoad = false
    }

    /**
     * 初始化 ViewModel
     * @return VM
     */
    private fun createViewModel(): VM =
        ViewModelProvider(this).get(getVmClazz(this))


    /**
     * 网络状态改变会回调
     * @param netState NetState
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    /**
     * 关闭弹窗并通过事件发送结果
     */
    open fun dismissWithResult(data: Any? = null) {
        // The result is stored before releaseResources so the posted event carries it.
        pendingResult = data
        releaseResources()
        // Exceptions are printed and swallowed, but the event has already been posted.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    override fun onDismiss(dialog: DialogInterface) {
        // When isDismissHandled returns true, the base dismissal cleanup is skipped.
        if (!isDismissHandled()) {
            super.onDismiss(dialog)
        }
    }

    open fun isHostInvalid(): Boolean {
        val host = activity
        return host == null || host.isFinishing || host.isDestroyed || !isAdded || isDetached
    }

    private fun releaseResources() {
        requestJob?.cancel()
        EventBus.getDefault().post(DialogResultEvent(showTag, pendingResult))
        viewReady = false
    }

    override fun dismiss() {
        releaseResources()
        super.dismiss()
    }

    open fun isDismissHandled(): Boolean = dismissHandled

    override fun onDestroy() {
        super.onDestroy()
        // This drops any pending lazy-load post so observation never starts after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun isViewReady(): Boolean = viewReady

    protected fun setViewReady(ready: Boolean) {
        viewReady = ready
    }
    /**
     * 布局 xml
     * @return Int
     */
    abstract fun layoutId(): Int

    /**
     * 初始化view等
     * @param savedInstanceState Bundle?
     */
    abstract fun initView(savedInstanceState: Bundle?)


    /**
     * 创建 LiveData 数据观察者
     */
    abstract fun createObserver()

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    private val mHandler: Handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewReady = true
        // The dialog already exists here because DialogFragment creates it before onCreateView, so
        // its window can be styled.
        configureWindow()
        mDatabind =
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    private fun configureWindow() {
        val window = dialog?.window
        if (activity != null && window != null) {
            dialog?.setCanceledOnTouchOutside(false)
            // The dialog cannot be cancelled by the back key or an outside touch.
            dialog?.setCancelable(false)
            val params = window.attributes
            //此处可以设置dialog显示的位置
            params.gravity = gravity
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag resets so a recreated view subscribes again on its next resume.
        isFirstLoad = true
        // The ViewModel is created before the three init hooks so they can use it.
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        showTag = tag
        try {
            // Any existing instance of this fragment is removed before showing; a failure here is
            // printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

    }

    private fun dispatchNetworkState(netState: NetState) {
        // Changes that arrive before registration finishes are ignored.
        if (!isFirstLoad) {
            onNetworkStateChanged(netState)
        }
    }

}
