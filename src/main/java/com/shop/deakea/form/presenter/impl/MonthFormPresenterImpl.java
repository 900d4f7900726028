/*
 * Loads the monthly figures for one year into a list shown through a MonthFormAdapter. The
 * presenter owns the list and gives the adapter to the view in the constructor. Each reply
 * replaces the list's contents in place, notifies the adapter, then tells the view whether the
 * list is empty. Parsing runs on an IO thread and the list update runs on the main thread.
 */
package com.shop.deakea.form.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.form.adapter.MonthFormAdapter;
import com.shop.deakea.form.bean.MonthFormInfo;
import com.shop.deakea.form.presenter.MonthFormPresenter;
import com.shop.deakea.form.view.IMonthFormView;
import com.shop.deakea.network.ApiDataFactory;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MonthFormPresenterImpl extends BasePresenter<IMonthFormView>
                    implements MonthFormPresenter {

    private static final int FORM_REQUEST = 0x65;

    /**
     * The adapter holds this same list by reference, so the list must be changed in place rather
     * than reassigned.
     */
    private final List<MonthFormInfo> mMonthFormList = new ArrayList<>();
    private final MonthFormAdapter mMonthFormAdapter;

    public MonthFormPresenterImpl(Context context, IMonthFormView view) {
        super(context, view);
        mMonthFormAdapter = new MonthFormAdapter(context, mMonthFormList);
        view.setMonthFormAdapter(mMonthFormAdapter);
    }

    @Override
    public void getMonthFormData(String year) {
        ApiDataFactory.getMonthFormData(FORM_REQUEST, year, this);
    }

    /**
     * The request id is not checked because this presenter issues only one kind of request.
     * onLoadFinished runs as soon as parsing is scheduled, so it fires before the list is
     * refilled.
     */
    @Override
    public void onSuccess(int requestId, Object object) {
        super.onSuccess(requestId, object);
        if (object != null){
            String json = ApiCache.gson.toJson(object);
            resolveForm(json);
        }else {
            view.onEmptyData(true);
        }
        view.onLoadFinished();
    }

    @Override
    public void onFail(int requestId, int code, String errMsg) {
        super.onFail(requestId, code, errMsg);
        Toasty.warning(context, errMsg).show();
        view.onLoadFinished();
    }

    @SuppressLint("CheckResult")
    private void resolveForm(String json){
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    List<MonthFormInfo> infos = ApiCache.gson.fromJson(s,
                                        new TypeToken<List<MonthFormInfo>>(){}.getType());
                    return Flowable.just(infos);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> {
                    // Clearing first makes each reply replace the previous rows; a reply with an
                    // empty array leaves the list empty and shows the empty state.
                    mMonthFormList.clear();
                    mMonthFormList.addAll(infos);
                    mMonthFormAdapter.notifyDataSetChanged();
                    view.onEmptyData(mMonthFormList.size() == 0);
                });
    }
}
