package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.domain.TableShow;
import com.alrovio.pay.common.dao.BaseMapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 列的显示人员
 */
@Mapper
public interface TableShowDao extends BaseMapper<TableShow> {

    /**
     * 删除列（列id以逗号分隔）的全部显示人员
     */
    void deleteByIds(@Param("ids") String ids);
}
