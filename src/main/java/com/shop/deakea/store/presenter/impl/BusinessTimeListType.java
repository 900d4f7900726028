package com.shop.deakea.store.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.shop.deakea.store.bean.BusinessTimeInfo;

import java.util.List;

// Gson 解析营业时间列表所用的类型
class BusinessTimeListType extends TypeToken<List<BusinessTimeInfo>> {
}
