package com.garrilix.feed

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper's posted work and the data binding frames, moving its clock on a little. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/**
 * Idles the main looper, where replies and posted work land, until [get] gives a value (null or
 * false is none yet); the looper's clock moves on meanwhile, so timers fire as they would.
 */
fun <T> awaitMain(get: () -> T?): T {
    // A ten-second wall-clock limit; the looper clock moves 50 ms per round on its own.
    val deadline = System.currentTimeMillis() + 10000
    while (System.currentTimeMillis() < deadline) {
        idle()
        get()?.takeIf { it != false }?.let { return it }
        // The sleep gives backend threads time to answer between rounds.
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** Opens [fragment] in its own page, as startFragment does, and returns the fragment once shown. */
inline fun <reified F : Fragment> openPage(fragment: F): F {
    // A bare activity used only so the intent startFragment sends can be read back.
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    BaseReplaceFragmentActivity.startFragment(fragment, from)
    return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity)
        .setup().get().page()
}

/**
 * first(), not single(), so other fragments in the same manager do no harm.
 */
inline fun <reified F : Fragment> FragmentActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()
