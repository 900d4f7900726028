/*
 * Loads the material stock list for a store and submits purchase orders, publishing outcomes
 * through LiveData. getData sends mStore and a request code to ApiDataFactory, with this view
 * model as the callback. onSuccess routes the stock response to resolveMaterielData, which parses
 * it into a list of MaterielBean on an IO thread and publishes it on the main thread. submitOrder
 * sends a PurchasingSubmitBean, and its success or failure text lands in msg.
 */
package com.shop.deakea.materiel.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.reflect.TypeToken
import com.shop.deakea.api.ApiCache
import com.shop.deakea.common.IPresenter
import com.shop.deakea.materiel.MaterielBean
import com.shop.deakea.materiel.PurchasingSubmitBean
import com.shop.deakea.network.ApiDataFactory

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 物料采购
 */
class MaterielPurchasingViewModel : ViewModel(), IPresenter {
    companion object {
        const val GET_MATERIEL_PURCHASING = 200
        const val POST_MATERIEL_ORDER_SUBMIT = 201
        const val LIMIT = 50
    }

    var materielBeanList = MutableLiveData<List<MaterielBean>>()

    val error = MutableLiveData<String>()

    val msg = MutableLiveData<String>()

    var mStore = ""
    var pageIndex = 1

    fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // The request carries only the code and mStore, and the reply returns through onSuccess or
        // onFail under GET_MATERIEL_PURCHASING.
        ApiDataFactory.getMaterielStockList(GET_MATERIEL_PURCHASING, mStore, this)

    }

    override fun onSuccess(type: Int, data: Any?) {
        if (type == GET_MATERIEL_PURCHASING) {
            resolveMaterielData(ApiCache.gson.toJson(data))
        } else if (type == POST_MATERIEL_ORDER_SUBMIT) {//物料订单提交
           // Shows a fixed success text and does not read the response data.
           msg.value="下单成功"
        }

    }


    private fun resolveMaterielData(toJson: String) {
        // Gson needs a TypeToken here because the generic List type is erased at runtime. A null
        // parse becomes an empty list, so accept still runs and reports no more data.
        Flowable.just(toJson).subscribeOn(Schedulers.io()).flatMap { t ->
            val beans = ApiCache.gson.fromJson<List<MaterielBean>>(
                t, object : TypeToken<List<MaterielBean>>() {}.type)
            if (beans == null) {
                return@flatMap Flowable.just<List<MaterielBean>>(ArrayList<MaterielBean>())
            }
            Flowable.just(beans)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<MaterielBean>> {
            override fun accept(materielBeans: List<MaterielBean>?) {
                // The value cannot be null after the flatMap swap. An empty list sets error and
                // leaves materielBeanList at its last value.
                if (materielBeans!!.isNotEmpty()) {
                    materielBeanList.value = materielBeans
                } else {
                    error.value = "没有更多数据了"
                }
            }
        })
    }

    override fun onSuccess(type: Int, data: String?) {

    }

    override fun onFail(type: Int, rtnCode: Int, errMsg: String?) {
        if (type == GET_MATERIEL_PURCHASING) {
            error.value = errMsg
        } else if (type == POST_MATERIEL_ORDER_SUBMIT) {
            // Submit failures share msg with the success text, so one observer shows both.
            msg.value = errMsg
        }
    }

    fun submitOrder(mActivity: Activity?, submitBean: PurchasingSubmitBean) {
        ApiDataFactory.materielOrderSubmit(POST_MATERIEL_ORDER_SUBMIT, submitBean,this)
    }

    private fun resolveOrderSubmitData(toJson: String) {

    }
}
