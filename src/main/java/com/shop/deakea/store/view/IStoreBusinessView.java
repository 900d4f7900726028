package com.shop.deakea.store.view;

import com.shop.deakea.store.adapter.BusinessTimeAdapter;

public interface IStoreBusinessView {
    void setBusinessTimeAdapter(BusinessTimeAdapter businessTimeAdapter);
}
