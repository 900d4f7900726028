package com.shop.deakea.around.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.shop.deakea.api.ApiCache
import com.shop.deakea.around.bean.AroundOrderResult
import com.shop.deakea.around.bean.OrderBean
import com.shop.deakea.common.IPresenter
import com.shop.deakea.network.ApiDataFactory
import com.zhixinhuixue.library.common.core.databinding.StringObservableField
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AroundOrderListViewModel: ViewModel(), IPresenter {

    companion object {
        /**
         * Request type code routed in onSuccess and onFail; it differs from the detail screen's
         * 203.
         */
        const val GET_PERIPHERY_ORDER_LIST = 202
        const val LIMIT = 10             // 每页显示条目
    }

    var orderBeanList = MutableLiveData<List<OrderBean>>()

    val error = MutableLiveData<String>() // 一般错误提示
    val msg = MutableLiveData<String>()

    var mStore: String = ""

    var state= StringObservableField()
    var pageIndex: Int = 1

    /**
     * Refresh resets to page 1; otherwise the page index is advanced before the request, and
     * onFail steps it back when that load fails.
     */
    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // Each call asks for LIMIT (10) records from page pageIndex, e.g. page 3 covers records 21
        // to 30.
        ApiDataFactory.getShopPeripheryList(GET_PERIPHERY_ORDER_LIST, state.get(), pageIndex, LIMIT, this)
    }

    override fun onSuccess(type: Int, data: Any?) {
        when (type) {
            GET_PERIPHERY_ORDER_LIST -> {
                resolveOrderData(ApiCache.gson.toJson(data))
            }
        }
    }

    private fun resolveOrderData(toJson: String) {
        Flowable.just(toJson)
            .subscribeOn(Schedulers.io())
            .flatMap { beanStr ->
                val bean = ApiCache.gson.fromJson(beanStr, AroundOrderResult::class.java)
                // The AroundOrderResult built here is discarded because only the last expression
                // is returned; a null result makes Flowable.just throw, and the error consumer
                // below reports it as "no more data".
                if (null == bean) {
                    Flowable.just(AroundOrderResult())
                }
                Flowable.just(bean)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    it.records.let {
                        // An empty page is sent through error, so observers treat "no records"
                        // like a failure and the list value keeps its previous page.
                        if (it.isNotEmpty()) {
                            orderBeanList.value = it
                        } else {
                            // 使用错误的方式回调 - 没有更多数据了
                            error.value = "没有更多数据了"
                        }
                    }
                } ?: run {
                    // 没有更多数据了
                    error.value = "没有更多数据了"
                }
            }, {
                error.value = "没有更多数据了"
            })
    }

    override fun onSuccess(type: Int, data: String?) {
    }

    override fun onFail(type: Int, rtnCode: Int, errMsg: String?) {
        when (type) {
            GET_PERIPHERY_ORDER_LIST -> {
                error.value = errMsg
                // A failed load-more goes back a page, so the next one asks for that page again.
                if (pageIndex > 1) pageIndex--
            }
        }
    }

}
