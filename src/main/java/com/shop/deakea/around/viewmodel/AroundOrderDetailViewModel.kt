/*
 * Loads one order's detail and marks that order as used through ApiDataFactory. This ViewModel is
 * the IPresenter callback, and the request code tells the replies apart. A detail reply is
 * re-serialized with Gson, parsed into an OrderBean on the IO scheduler and posted to materielBean
 * on the main thread. Parse problems and detail failures both end up in error. A successful
 * mark-as-used reloads the detail, so id must stay set between the two calls.
 */
package com.shop.deakea.around.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.shop.deakea.api.ApiCache
import com.shop.deakea.around.bean.OrderBean
import com.shop.deakea.common.IPresenter
import com.shop.deakea.network.ApiDataFactory
import com.shop.deakea.util.toast
import com.zhixinhuixue.library.common.core.databinding.StringObservableField
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AroundOrderDetailViewModel: ViewModel(), IPresenter {

    companion object {
        const val GET_PERIPHERY_ORDER_DETAIL = 203
    }

    var materielBean = MutableLiveData<OrderBean>()

    val error = MutableLiveData<String>() // 一般错误提示

    var id= StringObservableField()
    var rules= StringObservableField()

    /**
     * Reads id at call time, so id must be set first; the reply comes back through onSuccess or
     * onFail with code 203.
     */
    fun getData() {
        ApiDataFactory.getShopPeripheryDetail(GET_PERIPHERY_ORDER_DETAIL, id.get(), this)
    }

    fun shopPeripheryUsed() {
        ApiDataFactory.shopPeripheryUsed(13, id.get(), this)
    }

    override fun onSuccess(type: Int, data: Any?) {
        when (type) {
            GET_PERIPHERY_ORDER_DETAIL -> {
                resolveOrderData(ApiCache.gson.toJson(data))
            }
            // Code 13 comes from shopPeripheryUsed; refetching lets materielBean show the order's
            // updated state.
            13 -> {
                getData()
                toast("核销成功")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun resolveOrderData(toJson: String) {
        Flowable.just(toJson)
            .subscribeOn(Schedulers.io())
            .flatMap { beanStr ->
                val bean = ApiCache.gson.fromJson(beanStr, OrderBean::class.java)
                // Only the last expression of the lambda is returned, so the Flowable built here
                // is discarded; a null bean makes Flowable.just throw, and the error consumer below
                // reports it as the null branch does.
                if (null == bean) {
                    Flowable.just(OrderBean())
                }
                Flowable.just(bean)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    materielBean.value = it
                } ?: run {
                    error.value = "没有更多数据了"
                }
            }, {
                // Also catches Gson parse exceptions thrown inside flatMap.
                error.value = "没有更多数据了"
            })
    }

    override fun onSuccess(type: Int, data: String?) {
    }

    override fun onFail(type: Int, rtnCode: Int, errMsg: String?) {
        when (type) {
            GET_PERIPHERY_ORDER_DETAIL -> {
                error.value = errMsg
            }
            // A failed mark-as-used only shows a toast, leaving materielBean and error untouched.
            13 -> {
                toast(errMsg)
            }
        }
    }

}
