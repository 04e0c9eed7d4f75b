/*
 * Extends the template form with a view schema and a list of sub groups. The schema is kept in two
 * forms: a string column hidden from Jackson, and a JSON object that is excluded from the table
 * but read and written as the viewSchema JSON property. Each getter derives its value from the
 * other form when its own field is unset, so persistence gets a string and API clients get an
 * object.
 */
package com.yh.saas.toolkit.form.entity;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableName;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 动态表单
 *
 */
@TableName(value = "sys_dynamic_form")
public class DynamicForm extends TplForm {

    private static final long serialVersionUID = 1L;
    /**
     * 视图schema
     */
    @JsonIgnore
    private String viewSchema;

    /**
     * 视图schemaJsonObject，针对接收JSON数据
     */
    @JsonProperty("viewSchema")
    @TableField(exist = false)
    private JSONObject viewSchemaJsonObj;

    /**
     * 表单子分组信息
     */
    @TableField(exist = false)
    private List<DynamicFormSubGroup> subGroups;

    /**
     * The string is parsed anew on each call and never stored, so edits to the returned object are
     * lost unless it is set back. When both fields are set, this getter returns the object and
     * getViewSchema returns the string, and the two may differ.
     */
    public JSONObject getViewSchemaJsonObj() {
        // 未设置JSON对象时，由schema字符串解析
        if (null == viewSchemaJsonObj && null != viewSchema) {
            return JSONObject.parseObject(viewSchema);
        }
        return viewSchemaJsonObj;
    }

    /**
     * Example: with only the object {"a":1} set, this returns the serialized text {"a":1}.
     */
    public String getViewSchema() {

        // 未设置schema字符串时，由JSON对象序列化
        if (null == viewSchema && null != viewSchemaJsonObj) {
            return JSONObject.toJSONString(viewSchemaJsonObj);
        }
        return viewSchema;
    }

    public List<DynamicFormSubGroup> getSubGroups() {
        return subGroups;
    }

    public void setViewSchema(String viewSchema) {
        this.viewSchema = viewSchema;
    }

    public void setViewSchemaJsonObj(JSONObject viewSchemaJsonObj) {
        this.viewSchemaJsonObj = viewSchemaJsonObj;
    }

    public void setSubGroups(List<DynamicFormSubGroup> subGroups) {
        this.subGroups = subGroups;
    }
}
