/*
 * Manages salary table headers for an organization: creation with a generated six-character code
 * and the next sort position, updates, listing, reordering, and lookups of linked employees.
 * Adding a header also seeds one zeroed history value per payment of that organization and links
 * the chosen employees through show records. Generated codes come from a per-instance last-second
 * counter, so uniqueness holds only among calls on the same instance.
 */
package com.alrovio.pay.app.salary.service.impl;

import com.alrovio.pay.app.department.domain.Employees;
import com.alrovio.pay.app.salary.dao.HistoryDataDao;
import com.alrovio.pay.app.salary.dao.PaymentDao;
import com.alrovio.pay.app.salary.dao.TableDao;
import com.alrovio.pay.app.salary.dao.TableShowDao;
import com.alrovio.pay.app.salary.domain.HistoryData;
import com.alrovio.pay.app.salary.domain.Payment;
import com.alrovio.pay.app.salary.domain.TableDoMain;
import com.alrovio.pay.app.salary.domain.TableShow;
import com.alrovio.pay.app.salary.form.TableForm;
import com.alrovio.pay.app.salary.form.TableMoveForm;
import com.alrovio.pay.app.salary.service.TableService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EasyPoiUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 工资表服务接口实现
 *
 */
@Service
public class TableServiceImpl implements TableService {

    @Autowired
    private TableDao tableDao;

    @Autowired
    private TableShowDao tableShowDao;

    @Autowired
    private PaymentDao paymentDao;

    @Autowired
    private HistoryDataDao historyDataDao;

    /** 上一个编码所用的秒 */
    private long lastSecond;

    @Transactional
    @Override
    public ResultReturn add(TableForm form) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TableDoMain table=new TableDoMain();
        table.setChName(form.getName());
        table.setTableType(form.getTableType());
        table.setOrganizationId(form.getOrganizationId());
        // Duplicate check matches on name, table type and organization together; the same name
        // under another type or organization is allowed.
        if(tableDao.selectOne(table)!=null){
            return ResultReturn.error("该表头已经存在");
        }
        // The generated code comes from the current second, or from the next unused one when an
        // earlier header already took it, so two headers added within the same second differ.
        table.setEnName(this.unRepeatSixCode());
        table.setCaculationRule(form.getCaculationRule());
        table.setDescription(form.getDescription());
        table.setTableType(form.getTableType());
        table.setIsUse(form.getIsUse());
        table.setIsUpdate(form.getIsUpdate());
        table.setIsShow(form.getIsShow());
        table.setIsFixed(0);
        table.setOrganizationId(form.getOrganizationId());
        table.setUpdateTime(sdf.format(System.currentTimeMillis()));
        table.setIsTemplate(form.getIsTemplate());
        Integer sort=tableDao.queryMaxSort(form.getOrganizationId());
        // New headers go to the end of the organization's order: no headers gives 1, a current
        // maximum of 4 gives 5.
        table.setSort(sort==null?1:sort+1);
        tableDao.insertUseGeneratedKeys(table);
        //获取对应的人员信息
        List<Payment> payList=paymentDao.queryPaymentByAddTable(form.getOrganizationId());
        List<HistoryData> dataList=new ArrayList<>();
        for (Payment item:payList) {
            HistoryData data=new HistoryData();
            data.setPaymentId(item.getId());
            data.setTableId(table.getId());
            data.setTableValue("0.00");
            dataList.add(data);
        }
        // Skips the batch insert when the organization has no payments.
        if(dataList.size()>0){
            historyDataDao.insertList(dataList);
        }
        TableDoMain savedTable=new TableDoMain();
        savedTable.setEnName(table.getEnName());
        // Reloads the saved row by its generated code; its id links the selected employees.
        savedTable=tableDao.selectOne(savedTable);
        List<TableShow> list=new ArrayList<>();
        if(form.getIds()!=null&&form.getIds().size()>0){
            for (int id:form.getIds()) {
                TableShow tableShow=new TableShow();
                tableShow.setEmployeesId(id);
                tableShow.setTableId(savedTable.getId());
                list.add(tableShow);
            }
            tableShowDao.insertList(list);
        }
        return ResultReturn.ok();
    }

    @Transactional
    @Override
    public ResultReturn update(TableForm form) {
        TableDoMain item=tableDao.selectByPrimaryKey(form.getTableId());
        if(item==null){
            return ResultReturn.error("错误");
        }
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TableDoMain table=new TableDoMain();
        table.setCaculationRule(form.getCaculationRule());
        table.setDescription(form.getDescription());
        table.setTableType(form.getTableType());
        table.setIsUse(form.getIsUse());
        table.setIsUpdate(form.getIsUpdate());
        table.setChName(form.getName());
        table.setIsShow(form.getIsShow());
        table.setId(form.getTableId());
        table.setIsFixed(form.getIsFixed());
        table.setOrganizationId(form.getOrganizationId());
        table.setUpdateTime(sdf.format(System.currentTimeMillis()));
        table.setIsTemplate(form.getIsTemplate());
        // A null id list becomes empty, which then leaves the existing employee links untouched.
        List<Integer> ids=form.getIds()==null?new ArrayList<>():form.getIds();
        // Selective update, so form fields left null keep their stored values.
        tableDao.updateByPrimaryKeySelective(table);
        String idStr="";
        List<TableShow> showList=new ArrayList<>();
        for (int id:ids) {
            TableShow tableShow=new TableShow();
            // idStr is used only to detect whether any ids were given.
            idStr=idStr.concat(String.valueOf(id)).concat(",");
            tableShow.setEmployeesId(id);
            tableShow.setTableId(table.getId());
            showList.add(tableShow);
        }
        // Links are replaced only when at least one id was sent; the old links for this table are
        // deleted before the new ones are inserted.
        if(!"".equals(idStr)){//先删除原来的
            tableShowDao.deleteByIds(String.valueOf(table.getId()));
            tableShowDao.insertList(showList);
        }
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn query(TableForm form) {
        List<TableDoMain> list=tableDao.query(form);
        Map<Integer,String> map=new HashMap<>();
        // Organizations 1, 2 and 3 get their column map from EasyPoiUtil; any other id returns an
        // empty map.
        if(form.getOrganizationId()==1){
            map=EasyPoiUtil.o1Map;
        }
        if(form.getOrganizationId()==2){
            map=EasyPoiUtil.o2Map;
        }
        if(form.getOrganizationId()==3){
            map=EasyPoiUtil.o3Map;
        }
        Map<String,Object> resultMap=new HashMap<>();
        resultMap.put("list",list);
        resultMap.put("map",map);
        return ResultReturn.ok(resultMap);
    }

    @Override
    public ResultReturn moveUp(TableMoveForm form) {
        // Swaps the sort values of the two headers and saves both rows in full, so the direction
        // comes from which neighbour the caller passes as moveId.
        TableDoMain table=tableDao.selectByPrimaryKey(form.getId());
        TableDoMain moveTable=tableDao.selectByPrimaryKey(form.getMoveId());
        int oldSort=table.getSort();
        table.setSort(moveTable.getSort());//移动项的值变化
        moveTable.setSort(oldSort);
        tableDao.updateByPrimaryKey(table);
        tableDao.updateByPrimaryKey(moveTable);
        return ResultReturn.ok();
    }

    @Override
    public ResultReturn moveDown(TableMoveForm form) {
        // Same swap as moveUp; a moveId of the header below makes it a move down.
        TableDoMain table=tableDao.selectByPrimaryKey(form.getId());
        TableDoMain moveTable=tableDao.selectByPrimaryKey(form.getMoveId());
        int oldSort=table.getSort();
        table.setSort(moveTable.getSort());//移动项的值变化
        moveTable.setSort(oldSort);
        tableDao.updateByPrimaryKey(table);
        tableDao.updateByPrimaryKey(moveTable);
        return ResultReturn.ok();
    }

    /**
     * 根据当前时间获得六位的编码（该秒已用过时取下一个未用的秒）
     */
    public synchronized String unRepeatSixCode(){
        String sixChar = "";
        SimpleDateFormat sdf=new SimpleDateFormat("yyMMddHHmmss");
        // Takes the later of the current second and one past the last issued second, so two calls
        // in the same second get consecutive seconds; synchronized keeps that read-and-advance
        // atomic.
        lastSecond=Math.max(lastSecond+1,System.currentTimeMillis()/1000);
        Date date=new Date(lastSecond*1000);
        String time=sdf.format(date);
        // Turns the twelve-digit yyMMddHHmmss string into six two-digit pairs, one character each.
        for (int i=0;i< time.length()/2;i++) {
            String pair= time.substring(i*2,(i + 1)*2);
            int pairValue = Integer.parseInt(pair);
            String singleChar="";
            // Values 0 to 9 map to their digit, so pair "07" gives "7".
            if (pairValue<10){
                singleChar=Integer.toHexString(Integer.parseInt(pair));
            } else if (pairValue>=10 && pairValue<36){
                singleChar = String.valueOf ((char)(Integer.parseInt(pair) + 55));
            } else {
                singleChar = String.valueOf ((char)(Integer.parseInt(pair) + 61));
            }
            sixChar = sixChar + singleChar;
        }
        return sixChar;
    }

    @Override
    public ResultReturn getTableEmp(TableForm form) {
        // Returns the DAO's employee list for the form as is.
        List<Employees> list=tableDao.queryTableEmp(form);
        return ResultReturn.ok(list);
    }
}
