/*
 * Mapper for DateConfig calendar days; BaseMapper gives single-row CRUD, and batchInsertDate
 * writes a whole list in one call.
 */
package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.domain.DateConfig;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DateConfigDao extends BaseMapper<DateConfig> {

    /**
     * 批量保存日期，已有的日期改为新的设置
     */
    void batchInsertDate(@Param("list") List<DateConfig> list);
}
