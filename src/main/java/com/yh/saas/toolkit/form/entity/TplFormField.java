/*
 * Maps a row of sys_tpl_form_field: one field of a form, linked by formId, naming the field it
 * binds to and carrying flags for default-required, shown, non-null and exported. All four flags
 * are Boolean wrappers marked @NotNull, so a request that omits any of them fails validation
 * instead of defaulting to false. bindingField must be non-blank, while formId carries no
 * constraint.
 */
package com.yh.saas.toolkit.form.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import com.yh.saas.common.support.entity.BaseModel;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 模板表单字段
 *
 */
@TableName(value = "sys_tpl_form_field")
public class TplFormField extends BaseModel<TplForm> {

    private static final long serialVersionUID = 1L;

    /**
     * 字段ID
     */
    @TableId(type = IdType.INPUT)
    private String id;

    /**
     * 绑定字段编码
     */
    @NotBlank
    private String bindingField;

    /**
     * 默认是否必填
     */
    @NotNull
    private Boolean defaultRequired;

    /**
     * 是否显示
     */
    @NotNull
    private Boolean showable;

    /**
     * 是否不可为空
     */
    @NotNull
    private Boolean notNull;

    /**
     * 是否导出
     */
    @NotNull
    private Boolean exportable;

    /**
     * 表单ID
     */
    private String formId;

    /**
     * Returns id as the primary key value used by the base model.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public String getId() {
        return id;
    }

    public String getBindingField() {
        return bindingField;
    }

    /**
     * These flags are wrapper Booleans; unboxing one from an entity that skipped validation throws
     * NullPointerException when the value is null.
     */
    public Boolean getDefaultRequired() {
        return defaultRequired;
    }

    public Boolean getShowable() {
        return showable;
    }

    public Boolean getNotNull() {
        return notNull;
    }

    public Boolean getExportable() {
        return exportable;
    }

    public String getFormId() {
        return formId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBindingField(String bindingField) {
        this.bindingField = bindingField;
    }

    public void setDefaultRequired(Boolean defaultRequired) {
        this.defaultRequired = defaultRequired;
    }

    public void setShowable(Boolean showable) {
        this.showable = showable;
    }

    public void setNotNull(Boolean notNull) {
        this.notNull = notNull;
    }

    public void setExportable(Boolean exportable) {
        this.exportable = exportable;
    }

    /**
     * formId is not validated, so a submitted field may arrive without it.
     */
    public void setFormId(String formId) {
        this.formId = formId;
    }

    /**
     * Column name for selecting all fields that belong to one form.
     */
    public static class QueryFields {
        public static final String FORM_ID = "form_id";

        private QueryFields() {
        }
    }
}
