/*
 * Runs a store's goods screen: a horizontal row of categories above a list of items, each item
 * with a button that takes it offline or puts it online. On creation it asks the presenter for
 * every category of the logged-in user's store. When setDefaultClassify is called, it records that
 * category and loads its items, and the adapters arrive through setFoodClassifyAdapter and
 * setFoodAdapter. Tapping an item's button stores that item and its state in fields, asks for
 * confirmation and sends the change. onLowerFoodResult then reads those fields to pick its message
 * and flip the matching row in place, without reloading.
 */
package com.shop.deakea.food;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.food.adapter.FoodAdapter;
import com.shop.deakea.food.adapter.FoodClassifyAdapter;
import com.shop.deakea.food.bean.FoodListInfo;
import com.shop.deakea.food.bean.FoodsInfo;
import com.shop.deakea.food.bean.params.FoodsLowerParams;
import com.shop.deakea.food.presenter.FoodManagerPresenter;
import com.shop.deakea.food.presenter.impl.FoodManagerPresenterImpl;
import com.shop.deakea.food.view.IFoodManagerView;
import com.shop.deakea.login.UserAuthInfo;
import com.shop.deakea.widget.ApplyMsgDialog;
import com.shop.deakea.widget.ScrollRecyclerView;

import java.util.List;

public class FoodManagerActivity extends BaseActivity implements IFoodManagerView,
        FoodClassifyAdapter.OnClassifyItemClickListener, FoodAdapter.OnItemClickListener {

    @BindView(R.id.food_recycle_view)
    ScrollRecyclerView mClassifyRecyclerView;
    @BindView(R.id.food_list_view)
    ListView mFoodListView;
    @BindView(R.id.swipe_view)
    SwipeRefreshLayout mRefreshLayout;

    private FoodManagerPresenter mFoodPresenter;
    /**
     * State of the item whose button was last tapped, read in onLowerFoodResult; true means it was
     * online, so the request takes it offline.
     */
    private boolean isOnline;
    private String mStore;
    /**
     * Overwritten on each tap, so a result is applied to the most recently tapped item.
     */
    private FoodListInfo mFoodListInfo;

    /**
     * Starts empty, so a pull-to-refresh before any category is set requests items with an empty
     * category id.
     */
    private String mClassify = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_food, true);
        initStatusBarColor();
        ButterKnife.bind(this);
        initToolBar(true);
        mTitle.setText("商品管理");
        // The activity serves as both the context and the view that receives the presenter's
        // callbacks.
        mFoodPresenter = new FoodManagerPresenterImpl(this, this);
        // Store id sent with every category and item request made from this screen.
        mStore = UserAuthInfo.getUserAuthInfo().getXUserId();
        mFoodPresenter.getAllClassifies(mStore);
        initViews();

    }

    private void initViews() {
        // One span in horizontal orientation lays the categories out as a single row that scrolls
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mClassifyRecyclerView.setLayoutManager(gridLayoutManager);
        // Refresh reloads the category in mClassify; onLoadFinished stops the spinner.
        mRefreshLayout.setOnRefreshListener(
                () -> mFoodPresenter.getFoodByClassify(mStore, mClassify));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setFoodClassifyAdapter(FoodClassifyAdapter adapter) {
        mClassifyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setFoodAdapter(FoodAdapter foodAdapter) {
        foodAdapter.setOnItemClickListener(this);
        mFoodListView.setAdapter(foodAdapter);
    }

    @Override
    public void onLowerFoodResult(boolean result, String msg) {
        dismissProgressDialog();
        if (result) {
            if (isOnline) {
                showSuccess("商品下架成功");
            } else {
                showSuccess("商品上架成功");
            }
            // Reads the adapter back from the list view, so setFoodAdapter must have run before
            // any result arrives.
            FoodAdapter adapter = (FoodAdapter) mFoodListView.getAdapter();
            List<FoodListInfo> foodInfoList = adapter.getFoodList();
            if (foodInfoList.size() > 0) {
                for (FoodListInfo info : foodInfoList) {
                    // Every row with the tapped id gets the opposite state; for example, an online
                    // item (isOnline true) becomes false and its button then shows 上架.
                    if (info.getId().equals(mFoodListInfo.getId())) {
                        info.setState(!isOnline);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            showWarning(msg);
        }
    }

    @Override
    public void setDefaultClassify(FoodsInfo foodsInfo) {
        // Recorded so that later refreshes reload this same category.
        mClassify = foodsInfo.getId();
        mFoodPresenter.getFoodByClassify(mStore, mClassify);

    }

    @Override
    public void onLoadFinished() {
        mRefreshLayout.setRefreshing(false);
    }


    @Override
    public void classifyItemClick(View view, int position) {
        FoodClassifyAdapter adapter = (FoodClassifyAdapter) mClassifyRecyclerView.getAdapter();
        // The checked flags are set on the presenter's list, so the highlight changes only if the
        // adapter shows those same objects.
        List<FoodsInfo> classifyData = mFoodPresenter.getAllClassifiesData();
        FoodsInfo foodsInfo = classifyData.get(position);
        mClassify = foodsInfo.getId();
        mFoodPresenter.getFoodByClassify(mStore, foodsInfo.getId());

        // Leaves exactly one category checked, the tapped one, which onBindViewHolder draws as
        // selected.
        for (int i = 0; i < classifyData.size(); i++) {
            if (position == i) {
                classifyData.get(i).setChecked(true);
            } else {
                classifyData.get(i).setChecked(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onLowerItemClick(FoodListInfo info) {
        isOnline = info.isState();
        mFoodListInfo = info;
        if (isOnline) {
            showDialog("是否要下架该商品？", "正在下架", info);
        } else {
            showDialog("是否要上架该商品？", "正在上架", info);
        }

    }

    private void showDialog(String text, String msg, FoodListInfo info) {
        ApplyMsgDialog dialog = new ApplyMsgDialog(this, new ApplyMsgDialog.DialogClickListener() {
            @Override
            public void actionConfirm() {
                showProgressDialog(msg, true);
                FoodsLowerParams foodsLowerParams = new FoodsLowerParams();
                foodsLowerParams.setId(info.getId());
                // Sends the opposite of the current state: an online item sends false to take it
                // down, and an offline item sends true.
                foodsLowerParams.setOnline(!info.isState());
                mFoodPresenter.lowerFoods(foodsLowerParams);
            }

            // Cancelling sends nothing; isOnline and mFoodListInfo keep the tapped item until the
            // next tap.
            @Override
            public void actionCancel() {

            }
        });
        dialog.initViews("提示", text, "是", "否");
        dialog.show();

    }

}
