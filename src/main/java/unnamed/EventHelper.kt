/*
 * Builds named animation events and posts any event to the default EventBus.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * 动画事件：红包群的握手、到账动画开始播放时发出
 */
object EventHelper {
    class AnimationEvent(val name: String)

    /**
     * Subscribers tell the events apart only by this name string.
     */
    fun shakeHandsEvent() = AnimationEvent("shake_hands")

    fun redArrivedEvent() = AnimationEvent("red_arrived")

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
