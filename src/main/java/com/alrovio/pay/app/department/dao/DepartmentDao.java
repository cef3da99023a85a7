/*
 * MyBatis mapper for Department records. It inherits generic operations from BaseMapper typed to
 * Department, and adds a form-driven query plus a key/value map lookup filtered by a type bound
 * under the name type.
 */
package com.alrovio.pay.app.department.dao;

import com.alrovio.pay.app.department.domain.Department;
import com.alrovio.pay.app.department.form.DepartmentQueryForm;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DepartmentDao extends BaseMapper<Department> {

    /**
     * 查询组织架构
     * @param form  查询条件
     * @return      返回数据
     */
    List<Department> query(DepartmentQueryForm form);



    /**
     * 查询组织架构键值map
     */
    <K,V> List<Map<K,V>> queryDepartValueKeyMap(@Param("type")Integer type);

}
