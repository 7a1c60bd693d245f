/*
 * Loads the user's dynamics page by page into MyDynamicCache and tells MyDynamicListFragment what
 * to show. Creating the presenter clears the cache. Each loadDynamics call posts one request whose
 * page number is the cache's count. The parser callbacks then fill the cache, advance the count
 * and switch the fragment between loading, header, toast and list states. A refresh asks for page
 * 1 but clears the cache only once results arrive.
 */
package com.cyvaza.belriza.jya_dynamics.my.presenter;

import android.widget.Toast;

import com.cyvaza.belriza.jya_dynamics.R;
import com.cyvaza.belriza.jya_dynamics.list.bean.DynamicBean;
import com.cyvaza.belriza.jya_dynamics.list.parser.DynamicListParser;
import com.cyvaza.belriza.jya_dynamics.my.cache.MyDynamicCache;
import com.cyvaza.belriza.jya_dynamics.my.fragment.MyDynamicListFragment;
import com.cyvaza.belriza.jya_framework.cache.UserSession;
import com.cyvaza.belriza.jya_framework.config.ApiUrls;
import com.cyvaza.belriza.jya_framework.request.PageRequest;
import com.cyvaza.belriza.jya_framework.request.RequestFactory;

import java.util.ArrayList;

public class MyDynamicPresenter {

    private MyDynamicListFragment fragment;

    public boolean canLoad = true;

    public MyDynamicPresenter(MyDynamicListFragment fragment) {
        this.fragment = fragment;
        // 重置备份器
        MyDynamicCache.getInstance().reset();
    }

    public void loadDynamics(final boolean refresh) {
        // A load-more call is dropped while the cache reports it is not enabled; a refresh always
        // goes out.
        if (!refresh && !MyDynamicCache.getInstance().isEnabled()) {
            return;
        }

        RequestFactory.post()
                .bind(fragment)
                .setUrl(ApiUrls.apiIndexUrl)
                .setRequestDesc("他人动态列表")
                .addParam("token", UserSession.getUid())
                .addParam("m", "foreign")
                .addParam("c", "fateshipread")
                .addParam("a", "personlist")
                .addParam("touid", UserSession.getUserId())
                .addParam("pagesize", "20")
                // 下拉刷新的时候请求第一页；页码在结果到达后才重置
                .addParam("page", (refresh ? 1 : MyDynamicCache.getInstance().getCount()) + "")
                .send(new DynamicListParser() {
                    @Override
                    public void onStart(PageRequest request) {
                        super.onStart(request);
                        // The loading view is shown only for the first non-refresh page, while the
                        // count is still 1.
                        if (!refresh && MyDynamicCache.getInstance().getCount() == 1) {
                            fragment.showLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A refresh ends by reloading the fragment instead of dismissing a loading
                        // view it never showed.
                        if (!refresh) {
                            fragment.dismissLoading();
                        }else {
                            fragment.reload();
                        }
                    }

                    @Override
                    public void onError2(String errorMsg) {
                        fragment.showToast(errorMsg, Toast.LENGTH_SHORT);
                        // The header state appears only when nothing was loaded before, so a
                        // failed later page leaves the items already on screen.
                        if (MyDynamicCache.getInstance().getSize() <= 0) {
                            fragment.refreshHeader();
                        }
                    }

                    @Override
                    public void onListEmpty(String errorMsg) {
                        fragment.showToast(errorMsg, Toast.LENGTH_SHORT);
                        if (MyDynamicCache.getInstance().getSize() <= 0) {
                            fragment.refreshHeader();
                        }
                    }

                    @Override
                    public void onListLoaded(ArrayList<DynamicBean> dynamics) {
                        // Clearing here, rather than before the request, keeps the old items
                        // visible while a refresh is in flight.
                        if (refresh) {
                            MyDynamicCache.getInstance().reset();
                        }

                        // 第一页没有数据的处理方式
                        if (dynamics.size() == 0 && MyDynamicCache.getInstance().getCount() == 1) {
                            // An empty first page returns before the cache is filled or the count
                            // advanced, so the next load asks for the same page again.
                            fragment.refreshHeader();
                            return;
                        }

                        // 分页加载不到数据，禁用加载更多
                        if (dynamics.size() < 20) {
                            // A page shorter than the requested 20 is taken as the last. For
                            // example, 13 items on page 2 disable load-more, are appended, and
                            // move the count to 3.
                            fragment.disableLoadMore();
                        }

                        // 分页机制
                        MyDynamicCache.getInstance().addAll(dynamics);
                        MyDynamicCache.getInstance().increment();

                        fragment.notifyAdapterChanged();
                    }

                    @Override
                    public void onTokenInvalid(String errorMsg) {
                        super.onTokenInvalid(errorMsg);
                        fragment.showToast(R.string.jy_framework_page_bad_network, Toast.LENGTH_SHORT);
                        // The bad-network status page replaces the list only when the cache holds
                        // nothing.
                        if (MyDynamicCache.getInstance().getSize() <= 0) {
                            fragment.setStatusTemplate("cj_page_status_bad_network");
                        }
                    }


                });
    }

}
