/*
 * Fetches store parameters and today's home statistics, and switches the store's selling state. It
 * passes itself to ApiDataFactory as the callback, with request codes 10, 11 and 12. Non-null
 * payloads are re-serialized with Gson, parsed on the IO scheduler and posted to storeParamsInfo
 * or todayFormInfo on the main thread. A null payload or a failed request posts null instead, so
 * observers read null as no data. The selling switch reports only through msg, and every failure
 * is also shown as a toast.
 */
package com.shop.deakea.around.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.shop.deakea.api.ApiCache
import com.shop.deakea.common.IPresenter
import com.shop.deakea.home.bean.StoreParamsInfo
import com.shop.deakea.home.bean.TodayFormInfo
import com.shop.deakea.network.ApiDataFactory
import com.shop.deakea.util.toast
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取店铺参数
 */
class AroundStoreViewModel: ViewModel(), IPresenter {

    var storeParamsInfo = MutableLiveData<StoreParamsInfo>()
    var todayFormInfo = MutableLiveData<TodayFormInfo>()

    val msg = MutableLiveData<String>()

    fun getUserData(store: String) {
        // Code 10 sends the reply to the store-parameters branches of onSuccess and onFail.
        ApiDataFactory.getStoreInfo(10, store, this)
    }

    fun statisticHome() {
        // Code 11 sends the reply to the todayFormInfo branches.
        ApiDataFactory.statisticHome(11, this)
    }

    override fun onSuccess(type: Int, data: Any?) {
        when (type) {
            10-> {
                data?.let {
                    resolveUserData(ApiCache.gson.toJson(data))
                } ?: run {
                    storeParamsInfo.value = null
                }
            }
            11 -> {
                data?.let {
                    resolveHomeForm(ApiCache.gson.toJson(data))
                } ?: run {
                    todayFormInfo.value = null
                }
            }
            12 -> {
                msg.value = "成功"
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun resolveUserData(toJson: String) {
        // This subscribe has no error consumer, so a Gson parse exception goes to
        // RxJavaPlugins.onError rather than to storeParamsInfo.
        Flowable.just(toJson)
            .subscribeOn(Schedulers.io())
            .flatMap { storeInfoStr ->
                val storeInfo = ApiCache.gson.fromJson(storeInfoStr, StoreParamsInfo::class.java)
                Flowable.just(storeInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let {
                    storeParamsInfo.value = it
                } ?: run {
                    storeParamsInfo.value = null
                }
            }
    }

    @SuppressLint("CheckResult")
    private fun resolveHomeForm(toJson: String) {
        Flowable.just(toJson)
            .subscribeOn(Schedulers.io())
            .flatMap { formInfoStr ->
                val formInfo = ApiCache.gson.fromJson(formInfoStr, TodayFormInfo::class.java)
                Flowable.just(formInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it?.let {
                    todayFormInfo.value = it
                } ?: run {
                    todayFormInfo.value = null
                }
            }
    }

    override fun onSuccess(type: Int, data: String?) {
    }

    override fun onFail(type: Int, rtnCode: Int, errMsg: String?) {
        // Shown for every failure, including codes that have no branch below.
        toast(errMsg)
        when(type) {
            10 -> {
                storeParamsInfo.value = null
            }
            11-> {
                todayFormInfo.value = null
            }
            12 -> {
                msg.value = "失败"
            }
        }
    }

    fun switchSellState(storeOpen: Boolean) {
        // With code 12, onSuccess and onFail set msg to their success or failure text, and nothing
        // else is updated.
        ApiDataFactory.switchSellState(12,storeOpen, this)

    }
}
