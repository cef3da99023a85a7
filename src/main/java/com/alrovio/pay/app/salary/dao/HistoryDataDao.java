package com.alrovio.pay.app.salary.dao;

import com.alrovio.pay.app.salary.domain.HistoryData;
import com.alrovio.pay.app.salary.result.AchievementsTable;
import com.alrovio.pay.common.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 工资单的值
 */
@Mapper
public interface HistoryDataDao extends BaseMapper<HistoryData> {

    /**
     * 批量写入，同一员工同一列已有值时覆盖
     */
    void insertDataList(@Param("list") List<HistoryData> list);

    /**
     * 某组织某月工资单中列在ids内的值
     */
    List<HistoryData> queryTableByPayment(@Param("historyDate") String historyDate, @Param("organizationId") Integer organizationId, @Param("ids") List<Integer> ids);

    /**
     * 某组织某月工资单中列不在ids内的值
     */
    List<HistoryData> queryHistoryNotInId(@Param("historyDate") String historyDate, @Param("organizationId") Integer organizationId, @Param("ids") List<Integer> ids);

    /**
     * 某月工资单某分组的值：员工id、列编码、值
     */
    List<AchievementsTable> queryValueByTable(@Param("date") String date, @Param("organizationId") Integer organizationId, @Param("type") Integer type);

    /**
     * 某月工资单某分组的值：员工id、列编码、值的id
     */
    List<AchievementsTable> queryHistoryData(@Param("date") String date, @Param("organizationId") Integer organizationId, @Param("typeId") Integer typeId);
}
