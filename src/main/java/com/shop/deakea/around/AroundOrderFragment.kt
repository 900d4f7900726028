/*
 * Shows one tab's list of orders, with the order state chosen from the "position" argument, and
 * pages them through AroundOrderListViewModel. onCreateView inflates the binding and wires the
 * list and pull-to-refresh, onViewCreated creates the view model and registers observers, and
 * onResume then starts a first-page load, so mViewModel must exist before the fragment resumes.
 * Results, errors and messages come back only through the observers, which use the view model's
 * pageIndex to decide whether to replace or append rows. Without a logged-in user the list is
 * hidden and a login placeholder is shown instead.
 */
package com.shop.deakea.around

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
import com.shop.deakea.around.adapter.AroundOrderAdapter
import com.shop.deakea.around.viewmodel.AroundOrderListViewModel
import com.shop.deakea.base.BaseFragment
import com.shop.deakea.databinding.RecycleAroundOrderLayoutBinding
import com.shop.deakea.login.UserAuthInfo
import com.shop.deakea.materiel.SpaceItemDecoration
import com.shop.deakea.util.toStartActivity

import es.dmoral.toasty.Toasty

class AroundOrderFragment : BaseFragment() {
    lateinit var mDataBind: RecycleAroundOrderLayoutBinding
    private val aroundOrderAdapter: AroundOrderAdapter by lazy {
        // Starts empty; its state is set later in observeData, and rows arrive only through
        // setNewData or addData.
        AroundOrderAdapter(mutableListOf(), mActivity, "")
    }
    lateinit var mViewModel: AroundOrderListViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mDataBind = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.recycle_around_order_layout, container, false
        )
        // The listeners set up here call mViewModel only when the user pulls, which is after
        // onViewCreated has created it.
        initView()
        return mDataBind.root

    }

    companion object {
        /**
         * The position string is read back in observeData, where "0", "1" and "2" each select an
         * order state.
         */
        fun newInstance(position: String): AroundOrderFragment {
            val fragment = AroundOrderFragment()
            val bundle = Bundle()
            bundle.putString("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again for the same fragment keeps the observers registered the first time:
        // registering more would handle each result again and hand them the last one once more.
        if (::mViewModel.isInitialized) return
        // Scoped to the fragment rather than its view, so the same instance and its paging survive
        // a view being rebuilt.
        mViewModel = ViewModelProvider(this).get(AroundOrderListViewModel::class.java)
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (UserAuthInfo.getUserAuthInfo() != null) {
            val xUserId = UserAuthInfo.getUserAuthInfo().xUserId
            // The store id is set before the request so the load runs for the current user; a true
            // argument is what a pull-to-refresh also passes.
            mViewModel.mStore = xUserId
            mViewModel.getData(true)
            showProgressDialog("正在请求", true)
            mDataBind.relativeEmptyLogin.visibility = View.GONE
            mDataBind.refreshLayout.visibility = View.VISIBLE
        } else {
            mDataBind.relativeEmptyLogin.visibility = View.VISIBLE
            mDataBind.refreshLayout.visibility = View.GONE
        }
    }

    private fun observeData() {
        arguments?.let {
            val string = it.getString("position")
            // Tab position maps to the order state; unknown positions fall back to "PAID"
            var state: String = when (string) {
                "0" -> "PAID"
                "1" -> "CLOSE_END"
                "2" -> "HAVE_EXPIRED"
                else -> {
                    "PAID"
                }
            }
            mViewModel.state.set(state)
            aroundOrderAdapter.state = state
        }
        mViewModel.orderBeanList.observe(this, Observer {
            dismissProgressDialog()
            mDataBind.linearEmptyView.visibility = View.GONE
            // A first page replaces all rows and ends the refresh animation; any later page, say
            // page 2, is appended and ends the load-more animation.
            if (mViewModel.pageIndex == 1) {
                aroundOrderAdapter.setNewData(it)
                mDataBind.refreshLayout.finishRefreshing()
            } else {
                aroundOrderAdapter.addData(it)
                mDataBind.refreshLayout.finishLoadmore()
            }
        })
        mViewModel.error.observe(this, Observer {
            dismissProgressDialog()
            // A failed first page means nothing to show, so the empty view appears; a failure on a
            // later page is reported as no more data and leaves the existing rows in place.
            if (mViewModel.pageIndex == 1) {
                mDataBind.refreshLayout.finishRefreshing()
                mDataBind.linearEmptyView.visibility = View.VISIBLE
            } else {
                Toasty.normal(mActivity, "没有更多数据").show()
                mDataBind.refreshLayout.finishLoadmore()
            }
        })
        // Messages from the view model are shown as toasts as they are, with no paging logic.
        mViewModel.msg.observe(this, Observer {
            Toasty.normal(mActivity, it).show()
        })
    }

    private fun initView() {
        mDataBind.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mViewModel.getData(true)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mViewModel.getData(false)
            }
        })
        mDataBind.listOrderView.layoutManager = LinearLayoutManager(mActivity)
        // The list's size does not depend on its contents, so adapter changes need not re-measure
        // the RecyclerView.
        mDataBind.listOrderView.setHasFixedSize(true)
        mDataBind.listOrderView.addItemDecoration(
            SpaceItemDecoration(
                getDp(16), getDp(16)
            )
        )
        mDataBind.listOrderView.adapter = aroundOrderAdapter
        // Opens the detail screen with the tapped order's orderNo passed under the "id" key.
        aroundOrderAdapter.setItemClick { bean, _ ->
            val id = bean.orderNo
            val bundle = Bundle()
            bundle.putString("id", id)
            toStartActivity(AroundOrderDetailActivity::class.java, bundle)
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 16 dp at density 2.0 gives 32
     * px, and at 1.5 gives 24 px.
     */
    fun getDp(dp: Int): Int {
        val r = mActivity.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            r.displayMetrics
        ).toInt()
    }
}
