/*
 * Single-method callback that both binding layouts call when their reload or retry button is
 * tapped.
 */
package com.garrilix.common.network

/**
 * 加载失败后可重新加载的页面
 */
interface Reloadable {
    fun reload()
}
