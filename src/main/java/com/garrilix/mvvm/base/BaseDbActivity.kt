/*
 * Generic activity base. In onCreate it sets the content view from layoutId, or, when that is 0,
 * by reflectively calling the static inflate of the binding type argument. It then ties the
 * binding to this lifecycle, obtains the view model and runs the three subclass hooks in order.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import java.lang.reflect.ParameterizedType

/**
 * Activity 基类：布局由 layoutId() 给出，不给时按泛型里的 Binding 类 inflate。
 * 生命周期：initView -> createObserver -> initData
 */
abstract class BaseDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    /**
     * 布局 xml，0 表示按 Binding 类 inflate
     */
    open fun layoutId(): Int = 0

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建 LiveData 数据观察者
     */
    open fun createObserver() {}

    open fun initData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = if (layoutId() != 0) {
            DataBindingUtil.setContentView(this, layoutId())
        } else {
            // Index 1 is the DB argument, so the concrete activity must extend this class directly
            // with concrete types. With an intermediate generic class, the genericSuperclass
            // lookup no longer finds DB.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<DB>
            (type.getMethod("inflate", android.view.LayoutInflater::class.java).invoke(null, layoutInflater) as DB)
                .also { setContentView(it.root) }
        }
        // Tying the binding to the activity lifecycle lets LiveData used in layout expressions
        // update while the activity is active.
        mDatabind.lifecycleOwner = this
        // The view model is obtained after the content view exists and before initView, so every
        // hook can use both mDatabind and mViewModel.
        mViewModel = ViewModelProvider(this).get(getVmClazz(this))
        initView(savedInstanceState)
        createObserver()
        initData()
    }
}
