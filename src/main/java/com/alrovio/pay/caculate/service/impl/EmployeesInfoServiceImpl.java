/*
 * Spring service bean implementing the employee info interface; it adds no members.
 */
package com.alrovio.pay.caculate.service.impl;

import com.alrovio.pay.caculate.service.EmployeesInfoService;

import org.springframework.stereotype.Service;

@Service
public class EmployeesInfoServiceImpl implements EmployeesInfoService {
}
