/*
 * Hosts MessageAuthFragment as the whole content of the activity and hands it the launching
 * intent's extras as its arguments.
 */
package com.garrilix.feed.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.feed.ui.fragment.MessageAuthFragment

/**
 * 短信认证页，路由带来的参数（position）交给 MessageAuthFragment
 */
@Route(path = "/b_walk_feed/MessageAuthActivity")
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = MessageAuthFragment.newInstance().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
