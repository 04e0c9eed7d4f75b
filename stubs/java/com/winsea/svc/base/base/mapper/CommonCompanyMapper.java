package com.winsea.svc.base.base.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.winsea.svc.base.base.entity.CommonCompany;

/**
 * Stand-in: the mapper of the platform's company directory.
 */
public interface CommonCompanyMapper extends BaseMapper<CommonCompany> {
}
