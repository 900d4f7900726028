/*
 * Holds a parsed version-check result: update URL, release notes, and flags for a newer version
 * and a forced update.
 */
package com.shop.deakea.version.bean;

import lombok.Data;

/**
 *     desc   : 更新版本信息
 *
 */
@Data
public class VersionInfo {

    private String appType;
    private String appVersion;
    private String createTime;
    private String deviceType;
    private boolean forceUpdate;
    private boolean newVersion;
    private String upUrl;
    private String upContent;

}
