/*
 * Loads a store's food classifies and the foods of one classify, and switches a food online or
 * offline, by passing each request to ApiDataFactory with a request code and this presenter as the
 * callback. onSuccess and onFail branch on that code. Classify and food results are turned back
 * into JSON, parsed into typed lists on an io thread, then applied on the main thread. The
 * classify list is one shared instance owned by the adapter made in the constructor, so it is
 * refilled in place, while each food result gets a new FoodAdapter.
 */
package com.shop.deakea.food.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.food.adapter.FoodAdapter;
import com.shop.deakea.food.adapter.FoodClassifyAdapter;
import com.shop.deakea.food.bean.FoodListInfo;
import com.shop.deakea.food.bean.FoodsInfo;
import com.shop.deakea.food.bean.params.FoodsLowerParams;
import com.shop.deakea.food.presenter.FoodManagerPresenter;
import com.shop.deakea.food.view.IFoodManagerView;
import com.shop.deakea.network.ApiDataFactory;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FoodManagerPresenterImpl extends BasePresenter<IFoodManagerView> implements FoodManagerPresenter {
    /**
     * Request codes come back in onSuccess and onFail to tell which call finished, so they must
     * stay distinct.
     */
    private static final int CLASSIFY_CODE = 101;
    private static final int FOOD_LIST_CODE = 102;
    private static final int FOOD_LOWER_CODE = 103;
    /**
     * Same instance is given to FoodClassifyAdapter and returned by getAllClassifiesData; it is
     * cleared and refilled, never reassigned, so both keep seeing current data.
     */
    private List<FoodsInfo> mClassifyList = new ArrayList<>();
    private List<FoodListInfo> mFoodInfoList = new ArrayList<>();
    private FoodClassifyAdapter mFoodClassifyAdapter;

    public FoodManagerPresenterImpl(Context context, IFoodManagerView view){
        super(context,view);
        mFoodClassifyAdapter = new FoodClassifyAdapter(context,mClassifyList);
        // The adapter is attached before any data arrives, so the classify list shows empty until
        // resolveClassifyData fills it.
        view.setFoodClassifyAdapter(mFoodClassifyAdapter);
    }
    @Override
    public void getAllClassifies(String store_id) {
        ApiDataFactory.getAllClassifies(CLASSIFY_CODE,store_id,this);
    }

    @Override
    public void getFoodByClassify(String id, String classify) {
        ApiDataFactory.getFoodByClassify(FOOD_LIST_CODE,id,classify,this);
    }

    @Override
    public List<FoodsInfo> getAllClassifiesData() {
        return mClassifyList;
    }

    @Override
    public void lowerFoods(FoodsLowerParams params) {
        ApiDataFactory.lowerFoods(FOOD_LOWER_CODE,params,this);
    }

    @Override
    public void onSuccess(int code, Object o) {
        super.onSuccess(code, o);
        // Loading is hidden for every response, including codes not handled below.
        view.onLoadFinished();
        if (code == CLASSIFY_CODE){
            // The response object's runtime type is not known here, so it goes back to JSON and is
            // parsed again into the target type.
            resolveClassifyData(ApiCache.gson.toJson(o));
        }else if (code == FOOD_LIST_CODE){
            resolveFoodData(ApiCache.gson.toJson(o));
        }else if (code == FOOD_LOWER_CODE){
            view.onLowerFoodResult(true,"");
        }
    }

    @Override
    public void onFail(int code, int returnCode, String msg) {
        super.onFail(code, returnCode, msg);
        view.onLoadFinished();
        // Only the online/offline call reports failure to the view; failed classify or food loads
        // just stop the loading indicator.
        if (code == FOOD_LOWER_CODE){
            view.onLowerFoodResult(false,msg);
        }
    }

    @SuppressLint("CheckResult")
    private void resolveClassifyData(String data){
        Flowable.just(data).subscribeOn(Schedulers.io()).flatMap((Function<String, Publisher<List<FoodsInfo>>>) s -> {
            List<FoodsInfo> list = ApiCache.gson.fromJson(s,new TypeToken<List<FoodsInfo>>() {}.getType());
            // Gson yields null when the JSON is null, so an empty list is used instead.
            if (list == null){
                list = new ArrayList<>();
            }
            return Flowable.just(list);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            mClassifyList.clear();
            mClassifyList.addAll(list);
            // With three classifies, index 0 is checked and sent to the view as the default; an
            // empty result selects nothing.
            if (mClassifyList.size() > 0){
                mClassifyList.get(0).setChecked(true);
                view.setDefaultClassify(mClassifyList.get(0));
            }
            mFoodClassifyAdapter.notifyDataSetChanged();
        });
    }

    @SuppressLint("CheckResult")
    private void resolveFoodData(String data){
        Flowable.just(data).subscribeOn(Schedulers.io()).flatMap((Function<String, Publisher<List<FoodListInfo>>>) s -> {
            List<FoodListInfo>list = ApiCache.gson.fromJson(s,new TypeToken<List<FoodListInfo>>() {}.getType());
            if (list == null){
                list = new ArrayList<>();
            }
            return Flowable.just(list);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            mFoodInfoList.clear();
            mFoodInfoList.addAll(list);
            // A new adapter is made on each load, wrapping the same refilled mFoodInfoList.
            FoodAdapter foodAdapter = new FoodAdapter(context,mFoodInfoList);
            view.setFoodAdapter(foodAdapter);
        });
    }
}
