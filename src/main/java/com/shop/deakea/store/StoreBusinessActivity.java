package com.shop.deakea.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.example.commonlibrary.util.NoFastClickUtils;
import com.shop.deakea.R;
import com.shop.deakea.base.BaseActivity;
import com.shop.deakea.store.adapter.BusinessTimeAdapter;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.store.presenter.StoreBusinessPresenter;
import com.shop.deakea.store.presenter.impl.StoreBusinessPresenterImpl;
import com.shop.deakea.store.view.IStoreBusinessView;

/**
 * The store's business-hours list: a tap opens an entry to edit or delete, and the button adds one.
 * The list reloads on every resume, so it shows what the edit screen saved.
 */
public class StoreBusinessActivity extends BaseActivity implements IStoreBusinessView {

    private ListView mListBusinessTime;
    private StoreBusinessPresenter mStoreBusinessPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_business, true);
        initStatusBarColor();
        initToolBar(true);
        mTitle.setText("营业时间");
        // This view must be found before the presenter is built, because its constructor calls
        // setBusinessTimeAdapter.
        mListBusinessTime = findViewById(R.id.list_business_time);
        mListBusinessTime.setEmptyView(findViewById(R.id.text_business_empty));
        mListBusinessTime.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, StoreBusinessEditActivity.class);
            // The cast selects the putExtra overload, so BusinessTimeInfo has to be Parcelable or
            // Serializable.
            intent.putExtra("businessTimeInfo", (BusinessTimeInfo) parent.getItemAtPosition(position));
            startActivity(intent);
        });
        findViewById(R.id.text_add_business).setOnClickListener(v -> {
            if (NoFastClickUtils.isFastClick()) {
                // The edit screen is opened without the "businessTimeInfo" extra, unlike when an
                // item is tapped.
                startActivity(new Intent(this, StoreBusinessEditActivity.class));
            }
        });
        // The presenter hands over the list adapter from its constructor.
        mStoreBusinessPresenter = new StoreBusinessPresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first show, so onCreate does not load the list itself.
        mStoreBusinessPresenter.getBusinessTime();
    }

    @Override
    public void setBusinessTimeAdapter(BusinessTimeAdapter businessTimeAdapter) {
        mListBusinessTime.setAdapter(businessTimeAdapter);
    }
}
