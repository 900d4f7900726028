/*
 * Shows a store owner's home screen (store name, logo, open/closed switch, today's takings and
 * order count) and sends taps to login or to the store's other screens. Each resume re-reads the
 * login state and asks the activity-scoped AroundStoreViewModel for user data and today's
 * statistics. Observers on its LiveData then fill the views or reset them to a logged-out look.
 * Toggling the switch asks the ViewModel to change the selling state, except while an observer is
 * setting the switch itself. The scan button checks the camera permission, opens a QR capture
 * screen and turns a scanned value into an order-detail launch.
 */
package com.shop.deakea.around

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.activity.CaptureActivity
import com.shop.deakea.MyApplication
import com.shop.deakea.R
import com.shop.deakea.api.ApiCache
import com.shop.deakea.around.viewmodel.AroundStoreViewModel
import com.shop.deakea.base.BaseFragment
import com.shop.deakea.databinding.FragmentStoreAroundBinding
import com.shop.deakea.form.TakeMoneyBalanceActivity
import com.shop.deakea.home.bean.StoreParamsInfo
import com.shop.deakea.home.bean.TodayFormInfo
import com.shop.deakea.login.LoginActivity
import com.shop.deakea.login.UserAuthInfo
import com.shop.deakea.setting.SettingActivity
import com.shop.deakea.store.EditStoreActivity
import com.shop.deakea.util.DataUtil
import com.shop.deakea.util.PicUtil
import com.shop.deakea.util.setOnclickNoRepeat
import com.shop.deakea.util.toStartActivity
import com.shop.deakea.util.toast

/**
 * 周边商家
 */
class AroundStoreFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelStore, so it outlives this fragment's view and keeps its
     * LiveData values across view recreation.
     */
    lateinit var mViewModel: AroundStoreViewModel
    lateinit var mDataBind: FragmentStoreAroundBinding

    /**
     * Latest value from the storeParamsInfo observer; null while logged out or before data
     * arrives, which also keeps the settings screen from getting store extras.
     */
    private var mStoreParamsInfo: StoreParamsInfo? = null
    /**
     * Refreshed on every onResume; the swipe-refresh handler reads this cached value rather than
     * asking UserAuthInfo again.
     */
    private var mUserAuthInfo: UserAuthInfo? = null
    /** True while the store observer sets the business switch, so that showing it sends nothing. */
    private var mShowingStore = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        mDataBind = DataBindingUtil.inflate<FragmentStoreAroundBinding>(
            layoutInflater,
            R.layout.fragment_store_around, container, false
        )
        return mDataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // activity!! throws if the fragment is not attached when the view is created.
        mViewModel = ViewModelProvider(activity!!).get(AroundStoreViewModel::class.java)
        initView()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Read again on each resume so a login or logout on another screen shows up on return.
        mUserAuthInfo = UserAuthInfo.getUserAuthInfo()
        if (mUserAuthInfo != null) {
            // The progress dialog shown next is closed by whichever comes first, the
            // storeParamsInfo observer or the msg observer.
            mViewModel.getUserData(mUserAuthInfo?.xUserId!!)
            showProgressDialog("正在请求", true)
            mViewModel.statisticHome()
        } else {
            // No request is made; posting null drives the observer's else branch, which resets
            // every view to the logged-out look.
            mViewModel.storeParamsInfo.value = null
        }
    }

    private fun observeData() {
        /**
         * 请求 主页商家信息
         */
        mViewModel.storeParamsInfo.observe(viewLifecycleOwner, Observer<StoreParamsInfo> { paramsInfo ->
            dismissProgressDialog()
            // Must be set before the switch is assigned below, because the checked-change listener
            // runs synchronously during that assignment.
            mShowingStore = true
            mStoreParamsInfo = paramsInfo
            if (mStoreParamsInfo != null) {
                mDataBind.textStoreName.text = mStoreParamsInfo?.name
                // The switch mirrors the store's opening flag; the !! throws if opening is null.
                mDataBind.switchBusiness.isChecked = mStoreParamsInfo != null &&
                        mStoreParamsInfo?.opening!!
                // Image loading is skipped when no activity is attached, but the name and switch
                // are still updated.
                if (mActivity != null) {
                    PicUtil.loadBlurPic(mActivity!!, mStoreParamsInfo?.logo, mDataBind.imageBg)
                    PicUtil.loadCirclePic(mActivity!!, mStoreParamsInfo?.logo, mDataBind.imageLogo)
                }
                // Writes the store's phone field to ApiCache under "userTel" each time store data
                // arrives.
                ApiCache.getInstance().putString(
                    "userTel",
                    mStoreParamsInfo?.phone
                )
            } else {
                // The business switch's checked-change listener fires for programmatic changes
                // too; mShowingStore keeps these resets and the one above from sending them.
                mDataBind.switchBusiness.isChecked = false
                mDataBind.textStoreName.setText("注册/登录")
                mDataBind.textTodayFee.setText("0.00")
                mDataBind.textTodayOrder.setText("0")
                mDataBind.imageLogo.setImageResource(R.drawable.ic_default_user)
                mDataBind.imageBg.setImageResource(R.drawable.ic_me_bg)
            }
            // Cleared afterwards so only later user toggles reach switchSellState.
            mShowingStore = false
        })

        /**
         * 请求今日订单信息
         */
        mViewModel.todayFormInfo.observe(viewLifecycleOwner, Observer<TodayFormInfo> { todayFormInfo ->
            mDataBind.swipeView.isRefreshing = false
            if(todayFormInfo != null){
                mDataBind.textTodayFee.setText(DataUtil.formatPrice(todayFormInfo.money))
                mDataBind.textTodayOrder.setText(todayFormInfo.num.toString())
            }else{
                mDataBind.textTodayFee.setText("0.00")
                mDataBind.textTodayOrder.setText("0")
            }

        })
        /**
         * 收到消息后关闭加载框
         */
        mViewModel.msg.observe(
            viewLifecycleOwner, Observer<String> {
                // Any posted message, whatever its text, closes a dialog opened by onResume or by
                // the switch listener.
                dismissProgressDialog()
            })
    }

    private fun initView() {
        mDataBind.swipeView.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimaryDark
        )
        // A pull-to-refresh re-fetches only today's statistics, not store info; when logged out
        // the spinner is stopped at once, since no observer would stop it.
        mDataBind.swipeView.setOnRefreshListener {
            if (mUserAuthInfo != null) {
                mViewModel.statisticHome()
            }else{
                mDataBind.swipeView.isRefreshing = false
            }
        }
        /**
         * 营业开关
         */
        mDataBind.switchBusiness.setOnCheckedChangeListener { buttonView, isChecked ->
            if (mShowingStore) return@setOnCheckedChangeListener
            // Login is checked afresh here, not through mUserAuthInfo, so a logout since the last
            // resume is seen.
            if (UserAuthInfo.getUserAuthInfo() != null) {
                val content = if (isChecked) "正在打开" else "正在关闭"
                showProgressDialog(content, true)
                // The switch keeps the user's new position; it changes again only when
                // storeParamsInfo emits.
                mViewModel.switchSellState(isChecked)
            } else {
                mDataBind.swipeView.isRefreshing = false
            }
        }

        // One click handler for six views, chosen by view id; every branch except the store name
        // sends a logged-out user to LoginActivity first.
        setOnclickNoRepeat(
            mDataBind.relativeSetting, mDataBind.imageLogo, mDataBind.tvOrderList
            , mDataBind.tvScaner, mDataBind.tvTixian, mDataBind.textStoreName
        ){
            when (it.id) {
                // For a logged-in user a tap on the store name does nothing.
                R.id.text_store_name -> {
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    }
                }
                R.id.relative_setting -> { //设置
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    } else {
                        // storePhone comes from the telephone field (not the phone cached as
                        // userTel) and, like isPeriphery, is added only when store info has
                        // loaded.
                        val intent = Intent(MyApplication.getApplication(), SettingActivity::class.java)
                        intent.putExtra("userId", mUserAuthInfo?.xUserId)
                        if (mStoreParamsInfo != null) {
                            intent.putExtra(
                                "storePhone",
                                mStoreParamsInfo?.telephone
                            )
                            intent.putExtra("isPeriphery", true)
                        }
                        startActivity(intent)
                    }
                }
                R.id.tv_tixian -> {//提现
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    } else {
                        toStartActivity(TakeMoneyBalanceActivity::class.java)
                    }
                }
                R.id.tv_scaner -> {//扫码
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    } else {
                        startQrCode()
                    }
                }
                R.id.image_logo -> {
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    } else {
                        toStartActivity(EditStoreActivity::class.java)
                    }
                }
                R.id.tv_order_list -> {//订单
                    if (UserAuthInfo.getUserAuthInfo() == null) {
                        toStartActivity(LoginActivity::class.java)
                    } else {
                        toStartActivity(
                            AroundOrderlistActivity::class.java
                        )
                    }
                }
            }
        }
    }

    /**
     * Without the camera permission this only requests it under code 11003 and does not open the
     * scanner. The rationale toast shows only when shouldShowRequestPermissionRationale is true.
     */
    fun startQrCode() {
        if (ActivityCompat.checkSelfPermission(
                mActivity!!,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //提示用户开户权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    mActivity!!,
                    Manifest.permission.CAMERA
                )
            ) {
                Toast.makeText(mActivity!!, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT)
                    .show()
            }
            ActivityCompat.requestPermissions(
                mActivity!!,
                arrayOf(Manifest.permission.CAMERA)
                , 11003
            )
        } else {
            // Code 11002 is the one onActivityResult matches to read the scan result.
            startActivityForResult(
                Intent(mActivity, CaptureActivity::class.java),
                11002
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled scans are ignored without any message.
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            val bundle = data?.getExtras()
            if (bundle != null) {
                val result: String? = bundle.getString("qr_scan_result")
                if (result != null) {
                    if (result.contains("=")) {
                        // Takes everything after the first "=": "code=123" gives "123", and
                        // "a=b=c" gives "b=c".
                        val id = result.substring(result.indexOf("=") + 1)

                        // This new bundle shadows the result bundle for the rest of the branch; it
                        // carries the order id and action "scan" to AroundOrderDetailActivity.
                        val bundle = Bundle()
                        bundle.putString("id",id)
                        bundle.putString("action","scan")
                        toStartActivity(
                            AroundOrderDetailActivity::class.java,bundle)
                        // Returning here skips the invalid-coupon toast below.
                        return
                    }
                }
                // Shown when the result string is missing or has no "="; a result with no extras
                // bundle shows nothing.
                toast("优惠券无效")
            }

        }
    }

    companion object {
        /**
         * Sets an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): AroundStoreFragment {
            val fragment = AroundStoreFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
