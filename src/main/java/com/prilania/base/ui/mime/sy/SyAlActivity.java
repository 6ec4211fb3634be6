/*
 * Lists articles in a two-column grid and keeps them in a local database that is refreshed from a
 * remote JSON list. onCreate sets the layout, gets the ArticleDao, calls initView to build the
 * adapter and ask MainPresenter for the data, then observes the DAO's LiveData. When the presenter
 * calls queryJsonSuccess, the JSON becomes a list of maps. A worker thread then replaces all
 * stored articles in one transaction, carries read counts over by titleUrl, stores each article's
 * content under its new id, and hands the new list to the adapter on the UI thread. Because the
 * observer also fires on database changes, the adapter can be filled from both paths. Tapping an
 * item opens SyAlDetailActivity with the article's id and title.
 */
package com.prilania.base.ui.mime.sy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fymykm.qx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viterbi.basecore.PermissionUtil;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.entity.ArticleContent;
import com.prilania.base.entity.ArticleEntity;
import com.prilania.base.databinding.ActivitySyAlBinding;
import com.prilania.base.ui.mime.adapter.SyAlAdapter;
import com.prilania.base.ui.mime.dao.ArticleContentDao;
import com.prilania.base.ui.mime.dao.ArticleDao;
import com.prilania.base.ui.mime.dao.DatabaseManager;
import com.prilania.base.ui.mime.main.MainPresenter;
import com.prilania.base.ui.mime.main.MainView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SyAlActivity extends WrapperBaseActivity<ActivitySyAlBinding, BasePresenter> implements MainView {

    private static final String TAG = "al";
    private SyAlAdapter adapter;
    // 数据库DAO与文章实体类
    private ArticleDao articleDao;
    private ArticleEntity article;

    /**
     * Filled on the UI thread in queryJsonSuccess and passed to the adapter; it is cleared and
     * refilled in place on each network result.
     */
    private List<ArticleEntity> articleList;

    private MainPresenter presenter;
    // 网络请求标识，避免重复请求
    private boolean isNetworkRequested = false;

    @Override
    public void initView() {

        // 获取include布局的根View
        View toolbarRoot = binding.include2.getRoot();

        // 绑定标题 TextView
        TextView textView = toolbarRoot.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText("情感案例");
            textView.setTextColor(getResources().getColor(R.color.colorBlackFF0));
        }



        // 获取 Toolbar
        View toolbar = toolbarRoot.findViewById(R.id.toolbar);

        // 设置 Toolbar 背景
        if (toolbar != null) {
            // 设置背景颜色
            toolbar.setBackgroundColor(getResources().getColor(R.color.tm));

        }


        // 绑定返回按钮
        ImageView ivBack = toolbarRoot.findViewById(R.id.iv_title_back);
        if (ivBack != null) {
            // 设置返回图标
            ivBack.setImageResource(R.mipmap.ic_back);
            // 返回按钮点击事件（关闭当前页面）
            ivBack.setOnClickListener(v -> onBackPressed());
        } else {
            Log.e("SyalActivity", "未找到 iv_title_back ImageView");
        }


        // 初始化RecyclerView
        articleList = new CopyOnWriteArrayList<>();
        // Two columns, scrolling vertically, with ItemDecorationPading(8) spacing between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        binding.recyclerAl.setLayoutManager(gridLayoutManager);
        binding.recyclerAl.addItemDecoration(new ItemDecorationPading(8));
        // Starts empty; rows arrive either from the database observer or from the network result.
        adapter = new SyAlAdapter(mContext, new ArrayList<>(), R.layout.item_al_list); // 初始化空适配器
        binding.recyclerAl.setAdapter(adapter);
        // The id passed on is the row id assigned when the article was inserted in
        // queryJsonSuccess.
        adapter.setOnItemClickListener(entity -> {
            Intent intent = new Intent(SyAlActivity.this, SyAlDetailActivity.class);
            intent.putExtra("article_id", entity.getId()); // 传递文章ID
            intent.putExtra("article_title", entity.getTitle()); // 传递文章标题（用于Toolbar）
            startActivity(intent);
        });
        // 初始化Presenter并请求网络数据
        presenter = new MainPresenter(this);

        // 网络请求一次即可，避免重复请求
        if (!isNetworkRequested) {
            String dataUrl = "http://resource.example/data/getOssUrlByDataId?dataId=RSNULZTE1069307093468852224";
            // The result comes back through the MainView callbacks, with parsed data delivered to
            // queryJsonSuccess.
            presenter.requestData(dataUrl);
            isNetworkRequested = true; // 标记已请求，防止重复
        }

        // The banner is placed inside binding.container.
        PermissionUtil.getInstance().showBannerAd(this, binding.container);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // initView reads binding, so it runs after the layout is set, and articleDao is fetched
        // before loadDataFromDb uses it.
        setDataBindingLayout(R.layout.activity_sy_al);
        articleDao = DatabaseManager.getInstance(mContext).getArticleDao();

        // 初始化视图（此时创建 MainPresenter）
        initView();

        // 从数据库加载数据
        loadDataFromDb();
    }


    /**
     * MainView接口：获取网络数据成功时回调，解析并存入数据库
     */
    @Override
    public void queryJsonSuccess(Object data, String tag) {
        // Serialising data back to JSON and parsing it as List<Map> turns whatever object the
        // presenter delivers into plain maps and lists.
        Gson gson = new Gson();
        try {
            // 1. 解析JSON为List<Map>
            Type listType = new TypeToken<List<Map<String, Object>>>() {
            }.getType();
            String listJson = gson.toJson(data);
            List<Map<String, Object>> mapList = gson.fromJson(listJson, listType);

            // 2. 空数据判断
            if (mapList == null || mapList.isEmpty()) {
                // An empty result only clears the on-screen list; the database keeps its old rows.
                Toast.makeText(this, "暂无情感案例数据", Toast.LENGTH_SHORT).show();
                // 清空现有列表
                runOnUiThread(() -> adapter.setData(new ArrayList<>()));
                return;
            }

            // 3. 准备数据库操作变量（供异步线程使用）
            final List<ArticleEntity> updatedArticleList = new ArrayList<>();
            // The DAOs are captured as finals for use inside the worker thread.
            final ArticleDao articleDao = DatabaseManager.getInstance(mContext).getArticleDao();
            final ArticleContentDao contentDao = DatabaseManager.getInstance(mContext).getArticleContentDao();

            // 4. 异步执行数据库操作（避免阻塞主线程）
            new Thread(() -> {
                // 开启事务（确保原子性）
                DatabaseManager.getInstance(mContext).runInTransaction(() -> {
                    // 5. 缓存旧数据的阅读量（按标题URL匹配）
                    List<ArticleEntity> oldArticles = articleDao.getAll();
                    // Keyed by titleUrl, so a later old article with the same titleUrl overwrites
                    // an earlier one; for example an old article with readCount 7 gives 7 to the
                    // new article with the same titleUrl, and an unseen titleUrl starts at 0.
                    final Map<String, Integer> readCountCache = new HashMap<>();
                    if (oldArticles != null && !oldArticles.isEmpty()) {
                        for (ArticleEntity oldArticle : oldArticles) {
                            readCountCache.put(oldArticle.getTitleUrl(), oldArticle.getReadCount());
                            Log.d(TAG, "缓存旧阅读量：" + oldArticle.getTitle() + " → " + oldArticle.getReadCount());
                        }
                    }

                    // 6. 清除旧文章
                    articleDao.deleteAll();
                    Log.d(TAG, "已删除数据库中所有旧文章");

                    // 7. 解析新数据并存入数据库（复用旧阅读量）
                    for (Map<String, Object> jsonMap : mapList) {
                        // 解析文章字段
                        String articleTitle = jsonMap.get("title") != null ? jsonMap.get("title").toString() : "未知标题";
                        // A missing title becomes a fixed placeholder and a missing titleUrl
                        // becomes "", so all articles without a titleUrl share one cache key.
                        String titleUrl = jsonMap.get("titleUrl") != null ? jsonMap.get("titleUrl").toString() : "";

                        // 复用旧阅读量（若存在）
                        int oldReadCount = readCountCache.getOrDefault(titleUrl, 0);

                        // 创建新文章对象并插入数据库
                        ArticleEntity article = new ArticleEntity(articleTitle, titleUrl, null, oldReadCount);
                        // After deleteAll every article gets a new id; setting it on the entity
                        // lets the click handler and the content rows use the real id.
                        long articleId = articleDao.insert(article); // 此时 articleId 是准确的新ID
                        article.setId(articleId); // 设置ID

                        // 8. 解析并存储文章内容（使用当前文章的 articleId）
                        List<Map<String, Object>> contentList = (List<Map<String, Object>>) jsonMap.get("content");
                        // Each content map becomes one ArticleContent tied to this article's id,
                        // with type defaulting to "0" and "ct" to an empty string.
                        if (contentList != null && !contentList.isEmpty()) {
                            List<ArticleContent> contents = new ArrayList<>();
                            for (Map<String, Object> contentMap : contentList) {
                                String type = contentMap.get("type") != null ? contentMap.get("type").toString() : "0";
                                String content = contentMap.get("ct") != null ? contentMap.get("ct").toString() : "";
                                // 关联新文章ID（确保内容不串数据）
                                contents.add(new ArticleContent(articleId, type, content));
                            }
                            // 批量插入当前文章的内容
                            contentDao.insertAll(contents);
                        }

                        // 9. 将带ID的新文章加入列表
                        updatedArticleList.add(article);
                    }
                });


                // 10. 主线程更新列表（复用List+CopyOnWriteArrayList）
                runOnUiThread(() -> {
                    // Posted after runInTransaction returns, so updatedArticleList already holds
                    // every article inserted in the transaction.
                    articleList.clear();
                    articleList.addAll(updatedArticleList); // 加入最新数据（包含所有文章+阅读量）
                    adapter.setData(articleList); // 刷新适配器
                    Log.d(TAG, "列表更新完成，总数量：" + articleList.size());
                });
            }).start(); // 启动异步线程

        } catch (Exception e) {
            // Only failures before the worker thread starts reach here; exceptions thrown inside
            // the thread are not caught by this block.
            Log.e(TAG, "数据处理异常", e); // 打印异常堆栈
            Toast.makeText(this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // No work beyond the base class.
        super.onResume();
    }

    /**
     * 从数据库加载数据并更新UI
     */
    private void loadDataFromDb() {
        // 使用LiveData自动监听数据库变化，更新UI
        articleDao.getAllLiveData().observe(this, articles -> {
            // Fires once with the current rows and again on each table change, including the
            // delete and inserts made in queryJsonSuccess.
            if (articles != null && !articles.isEmpty()) {
                // 数据库有数据：直接显示
                adapter.setData(articles);
                Log.d(TAG, "从数据库加载文章：" + articles.size() + "篇");
            } else {
                // 数据库无数据：保持空状态，等待网络请求结果
                adapter.setData(new ArrayList<>());
                Log.d(TAG, "数据库无数据");
            }
        });
    }


    /**
     * The presenter's loading callback needs no action on this screen.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Item and back clicks are set in initView, so nothing is bound here.
     */
    @Override
    public void bindEvent() {

    }

    /**
     * No views route clicks through this callback.
     */
    @Override
    public void onClickCallback(View v) {

    }
}
