/*
 * Declares the calls that edit a business time entry or delete one by id.
 */
package com.shop.deakea.store.presenter;

import com.shop.deakea.store.bean.BusinessTimeInfo;

public interface EditBusinessTimePresenter {
    // 修改营业时间
    void editStoreBusinessTime(BusinessTimeInfo timeInfo);

    // 删除营业时间
    void deleteStoreBusinessTime(String timeId);

}
