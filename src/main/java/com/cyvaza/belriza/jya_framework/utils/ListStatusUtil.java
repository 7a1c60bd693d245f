/*
 * Registers three status views on a list template under the keys "cj_page_status_empty",
 * "cj_page_status_bad_network" and "cj_page_status_loading". ListTemplate002 receives them through
 * addMessage and ListTemplate001 through showStatusWithView. Each view is an anonymous
 * StatusTemplate or LoadingTemplate whose bind callbacks set its background, image, text and
 * button. The bad-network retry button calls loadContent on the same template. setupStatusViews
 * lets the caller choose the empty view's icon and text.
 */
package com.cyvaza.belriza.jya_framework.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.syvelio.ui.template.base.LoadingTemplate;
import com.syvelio.ui.template.base.StatusTemplate;
import com.syvelio.ui.template.list.list001.ListTemplate001;
import com.syvelio.ui.template.list.list002.ListTemplate002;
import com.cyvaza.belriza.jya_framework.R;

public class ListStatusUtil {

    /**
     * The template parameter is final because the anonymous retry listener and loading-text
     * callback capture it.
     */
    public static void setupDefaultStatusViews(final ListTemplate002 listTemplate) {
        // 设置没有状态时的页面状态
        listTemplate.addMessage("cj_page_status_empty", new StatusTemplate(listTemplate.getActivity()) {
            // Empty state shows only the background and the default icon; text and button are
            // hidden.
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                imageView.setImageResource(R.drawable.jy_template_empty_001_icon);
            }

            @Override
            public void bindText(TextView textView) {
                // Hidden rather than left blank, so the empty view shows only the icon.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.GONE);
            }
        });

        // 设置网络不佳时的页面状态
        listTemplate.addMessage("cj_page_status_bad_network", new StatusTemplate(listTemplate.getActivity()) {
            // Bad-network state reuses the empty view's background and icon, and adds a visible
            // message and a retry button.
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                imageView.setImageResource(R.drawable.jy_template_empty_001_icon);
            }

            @Override
            public void bindText(TextView textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.jy_framework_page_bad_network);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.VISIBLE);
                button.setText(R.string.jya_button_retry);
                // setAllCaps(false) keeps the retry string's own letter case instead of
                // upper-casing it.
                button.setAllCaps(false);
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.jya_bkg_btn_pink_001);
                button.setOnClickListener(new View.OnClickListener() {
                    // Retry asks the same template to load its content again.
                    @Override
                    public void onClick(View v) {
                        listTemplate.loadContent();
                    }
                });
            }
        });

        // 正在加载中时的页面状态
        listTemplate.addMessage("cj_page_status_loading", new LoadingTemplate(listTemplate.getActivity()) {
            // Loading state only sets its text and color.
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(listTemplate.getColor(R.color.primary_text));
            }

            @Override
            public void bindProgressBar(ProgressBar progressBar) {
            }
        });
    }

    /**
     * Same three views and keys as the ListTemplate002 overload, registered through
     * showStatusWithView instead of addMessage; only the order of the button styling calls
     * differs.
     */
    public static void setupDefaultStatusViews(final ListTemplate001 listTemplate) {
        // 设置没有状态时的页面状态
        listTemplate.showStatusWithView("cj_page_status_empty", new StatusTemplate(listTemplate.getActivity()) {
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                imageView.setImageResource(R.drawable.jy_template_empty_001_icon);
            }

            @Override
            public void bindText(TextView textView) {
                // As in the other overload, the empty view hides its text and button.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.GONE);
            }
        });

        // 设置网络不佳时的页面状态
        listTemplate.showStatusWithView("cj_page_status_bad_network", new StatusTemplate(listTemplate.getActivity()) {
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                imageView.setImageResource(R.drawable.jy_template_empty_001_icon);
            }

            @Override
            public void bindText(TextView textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.jy_framework_page_bad_network);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.jya_bkg_btn_pink_001);
                button.setText(R.string.jya_button_retry);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    // Retry reloads content through the same ListTemplate001.
                    @Override
                    public void onClick(View v) {
                        listTemplate.loadContent();
                    }
                });
            }
        });

        // 正在加载中时的页面状态
        listTemplate.showStatusWithView("cj_page_status_loading", new LoadingTemplate(listTemplate.getActivity()) {
            // Loading text and color match the ListTemplate002 setup.
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(listTemplate.getColor(R.color.primary_text));
            }

            @Override
            public void bindProgressBar(ProgressBar progressBar) {
            }
        });
    }

    /**
     * ListTemplate002 variant where the caller supplies the empty view's drawable and string
     * resource ids; both are final so the callbacks can read them.
     */
    public static void setupStatusViews(final ListTemplate002 listTemplate, @DrawableRes final int iconRes, @StringRes final int textRes) {
        // 设置没有状态时的页面状态
        listTemplate.addMessage("cj_page_status_empty", new StatusTemplate(listTemplate.getActivity()) {
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                // FIT_CENTER scales the supplied icon to fit the image view while keeping its
                // aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(iconRes);
            }

            @Override
            public void bindText(TextView textView) {
                // Visibility is not set here, unlike the bad-network text, which is made visible
                // before its string is assigned.
                textView.setText(textRes);
            }

            @Override
            public void bindButton(Button button) {
                // The custom empty view still has no button.
                button.setVisibility(View.GONE);
            }
        });

        // 设置网络不佳时的页面状态
        listTemplate.addMessage("cj_page_status_bad_network", new StatusTemplate(listTemplate.getActivity()) {
            @Override
            public void bindRootView(View viewRoot) {
                viewRoot.setBackgroundResource(R.color.colorBackground);
            }

            @Override
            public void bindImage(ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The bad-network icon stays the default one whatever iconRes is.
                imageView.setImageResource(R.drawable.jy_template_empty_001_icon);
            }

            @Override
            public void bindText(TextView textView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(R.string.jy_framework_page_bad_network);
            }

            @Override
            public void bindButton(Button button) {
                button.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.jya_bkg_btn_pink_001);
                button.setText(R.string.jya_button_retry);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    // Retry reloads content through the same template.
                    @Override
                    public void onClick(View v) {
                        listTemplate.loadContent();
                    }
                });
            }
        });

        // 正在加载中时的页面状态
        listTemplate.addMessage("cj_page_status_loading", new LoadingTemplate(listTemplate.getActivity()) {
            @Override
            public void bindText(TextView textView) {
                textView.setText(R.string.jya_loading1_text);
                textView.setTextColor(listTemplate.getColor(R.color.primary_text));
            }

            // No change to the progress bar, as in the default setups.
            @Override
            public void bindProgressBar(ProgressBar progressBar) {
            }
        });
    }

}
