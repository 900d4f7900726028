/*
 * Carries an Alipay user's profile (avatar, nickname, city, province, delivery and ids) as a
 * Lombok @Data bean with generated getters, setters, equals, hashCode and toString.
 */
package com.shop.deakea.form.bean;

import lombok.Data;

@Data
public class AlipayUserInfo {
    /**
     * 头像
     */
    private String avatar;
    /**
     * 城市
     */
    private String city;
    /**
     * 快递
     */
    private String delivery;
    private String id;

    /**
     * 用户名
     */
    private String nickName;
    /**
     * 省
     */
    private String province;
    private String provinuserIdce;
    /**
     * 用户id
     */
    private String userId;
}
