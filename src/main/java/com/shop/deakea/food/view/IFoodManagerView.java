package com.shop.deakea.food.view;

import com.shop.deakea.food.adapter.FoodAdapter;
import com.shop.deakea.food.adapter.FoodClassifyAdapter;
import com.shop.deakea.food.bean.FoodsInfo;

/**
 * Methods are called on the main thread after each presenter response.
 */
public interface IFoodManagerView {
    /**
     * 设置餐品adapter
     * @param foodAdapter
     */
    void setFoodAdapter(FoodAdapter foodAdapter);

    /**
     * 设置分类item
     * @param foodClassifyAdapter
     */
    void setFoodClassifyAdapter(FoodClassifyAdapter foodClassifyAdapter);

    /**
     * 设置默认item
     * @param foodsInfo
     */
    void setDefaultClassify(FoodsInfo foodsInfo);

    /**
     * 隐藏加载动画
     */
    void onLoadFinished();

    /**
     * 商品上下架
     * @param result
     * @param msg
     */
    void onLowerFoodResult(boolean result,String msg);
}
