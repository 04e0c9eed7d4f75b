/*
 * Generic save and lookup of form templates, each identified by business code plus company id,
 * where a null company id marks the default form. A save writes the form row, then hands its field
 * list to tplFormFieldService, which a subclass must assign because nothing here injects it. A
 * read loads the form and attaches its fields. The fallback read returns the default form with its
 * id cleared when no company-specific form exists.
 */
package com.yh.saas.toolkit.form.service.impl;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.winsea.svc.base.base.service.ICommonCompanyService;
import com.yh.saas.common.support.util.IdGenerator;
import com.yh.saas.toolkit.form.entity.TplForm;
import com.yh.saas.toolkit.form.entity.TplFormField;
import com.yh.saas.toolkit.form.service.IBaseTplFormFieldService;
import com.yh.saas.toolkit.form.service.IBaseTplFormService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 通用业务配置表 服务实现类
 * </p>
 */
public abstract class BaseTplFormServiceImpl<T extends TplForm, U extends TplFormField> extends ServiceImpl<BaseMapper<T>, T> implements IBaseTplFormService<T> {

    /**
     * Assigned by the concrete subclass. Every save and read below calls it, so it must be set
     * before use.
     */
    protected IBaseTplFormFieldService<U> tplFormFieldService;

    @Autowired
    private ICommonCompanyService companyService;

    /** 保存默认通用业务配置 */
    @Override
    @Transactional
    public String saveDefaultTplForm(T tplForm) {
        T existingTplForm = selectOne(
                new EntityWrapper<T>()
                        .eq(TplForm.QueryFields.BUSINESS_CODE, tplForm.getBusinessCode())
                        .isNull(TplForm.QueryFields.COMP_ID)
        );
        // A new form (no id) gets a null result and is not saved when a default already exists for
        // the business code. A form with an id is saved regardless.
        if (null == tplForm.getId() && null != existingTplForm) {
            return null;
        }

        return saveTplForm(tplForm);
    }

    /** 保存独立通用业务配置 */
    @Override
    @Transactional
    public String savePrivateTplForm(T tplForm) {
        T existingTplForm = selectOne(
                new EntityWrapper<T>()
                        .eq(TplForm.QueryFields.BUSINESS_CODE, tplForm.getBusinessCode())
                        .eq(TplForm.QueryFields.COMP_ID, tplForm.getCompId())
        );
        if (null == tplForm.getId() && null != existingTplForm) {
            return null;
        }

        // The tenant id is copied from the company record, so a company must exist for the given
        // compId.
        tplForm.setTenantId(companyService.selectById(tplForm.getCompId()).getTenantId());

        return saveTplForm(tplForm);
    }

    /** 根据业务编码获取默认配置 */
    @Override
    public T getDefaultTplForm(String businessCode) {
        T defaultTplForm = selectOne(
                new EntityWrapper<T>()
                        .eq(TplForm.QueryFields.BUSINESS_CODE, businessCode)
                        .isNull(TplForm.QueryFields.COMP_ID)
        );

        return setFields(defaultTplForm);
    }

    /** 根据公司Id获取配置 */
    @Override
    public T getPrivateTplForm(String businessCode, String compId) {
        T privateTplForm = selectOne(
                new EntityWrapper<T>()
                        .eq(TplForm.QueryFields.BUSINESS_CODE, businessCode)
                        .eq(TplForm.QueryFields.COMP_ID, compId)
        );

        return setFields(privateTplForm);
    }

    /** 根据公司Id获取配置（如果独立配置为空，则取默认配置） */
    @Override
    public T getPrivateTplFormWithNullDefault(String businessCode, String compId) {
        T tplForm = getPrivateTplForm(businessCode, compId);
        if (null == tplForm) {
            tplForm = getDefaultTplForm(businessCode);
            if (null != tplForm) {
                // With the id cleared, saving this object goes through insertOrUpdate as a new row
                // instead of updating the default.
                tplForm.setId(null);
            }
        }

        return tplForm;
    }

    /** 保存 */
    @Override
    public boolean insertOrUpdate(T tplForm) {
        // A null id means a new row. A UUID is assigned before the insert so that saveTplForm can
        // read the id afterward.
        if (null == tplForm.getId()) {
            tplForm.setId(IdGenerator.generateUUID());
            return insert(tplForm);
        } else {
            return updateById(tplForm);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private String saveTplForm(T tplForm) {
        insertOrUpdate(tplForm);
        // The raw cast reinterprets the form's field list as U without checking its elements. A
        // null or empty list leaves the stored fields unchanged.
        tplFormFieldService.createBatch(tplForm.getId(), (List<U>) (List) tplForm.getFields());

        return tplForm.getId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private T setFields(T tplForm) {
        if (null != tplForm) {
            tplForm.setFields((List<TplFormField>) (List) tplFormFieldService.getFieldsByFormId(tplForm.getId()));
        }

        return tplForm;
    }
}
