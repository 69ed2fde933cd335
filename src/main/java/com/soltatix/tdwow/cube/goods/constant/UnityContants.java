/*
 * Holds the intent extra key under which a UnityModel is passed to ExtendActivity.
 */
package com.soltatix.tdwow.cube.goods.constant;

public class UnityContants {
    public static final String KEY_UNITY_MODEL="KEY_UNITY_MODEL";
}
