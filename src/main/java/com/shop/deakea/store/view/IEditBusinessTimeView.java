package com.shop.deakea.store.view;

public interface IEditBusinessTimeView {
    void onEditBusinessResult(boolean isSuccess, String msg);

    void onDeleteBusinessResult(boolean isSuccess, String msg);
}
