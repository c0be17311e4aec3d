package unnamed

/**
 * 功能开关
 */
object AppSwitch {
    /** 抽奖后的金币奖励弹窗 */
    fun isGoldEnabled(): Boolean = SwitchConfig.config.isGold_switch()
}
