/*
 * Callbacks for an ad showing: shown, closed, or failed.
 */
package unnamed

interface AdShowListener {
    fun onAdShow()

    fun onAdClose()

    fun onAdFail()
}
