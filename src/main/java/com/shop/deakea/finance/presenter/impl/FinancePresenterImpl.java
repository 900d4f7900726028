/*
 * Drives the bill screen: it loads the bill list into a list shared with a FinanceAdapter,
 * confirms a bill date, files a complaint on a bill and loads error order statistics. Each of
 * these requests carries its own tag. onSuccess branches on the tag and parses the two data
 * replies on an IO thread before reporting to the view on the main thread. Confirm and complaint
 * replies only report true with an empty message. onFail reports failed confirm and complaint
 * calls to the view, taking an errorMessage field from a JSON body for HTTP errors, while failures
 * of the two data requests reach no view method here.
 */
package com.shop.deakea.finance.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.finance.adapter.FinanceAdapter;
import com.shop.deakea.finance.bean.FinanceInfo;
import com.shop.deakea.finance.bean.StatisticsOrderInfo;
import com.shop.deakea.finance.presenter.FinancePresenter;
import com.shop.deakea.finance.view.IFinanceView;
import com.shop.deakea.network.ApiDataFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * 财务账单
 *
 */

public class FinancePresenterImpl extends BasePresenter<IFinanceView> implements FinancePresenter {


    /**
     * Request tags; each must be distinct because onSuccess and onFail dispatch on the tag alone.
     */
    private static final int FINANCE_DATE_REQUEST = 101;
    private static final int FINANCE_REQUEST = 102;
    private static final int APPLY_REQUEST = 103;
    private static final int FINANCE_ERROR_REQUEST = 104;

    /**
     * Shared with mFinanceAdapter and also handed to the view, so it is cleared and refilled,
     * never reassigned.
     */
    private List<FinanceInfo> mFinanceInfoList = new ArrayList<>();
    private FinanceAdapter mFinanceAdapter;

    public FinancePresenterImpl(Context context, IFinanceView view) {
        super(context, view);
        mFinanceAdapter = new FinanceAdapter(mFinanceInfoList, context);
        view.setFinanceAdapter(mFinanceAdapter);
    }

    @Override
    public void financialBillList(String storeId) {
        ApiDataFactory.financialBillList(FINANCE_DATE_REQUEST, storeId, this);
    }

    @Override
    public void financialConfirm(String billDate) {
        ApiDataFactory.financialConfirm(FINANCE_REQUEST, billDate, this);
    }

    @Override
    public void financialComplaint(String billId) {
        ApiDataFactory.financialComplaint(APPLY_REQUEST, billId, this);
    }

    @Override
    public void statisticsErrorBill(String storeId) {
        ApiDataFactory.statisticsErrorBill(FINANCE_ERROR_REQUEST, storeId, this);

    }


    @Override
    public void onSuccess(int code, Object data) {
        super.onSuccess(code, data);
        if (code == FINANCE_DATE_REQUEST) {
            // data is not checked for null here: Gson writes null as "null", which reads back as
            // null and is then replaced by an empty list, so a null reply clears the bills.
            resolveFinanceData(ApiCache.gson.toJson(data));
        } else if (code == FINANCE_REQUEST) {
            // Success carries no data to parse; the message argument is only filled in on failure.
            view.onFinancialConfirmResult(true, "");
        } else if (code == APPLY_REQUEST) {
            view.onFinancialComplaintResult(true, "");
        } else if (code == FINANCE_ERROR_REQUEST) {
            // As with the bill list, a null reply reaches the parser as "null" and ends up as a
            // default StatisticsOrderInfo.
            resolveStatisticsOrder(ApiCache.gson.toJson(data));
        }

    }

    @Override
    public void onFail(int code, int errorCode, String message) {
        super.onFail(code, errorCode, message);
        // Only HTTP errors have their message parsed as JSON. Other error codes, including the 0
        // passed for parse errors, send the message through unchanged. Example: a body of
        // {"errorMessage":"X"} gives the view "X".
        if (errorCode == ApiDataFactory.HTTP_ERROR_REQUEST) {
            try {
                // If the body is not JSON or has no errorMessage, the view gets the raw message.
                String msg = new JSONObject(message).getString("errorMessage");
                if (code == FINANCE_REQUEST) {
                    view.onFinancialConfirmResult(false, msg);
                } else if (code == APPLY_REQUEST) {
                    view.onFinancialComplaintResult(false, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (code == FINANCE_REQUEST) {
                    view.onFinancialConfirmResult(false, message);
                } else if (code == APPLY_REQUEST) {
                    view.onFinancialComplaintResult(false, message);
                }
            }
        } else {
            // No branch here calls a view method for the bill list or statistics tags.
            if (code == FINANCE_REQUEST) {
                view.onFinancialConfirmResult(false, message);
            } else if (code == APPLY_REQUEST) {
                view.onFinancialComplaintResult(false, message);
            }
        }
    }

    //统计异常订单
    @SuppressLint("CheckResult")
    private void resolveStatisticsOrder(String json) {
        // A null parse result becomes a new StatisticsOrderInfo, so the view always receives an
        // object. Errors go to onFail, which calls no view method for this tag.
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<StatisticsOrderInfo>>() {
                    @Override
                    public Publisher<StatisticsOrderInfo> apply(String s) throws Exception {
                        StatisticsOrderInfo statisticsOrderInfo = ApiCache.gson.fromJson(s, StatisticsOrderInfo.class);
                        if (statisticsOrderInfo == null) {
                            return Flowable.just(new StatisticsOrderInfo());
                        } else {
                            return Flowable.just(statisticsOrderInfo);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticsOrderInfo>() {
                    @Override
                    public void accept(StatisticsOrderInfo statisticsOrderInfo) throws Exception {
                        view.setStatisticsOrderInfo(statisticsOrderInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFail(FINANCE_ERROR_REQUEST, 0, throwable.toString());
                    }
                });
    }


    // 解析获取到的账单账单
    @SuppressLint("CheckResult")
    private void resolveFinanceData(String json) {
        Flowable.just(json)
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    List<FinanceInfo> tempList = ApiCache.gson.fromJson(s, new TypeToken<List<FinanceInfo>>() {
                    }.getType());
                    if (tempList == null) {
                        return Flowable.just(new ArrayList<FinanceInfo>());
                    } else {
                        return Flowable.just(tempList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(financeList -> {
                    // Example: a reply of three bills replaces whatever was shown with exactly
                    // those three, and an empty or null reply empties the list.
                    mFinanceInfoList.clear();
                    mFinanceInfoList.addAll(financeList);
                    mFinanceAdapter.notifyDataSetChanged();
                    // The view gets the same list instance the adapter holds, not a copy.
                    view.setFinanceList(mFinanceInfoList);
                }, throwable -> onFail(FINANCE_DATE_REQUEST, 0, throwable.toString()));
    }


}
