package com.winsea.svc.base.base.entity;

import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;

/**
 * Stand-in for the platform's company of the company directory (table common_company, seeded by
 * stubs/resources/common-company.sql): its id and the tenant it belongs to.
 */
@TableName(value = "common_company")
public class CommonCompany {

    @TableId(type = IdType.INPUT)
    private String id;

    private String tenantId;

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
