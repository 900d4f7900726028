/*
 * Shows a paged, pull-to-refresh list of material orders for the logged-in user, loaded through a
 * view model shared with the host activity. onCreateView inflates the layout and wires the
 * refresh, list and dialog handlers. onViewCreated gets the view model once and subscribes to its
 * list, error and message results. onResume reloads whenever a user is logged in. The view model's
 * pageIndex decides whether a result replaces or extends the list and which refresh indicator to
 * stop.
 */
package com.shop.deakea.materiel.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.shop.deakea.R
import com.shop.deakea.base.BaseFragment
import com.shop.deakea.databinding.RecycleNoTitlebarBinding
import com.shop.deakea.login.UserAuthInfo
import com.shop.deakea.materiel.MaterielOrderBean
import com.shop.deakea.materiel.OrderConfirmBean
import com.shop.deakea.materiel.SpaceItemDecoration
import com.shop.deakea.materiel.adapter.MaterielOrderAdapter
import com.shop.deakea.materiel.viewmodel.MaterielOrderListViewModel
import com.shop.deakea.widget.MaterielOrderSureDialog
import com.shop.deakea.widget.MaterielReasonDialog
import com.shop.deakea.widget.NotationDialog

import es.dmoral.toasty.Toasty

class MaterielOrderFragment : BaseFragment() {
    lateinit var mDataBind:RecycleNoTitlebarBinding
    lateinit var mViewModel:MaterielOrderListViewModel

    /**
     * Built on first use in initView, starting empty, so mActivity must already be set when the
     * view is created.
     */
    private val materielOrderAdapter:MaterielOrderAdapter by lazy {
        MaterielOrderAdapter(mutableListOf(), mActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBind = DataBindingUtil.inflate(layoutInflater, R.layout.recycle_no_titlebar, container, false)
        // Runs before onViewCreated sets mViewModel, but the listeners read mViewModel only when a
        // refresh or click happens.
        initView()
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again for the same fragment keeps the observers registered the first time:
        // registering more would handle each result again and hand them the last one once more.
        if (::mViewModel.isInitialized) return
        // Scoped to the activity, so the instance and its data outlive this fragment's view.
        // activity!! throws if the fragment is detached.
        mViewModel = ViewModelProvider(activity!!).get(MaterielOrderListViewModel::class.java)
        observeData()
    }


    override fun onResume() {
        super.onResume()

        // 检查是否已经登陆
        if (UserAuthInfo.getUserAuthInfo() != null){
            // The store is set before the request so that page one is fetched for the current
            // user.
            mViewModel.mStore = UserAuthInfo.getUserAuthInfo().xUserId
            mViewModel.getData(true)
            // Any of the three observers dismisses this dialog when a result arrives.
            showProgressDialog("正在请求",true)
            mDataBind.relativeEmptyLogin.visibility = View.GONE
            mDataBind.refreshLayout.visibility = View.VISIBLE
        } else {
            mDataBind.relativeEmptyLogin.visibility = View.VISIBLE
            mDataBind.refreshLayout.visibility = View.GONE
        }
    }

    private fun observeData() {
        mViewModel.materielOrderList.observe(this, Observer {
            dismissProgressDialog()
            // Clears the empty view that an earlier first-page error may have shown.
            mDataBind.linearEmptyView.visibility = View.GONE
            // Page 1 replaces the list and ends the pull-down animation. Any later page, such as
            // pageIndex 2, is appended and ends the load-more animation.
            if (mViewModel.pageIndex == 1){
                materielOrderAdapter.setNewData(it)
                mDataBind.refreshLayout.finishRefreshing()
            } else {
                materielOrderAdapter.addData(it)
                mDataBind.refreshLayout.finishLoadmore()
            }
        })

        mViewModel.error.observe(this, Observer {
            dismissProgressDialog()
            // A first-page failure leaves the list empty. A later-page failure is reported as
            // having no more data.
            if (mViewModel.pageIndex == 1){
                mDataBind.refreshLayout.finishRefreshing()
                mDataBind.linearEmptyView.visibility = View.VISIBLE
            } else {
                Toasty.normal(mActivity,"没有更多数据").show()
                mDataBind.refreshLayout.finishLoadmore()
            }
        })

        // Shows the view model's text messages, including the results of confirm and cancel
        // requests.
        mViewModel.msg.observe(this, Observer {
            dismissProgressDialog()
            Toasty.normal(mActivity,it).show()
        })
    }

    // 初始化界面事件
    private fun initView() {
        mDataBind.refreshLayout.apply {
            setOnRefreshListener(object :RefreshListenerAdapter(){
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    mViewModel.getData(true)
                }
                override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                    mViewModel.getData(false)
                }
            })
        }



        mDataBind.listOrderView.apply {
            layoutManager = LinearLayoutManager(mActivity)
            setHasFixedSize(true)
            // Spacing of 16dp is converted to pixels for the current screen density.
            addItemDecoration(SpaceItemDecoration(getDp(16), getDp(16)))
            adapter = materielOrderAdapter
        }

        // 按钮点击事件
        materielOrderAdapter.setOnStateClickListener(object : MaterielOrderAdapter.OnStateClickListener{
            override fun onStateClick(item: MaterielOrderBean) {
                MaterielOrderSureDialog(mActivity,object : MaterielOrderSureDialog.DialogClickListener{
                    // Confirming sends the fixed value "3" with the order id. Declining opens the
                    // reason dialog, and the reason typed there is sent in the same field.
                    override fun actionConfirm(confirmed: Boolean) {
                        if (confirmed){
                            mViewModel.materielOrderConfirmed(OrderConfirmBean("3",item.id))
                        } else {
                            MaterielReasonDialog(mActivity,object : MaterielReasonDialog.DialogClickListener{
                                override fun actionConfirm(reason: String) {
                                    mViewModel.materielOrderConfirmed(OrderConfirmBean(reason,item.id))
                                }
                            }).show()
                        }
                    }
                }).show()
            }

            override fun onCancelClick(item: MaterielOrderBean) {
                NotationDialog(mActivity,object : NotationDialog.DialogClickListener{
                    override fun actionConfirm() {
                        // The progress dialog appears only after the user agrees, and it closes
                        // when an observer receives the result.
                        showProgressDialog("正在请求",true)
                        mViewModel.materielOrderCancel(item.id)
                    }

                }).apply {
                    // Sets the title, the message and the labels of the two buttons.
                    initViews("提示", "是否取消订单", "是", "否")
                }.show()
            }
        })



        // 隐藏下单按钮
        mDataBind.tvConfirmOrder.visibility = View.GONE
    }



    // dp 转 px
    fun getDp(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), mActivity.resources.displayMetrics).toInt()

}
