/*
 * Builds per-department salary and insurance summaries from SummarDao rows, and pages employees
 * for a data report. query fills one SummarFinalResult per department from coded value rows of
 * organizations 1, 2 and 3. It then adds a total of gross salary plus company-side contributions,
 * and folds same-named departments of organizations 1 and 2 into one merged row. queryDataReport
 * pages employees through PageHelper, then loads salary rows only for the employee ids on that
 * page. Besides the three injected DAOs, the service holds no state between calls.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.department.dao.DepartmentDao;
import com.alrovio.pay.app.department.dao.EmployeesDao;
import com.alrovio.pay.app.department.domain.Department;
import com.alrovio.pay.app.department.form.DepartmentQueryForm;
import com.alrovio.pay.app.department.form.EmployeesQueryForm;
import com.alrovio.pay.app.department.result.EmployeesQueryResult;
import com.alrovio.pay.app.salary.dao.SummarDao;
import com.alrovio.pay.app.salary.form.DataReportQueryForm;
import com.alrovio.pay.app.salary.form.SalarySummaryQuery;
import com.alrovio.pay.app.salary.result.SalaryQueryResult;
import com.alrovio.pay.app.salary.result.SummarDaoQueryResult;
import com.alrovio.pay.app.salary.result.SummarDaoQuerySumResult;
import com.alrovio.pay.app.salary.result.SummarFinalResult;
import com.alrovio.pay.app.salary.service.SummarService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 
 * 默认实现
 *
 */
@Service
public class SummarServiceImpl implements SummarService {
	/**
	 * Source of the per-department value rows, head counts and data report rows.
	 */
	@Autowired
	private SummarDao summarDao;
	/**
	 * Lists all departments; query uses them only to find organization 1 and 2 departments that
	 * share a name.
	 */
	@Autowired
	private DepartmentDao departmentDao;
	/**
	 * Queried under PageHelper paging in queryDataReport to choose the employees for the report.
	 */
	@Autowired
	private EmployeesDao empDao;
	
	@Override
	public List<SummarFinalResult> query(SalarySummaryQuery query) {
		// Rows from queryO1 are read below only where organizationId is 1 or 2, and rows from
		// queryO3 only where it is 3. Each row carries a department id, a field code in enName and
		// its value.
		List<SummarDaoQueryResult> resultList = summarDao.queryO1(query);
		List<SummarDaoQueryResult> resultO3List = summarDao.queryO3(query);
		// sumList fixes which departments get a result row and in what order; its nums also fill
		// numsById.
		List<SummarDaoQuerySumResult> sumList = summarDao.queryO1Sum(query);
		DepartmentQueryForm form = new DepartmentQueryForm();
		// An empty form is passed, so this department query is given no filter.
		List<Department> departmentList = departmentDao.query(form);
		Map<String,Integer> o1IdByName = new HashMap<String,Integer>();
		Map<Integer,Integer> partnerById = new HashMap<Integer,Integer>();
		Map<Integer,Integer> numsById = new HashMap<Integer,Integer>();
		
		for(SummarDaoQuerySumResult item : sumList){
			// If a department id appears twice, the later nums value is kept.
			numsById.put(item.getDepartmentId(), item.getNums());
		}
		
		for(Department item : departmentList){
			// Names are the keys, so if two organization 1 departments share a name, the later
			// one's id is kept.
			if(item.getOrganizationId()==1){
				 o1IdByName.put(item.getName(), item.getId());
			}
		}
		// removeIds gathers the ids of paired departments, whose own rows are dropped once the
		// merged rows exist.
		List<Integer> removeIds = new ArrayList<Integer>();
		
		
		for(Department item : departmentList){
			// An organization 2 department whose name matches an organization 1 department is
			// paired with it. partnerById holds the pair in both directions, and both ids are marked for
			// removal.
			if(item.getOrganizationId()==2 && o1IdByName.containsKey(item.getName())){
				partnerById.put(item.getId(), o1IdByName.get(item.getName()));
				partnerById.put(o1IdByName.get(item.getName()), item.getId());
				removeIds.add(item.getId());
				removeIds.add(o1IdByName.get(item.getName()));
			}
		}
		
		List<SummarFinalResult> list = new ArrayList<SummarFinalResult>();
		// Each summary row becomes one result row, filled by scanning every value row for its
		// department id, so the work grows with departments times value rows.
		for(SummarDaoQuerySumResult deptSum : sumList){
			SummarFinalResult sfr = new SummarFinalResult();
			sfr.setDepartmentName(deptSum.getDepartmentName());
			sfr.setNums(numsById.get(deptSum.getDepartmentId()));
			sfr.setId(deptSum.getDepartmentId());
			// Each code sets at most one field; a later row with the same code and department
			// overwrites an earlier one, and a field with no matching row is left unset.
			for(SummarDaoQueryResult item : resultList){
				if(item.getOrganizationId()==1 && Objects.equals(item.getDepartmentId(), deptSum.getDepartmentId())){
					if("JBLEdV".equals(item.getEnName())){
						sfr.setActualSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBLEd5".equals(item.getEnName())){
						sfr.setShouldSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBLEdH".equals(item.getEnName())){
						sfr.setTax(new BigDecimal(item.getTableValue()));
					}
					if("JBLEaI".equals(item.getEnName())){
						sfr.setEndowmentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEaT".equals(item.getEnName())){
						sfr.setMedicalInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEao".equals(item.getEnName())){
						sfr.setUnemploymentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEb1".equals(item.getEnName())){
						sfr.setHousingFundPersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEbC".equals(item.getEnName())){
						sfr.setEnterpriseAnnuityPersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEbl".equals(item.getEnName()))
					{
						sfr.setMaternityInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLFCY".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBLEeF".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFDI".equals(item.getEnName())){
						sfr.setEndowmentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFDX".equals(item.getEnName())){
						sfr.setMedicalInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFDl".equals(item.getEnName())){
						sfr.setUnemploymentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFDu".equals(item.getEnName())){
						sfr.setMaternityInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFE8".equals(item.getEnName())){
						sfr.setHousingFundCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBLFEJ".equals(item.getEnName())){
						sfr.setEnterpriseAnnuityCompany(new BigDecimal(item.getTableValue()));
					}
				}
				// A row matches only when both its organizationId and its department id fit;
				// organization 2 fills the same fields from its own set of codes.
				if(item.getOrganizationId()==2 && Objects.equals(item.getDepartmentId(), deptSum.getDepartmentId())){
					if("JBSEeQ".equals(item.getEnName())){
						sfr.setActualSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBSEcR".equals(item.getEnName())){
						sfr.setShouldSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBSEcl".equals(item.getEnName())){
						sfr.setTax(new BigDecimal(item.getTableValue()));
					}
					if("JBSEZO".equals(item.getEnName())){
						sfr.setEndowmentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEZe".equals(item.getEnName())){
						sfr.setMedicalInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEZs".equals(item.getEnName())){
						sfr.setUnemploymentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEai".equals(item.getEnName())){
						sfr.setHousingFundPersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEb1".equals(item.getEnName())){
						sfr.setEnterpriseAnnuityPersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEaR".equals(item.getEnName()))
					{
						sfr.setMaternityInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEaE".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSEgM".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEfg".equals(item.getEnName())){
						sfr.setEndowmentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEg0".equals(item.getEnName())){
						sfr.setMedicalInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEgd".equals(item.getEnName())){
						sfr.setUnemploymentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEgv".equals(item.getEnName())){
						sfr.setMaternityInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEhI".equals(item.getEnName())){
						sfr.setHousingFundCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSEhd".equals(item.getEnName())){
						sfr.setEnterpriseAnnuityCompany(new BigDecimal(item.getTableValue()));
					}
				}
			}
			// Organization 3 codes set no enterprise annuity fields, which is why the total below
			// replaces a null enterpriseAnnuityCompany with zero.
			for(SummarDaoQueryResult item : resultO3List){
				if(item.getOrganizationId()==3 && Objects.equals(item.getDepartmentId(), deptSum.getDepartmentId())){
					if("JBSF3D".equals(item.getEnName())){
						sfr.setActualSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBSF2d".equals(item.getEnName())){
						sfr.setShouldSalary(new BigDecimal(item.getTableValue()));
					}
					if("JBSF2v".equals(item.getEnName())){
						sfr.setTax(new BigDecimal(item.getTableValue()));
					}
					if("JBSF0g".equals(item.getEnName())){
						sfr.setEndowmentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF10".equals(item.getEnName())){
						sfr.setMedicalInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF1H".equals(item.getEnName())){
						sfr.setUnemploymentInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF24".equals(item.getEnName())){
						sfr.setHousingFundPersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF1X".equals(item.getEnName()))
					{
						sfr.setMaternityInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF1l".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsurancePersonal(new BigDecimal(item.getTableValue()));
					}
					if("JBSF49".equals(item.getEnName())){
						sfr.setEmploymentInjuryInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSF3W".equals(item.getEnName())){
						sfr.setEndowmentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSF3q".equals(item.getEnName())){
						sfr.setMedicalInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSF4T".equals(item.getEnName())){
						sfr.setUnemploymentInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSF4i".equals(item.getEnName())){
						sfr.setMaternityInsuranceCompany(new BigDecimal(item.getTableValue()));
					}
					if("JBSF54".equals(item.getEnName())){
						sfr.setHousingFundCompany(new BigDecimal(item.getTableValue()));
					}
				}
			}
			// The row is added even when no value row matched its department.
			list.add(sfr);
		}

		// rowById lets the merge step look up a department's row and its partner's row by id.
		Map<Integer, SummarFinalResult> rowById =  new HashMap<Integer, SummarFinalResult>();
		for(SummarFinalResult item : list){
			// The total is shouldSalary plus seven company-side amounts, with only
			// enterpriseAnnuityCompany replaced by 0 when null. Example: shouldSalary 5000 with
			// company amounts 100, 800, null annuity, 600, 50, 400 and 30 gives 6980.
			item.setSumAmount(item.getShouldSalary().add(item.getEmploymentInjuryInsuranceCompany()).add(item.getEndowmentInsuranceCompany()).add(item.getEnterpriseAnnuityCompany()==null?new BigDecimal("0"):item.getEnterpriseAnnuityCompany()).add(item.getHousingFundCompany()).add(item.getMaternityInsuranceCompany()).add(item.getMedicalInsuranceCompany()).add(item.getUnemploymentInsuranceCompany()));
			// A repeated id keeps the last row.
			rowById.put(item.getId(), item);
		}
		
		// With no paired departments the rows are returned with their totals and nothing is merged.
		if(partnerById.size()<1){
			return list;
		}
		
		// resList gathers the merged rows, which are appended to list before the paired rows are
		// taken out.
		List<SummarFinalResult> resList = new ArrayList<SummarFinalResult>();
		// partnerById holds each pair under both ids; a merged row and its partner are taken out of rowById,
		// so each pair yields one merged row and no department is counted twice. HashMap iteration
		// gives these rows no fixed order.
		for(Integer key : partnerById.keySet()){
			if(rowById.containsKey(key)){
				// The merged row takes the name of whichever id is met first and never gets an id
				// set.
				SummarFinalResult sfr = new SummarFinalResult();
				sfr.setDepartmentName(rowById.get(key).getDepartmentName());
				// partnerById.get(key) is the partner department. If the partner has no summary row, it
				// adds 0 here and BigDecimal zero in the lines below.
				sfr.setNums(rowById.get(key).getNums() + (rowById.get(partnerById.get(key))==null ? 0:rowById.get(partnerById.get(key)).getNums()));
				// Each amount adds the two rows field by field. Example: actualSalary 30000 plus
				// 21000 gives 51000, and nums 12 plus 8 above gives 20.
				sfr.setActualSalary(rowById.get(key).getActualSalary().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getActualSalary()));
				sfr.setEmploymentInjuryInsuranceCompany(rowById.get(key).getEmploymentInjuryInsuranceCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEmploymentInjuryInsuranceCompany()));
				sfr.setShouldSalary(rowById.get(key).getShouldSalary().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getShouldSalary()));
				sfr.setTax(rowById.get(key).getTax().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getTax()));
				sfr.setEmploymentInjuryInsurancePersonal(rowById.get(key).getEmploymentInjuryInsurancePersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEmploymentInjuryInsurancePersonal()));
				sfr.setEndowmentInsuranceCompany(rowById.get(key).getEndowmentInsuranceCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEndowmentInsuranceCompany()));
				sfr.setEndowmentInsurancePersonal(rowById.get(key).getEndowmentInsurancePersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEndowmentInsurancePersonal()));
				sfr.setEnterpriseAnnuityCompany(rowById.get(key).getEnterpriseAnnuityCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEnterpriseAnnuityCompany()));
				sfr.setEnterpriseAnnuityPersonal(rowById.get(key).getEnterpriseAnnuityPersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getEnterpriseAnnuityPersonal()));
				sfr.setHousingFundCompany(rowById.get(key).getHousingFundCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getHousingFundCompany()));
				sfr.setHousingFundPersonal(rowById.get(key).getHousingFundPersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getHousingFundPersonal()));
				sfr.setMaternityInsuranceCompany(rowById.get(key).getMaternityInsuranceCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getMaternityInsuranceCompany()));
				sfr.setMaternityInsurancePersonal(rowById.get(key).getMaternityInsurancePersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getMaternityInsurancePersonal()));
				sfr.setMedicalInsuranceCompany(rowById.get(key).getMedicalInsuranceCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getMedicalInsuranceCompany()));
				sfr.setMedicalInsurancePersonal(rowById.get(key).getMedicalInsurancePersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getMedicalInsurancePersonal()));
				sfr.setUnemploymentInsuranceCompany(rowById.get(key).getUnemploymentInsuranceCompany().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getUnemploymentInsuranceCompany()));
				sfr.setUnemploymentInsurancePersonal(rowById.get(key).getUnemploymentInsurancePersonal().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getUnemploymentInsurancePersonal()));
				// The merged total is the sum of the two totals computed in the earlier pass, not
				// a new sum of the merged fields.
				sfr.setSumAmount(rowById.get(key).getSumAmount().add(rowById.get(partnerById.get(key))==null ? new BigDecimal("0"):rowById.get(partnerById.get(key)).getSumAmount()));
				resList.add(sfr);
				rowById.remove(partnerById.get(key));
				rowById.remove(key);
			}
		}
		
		// Collects the positions of the original per-department rows that were folded into merged
		// rows, each position once even when its id is in removeIds twice. The list is walked front
		// to back, so positions come out ascending, which the backward removal relies on.
		List<Integer> index = new ArrayList<Integer>(); 
		// Example: rows with ids 5, 9 and 14 and removeIds [9, 20, 14, 3] give index [1, 2].
		for(int i = 0; i < list.size(); i++){
			for(Integer id : removeIds){
				if(id.equals(list.get(i).getId())){
					index.add(i);
					break;
				}
			}
		}
		
		// Merged rows go after all original rows, so the positions in index still point at the
		// rows they were taken from.
		for(SummarFinalResult item: resList){
			list.add(item);
		}
		
		// remove from the back so earlier removals don't shift the remaining indices
		for(int i = index.size() - 1; i >= 0; i--){
			// intValue() makes this call remove(int), by position; passing the Integer would
			// select remove(Object) and search for an equal element instead. With index [1, 2],
			// position 2 goes first, then 1.
			list.remove(index.get(i).intValue());
		}
		
		// Rows of unpaired departments stay in sumList order, followed by the merged rows.
		return list;
	}

	/**
	 * 获取通用数据
	 */
	@Override
	public ResultReturn queryDataReport(DataReportQueryForm form) {
		EmployeesQueryForm empForm = new EmployeesQueryForm();
		List<Integer> ids = new ArrayList<Integer>();
		// PageHelper attaches paging to the next query run on this thread, which is
		// empDao.queryEmp below. startPage must stay right before that call, or the paging would
		// land on another query.
		PageHelper.startPage(form.getPageNum(), form .getPageSize());
		empForm.setDepartmentId(form.getDepartmentId());
		empForm.setOrganizationId(form.getOrganizationId());
		empForm.setWorkType(form.getWorkType());
		empForm.setIds(form.getIds());
		List<EmployeesQueryResult> empList = empDao.queryEmp(empForm);
		PageInfo<EmployeesQueryResult> employeesPageInfo = new PageInfo<>(empList);
		List<EmployeesQueryResult> pageList = employeesPageInfo.getList();
		// ids ends up holding only the ids of employees on this page.
		for(EmployeesQueryResult item:pageList){
			ids.add(item.getId());
		}
		// An empty page returns ok with no data, and the salary query is not run.
		if(ids.size()<1){
			return ResultReturn.ok();
		}else{
			// The caller's form is changed in place: its ids become this page's ids, and its page
			// number and size are set to null before the salary query.
			form.setIds(ids);
			form.setPageNum(null);
			form.setPageSize(null);
			List<SalaryQueryResult> list = summarDao.queryDataReport(form);
			Map<String, Object> map = new HashMap<String, Object>();
			// The result map carries this page's employee ids, the salary rows and the paged
			// employee list under the keys ids, list and empList.
			map.put("ids", ids);
			map.put("list", list);
			map.put("empList", empList);
			return ResultReturn.ok(map);
		}
	}
}
