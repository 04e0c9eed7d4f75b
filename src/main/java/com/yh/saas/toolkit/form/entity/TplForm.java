/*
 * Maps a row of sys_tpl_form: a form identified by business code, optionally tied to a company and
 * tenant, with its field list kept outside the table. Validation requires a non-blank business
 * code and a non-empty field list, and @Valid on the list extends validation to each field's own
 * constraints when a controller validates the body. The controllers treat a null compId as the
 * default form and a set one as private. QueryFields holds the column names used in lookups.
 */
package com.yh.saas.toolkit.form.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import com.yh.saas.common.support.entity.BaseModel;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

/**
 * 模板表单
 *
 */

@TableName(value = "sys_tpl_form")
public class TplForm extends BaseModel<TplForm> {

    private static final long serialVersionUID = 1L;

    /**
     * 表单ID
     */
    @TableId(type = IdType.INPUT)
    private String id;

    /**
     * 业务编码
     */
    @NotBlank
    private String businessCode;

    /**
     * 公司ID
     */
    private String compId;

    /**
     * 租户ID
     */
    private String tenantId;

    /**
     * 表单子项
     */
    @Valid
    @NotEmpty
    @TableField(exist = false)
    private List<TplFormField> fields;


    /**
     * Supplies id as the primary key value for the base model's key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public String getId() {
        return id;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getCompId() {
        return compId;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Returns the stored list itself, so changes made by callers affect this entity.
     */
    public List<TplFormField> getFields() {
        return fields;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    /**
     * Controllers call this to null the company for default saves or fill it for private saves.
     */
    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setFields(List<TplFormField> fields) {
        this.fields = fields;
    }

    /**
     * Column names used in query conditions for lookup by business code and company.
     */
    public static class QueryFields {
        public static final String BUSINESS_CODE = "business_code";
        public static final String COMP_ID = "comp_id";

        private QueryFields() {
        }
    }
}
