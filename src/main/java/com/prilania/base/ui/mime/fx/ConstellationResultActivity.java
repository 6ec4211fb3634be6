/*
 * Shows the compatibility result for a man's sign and a woman's sign passed in as intent extras.
 * onCreate reads both extras and closes the screen when either is missing. initView asks
 * MainPresenter for the data set, giving it this activity as its MainView. queryJsonSuccess turns
 * the returned data into a list of ConstellationInfo and picks the first entry whose name holds
 * the two signs in order. It fills the views through showResult and stores that entry in the
 * database on a background thread.
 */
package com.prilania.base.ui.mime.fx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.prilania.base.entity.ConstellationInfo;
import com.prilania.base.databinding.ActivityConstellationResultBinding;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.main.MainView;
import com.prilania.base.ui.mime.main.MainPresenter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 星座配对结果页
 */
public class ConstellationResultActivity extends WrapperBaseActivity<ActivityConstellationResultBinding, BasePresenter> implements MainView {

    // 传递过来的星座值
    private String manConstellation;
    /**
     * Both fields are non-null once onCreate passes its check, and both feed the name match as
     * well as the labels.
     */
    private String womanConstellation;
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_constellation_result);

        // 1. 获取传递的星座数据
        manConstellation = getIntent().getStringExtra("MAN_CONSTELLATION");
        womanConstellation = getIntent().getStringExtra("WOMAN_CONSTELLATION");


        // 2. 校验数据有效性
        if (manConstellation == null || womanConstellation == null) {
            Toast.makeText(this, "数据传递失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Log.d("星座信息", "男生：" + manConstellation  + "，女生：" + womanConstellation);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        getImageViewLeft().setOnClickListener(v -> finish());
    }

    @Override
    public void initView() {
        initToolBar("配对结果");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
        presenter = new MainPresenter(this);
        // The dataId query parameter selects the data set; the answer is parsed in
        // queryJsonSuccess.
        String url = "http://data.example/data/getOssUrlByDataId?dataId=CFYHKIKX1090329790629818368";
        presenter.requestData(url);
    }


    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void queryJsonSuccess(Object data, String tag) {
        // 1. 定义解析类型（JSON是List<ConstellationInfo>的数组格式）
        try {
            // 把对象转回JSON字符串
            String jsonStr = new Gson().toJson(data);
            Log.d("网络返回数据", jsonStr);

            Type listType = new TypeToken<List<ConstellationInfo>>(){}.getType();
            List<ConstellationInfo> infoList = new Gson().fromJson(jsonStr, listType);

            Log.d("解析结果", "列表大小：" + (infoList == null ? 0 : infoList.size()));

            //匹配与我输入的男女星座相同的数据
            if (infoList != null && !infoList.isEmpty()) {
                ConstellationInfo matchInfo = null;
                for (ConstellationInfo info :infoList){
                    // The name has to hold his sign and, after it, hers: a reversed pair does
                    // not match, and the same sign has to stand in the name twice.
                    if (info.getName() != null && info.getName().matches(".*" + Pattern.quote(manConstellation) + ".*" + Pattern.quote(womanConstellation) + ".*")) {
                        matchInfo = info;
                        break;
                    }
                }
                if (matchInfo != null) {
                    // The result is shown before it is saved. A failed save only logs, so the
                    // screen keeps its data.
                    showResult(matchInfo);
                    saveToLocal(matchInfo);
                }else{
                    Toast.makeText(this,"未找到该星座配对数据",Toast.LENGTH_SHORT).show();
                    Log.d("匹配失败", "列表中无包含 " + manConstellation + " 和 " + womanConstellation + " 的数据");
                }
            }else{
                Toast.makeText(this,"暂无配对数据",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
            Log.e("解析失败", "错误信息：" + e.getMessage());
            Toast.makeText(this, "数据解析失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
    }

    //显示页面数据
    private void  showResult(ConstellationInfo info) {
        // 星座标签
        binding .manXz.setText(manConstellation );
        binding.womanXz.setText(womanConstellation);
        binding.tvTitle.setText(manConstellation  + "男生配对" + womanConstellation + "女生");
        // 结果文本数据
        binding.tvScore.setText(info.getScore());        // 匹配指数
        binding.tvWeight.setText(info.getWeight());    // 配对指数描述
        binding.tvAnalysis.setText(info.getAnalysis());    // 配对解析
        binding.tvNotice.setText(info.getNotice());        // 注意事项
    }
    //保存匹配数据到本地
    private void  saveToLocal(ConstellationInfo info) {
        // The insert runs on a new thread, off the main thread. Each matched result makes its own
        // insert call, so showing the same pair twice calls insert twice.
        new Thread(()->{
            try {
                DatabaseManager databaseManager = DatabaseManager.getInstance(this);
                databaseManager.getConstellationPairDao().insert(info);
                Log.d("本地存储", "成功保存数据：" + info.getName());
            }catch (Exception e) {
                Log.e("存储失败", "保存到数据库出错：" + e.getMessage());
            }
        }).start();
    }

}
