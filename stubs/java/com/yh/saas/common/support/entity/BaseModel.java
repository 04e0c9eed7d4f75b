package com.yh.saas.common.support.entity;

import com.baomidou.mybatisplus.activerecord.Model;

/**
 * Stand-in for the platform's base of entities: a MyBatis-Plus active record model.
 */
public abstract class BaseModel<T extends Model> extends Model<T> {

    private static final long serialVersionUID = 1L;
}
