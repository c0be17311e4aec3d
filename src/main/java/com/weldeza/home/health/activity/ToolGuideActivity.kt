/*
 * Shows a three-page guide in a ViewPager, with one ToolGuideFragment for each of types 1, 2 and
 * 3. At start it requests the app switch config and stores it in SwitchConfig.config only when a
 * non-null config arrives.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupFragmentPager
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RouterHelper
import unnamed.StatusBarHelper
import unnamed.SwitchConfig

@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity : BaseDbActivity<BaseViewModel, ActivityToolGuideBinding>() {
    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        //透明状态栏
        StatusBarHelper.setTransparent(this)


        // Insertion order sets page order: index 0 shows type 1 and index 2 shows type 3. The list
        // must be filled before the pager is set up below.
        fragments.add(ToolGuideFragment.newInstance(1))
        fragments.add(ToolGuideFragment.newInstance(2))
        fragments.add(ToolGuideFragment.newInstance(3))


        //设置 ViewPager
        mDatabind.vpGuide.setupFragmentPager(this, fragments)

        // 启动时取后台下发的开关配置，到达前用 SwitchConfig 的默认值
        RequestManager().requestAppConfig(RequestManagerFailKT<SwitchConfig>({ config -> config?.let { SwitchConfig.config = it } }))

    }

    override fun layoutId(): Int = R.layout.activity_tool_guide

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Only the up half of a back press is handled here: it routes to the tool main screen and
        // finishes this activity. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            RouterHelper.navigate("/library_mvvm/ToolMainActivity")
            finish()
            return false
        }
        return super.onKeyUp(keyCode, event)
    }


}
