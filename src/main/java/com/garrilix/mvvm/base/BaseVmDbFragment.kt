/*
 * Fragment base that spreads setup over the fragment lifecycle. onAttach keeps the host as
 * mActivity. onCreateView inflates mDatabind from layoutId or from the binding type argument.
 * onViewCreated obtains the view model and runs initView, createObserver and initData. It also
 * checks whether the host is still usable and opens fragments in BaseReplaceFragmentActivity, and
 * BaseDbFragment is an alias for it.
 */
package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * Fragment 基类：布局由 layoutId() 给出，不给时按泛型里的 Binding 类 inflate。
 * 生命周期与 BaseVmDbDialogFragment 相同：initView -> createObserver -> initData
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Set in onAttach. The cast there fails unless the host context is an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity

    /**
     * 布局 xml，0 表示按 Binding 类 inflate
     */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    /**
     * 在新页面里打开一个 Fragment
     */
    fun startFragment(fragment: Fragment) {
        // Only the fragment's class name and arguments are sent, so the new page builds a fresh
        // instance, and other state set on this object is lost.
        BaseReplaceFragmentActivity.startFragment(fragment, mActivity)
    }

    /**
     * 宿主已不可用：activity 没有、正在结束或已销毁，或 fragment 已移除
     */
    fun isHostInvalid(): Boolean {
        val host = activity
        // Call this before touching the activity or views from a callback that may arrive after
        // the fragment has gone.
        return host == null || host.isFinishing || host.isDestroyed || !isAdded || isDetached
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.inflate(inflater, layoutId(), container, false)
        } else {
            // Index 1 is the DB argument. The three-argument inflate is called with attach false
            // because the fragment manager attaches the returned view itself.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
            type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, inflater, container, false) as DB
        }
        // Uses the view lifecycle rather than the fragment's, so binding observers stop when the
        // view is destroyed even while the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, but ViewModelProvider returns the same fragment-scoped
        // instance across view rebuilds.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }
}

typealias BaseDbFragment<VM, DB> = BaseVmDbFragment<VM, DB>
