package com.shop.deakea.food.presenter;

import com.shop.deakea.food.bean.FoodsInfo;
import com.shop.deakea.food.bean.params.FoodsLowerParams;

import java.util.List;

/**
 * Results come back to the view through IFoodManagerView callbacks, not as return values.
 */
public interface FoodManagerPresenter {
    /**
     * 获取餐品及分类
     * @param store_id
     */
    void getAllClassifies(String store_id);

    /**
     * 获取餐品
     * @param id
     * @param classify
     */
    void getFoodByClassify(String id,String classify);

    /**
     * 获取分类列表
     * @return
     */
    List<FoodsInfo> getAllClassifiesData();

    /**
     * 上下架商品
     * @param params
     */
    void lowerFoods(FoodsLowerParams params);
}
