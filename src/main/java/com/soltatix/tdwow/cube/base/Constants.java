/*
 * Shared constants: a development-mode switch, preference keys for first-run flags and the stored
 * session JSON, and the action names that screens exchange through local broadcasts.
 */
package com.soltatix.tdwow.cube.base;

public class Constants {

    /**
     * Being a compile-time constant, any branch tested on it is fixed at build time.
     */
    public static final boolean _DEV_MODE = false;

    public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    public static final String KEY_FRIST_RUN_APP = "key_frist_run_app";
    public static final String KEY_FRIST_RUN_ORD = "key_frist_run_ord";

    /**
     * 存放json用
     */
    public static final String KEY_SESSION_USERINFO_JSON = "key_session_userinfo_json";

    /**
     * Interface fields are implicitly public static final. Sender and receiver must use the same
     * constant, as AddressAdapter does when it sends KEY_BROADCAST_SLEECT_ADDRESS.
     */
    public interface Key {
        public static final String KEY_BROADCAST_SLEECT_ADDRESS = "key_broadcast_sleect_address";
        public static final String KEY_BROADCAST_SLEECT_STORE = "key_broadcast_sleect_store";
        public static final String KEY_BROADCAST_ADDRESS = "key_broadcast_address";
        public static final String KEY_BROADCAST_SLEECT_SIZE = "key_broadcast_sleect_size";
        public static final String KEY_BROADCAST_SIZEACT_PRICE_CHANGE = "key_broadcast_sizeact_price_change";
        public static final String KEY_BROADCAST_LOGIN_SUCCESS = "key_broadcast_login_success";
        public static final String KEY_BROADCAST_LOGOUT = "key_broadcast_logout";
        public static final String KEY_BROADCAST_SAVE_UNITYPATH = "key_broadcast_save_unitypath";
        public static final String KEY_BROADCAST_CONTRACTS_ADD_SUCCESS = "key_broadcast_contracts_add_success";
        public static final String KEY_BROADCAST_CONTRACTS_DEL_SUCCESS = "key_broadcast_contracts_del_success";
        public static final String ACTION_WEIXIN_SHARE = "action_weixin_share";
    }

}
