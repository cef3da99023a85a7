package com.alrovio.pay.dingding.dao;

import com.alrovio.pay.app.salary.result.AchievementsTable;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DingDingDao {
	
	/**
	 * 按月份查询菜单
	 * @param organizationId
	 * @param employeeId
	 * @return
	 */
	List<AchievementsTable> queryMonthMenu(@Param("organizationId") Integer organizationId, @Param("employeeId") Integer employeeId);
	
	/**
	 * 按年份查询菜单
	 * @param organizationId
	 * @param employeeId
	 * @return
	 */
	List<AchievementsTable> queryYearMenu(@Param("organizationId") Integer organizationId, @Param("employeeId") Integer employeeId);
	
	/**
	 * 查询月份工资详情
	 * @param organizationId
	 * @param employeeId
	 * @param date
	 * @return
	 */
	List<AchievementsTable> queryMonthSalaryDetail(@Param("organizationId") Integer organizationId, @Param("employeeId") Integer employeeId, @Param("date") String date);
	
	/**
	 * 查询年份工资详情
	 * @param organizationId
	 * @param employeeId
	 * @param date
	 * @return
	 */
	List<AchievementsTable> queryYearSalaryDetail(@Param("organizationId") Integer organizationId, @Param("employeeId") Integer employeeId, @Param("date") String date);
	
	/**
	 * 查询区间
	 * @param organizationId
	 * @param employeeId
	 * @param dateBegin
	 * @param dateEnd
	 * @return
	 */
	List<AchievementsTable> querySalaryRange(@Param("organizationId") Integer organizationId, @Param("employeeId") Integer employeeId, @Param("dateBegin") String dateBegin, @Param("dateEnd") String dateEnd);
}
