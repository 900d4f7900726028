/*
 * Loads the store's business times into a list that is shown through an adapter, which this
 * presenter creates and hands to the view at construction. getBusinessTime starts the request. A
 * non-null result is turned back into JSON and parsed into typed entries off the main thread. The
 * entries are then copied into the shared list on the main thread, and the adapter is refreshed.
 */
package com.shop.deakea.store.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.store.adapter.BusinessTimeAdapter;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.store.presenter.StoreBusinessPresenter;
import com.shop.deakea.store.view.IStoreBusinessView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class StoreBusinessPresenterImpl extends BasePresenter<IStoreBusinessView> implements StoreBusinessPresenter{

    private static final int BUSINESS_TIME_CODE = 101;

    /**
     * The adapter holds this same list instance, so the list must be changed in place rather than
     * replaced.
     */
    private List<BusinessTimeInfo> mBusinessTimeInfoList;
    private BusinessTimeAdapter mBusinessTimeAdapter;

    public StoreBusinessPresenterImpl(Context context, IStoreBusinessView iView) {
        super(context, iView);
        mBusinessTimeInfoList = new ArrayList<>();
        mBusinessTimeAdapter = new BusinessTimeAdapter(context, mBusinessTimeInfoList);
        iView.setBusinessTimeAdapter(mBusinessTimeAdapter);
    }

    @Override
    public void getBusinessTime() {
        ApiDataFactory.getBusinessTime(BUSINESS_TIME_CODE, this);
    }

    @Override
    public void onSuccess(int requestCode, Object o) {
        super.onSuccess(requestCode, o);
        // Every non-null result is read as the business time list, since getBusinessTime is the
        // only request made here; a null body leaves the list untouched.
        if (o != null) {
            String jsonStr = ApiCache.gson.toJson(o);
            resolveBusinessTime(jsonStr);
        }
    }

    @Override
    public void onFail(int requestCode, int apiCode, String errorMessage) {
        // Failures get only the base handling; the list keeps its earlier entries.
        super.onFail(requestCode, apiCode, errorMessage);
    }

    @SuppressLint("CheckResult")
    private void resolveBusinessTime(String jsonStr) {
        Flowable.just(jsonStr).subscribeOn(Schedulers.io()).flatMap((Function<String, Flowable<List<BusinessTimeInfo>>>) s -> {
            List<BusinessTimeInfo> infoList = ApiCache.gson.fromJson(s, new BusinessTimeListType().getType());
            // Gson returns null for empty input, and that case becomes an empty list, so the
            // subscriber clears the rows instead of failing.
            return Flowable.just(infoList == null? new ArrayList<>(): infoList);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<BusinessTimeInfo>>() {
            @Override
            public void accept(List<BusinessTimeInfo> businessTimeInfos) throws Exception {
                // For example, a body with two entries replaces whatever was shown with exactly
                // those two rows.
                mBusinessTimeInfoList.clear();
                mBusinessTimeInfoList.addAll(businessTimeInfos);
                mBusinessTimeAdapter.notifyDataSetChanged();
            }
        });
    }

}
