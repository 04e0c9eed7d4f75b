package com.yh.saas.common.support.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the platform's base of dynamic-form records: the record's dynamic data as a JSON
 * string and as a JSON object.
 */
public abstract class BaseDynamicFormRecord {

    private String dynamicData;

    private JSONObject dynamicDataJsonObj;

    public String getDynamicData() {
        return dynamicData;
    }

    public JSONObject getDynamicDataJsonObj() {
        return dynamicDataJsonObj;
    }

    public void setDynamicData(String dynamicData) {
        this.dynamicData = dynamicData;
    }

    public void setDynamicDataJsonObj(JSONObject dynamicDataJsonObj) {
        this.dynamicDataJsonObj = dynamicDataJsonObj;
    }
}
