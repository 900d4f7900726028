/*
 * Sends printer requests through ApiDataFactory, tagging each with a request code, and routes the
 * result to the view by that code. The constructor creates a PrinterAdapter over this presenter's
 * own mParamsList and hands it to the view. List results are therefore shown by refilling that
 * list in place. Brand results go to the view as a new list. Callbacks arrive in onSuccess and
 * onFail, which run the BasePresenter versions first.
 */
package com.shop.deakea.printer.presenter.impl;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.api.ApiCache;
import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.printer.adapter.PrinterAdapter;
import com.shop.deakea.printer.bean.PrinterBrandInfo;
import com.shop.deakea.printer.bean.PrinterParamsInfo;
import com.shop.deakea.printer.presenter.PrinterPresenter;
import com.shop.deakea.printer.view.IPrinterView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

public class PrinterPresenterImpl extends BasePresenter<IPrinterView> implements PrinterPresenter {
    /**
     * Shared by reference with mPrinterAdapter: it must only be cleared and refilled, never
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<PrinterParamsInfo> mParamsList = new ArrayList<>();
    private PrinterAdapter mPrinterAdapter;

    /**
     * Codes sent with each call and returned as taskId; they must stay distinct because onSuccess
     * and onFail choose a branch by equality.
     */
    private static final int BIND_REQUEST = 10;
    private static final int LIST_REQUEST = 11;
    private static final int REMOVE_REQUEST = 12;
    private static final int PRINTER_REQUEST = 13;
    private static final int PRINTER_BRAND_REQUEST = 14;

    public PrinterPresenterImpl(Context context, IPrinterView printerView) {
        super(context, printerView);
        mPrinterAdapter = new PrinterAdapter(mParamsList, context);
        printerView.setPrinterAdapter(mPrinterAdapter);
    }

    @Override
    public void bindPrinterDevice(PrinterParamsInfo paramsInfo) {
        ApiDataFactory.bindPrinterDevice(BIND_REQUEST, paramsInfo, this);
    }

    @Override
    public void getPrinterList(String storeId) {
        ApiDataFactory.getPrinterList(LIST_REQUEST, storeId, this);
    }

    @Override
    public void removePrinter(String id) {
        ApiDataFactory.removePrinter(REMOVE_REQUEST, id, this);
    }

    @Override
    public void printer(String id) {
        ApiDataFactory.printer(PRINTER_REQUEST, id, this);
    }

    @Override
    public void getPrinterBrandList() {
        ApiDataFactory.getPrinterBrandList(PRINTER_BRAND_REQUEST, this);
    }

    @Override
    public void onSuccess(int taskId, Object result) {
        super.onSuccess(taskId, result);
        if (taskId == BIND_REQUEST) {
            view.onBindPrinterResult(true, "");
        } else if (taskId == LIST_REQUEST) {
            // The result object is turned back into JSON so it can be parsed into typed
            // PrinterParamsInfo items off the main thread.
            String data = ApiCache.gson.toJson(result);
            resolvePrinter(data);
        } else if (taskId == REMOVE_REQUEST) {
            view.onRemoveResult(true, "");
        } else if (taskId == PRINTER_REQUEST) {
            view.onPrinterResult(true, "");
        } else if (taskId == PRINTER_BRAND_REQUEST) {
            String data = ApiCache.gson.toJson(result);
            resolveBrand(data);
        }
    }

    @Override
    public void onFail(int taskId, int resultCode, String msgDesc) {
        super.onFail(taskId, resultCode, msgDesc);
        // List and brand failures reach only the base onFail; the view gets no result call for
        // them.
        if (taskId == BIND_REQUEST) {
            // For HTTP_ERROR_REQUEST the message goes through fomartErrorMsg before it is shown;
            // any other code passes msgDesc unchanged.
            if (resultCode == ApiDataFactory.HTTP_ERROR_REQUEST) {
                String errorMsg = ApiCache.getInstance().fomartErrorMsg(msgDesc);
                view.onBindPrinterResult(false, errorMsg);
            } else {
                view.onBindPrinterResult(false, msgDesc);
            }
        } else if (taskId == REMOVE_REQUEST) {
            if (resultCode == ApiDataFactory.HTTP_ERROR_REQUEST) {
                String errorMsg = ApiCache.getInstance().fomartErrorMsg(msgDesc);
                view.onRemoveResult(false, errorMsg);
            } else {
                view.onRemoveResult(false, msgDesc);
            }
        } else if (taskId == PRINTER_REQUEST) {
            if (resultCode == ApiDataFactory.HTTP_ERROR_REQUEST) {
                String errorMsg = ApiCache.getInstance().fomartErrorMsg(msgDesc);
                view.onPrinterResult(false, errorMsg);
            } else {
                view.onPrinterResult(false, msgDesc);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void resolvePrinter(String data) {
        // Parsing runs on an io thread and the list update on the main thread, where the adapter
        // draws. A null parse, as from the JSON "null", becomes an empty list and so clears the
        // shown printers. For example, a two-element JSON array removes the old rows, adds two,
        // and redraws.
        Flowable.just(data)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<String, Publisher<List<PrinterParamsInfo>>>) s -> {
                    List<PrinterParamsInfo> list = ApiCache.gson.fromJson(s,
                            new TypeToken<List<PrinterParamsInfo>>() {
                            }.getType());
                    if (list != null) {
                        return Flowable.just(list);
                    }
                    return Flowable.just(new ArrayList<>());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paramsInfos -> {
                    // Clear, add and notify run together in one main-thread callback, so the
                    // adapter never draws a half-filled list.
                    mParamsList.clear();
                    mParamsList.addAll(paramsInfos);
                    mPrinterAdapter.notifyDataSetChanged();
                });
    }

    @SuppressLint("CheckResult")
    private void resolveBrand(String data) {
        // Uses the same thread split as resolvePrinter; a null parse becomes an empty list, so
        // setPrinterBrandList always receives a non-null list on the main thread.
        Flowable.just(data)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<String, Publisher<List<PrinterBrandInfo>>>) s -> {
                    List<PrinterBrandInfo> list = ApiCache.gson.fromJson(s,
                            new TypeToken<List<PrinterBrandInfo>>() {
                            }.getType());
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    return Flowable.just(list);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(printerBrandList -> view.setPrinterBrandList(printerBrandList));
    }
}
