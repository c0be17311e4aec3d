/*
 * One guide page whose type, 1 to 3, comes from the "TYPE" argument set by newInstance. The type
 * picks which guide image to load and sets the view model's isThirdTab flag for type 3. Its click
 * handler routes to the tool main screen and finishes the host activity.
 */
package com.weldeza.home.health.fragment

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbFragment
import com.weldeza.home.R
import com.weldeza.home.databinding.ToolFragmentGuideBinding
import com.weldeza.home.health.viewmodel.ToolGuideViewModel
import unnamed.ImageLoader
import unnamed.RouterHelper

class ToolGuideFragment : BaseDbFragment<ToolGuideViewModel, ToolFragmentGuideBinding>() {
    companion object {
        /**
         * The type goes through arguments rather than a constructor, so it survives the system
         * recreating the fragment.
         */
        fun newInstance(type: Int): ToolGuideFragment {
            val args = Bundle()
            val fragment = ToolGuideFragment()
            args.putInt("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 类型
     * 1 第一个
     * 2 第二个
     * 3 第三个
     */
    private var tabType = 1

    override fun layoutId() = R.layout.tool_fragment_guide
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = BackButtonHandler()

        // If the arguments or the key are missing, the type stays 1. A type outside 1 to 3 loads
        // no image.
        arguments?.let {
            tabType = it.getInt("TYPE", 1)
        }

        mViewModel.isThirdTab.value = tabType == 3

        val iv = mDatabind.ivToolGuide
        when (tabType) {
            1 -> ImageLoader.loadImage(activity, R.drawable.pic_tool_guide_1,iv)
            2 -> ImageLoader.loadImage(activity,R.drawable.pic_tool_guide_2,iv)
            3 -> ImageLoader.loadImage(activity,R.drawable.pic_tool_guide_3,iv)
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    inner class BackButtonHandler {
        fun onBackClick() {
            RouterHelper.navigate("/library_mvvm/ToolMainActivity")
            activity?.finish()
        }

    }


}
