/*
 * Maps a row of sys_dynamic_form_sub_group: a named template linked to a form by formId and tagged
 * with an application scope and an associated role, carrying its own view schema. As in
 * DynamicForm, the schema exists as a string column hidden from Jackson and as a JSON object
 * exposed under the viewSchema property, and each getter falls back to the other. QueryFields
 * supplies the column names used to filter by form, scope and role.
 */
package com.yh.saas.toolkit.form.entity;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.yh.saas.common.support.entity.BaseModel;

import java.io.Serializable;

/**
 * 动态表单子分组 实体
 *
 */
@TableName(value = "sys_dynamic_form_sub_group")
public class DynamicFormSubGroup extends BaseModel<DynamicFormSubGroup> {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.INPUT the ID is not generated by MyBatis-Plus; it must be set before insert.
     */
    @TableId(type = IdType.INPUT)
    private String id;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 应用范围
     */
    private String applicationScope;

    /**
     * 关联角色
     */
    private String associationRole;

    /**
     * 视图schema
     */
    @JsonIgnore
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private String viewSchema;

    /**
     * 关联表单id
     */
    private String formId;

    /**
     * 视图schemaJsonObject，针对接收JSON数据
     */
    @JsonProperty("viewSchema")
    @TableField(exist = false)
    private JSONObject viewSchemaJsonObj;

    /**
     * Returns id as the primary key value the base model uses for key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Unlike DynamicForm, the string is parsed whenever the object is unset, without first
     * checking that the string is present; the parsed result is not cached.
     */
    public JSONObject getViewSchemaJsonObj() {
        // 未设置JSON对象时，由schema字符串解析
        if(null == viewSchemaJsonObj){
            return JSONObject.parseObject(this.viewSchema);
        }
        return viewSchemaJsonObj;
    }

    public String getId() {
        return id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getApplicationScope() {
        return applicationScope;
    }

    public String getAssociationRole() {
        return associationRole;
    }

    /**
     * Example: with only the object {"k":"v"} set, this returns its serialized text; with neither
     * field set it returns null.
     */
    public String getViewSchema() {
        // 未设置schema字符串时，由JSON对象序列化
        if (null == viewSchema && null != viewSchemaJsonObj) {
            return JSONObject.toJSONString(viewSchemaJsonObj);
        }
        return viewSchema;
    }

    public String getFormId() {
        return formId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setApplicationScope(String applicationScope) {
        this.applicationScope = applicationScope;
    }

    public void setAssociationRole(String associationRole) {
        this.associationRole = associationRole;
    }

    public void setViewSchema(String viewSchema) {
        this.viewSchema = viewSchema;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setViewSchemaJsonObj(JSONObject viewSchemaJsonObj) {
        this.viewSchemaJsonObj = viewSchemaJsonObj;
    }

    /**
     * Column names for query conditions; they must match the table's column names, not the Java
     * field names.
     */
    public static class QueryFields {
        public static final String FORM_ID = "form_id";
        public static final String APPLICATION_SCOPE = "application_scope";
        public static final String ASSOCIATION_ROLE = "association_role";


        /**
         * The private constructor keeps this constants holder from being instantiated.
         */
        private QueryFields() {
        }
    }
}
