/*
 * Callback that receives a tapped group red envelope so that the envelope can be opened.
 */
package unnamed

import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean

/**
 * 点开群里的红包
 */
interface RedEnvelopeListener {
    fun openRedEnvelope(redEnvelopeBean: MessageLeftRedEnvelopeBean)
}
