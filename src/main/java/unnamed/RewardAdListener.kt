/*
 * Receives the outcome of a rewarded video: a gold bean with a message, or a failure text.
 */
package unnamed

import com.garrilix.common.bean.GoldBean

interface RewardAdListener {
    fun onSuccess(bean: GoldBean, msg: String)

    fun onFailure(msg: String)
}
