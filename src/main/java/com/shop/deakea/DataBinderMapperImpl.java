package com.shop.deakea;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shop.deakea.databinding.ActivityTabViewpagerBindingImpl;
import com.shop.deakea.databinding.CouponDetailLayoutBindingImpl;
import com.shop.deakea.databinding.DialogItemMaterielReasonBindingImpl;
import com.shop.deakea.databinding.FragmentStoreAroundBindingImpl;
import com.shop.deakea.databinding.ItemAroundOrderLayoutBindingImpl;
import com.shop.deakea.databinding.ItemMaterielChildBindingImpl;
import com.shop.deakea.databinding.ItemMaterielOrderBindingImpl;
import com.shop.deakea.databinding.ItemMaterielPurchasingBindingImpl;
import com.shop.deakea.databinding.LayoutProcessDeliveryInfoItemBindingImpl;
import com.shop.deakea.databinding.RecycleAroundOrderLayoutBindingImpl;
import com.shop.deakea.databinding.RecycleNoTitlebarBindingImpl;

/**
 * Maps each data-binding layout of the app to its generated binding. The root view of the layout
 * must carry the tag "layout/<layout name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String[] LAYOUT_NAMES = {
      "activity_tab_viewpager", "coupon_detail_layout", "dialog_item_materiel_reason",
      "fragment_store_around", "item_around_order_layout", "item_materiel_child",
      "item_materiel_order", "item_materiel_purchasing", "layout_process_delivery_info_item",
      "recycle_around_order_layout", "recycle_no_titlebar"};

  private static final int[] LAYOUT_IDS = {
      R.layout.activity_tab_viewpager, R.layout.coupon_detail_layout,
      R.layout.dialog_item_materiel_reason, R.layout.fragment_store_around,
      R.layout.item_around_order_layout, R.layout.item_materiel_child,
      R.layout.item_materiel_order, R.layout.item_materiel_purchasing,
      R.layout.layout_process_delivery_info_item, R.layout.recycle_around_order_layout,
      R.layout.recycle_no_titlebar};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int index = indexOf(layoutId);
    if (index < 0) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!("layout/" + LAYOUT_NAMES[index] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[index] + " is invalid. Received: " + tag);
    }
    switch (index) {
      case 0: return new ActivityTabViewpagerBindingImpl(component, view);
      case 1: return new CouponDetailLayoutBindingImpl(component, view);
      case 2: return new DialogItemMaterielReasonBindingImpl(component, view);
      case 3: return new FragmentStoreAroundBindingImpl(component, view);
      case 4: return new ItemAroundOrderLayoutBindingImpl(component, view);
      case 5: return new ItemMaterielChildBindingImpl(component, view);
      case 6: return new ItemMaterielOrderBindingImpl(component, view);
      case 7: return new ItemMaterielPurchasingBindingImpl(component, view);
      case 8: return new LayoutProcessDeliveryInfoItemBindingImpl(component, view);
      case 9: return new RecycleAroundOrderLayoutBindingImpl(component, view);
      default: return new RecycleNoTitlebarBindingImpl(component, view);
    }
  }

  private static int indexOf(int layoutId) {
    for (int i = 0; i < LAYOUT_IDS.length; i++) {
      if (LAYOUT_IDS[i] == layoutId) {
        return i;
      }
    }
    return -1;
  }
}
