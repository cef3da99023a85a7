/*
 * Declares an employee info service interface that has no methods.
 */
package com.alrovio.pay.caculate.service;

public interface EmployeesInfoService {

}
