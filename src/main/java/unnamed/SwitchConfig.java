/*
 * Holds switches sent by the server in one shared static instance. Only the WeChat sign-in flag
 * has a setter, and every other field is exposed through a getter alone. The field names follow
 * the server's keys.
 */
package unnamed;

/**
 * 后台下发的开关配置。下发前用这里的默认值：广告和过渡页开着，微信登录提示和 ssp 浮层关着。
 */
public class SwitchConfig {
    /**
     * Public and not final, so the whole configuration can be replaced by assigning a new object
     * to this field.
     */
    public static SwitchConfig config = new SwitchConfig();

    private boolean is_show_wechat_sign_in;
    private boolean storeKpSwitch = true;
    private boolean ssp_is_view;
    private boolean dialog_bottom_ad_switch = true;
    /**
     * An int switch with a default of 1, not a boolean like the other switches.
     */
    private int cpad_switch_gbdz = 1;
    // 秒
    private Integer auto_jump_time = 3;
    /**
     * Held as text with a default of "3", unlike the Integer auto-jump time, so any numeric use
     * must parse it first.
     */
    private String guoduye_time = "3";
    /**
     * The three URL fields have no default and stay null until they are filled.
     */
    private String tool_h5_url;
    private String protocol_url;
    private String conceal_url;
    private boolean new_layout;
    private boolean gold_switch = true;

    public boolean isIs_show_wechat_sign_in() {
        return is_show_wechat_sign_in;
    }

    public void setIs_show_wechat_sign_in(boolean is_show_wechat_sign_in) {
        this.is_show_wechat_sign_in = is_show_wechat_sign_in;
    }

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public int getCpad_switch_gbdz() {
        return cpad_switch_gbdz;
    }

    /**
     * The value is a boxed Integer, so callers that unbox it would fail if it ever held null.
     */
    public Integer getAuto_jump_time() {
        return auto_jump_time;
    }

    public String getGuoduye_time() {
        return guoduye_time;
    }

    public String getTool_h5_url() {
        return tool_h5_url;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    /**
     * 主页面用新布局
     */
    public boolean isNewLayout() {
        return new_layout;
    }

    public boolean isGold_switch() {
        return gold_switch;
    }
}
