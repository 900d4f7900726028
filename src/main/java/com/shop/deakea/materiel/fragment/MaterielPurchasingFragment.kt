/*
 * Shows a list of purchasable materials, reloads it whenever the fragment resumes with a logged-in
 * user, and submits an order for the single checked item. The binding is inflated and wired in
 * onCreateView. The view model is taken from the host activity in onViewCreated, so the listeners
 * set in initView depend on that later step having run before they fire. The view model's LiveData
 * feeds the observers, which choose by pageIndex whether to replace or append rows, and every
 * observer closes the progress dialog opened before each request.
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
import com.example.commonlibrary.util.NoFastClickUtils
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.shop.deakea.R
import com.shop.deakea.base.BaseFragment
import com.shop.deakea.databinding.RecycleNoTitlebarBinding
import com.shop.deakea.login.UserAuthInfo
import com.shop.deakea.materiel.MaterielBean
import com.shop.deakea.materiel.MaterielPurchasingActivity
import com.shop.deakea.materiel.PurchasingSubmitBean
import com.shop.deakea.materiel.SpaceItemDecoration
import com.shop.deakea.materiel.adapter.MaterielPurchasingAdapter
import com.shop.deakea.materiel.viewmodel.MaterielPurchasingViewModel
import es.dmoral.toasty.Toasty

class MaterielPurchasingFragment : BaseFragment() {

    /**
     * Created once per fragment instance, so a view inflated again reattaches the same adapter
     * with its existing rows.
     */
    private val materielAdapter by lazy {
        MaterielPurchasingAdapter(mutableListOf())
    }

    /**
     * Converts density-independent pixels to pixels and truncates the result, for example 16 dp at
     * density 2.0 gives 32 px, and at density 1.5 gives 24 px.
     */
    fun getDp(dp: Int): Int {
        val r = mActivity.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            r.displayMetrics
        ).toInt()
    }

    lateinit var mDataBind: RecycleNoTitlebarBinding
    lateinit var mViewModel: MaterielPurchasingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            mDataBind = DataBindingUtil.inflate(layoutInflater,R.layout.recycle_no_titlebar,container,false)
        initView()
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view made again for the same fragment keeps the observers registered the first time:
        // registering more would handle each result again and hand them the last one once more.
        if (::mViewModel.isInitialized) return
        // Scoped to the host activity, so the fragment shares one view model with it; an
        // unattached fragment throws here.
        mViewModel = activity?.run{
            ViewModelProvider(this).get(MaterielPurchasingViewModel::class.java)
        } ?: throw NullPointerException()
        observeData()
    }

    private fun observeData() {
        mViewModel.materielBeanList.observe(this,object :Observer<List<MaterielBean>>{
            override fun onChanged(t: List<MaterielBean>) {
                dismissProgressDialog()
                mDataBind.linearEmptyView.visibility = View.GONE
                // Page 1 replaces all rows and ends the pull-to-refresh animation, while any later
                // page appends rows and ends the load-more animation.
                if(mViewModel.pageIndex == 1){
                    materielAdapter.setNewData(t)
                    mDataBind.refreshLayout.finishRefreshing()
                }else{
                    materielAdapter.addData(t)
                    mDataBind.refreshLayout.finishLoadmore()
                }
            }
        })
        mViewModel.error.observe(this,object :Observer<String>{
            override fun onChanged(t: String) {
                dismissProgressDialog()
                // A failure on page 1 leaves the empty view showing, while a failure on a later
                // page is reported as "no more data".
                if(mViewModel.pageIndex == 1){
                    mDataBind.refreshLayout.finishRefreshing()
                    mDataBind.linearEmptyView.visibility = View.VISIBLE
                }else {
                    Toasty.normal(mActivity, "没有更多数据").show()
                    mDataBind.refreshLayout.finishLoadmore()
                }
            }
        })
        mViewModel.msg.observe(this,object :Observer<String>{
            override fun onChanged(t: String?) {
                Toasty.normal(mActivity, t).show()
                dismissProgressDialog()
                // Only the exact success text "下单成功" switches the host activity with
                // setChecked(1); any other message is just shown as a toast.
                if(t == "下单成功" && mActivity is MaterielPurchasingActivity){
                    (mActivity as MaterielPurchasingActivity).setChecked(1);
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The store id must be set before getData so the request uses the current user; it runs on
        // every resume, so returning to the screen always reloads page 1.
        if(UserAuthInfo.getUserAuthInfo() != null){
            mViewModel.mStore = UserAuthInfo.getUserAuthInfo().xUserId
            mViewModel.getData(true)
            showProgressDialog("正在请求",true)
            mDataBind.relativeEmptyLogin.visibility = View.GONE
            mDataBind.refreshLayout.visibility = View.VISIBLE
        }else{
            mDataBind.relativeEmptyLogin.visibility = View.VISIBLE
            mDataBind.refreshLayout.visibility = View.GONE
        }
    }

    private fun initView() {
        mDataBind.refreshLayout.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mViewModel.getData(true)
            }
        })
        // Load-more is turned off here, so the swipe gestures only request data through
        // pull-to-refresh.
        mDataBind.refreshLayout.setEnableLoadmore(false)
        mDataBind.listOrderView.layoutManager = LinearLayoutManager(mActivity)
        mDataBind.listOrderView.setHasFixedSize(true)
        mDataBind.listOrderView.addItemDecoration(SpaceItemDecoration(getDp(16),getDp(16)))
        mDataBind.listOrderView.adapter = materielAdapter
        mDataBind.tvConfirmOrder.setOnClickListener {
            // The order is handled only when isFastClick returns true.
            if (NoFastClickUtils.isFastClick()) {
                // Nothing checked gives null; a checked item with quantity 0 is rejected before
                // any request is sent.
                val checkedChild = materielAdapter.getCheckedBean()
                if (checkedChild == null) {
                    Toasty.normal(mActivity, "还未选择任何物料").show()
                } else if (checkedChild.num == 0) {
                    Toasty.normal(mActivity, "物料不能为0").show()
                } else {
                    val purchasingSubmitBean =
                        PurchasingSubmitBean()
                    purchasingSubmitBean.amount = checkedChild.num
                    purchasingSubmitBean.materielId = checkedChild.id
                    purchasingSubmitBean.store = mViewModel.mStore
                    // This dialog is closed by the msg observer once submitOrder posts its result.
                    showProgressDialog("正在请求", true)
                    mViewModel.submitOrder(mActivity, purchasingSubmitBean)
                }
            }
        }
    }
}
