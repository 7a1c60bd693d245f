/*
 * Shows an InterceptBean as a dialog with a title, text, optional icon, a close icon and one
 * bottom button. The work follows the dialog lifecycle: the constructor only keeps the bean,
 * onCreate inflates the layout, applies the bean's cancel flags and then binds views and data, and
 * show sizes the window once it exists. A bottom-button click goes to the bean's listener if there
 * is one. Otherwise a type 1 button's target is parsed as JSON and passed to a GoLinkUtil method
 * chosen by the page the bean was shown from.
 */
package com.cyvaza.belriza.jya_framework.layer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import syvelio.mage.util.DensityUtils;
import syvelio.mage.util.StringUtils;

import com.bumptech.glide.Glide;
import com.cyvaza.belriza.jya_framework.R;
import com.cyvaza.belriza.jya_framework.layer.bean.InterceptBean;
import com.cyvaza.belriza.jya_framework.interceptor.beans.JY_ButtonInfo;
import com.cyvaza.belriza.jya_framework.utils.GoLinkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准的层弹出，适用于绝大多数情况
 */
public class StandardLayerDialog extends BaseLayerDialog implements View.OnClickListener {

    // 标题
    private TextView titleView;
    // 内容
    private TextView contentView;
    // 底部一个按钮
    private Button actionButton;
    // 图片
    private ImageView imageView;
    // 关闭按钮
    private ImageView closeButton;

    // 拦截层实体
    private InterceptBean bean;

    /**
     * 构造方法
     */
    public StandardLayerDialog(Context context, InterceptBean bean) {
        // The bean is only stored here; it is read later in onCreate and onClick.
        super(context, R.style.dialog_untran);
        this.bean = bean;
    }

    /**
     * Has to run after setContentView, because findViewById searches the inflated layout; onCreate
     * calls it in that order.
     */
    private void bindViews() {

        // 找子控件
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        actionButton = findViewById(R.id.tv_btn);
        imageView = findViewById(R.id.iv_img);
        closeButton = findViewById(R.id.iv_close);

        // 绑定监听
        actionButton.setOnClickListener(this);
        // Both views share this dialog as their listener, and onClick tells them apart by view id.
        closeButton.setOnClickListener(this);
    }

    private void bindData() {

        // 标题
        titleView.setText(bean.getTitle());

        // 内容
        contentView.setText(bean.getContent());

        // 图片
        if (!StringUtils.isEmpty(bean.getIcon())) {
            // Glide is given the most specific owner available (Activity, then Fragment, then the
            // dialog's own context), so the load follows that owner's lifecycle.
            if (bean.getActivity() != null) {
                Glide.with(bean.getActivity()).load(bean.getIcon()).into(imageView);
            } else if (bean.getFragment() != null) {
                Glide.with(bean.getFragment()).load(bean.getIcon()).into(imageView);
            } else {
                Glide.with(getContext()).load(bean.getIcon()).into(imageView);
            }
        }

        // 按钮
        // 只有一个按钮时才绑定到底部按钮上
        if (bean.getButtons() != null) {
            if (bean.getButtons().size() > 0) {

                // With zero or several buttons the bottom button keeps its layout text and gets no
                // tag, so a click on it returns early in onClick without dismissing.
                if (bean.getButtons().size() == 1) {
                    actionButton.setText(bean.getButtons().get(0).label);
                    // The button info rides on the view tag so onClick can read it back.
                    actionButton.setTag(bean.getButtons().get(0));
                }

            }
        }

    }

    @Override
    public void onClick(View v) {

        // 点击关闭按钮
        if (v.getId() == R.id.iv_close) {
            // No return follows, but the two ids differ, so at most one branch runs per click.
            dismiss();
        }

        // 点击下方按钮
        if (v.getId() == R.id.tv_btn) {


            // Null unless bindData set a tag, which happens only when the bean had exactly one
            // button.
            JY_ButtonInfo buttonBean = (JY_ButtonInfo) v.getTag();

            // 如果有监听器，就将它丢给外部控制
            if (bean.getListener() != null && buttonBean != null) {
                bean.getListener().onButtonClick(buttonBean);
            }

            // 如果没有监听器，那就默认处理跳转
            else {

                // This return also skips the dismiss check below, so the dialog stays open.
                if (buttonBean == null) {
                    return;
                }

                // Only type 1 has a default action. For example, a button parsed from cmd 1 runs a
                // jump, while one from cmd 2 does nothing here and is only closed by the dismiss
                // check below.
                if (buttonBean.type == 1) {
                    try {
                        // target must hold a JSON object; a parse failure is printed, and the
                        // click still reaches the dismiss check.
                        JSONObject extras = new JSONObject(buttonBean.target);
                        if (bean.getActivity() != null) {
                            GoLinkUtil.processGoLink4(bean.getActivity(), extras);
                        } else if (bean.getFragment() != null) {
                            GoLinkUtil.processGoLink2(bean.getFragment(), extras);
                        } else {
                            GoLinkUtil.processGoLink3(getContext(), extras);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            // Reached after the listener call or the default jump, and also after a JSON parse
            // failure.
            if (bean.isDismissOnClick()) {
                dismiss();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate on the first show, so flag changes made to the bean between
        // construction and that show still take effect.
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(View.inflate(getContext(), R.layout.jy_interceptor_standard_dialog_layer, null));

        // 设置对话框在屏幕之外是否可以点击
        setCanceledOnTouchOutside(bean.isCanceledOnTouchOutside());
        // 设置对话框是否可以被取消
        setCancelable(bean.isCancelable());

        // Bind views
        bindViews();
        bindData();

    }

    @Override
    public void show() {
        // The window attributes are changed after super.show, once the window exists. The width is
        // a fixed 300 dp converted to pixels, and the height follows the content.
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dpToPx(getContext(), 300.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

}
