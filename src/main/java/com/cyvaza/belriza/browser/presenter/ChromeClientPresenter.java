package com.cyvaza.belriza.browser.presenter;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvaza.belriza.browser.R;
import com.cyvaza.belriza.browser.callback2.BrowserCallbacks;
import syvelio.framework.dialog.DialogFactory;
import syvelio.framework.dialog.builder.MessageDialogBuilder;
import syvelio.framework.util.ResourceUtils;
import syvelio.mage.util.StringUtils;

/**
 * 配置WebView使用的ChromeClient
 */
public class ChromeClientPresenter {
    private WebChromeClient chromeClient;
    private BrowserCallbacks callbacks;

    public ChromeClientPresenter(BrowserCallbacks callbacks) {
        this.callbacks = callbacks;
        initChromeClient();
    }

    public void setChromeClient(WebView webView) {
        webView.setWebChromeClient(chromeClient);
    }

    private void initChromeClient() {
        chromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                MessageDialogBuilder builder = DialogFactory.createMessageDialog(view.getContext());
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setCancelOnTouchOutside(false);
                builder.setPositiveButtonRes(R.string.jya_common_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                result.confirm();
                            }
                        });
                builder.setNegativeButtonRes(R.string.jya_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        result.cancel();
                    }
                });

                builder.showWithWidth(250);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                callbacks.onProgress(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                callbacks.onIconReceived(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                if (StringUtils.isEmpty(view.getUrl())) {
                    return;
                }
                if (view.getUrl().endsWith("goodslist")) {
                    callbacks.onTitleReceived(view, ResourceUtils.getString(view.getContext(), R.string.jy_browser_shopping));
                } else {
                    callbacks.onTitleReceived(view, title);
                }
            }
        };
    }
}
