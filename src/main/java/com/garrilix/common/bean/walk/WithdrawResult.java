/*
 * All fields are public except is_big, which is read through isIs_big; money is boxed and may be
 * null.
 */
package com.garrilix.common.bean.walk;

/**
 * 提现结果：到账金额、是否大额（大额要联系客服审核）、到账说明、按钮文字、客服地址
 */
public class WithdrawResult {
    public int status;
    public Float money;
    private boolean is_big;
    public String withdraw_tips2;
    public String detx_btn_text;
    public String waiter_url;

    public boolean isIs_big() {
        return is_big;
    }
}
