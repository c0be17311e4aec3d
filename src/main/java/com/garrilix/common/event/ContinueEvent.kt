package com.garrilix.common.event

/**
 * 没有监听的激励视频看完后发出，code 是请求时的 pid，发起页据此继续
 */
class ContinueEvent(val code: Int)
