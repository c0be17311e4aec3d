/*
 * Maps layout resource ids to the constructors of their hand-written binding classes, for the
 * binding library to call. A static table is filled once when the class loads; getDataBinder looks
 * a layout id up in it and builds the matching Impl from the component and the inflated root view.
 * getLayoutId turns a root view's layout tag back into an id by reading a static field of
 * com.weldeza.home.R.layout by reflection. Multi-root layouts and BR id names are not handled:
 * both of those methods return null.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.util.function.BiFunction;

/**
 * The mapper DataBindingUtil loads: each layout id to the Impl class of its hand-written binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by the int layout id; each value is a constructor reference taking the component and
     * the root view. It is written only in the static block below and only read after that, so
     * every instance and thread sees the same entries. SparseArray.put on a key already present
     * replaces the earlier value, so the last registration for an id wins.
     */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();
    static {
        // guide
        BINDINGS.put(com.weldeza.home.R.layout.activity_tool_guide, com.weldeza.home.databinding.ActivityToolGuideBindingImpl::new);
        // Entries can come from any module's R class, because the key is just the resolved int;
        // the comment groups are by screen, not by module.
        BINDINGS.put(com.weldeza.home.R.layout.tool_fragment_guide, com.weldeza.home.databinding.ToolFragmentGuideBindingImpl::new);
        // main screen, home, settings, about
        BINDINGS.put(com.weldeza.home.R.layout.activity_tool_hw_main, com.weldeza.home.databinding.ActivityToolHwMainBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_user_setting, com.garrilix.feed.databinding.FragmentUserSettingBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.tool_about_us_fragment, com.garrilix.feed.databinding.ToolAboutUsFragmentBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_feed_home, com.garrilix.feed.databinding.FragmentFeedHomeBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.activity_feed_home, com.garrilix.feed.databinding.ActivityFeedHomeBindingImpl::new);
        BINDINGS.put(com.example.library_mvvm.R.layout.title_bar_white, com.example.library_mvvm.databinding.TitleBarWhiteBindingImpl::new);

        // chat group
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_chat_group, com.garrilix.feed.databinding.FragmentChatGroupBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_money, com.garrilix.feed.databinding.ChatGroupMoneyBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_money_withdraw, com.garrilix.feed.databinding.ChatGroupMoneyWithdrawBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_input, com.garrilix.feed.databinding.ChatGroupInputBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_dialog_input, com.garrilix.feed.databinding.ChatGroupDialogInputBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_dialog_money_withdraw_tip, com.garrilix.feed.databinding.ChatGroupDialogMoneyWithdrawTipBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_dialog_red_arrived, com.garrilix.feed.databinding.ChatGroupDialogRedArrivedBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_dialog_shake_hands, com.garrilix.feed.databinding.ChatGroupDialogShakeHandsBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_left_ad_view, com.garrilix.feed.databinding.ChatGroupLeftAdViewBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_chat_group_result, com.garrilix.feed.databinding.FragmentChatGroupResultBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.chat_group_result_item, com.garrilix.feed.databinding.ChatGroupResultItemBindingImpl::new);
        BINDINGS.put(com.garrilix.common.R.layout.layout_default_page, com.garrilix.common.databinding.LayoutDefaultPageBindingImpl::new);

        // lottery and red-paper popups
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_nine_lottery, com.garrilix.feed.databinding.FragmentNineLotteryBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.item_nine_lottery_grid, com.garrilix.feed.databinding.ItemNineLotteryGridBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.dialog_nine_lottery_result, com.garrilix.feed.databinding.DialogNineLotteryResultBindingImpl::new);

        // withdraw
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_bind_pay, com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl::new);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_select_pay_type_common, com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBindingImpl::new);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_success_new, com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl::new);
        BINDINGS.put(com.common.withdraw.R.layout.dialog_withdraw_tip, com.common.withdraw.databinding.DialogWithdrawTipBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.fragment_withdraw_feed, com.garrilix.feed.databinding.FragmentWithdrawFeedBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.withdraw_pay_type, com.garrilix.feed.databinding.WithdrawPayTypeBindingImpl::new);
        BINDINGS.put(com.garrilix.feed.R.layout.red_anim_layout, com.garrilix.feed.databinding.RedAnimLayoutBindingImpl::new);

        // web page and common dialogs
        BINDINGS.put(com.garrilix.common.R.layout.activity_web, com.garrilix.common.databinding.ActivityWebBindingImpl::new);
        BINDINGS.put(com.garrilix.common.R.layout.include_web_net_error, com.garrilix.common.databinding.IncludeWebNetErrorBindingImpl::new);
        BINDINGS.put(com.garrilix.common.R.layout.dialog_finish_task, com.garrilix.common.databinding.DialogFinishTaskBindingImpl::new);

    }

    /**
     * Single-root lookup, the path taken for every layout registered here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseArray.get returns null for an id never put, so an unregistered layout gives a null
        // binding rather than an exception.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        return binding == null ? null : binding.apply(component, view);
    }

    /**
     * The multi-root variant is called for layouts with several roots, such as a merge root; none
     * is registered here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for any layout id and any views, so a multi-root layout gets no binding.
        return null;
    }

    /**
     * DataBindingUtil.bind(view) finds the layout by the root's tag "layout/<name>_0".
     */
    @Override
    public int getLayoutId(String tag) {
        // Null, a missing "layout/" prefix or a missing "_0" suffix all give 0. For example
        // "layout/activity_web_0" passes, while "layout/activity_web" and "layout/activity_web_1"
        // do not.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
        try {
            // Strips the 7-character "layout/" prefix and the 2-character "_0" suffix:
            // "layout/activity_web_0" has 21 characters, substring(7, 19) is "activity_web", and
            // that field's static int is read with getInt(null) because no instance is needed.
            return com.weldeza.home.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching field on com.weldeza.home.R.layout ends here and gives 0,
            // the same result as a malformed tag.
            return 0;
        }
    }

    /**
     * Only used to turn a BR id into a name.
     */
    @Override
    public String convertBrIdToString(int id) {
        // No BR names are known, so every id maps to null.
        return null;
    }
}
