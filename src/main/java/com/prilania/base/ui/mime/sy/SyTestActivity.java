/*
 * Shows one of three lists, chosen by the KIND intent extra: love tests, sweet phrases or topics.
 * initView sets the title, creates only the matching adapter and asks MainPresenter for the data
 * set named by a fixed dataId. The presenter answers through queryJsonSuccess, which picks the
 * entity type by which adapter field is non-null. For tests, each story's stored score is filled
 * in before the list shows it.
 */
package com.prilania.base.ui.mime.sy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.databinding.ActivitySyTestBinding;
import com.prilania.base.entity.ContentEntity;
import com.prilania.base.entity.Story;
import com.prilania.base.entity.TermTriple;
import com.prilania.base.ui.mime.adapter.SyDsAdapter;
import com.prilania.base.ui.mime.adapter.SyQhAdapter;
import com.prilania.base.ui.mime.adapter.SyTestAdapter;
import com.prilania.base.ui.mime.main.MainPresenter;
import com.prilania.base.ui.mime.main.MainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 恋爱测试、情话与话题列表，共用一个布局，由KIND区分
 */
public class SyTestActivity extends WrapperBaseActivity<ActivitySyTestBinding, BasePresenter> implements MainView {

    /**
     * Intent extra key whose value should be one of the three KIND_ constants below; any other
     * value, or no extra at all, falls back to the test list.
     */
    public static final String KIND = "kind";
    public static final String KIND_TEST = "test";
    public static final String KIND_PHRASE = "phrase";
    public static final String KIND_TOPIC = "topic";

    private String kind;
    /**
     * Only the adapter for the current kind is ever created and the other two stay null;
     * queryJsonSuccess relies on that to choose how to parse the response.
     */
    private SyTestAdapter testAdapter;
    private SyQhAdapter phraseAdapter;
    private SyDsAdapter topicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kind = getIntent().getStringExtra(KIND);
        setDataBindingLayout(R.layout.activity_sy_test);
    }

    @Override
    public void initView() {
        binding.include2.ivTitleBack.setOnClickListener(v -> finish());
        binding.recyclerTest.setLayoutManager(new GridLayoutManager(mContext, 1));
        binding.recyclerTest.addItemDecoration(new ItemDecorationPading(8));
        String dataId;
        // Constant-first equals keeps a null kind from throwing; for example, kind null or "quiz"
        // fails both checks and lands in the else branch with the test list.
        if (KIND_PHRASE.equals(kind)) {
            binding.include2.tvTitle.setText("情话");
            phraseAdapter = new SyQhAdapter(this, new ArrayList<>(), R.layout.item_sy_qh);
            binding.recyclerTest.setAdapter(phraseAdapter);
            dataId = "LOVEQHUA1100000000000000004";
        } else if (KIND_TOPIC.equals(kind)) {
            binding.include2.tvTitle.setText("话题");
            topicAdapter = new SyDsAdapter(this, new ArrayList<>(), R.layout.item_sy_ds);
            binding.recyclerTest.setAdapter(topicAdapter);
            dataId = "TOPICSDS1100000000000000005";
        } else {
            binding.include2.tvTitle.setText("恋爱测试");
            testAdapter = new SyTestAdapter(this, new ArrayList<>(), R.layout.item_sy_test);
            binding.recyclerTest.setAdapter(testAdapter);
            dataId = "LOVETEST1100000000000000003";
        }
        // The dataId alone decides which data set comes back, and the answer arrives through the
        // MainView callback queryJsonSuccess.
        new MainPresenter(this).requestData("http://resource.example/data/getOssUrlByDataId?dataId=" + dataId);
    }

    @Override
    public void queryJsonSuccess(Object object, String tag) {
        Gson gson = new Gson();
        // Writing the presenter's object back to JSON and parsing it again with a TypeToken turns
        // it into a typed list of the entity the current adapter expects.
        String json = gson.toJson(object);
        if (phraseAdapter != null) {
            phraseAdapter.setData(gson.fromJson(json, new TypeToken<List<TermTriple>>() {}.getType()));
        } else if (topicAdapter != null) {
            topicAdapter.setData(gson.fromJson(json, new TypeToken<List<ContentEntity>>() {}.getType()));
        } else {
            List<Story> stories = gson.fromJson(json, new TypeToken<List<Story>>() {}.getType());
            // 分数由SyTestAdapter按标题写入test_read_counts
            SharedPreferences sp = getSharedPreferences("test_read_counts", MODE_PRIVATE);
            // Stories with no stored entry get 0; because the title is the key, two stories with
            // the same title share one score.
            for (Story story : stories) {
                story.setScore(sp.getInt(story.getTitle(), 0));
            }
            testAdapter.setData(stories);
        }
    }

    @Override
    public void bindEvent() {
        // Clicks on the layout's bound views all go to onClickCallback, which ignores them on this
        // screen.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void hideLoading() {
    }
}
