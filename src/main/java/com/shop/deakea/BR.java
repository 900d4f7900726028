package com.shop.deakea;

/**
 * Ids of the data-binding variables, as setVariable and notifyPropertyChanged take them; 0 stands
 * for every property. reasonBean (5) and orderBean (7) keep the values their committed bindings
 * use.
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int itemClick = 2;

  public static final int materielBean = 3;

  public static final int materielChild = 4;

  public static final int reasonBean = 5;

  public static final int materielOrderBean = 6;

  public static final int orderBean = 7;

  public static final int vm = 8;
}
