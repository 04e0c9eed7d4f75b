package com.winsea.svc.base.base.util;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the platform's object utilities: reads a field's value by reflection.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static Object getFieldValue(Object obj, String fieldName) {
        Field field = ReflectionUtils.findField(obj.getClass(), fieldName);
        ReflectionUtils.makeAccessible(field);
        return ReflectionUtils.getField(field, obj);
    }
}
