/*
 * Loads tax records through TaxDao for a date and organization, then indexes them by employee id
 * so callers can look up one employee directly. An empty list gives an empty map.
 */
package com.alrovio.pay.caculate.service.impl;

import com.alrovio.pay.caculate.dao.TaxDao;
import com.alrovio.pay.caculate.result.EmployeeHistoryTax;
import com.alrovio.pay.caculate.service.TaxService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxServiceImpl implements TaxService {


    @Autowired
    private TaxDao taxDao;
    @Override
    public Map<Integer, EmployeeHistoryTax> query(String date, Integer organizationId) {
        List<EmployeeHistoryTax> list = taxDao.query(date, organizationId);
        Map<Integer, EmployeeHistoryTax> map = new HashMap<>();
        // If two records share an employee id, the later one in the list replaces the earlier.
        for(EmployeeHistoryTax item : list){
            map.put(item.getEmployeeId(),item);
        }
        return map;
    }
}
