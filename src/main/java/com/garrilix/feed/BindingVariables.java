/*
 * Central table of integer ids for bindable variables. Binding classes compare an incoming id
 * against these constants in setVariable to pick a setter, and pass the same id to
 * notifyPropertyChanged. Every constant here has a distinct value.
 */
package com.garrilix.feed;

/**
 * Ids of the data binding variables used by this module's layouts.
 */
public class BindingVariables {
    public static final int redArrivedId = 18;
    public static final int noneId = 0;
    public static final int dialogId = 9;
    public static final int balanceId = 12;
    public static final int titleCountId = 13;
    public static final int confirmId = 16;
    public static final int inputTextId = 3;
    public static final int cancelId = 15;
    public static final int rentCountId = 14;
    public static final int modelId = 2;
    public static final int layoutId = 1;
    public static final int countId = 20;
    public static final int tipDialogId = 4;
    public static final int pageId = 8;
    public static final int moneyId = 11;
    public static final int progressId = 19;
    public static final int viewmodelId = 5;
    public static final int clickId = 6;
    /**
     * Differs from viewmodelId only in letter case but holds a different id (7 versus 5), so a
     * check against one never matches the other.
     */
    public static final int viewModelId = 7;
    public static final int proxyId = 21;
    public static final int resourceId = 22;
    public static final int errorMsgId = 41;
    public static final int hideTitleBarId = 42;
    public static final int reloadListenerId = 43;
    public static final int clickHandlerId = 44;
    public static final int modeId = 45;
    public static final int itemId = 23;
}
