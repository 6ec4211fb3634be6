/*
 * Constellation pairing screen. Two pickers each store a choice and show its name in a label. The
 * query button sends both names to ConstellationResultActivity, or shows a toast and starts
 * nothing when either choice is missing.
 */
package com.prilania.base.ui.mime.fx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fymykm.qx.R;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityConstellationBinding;
import com.prilania.base.entity.Constellation;
import com.prilania.base.popup.ConstellationPopup;

/**
 * 星座配对：分别选择男生、女生星座后查询配对结果
 */
public class ConstellationActivity extends WrapperBaseActivity<ActivityConstellationBinding, BasePresenter> {

    /**
     * Kept only in fields, not in saved state, so a recreated screen starts with both null.
     */
    private Constellation manConstellation;
    private Constellation womanConstellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_constellation);
    }

    @Override
    public void initView() {
        initToolBar("星座配对");
        getImageViewLeft().setImageResource(R.mipmap.ic_back);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_man:
                // Each tap builds a new popup anchored to the tapped view. Its callback stores the
                // choice and writes its name into the label.
                new ConstellationPopup(this).showConstellationPicker(v, "男生", constellation -> {
                    manConstellation = constellation;
                    binding.tvMan.setText(constellation.getName());
                });
                break;
            case R.id.tv_woman:
                new ConstellationPopup(this).showConstellationPicker(v, "女生", constellation -> {
                    womanConstellation = constellation;
                    binding.tvWoman.setText(constellation.getName());
                });
                break;
            case R.id.btn_query:
                // This check guards the two getName() calls below, which would throw on a null
                // field.
                if (manConstellation == null || womanConstellation == null) {
                    ToastUtils.showShort("请先选择男生和女生的星座");
                    return;
                }
                Intent intent = new Intent(this, ConstellationResultActivity.class);
                // Only the names go into the intent, not the Constellation objects, so the result
                // screen receives two strings.
                intent.putExtra("MAN_CONSTELLATION", manConstellation.getName());
                intent.putExtra("WOMAN_CONSTELLATION", womanConstellation.getName());
                startActivity(intent);
                break;
        }
    }
}
