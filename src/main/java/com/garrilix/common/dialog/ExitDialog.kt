package com.garrilix.common.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * 退出挽留弹窗；回到前台展示开屏时由开屏关掉
 */
class ExitDialog(context: Context) : AppCompatDialog(context)
