/*
 * Holds server host settings and offers two lookups that translate between a member field's stored
 * value and its drop-down description. The int constructor fills the five host fields with fixed
 * names and sets the environment. It leaves SSL validation and debug off and the other references
 * null. DialogHelper copies all of these fields.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;

public class ServerConfig {
    /** 主機位址 */
    public String webApiHost;
    public String api2Host;
    public String backupWebApiHost;
    public String ecouponHost;
    public String twHost;

    /** SSL安全性驗證 */
    public boolean sslValidationEnabled;
    public boolean debugMode;
    /** 環境 */
    int environment;
    public RequestSigner serviceOptions;
    public ValueHolder serverCredentials;
    public String serverName;

    /**
     * 取得下拉選單中的value對應的文字內容
     *
     * @param memberItemCommon Server取得會員內容
     * @return 文字
     */
    public static String getDescriptionByValue(VipMemberItemCommon memberItemCommon) {
        // Linear scan that returns the description of the first entry whose value equals the
        // member's value, or an empty string when none match. An entry with a null value throws.
        for(VipKeyInDropDownEntity temp : memberItemCommon.getDisplay().getDropDownEntities()){
            if(temp.getValue().equals(memberItemCommon.getValue())){
                return temp.getDesc();
            }
        }
        return "";
    }

    /**
     * 以用戶選中的下拉選單文字取出對應的value
     *
     * @param selectStr    所選文字
     * @param memberItemCommon Server取得會員內容
     */
    public static String getValueByDescription(String selectStr, VipMemberItemCommon memberItemCommon) {
        // Reverse of getDescriptionByValue: it matches on description and returns the first
        // matching entry's value, or an empty string.
        for (VipKeyInDropDownEntity temp : memberItemCommon.getDisplay().getDropDownEntities()) {
            if (temp.getDesc().equals(selectStr)) {
                return temp.getValue();
            }
        }
        return "";
    }

    public ServerConfig() {
    }

    public ServerConfig(int environment) {
        this.webApiHost = "web.shop.example";
        this.api2Host = "api.shop.example";
        this.backupWebApiHost = "web.shop.example";
        this.ecouponHost = "coupon.shop.example";
        this.twHost = "www.shop.example";
        this.environment = environment;
    }
}
