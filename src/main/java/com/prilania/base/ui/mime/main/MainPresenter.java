/*
 * Fetches data in two steps. requestData GETs an initial URL and converts the untyped result into
 * an ApiResponse. When the code is 10000, its data field is used as the URL for fetchJsonData.
 * fetchJsonData GETs that URL and hands the raw result to the view's queryJsonSuccess, tagged with
 * the original URL. Any other code shows a toast with the server message or a fallback text.
 * Errors in the first step are logged and toasted; the second step only uses the base callback's
 * handling.
 */
package com.prilania.base.ui.mime.main;

import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.entity.ApiResponse;

/**
 * 逻辑处理
 */
public class MainPresenter extends BaseCommonPresenter<MainView> implements BasePresenter {

    public MainPresenter(MainView mainView) {
        super(mainView);
    }

    // 请求初始接口（获取json地址）
    public void requestData(final String url) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(url), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                super.onError(e);
                Log.e("MainPresenter", "请求失败：" + e.getMessage() + "，错误码：" + e.getCode()); // 日志
                ToastUtils.showShort("请求失败：" + e.getMessage()); // 提示用户错误
            }

            @Override
            public void onNext(Object o) {
                // 打印原始返回数据
                Log.d("MainPresenter", "原始返回数据：" + o.toString());

                // The callback receives a plain Object, so it is serialized back to JSON with
                // mGson and parsed again as ApiResponse to get typed fields without casting.
                ApiResponse response = mGson.fromJson(mGson.toJson(o), ApiResponse.class);

                // 打印解析后的字段
                Log.d("MainPresenter", "code=" + response.getCode() + "，msg=" + response.getMessage() + "，data=" + response.getData());

                // 10000 is the only code treated as success. The data string then becomes the
                // second request's address, and the first URL travels along as the tag.
                if (response.getCode() == 10000) {
                    fetchJsonData(response.getData(), url);
                } else {
                    // An empty or null server message falls back to the fixed retry text.
                    ToastUtils.showShort(StringUtils.isEmpty(response.getMessage()) ?
                            "数据请求失败,请重新打开app" : response.getMessage());
                }
            }
        });
    }

    // 请求返回的json地址
    public void fetchJsonData(String jsonUrl, final String tag) {
        newMyConsumer(mApiWrapper.commonRequest_get_object(jsonUrl), new SimpleMyCallBack() {
            @Override
            public void onError(APIException e) {
                // Only the base callback handles failures here; unlike requestData, nothing is
                // logged or toasted.
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                // The result is passed on unparsed; interpreting it is left to queryJsonSuccess.
                view.queryJsonSuccess(o, tag);
            }
        });
    }
}
