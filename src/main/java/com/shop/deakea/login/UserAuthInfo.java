/*
 * Holds the authorization data kept for a logged-in user: the token strings, their lifetime in
 * expires_in, and the user, label, role, permission and store-type strings. getUserAuthInfo reads
 * the JSON stored under the "userAuthInfo" key in ApiCache and parses it with ApiCache.gson,
 * returning null when nothing is stored. equals and hashCode compare all thirteen fields by value,
 * reading them through the getters, and toString lists them in declaration order. The fields are
 * public and are also exposed through plain getters and setters.
 */
package com.shop.deakea.login;

import android.text.TextUtils;

import com.shop.deakea.api.ApiCache;

public class UserAuthInfo {
    /**
     * getUserAuthInfo fills these through ApiCache.gson by field name, so renaming a field changes
     * which JSON key it is read from unless that Gson instance maps names otherwise.
     */
    public String access_token;
    public String token_type;
    public String refresh_token;
    /**
     * Compared as a plain int in equals and folded in first by hashCode; a JSON object without
     * this key leaves it at 0.
     */
    public int expires_in;
    public String scope;
    public String jti;
    public String license;
    public String xUserId;
    public String xUserName;
    public String xLable;
    public String xUserRole;
    public String xUserPermission;
    /**
     * Starts as "" rather than null. Gson uses the implicit no-arg constructor, so JSON without
     * this key keeps "", while an explicit null in the JSON replaces it, and "" and null are
     * unequal in equals.
     */
    public String storeType = "";

    /**
     * equals asks the other object's canEqual about this one, so a subclass that overrides
     * canEqual can refuse to equal a plain UserAuthInfo and keep equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof UserAuthInfo;
    }

    /**
     * Compares expires_in first and then the twelve strings in declaration order, returning false
     * at the first difference.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof UserAuthInfo)) {
            return false;
        } else {
            UserAuthInfo other = (UserAuthInfo)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getExpires_in() != other.getExpires_in()) {
                return false;
            } else {
                String thisValue = this.getAccess_token();
                String otherValue = other.getAccess_token();
                // The null-safe check used for each string: two nulls match, null against a value
                // does not, and otherwise String.equals decides.
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getToken_type();
                otherValue = other.getToken_type();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getRefresh_token();
                otherValue = other.getRefresh_token();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getScope();
                otherValue = other.getScope();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getJti();
                otherValue = other.getJti();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getLicense();
                otherValue = other.getLicense();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getXUserId();
                otherValue = other.getXUserId();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getXUserName();
                otherValue = other.getXUserName();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getXLable();
                otherValue = other.getXLable();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getXUserRole();
                otherValue = other.getXUserRole();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getXUserPermission();
                otherValue = other.getXUserPermission();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                thisValue = this.getStoreType();
                otherValue = other.getStoreType();
                if (thisValue == null) {
                    if (otherValue != null) {
                        return false;
                    }
                } else if (!thisValue.equals(otherValue)) {
                    return false;
                }

                // Reached only when all thirteen fields matched.
                return true;
            }
        }
    }

    /**
     * Builds the hash field by field in the same order as equals: each step adds a field's hash
     * and then multiplies by 59, with a null field adding 43.
     */
    public int hashCode() {
        int result = this.getExpires_in();
        int sum = result + 59;
        // Example: expires_in 3600 gives (3600 + 59) * 59 = 215881; a null access_token adds 43 to
        // make 215924, which times 59 is 12739516, and so on through the remaining fields.
        result = sum * 59;
        String value = this.getAccess_token();
        int valueHash;
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getToken_type();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getRefresh_token();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getScope();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getJti();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getLicense();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getXUserId();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getXUserName();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getXLable();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getXUserRole();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getXUserPermission();
        if (value == null) {
            valueHash = 43;
        } else {
            valueHash = value.hashCode();
        }

        sum = result + valueHash;
        result = sum * 59;
        value = this.getStoreType();
        // The last field is added without a further multiply by 59; with the "" default,
        // String.hashCode contributes 0.
        valueHash = 43;
        if (value != null) {
            valueHash = value.hashCode();
        }

        // int arithmetic wraps on overflow, so the result may be negative; equal objects still
        // hash alike because equals and hashCode read the same fields.
        result += valueHash;
        return result;
    }

    /**
     * Setters only assign the field; nothing here writes the change back to ApiCache.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Accepts null, which replaces the "" default and then no longer equals an object that still
     * holds "".
     */
    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setXLable(String xLable) {
        this.xLable = xLable;
    }

    public void setXUserId(String xUserId) {
        this.xUserId = xUserId;
    }

    public void setXUserName(String xUserName) {
        this.xUserName = xUserName;
    }

    public void setXUserPermission(String xUserPermission) {
        this.xUserPermission = xUserPermission;
    }

    public void setXUserRole(String xUserRole) {
        this.xUserRole = xUserRole;
    }

    public String toString() {
        // Null fields print as "null" through string concatenation.
        return "UserAuthInfo(access_token=" + this.getAccess_token() + ", token_type=" + this.getToken_type() + ", refresh_token=" + this.getRefresh_token() + ", expires_in=" + this.getExpires_in() + ", scope=" + this.getScope() + ", jti=" + this.getJti() + ", license=" + this.getLicense() + ", xUserId=" + this.getXUserId() + ", xUserName=" + this.getXUserName() + ", xLable=" + this.getXLable() + ", xUserRole=" + this.getXUserRole() + ", xUserPermission=" + this.getXUserPermission() + ", storeType=" + this.getStoreType() + ")";
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public String getToken_type() {
        return this.token_type;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    public int getExpires_in() {
        return this.expires_in;
    }

    public String getScope() {
        return this.scope;
    }

    public String getJti() {
        return this.jti;
    }

    public String getLicense() {
        return this.license;
    }

    public String getXUserId() {
        return this.xUserId;
    }

    public String getXUserName() {
        return this.xUserName;
    }

    public String getXLable() {
        return this.xLable;
    }

    public String getXUserRole() {
        return this.xUserRole;
    }

    public String getXUserPermission() {
        return this.xUserPermission;
    }

    public String getStoreType() {
        return this.storeType;
    }

    /**
     * 获取用户信息
     */
    public static UserAuthInfo getUserAuthInfo() {
        // Null is returned when no JSON is stored under "userAuthInfo", so callers must check
        // before use.
        UserAuthInfo userAuthInfo = null;
        // The cache is read on every call, so each call parses a new object from whatever was
        // stored last.
        String authInfoJson = ApiCache.getInstance().getString("userAuthInfo");
        // A non-empty but malformed string makes Gson throw its unchecked JsonSyntaxException out
        // of this method, while the JSON literal null yields null.
        if (!TextUtils.isEmpty(authInfoJson))
            userAuthInfo = ApiCache.gson.fromJson(authInfoJson, UserAuthInfo.class);
        return userAuthInfo;
    }
}
