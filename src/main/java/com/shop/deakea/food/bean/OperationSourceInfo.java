package com.shop.deakea.food.bean;

import lombok.Data;
import lombok.ToString;

/**
 * function: 操作源信息
 */
@Data
@ToString
public class OperationSourceInfo {
    /**
     * content String 文本编辑类型 编辑的文本内容
     * pic_url String 图片类型 图片地址
     * scheme String 跳转链接类型 链接
     * sequence int 顺序值
     * type int 类型 类型: 1:文本编辑; 2:图片; 3:跳转链接
     */
    private String content;
    /**
     * Field names keep the snake_case keys so Gson maps them without annotations; type selects
     * which of content, pic_url or scheme applies.
     */
    private String pic_url;
    private String scheme;
    private int sequence;
    private int type;
}
