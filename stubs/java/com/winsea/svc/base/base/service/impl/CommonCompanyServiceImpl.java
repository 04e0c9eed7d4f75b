package com.winsea.svc.base.base.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.winsea.svc.base.base.entity.CommonCompany;
import com.winsea.svc.base.base.mapper.CommonCompanyMapper;
import com.winsea.svc.base.base.service.ICommonCompanyService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's company directory service, over the table common_company.
 */
@Service
@MapperScan("com.winsea.svc.base.base.mapper")
public class CommonCompanyServiceImpl extends ServiceImpl<CommonCompanyMapper, CommonCompany> implements ICommonCompanyService {
}
