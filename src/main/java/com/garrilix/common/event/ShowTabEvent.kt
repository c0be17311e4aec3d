/*
 * Plain event carrying only the index of the tab to show.
 */
package com.garrilix.common.event

class ShowTabEvent(val tabIndex: Int)
