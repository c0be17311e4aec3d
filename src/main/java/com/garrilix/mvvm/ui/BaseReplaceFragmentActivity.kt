/*
 * Host activity for a single fragment. The companion encodes a fragment as its class name plus its
 * arguments bundle in an Intent, and onCreate rebuilds it through the fragment factory inside a
 * plain container. startFragment launches directly. startForResult goes through the caller's
 * launcher and does nothing when the activity or the launcher is null.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.library_mvvm.R

/**
 * 承载单个 Fragment 的页面：Fragment 的类名和参数放在 Intent 里，在这里重新创建
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    companion object {
        private const val FRAGMENT_CLASS = "fragment_class"
        private const val FRAGMENT_ARGS = "fragment_args"

        /**
         * Only the class name and arguments travel, so the fragment class needs a no-argument
         * constructor for the factory's instantiate to work.
         */
        private fun intent(fragment: Fragment, context: Context): Intent =
            Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(FRAGMENT_CLASS, fragment.javaClass.name)
                .putExtra(FRAGMENT_ARGS, fragment.arguments)

        fun startFragment(fragment: Fragment, context: Context) {
            context.startActivity(intent(fragment, context))
        }

        fun startForResult(fragment: Fragment, activity: Activity?, launcher: ActivityResultLauncher<Intent>?) {
            activity ?: return
            launcher?.launch(intent(fragment, activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment goes into a container, not straight under content: the splash on return
        // to the foreground drops every ConstraintLayout there, and a fragment's root may be one.
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // Skipped on recreation because the fragment manager restores the existing fragment.
        // Adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(FRAGMENT_CLASS)!!)
            fragment.arguments = intent.getBundleExtra(FRAGMENT_ARGS)
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }
}
