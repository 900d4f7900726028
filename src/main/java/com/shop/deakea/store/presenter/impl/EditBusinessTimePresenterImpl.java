/*
 * Sends business time edit and delete requests and reports each result to the view as a success
 * flag and a message. Both calls pass this presenter as the callback, so the request code is what
 * tells onSuccess and onFail which view method to call. Results with any other code are ignored.
 */
package com.shop.deakea.store.presenter.impl;

import android.content.Context;

import com.shop.deakea.common.BasePresenter;
import com.shop.deakea.network.ApiDataFactory;
import com.shop.deakea.store.bean.BusinessTimeInfo;
import com.shop.deakea.store.presenter.EditBusinessTimePresenter;
import com.shop.deakea.store.view.IEditBusinessTimeView;

public class EditBusinessTimePresenterImpl extends BasePresenter<IEditBusinessTimeView> implements EditBusinessTimePresenter {

    /**
     * The two codes only need to differ from each other, because each request here names this
     * presenter as the one receiving its result.
     */
    private static final int EDIT_TIME_CODE = 101;
    private static final int DELETE_TIME_CODE = 102;

    public EditBusinessTimePresenterImpl(Context context, IEditBusinessTimeView iView) {
        super(context, iView);
    }

    @Override
    public void editStoreBusinessTime(BusinessTimeInfo timeInfo) {
        ApiDataFactory.editStoreBusinessTime(EDIT_TIME_CODE, timeInfo, this);
    }

    @Override
    public void deleteStoreBusinessTime(String timeId) {
        ApiDataFactory.deleteStoreBusinessTime(DELETE_TIME_CODE, timeId, this);
    }

    @Override
    public void onSuccess(int requestCode, Object o) {
        super.onSuccess(requestCode, o);
        // The response body is not read; a success carries an empty message.
        if (requestCode == EDIT_TIME_CODE) {
            view.onEditBusinessResult(true, "");
        } else if (requestCode == DELETE_TIME_CODE) {
            view.onDeleteBusinessResult(true, "");
        }
    }

    @Override
    public void onFail(int requestCode, int apiCode, String errorMessage) {
        super.onFail(requestCode, apiCode, errorMessage);
        // The server's error message is handed to the view unchanged.
        if (requestCode == EDIT_TIME_CODE) {
            view.onEditBusinessResult(false, errorMessage);
        } else if (requestCode == DELETE_TIME_CODE) {
            view.onDeleteBusinessResult(false, errorMessage);
        }
    }

}
