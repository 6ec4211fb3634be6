package com.prilania.base.ui.mime.main;

import com.viterbi.common.base.BaseView;

/**
 * 数据请求&回调类
 */
public interface MainView extends BaseView {
    /**
     * 请求成功数据回调
     * @param object 请求返回数据
     * @param tag 请求的API标识
     */
    void queryJsonSuccess(Object object, String tag);
}
