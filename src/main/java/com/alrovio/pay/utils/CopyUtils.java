/*
 * Copies readable non-null properties from one bean onto same-named writable properties of
 * another, by reflection over Spring's property descriptors.
 */
package com.alrovio.pay.utils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.FatalBeanException;
import org.springframework.util.ClassUtils;

/**
 * 属性复制工具
 */
public class CopyUtils {

    /**
     * 将source中非空的属性复制到target的同名属性上（类型须一致），空值不覆盖target原有的值
     */
    public static void copyProperties(Object source, Object target) {
        for (PropertyDescriptor targetPd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            Method writeMethod = targetPd.getWriteMethod();
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), targetPd.getName());
            if (writeMethod == null || sourcePd == null || sourcePd.getReadMethod() == null) {
                continue;
            }
            Method readMethod = sourcePd.getReadMethod();
            // The getter's return type is checked against the setter's parameter, so a subtype or
            // a primitive and its wrapper pass, but an Integer never reaches a String setter.
            if (!ClassUtils.isAssignable(writeMethod.getParameterTypes()[0], readMethod.getReturnType())) {
                continue;
            }
            try {
                Object value = readMethod.invoke(source);
                // Skipping nulls lets a sparse source leave the target's existing values in place.
                if (value != null) {
                    writeMethod.invoke(target, value);
                }
            } catch (Exception e) {
                // A failure aborts the whole copy and names the property; properties copied before
                // it stay written.
                throw new FatalBeanException("复制属性失败: " + targetPd.getName(), e);
            }
        }
    }
}
