package com.winsea.svc.base.base.service;

import com.baomidou.mybatisplus.service.IService;
import com.winsea.svc.base.base.entity.CommonCompany;

/**
 * Stand-in for the platform's company directory service.
 */
public interface ICommonCompanyService extends IService<CommonCompany> {
}
