package com.garrilix.common.app

object AppConstants {
    lateinit var application: App
}
