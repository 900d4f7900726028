/*
 * Loads a store's material orders one page at a time, and confirms or cancels single orders,
 * publishing results to observers through LiveData. getData sets pageIndex and passes the request
 * code, mStore, the page and LIMIT to ApiDataFactory, with this view model as the callback.
 * onSuccess and onFail match the request code to tell responses apart. A list response is parsed
 * into MaterielOrderResult on an IO thread, and its records are published on the main thread. A
 * confirm or cancel result goes to msg, and a successful one triggers a refresh from page 1.
 */
package com.shop.deakea.materiel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.shop.deakea.api.ApiCache
import com.shop.deakea.common.IPresenter
import com.shop.deakea.materiel.MaterielOrderBean
import com.shop.deakea.materiel.MaterielOrderResult
import com.shop.deakea.materiel.OrderConfirmBean
import com.shop.deakea.network.ApiDataFactory

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 订单
 */
class MaterielOrderListViewModel : ViewModel(), IPresenter {
    companion object {
        /**
         * Request codes shared with ApiDataFactory; each must stay distinct so onSuccess and
         * onFail can route the response.
         */
        const val GET_MATERIEL_ORDER_LIST = 202
        const val POST_MATERIEL_ORDER_CONFIRM = 203
        const val PUT_MATERIEL_ORDER_CANCEL = 204
        const val LIMIT = 10
    }


    /**
     * Holds only the latest page's records, not an accumulated list: after a load-more it holds
     * page 2 alone.
     */
    var materielOrderList = MutableLiveData<List<MaterielOrderBean>>()

    /**
     * Receives list-load failures and the no-more-data text, separately from the confirm and
     * cancel messages on msg.
     */
    val error = MutableLiveData<String>()

    val msg = MutableLiveData<String>()

    var mStore = ""
    /**
     * One-based page number, moved before each request is sent.
     */
    var pageIndex = 1


    /**
     * A refresh resets to 1, and a load-more increments first: after pages 1 and 2, the next
     * load-more asks for page 3.
     */
    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        ApiDataFactory.getMaterielOrderList(GET_MATERIEL_ORDER_LIST, mStore, pageIndex, LIMIT, this)

    }

    fun materielOrderConfirmed(orderConfirmBean: OrderConfirmBean) {
        ApiDataFactory.materielOrderConfirmed(POST_MATERIEL_ORDER_CONFIRM, orderConfirmBean, this)
    }

    fun materielOrderCancel(orderId: String) {
        ApiDataFactory.materielOrderCancel(PUT_MATERIEL_ORDER_CANCEL, orderId, this)
    }

    override fun onSuccess(type: Int, data: Any?) {
        when (type) {
            GET_MATERIEL_ORDER_LIST -> {
                // data arrives untyped, so it is written back to JSON and then parsed as
                // MaterielOrderResult.
                resolveOrderData(ApiCache.gson.toJson(data))
            }
            POST_MATERIEL_ORDER_CONFIRM -> {
                msg.value = data.toString()
                // Reloads from page 1 so the list shows the confirmed order's new state.
                getData(true)
            }
            PUT_MATERIEL_ORDER_CANCEL -> {
                msg.value = data.toString()
                getData(true)
            }
        }
    }



    private fun resolveOrderData(toJson: String) {
        // Parsing runs on the IO scheduler, and the result is observed on the main thread because
        // LiveData.value may only be set there. RxJava 2 rejects null items, so a null parse is
        // swapped for an empty MaterielOrderResult.
        Flowable.just(toJson).subscribeOn(Schedulers.io()).flatMap { t ->
            var orderResult = ApiCache.gson.fromJson(t, MaterielOrderResult::class.java)
            if (orderResult == null) {
                return@flatMap Flowable.just(MaterielOrderResult())
            }
            Flowable.just(orderResult)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<MaterielOrderResult> {
            override fun accept(materielOrderResult: MaterielOrderResult?) {
                if (materielOrderResult != null) {
                    var records = materielOrderResult.records
                    // An empty page is reported through error, and materielOrderList keeps its last
                    // value.
                    if (records.isNotEmpty()) {
                        materielOrderList.value = records
                    } else {
                        error.value = "没有更多数据了"
                    }
                } else {
                    error.value = "没有更多数据了"
                }
            }
        })
    }

    override fun onSuccess(type: Int, data: String?) {

    }

    override fun onFail(type: Int, rtnCode: Int, errMsg: String?) {
        when (type) {
            GET_MATERIEL_ORDER_LIST -> {
                error.value = errMsg
                // A failed load-more goes back a page, so the next one asks for that page again.
                if (pageIndex > 1) pageIndex--
            }
            POST_MATERIEL_ORDER_CONFIRM -> {
                // Confirm and cancel failures go to msg and leave pageIndex unchanged.
                msg.value = errMsg
            }
            PUT_MATERIEL_ORDER_CANCEL -> {
                msg.value = errMsg
            }
        }
    }
}
