/*
 * Exposes the list of valid log types to callers.
 */
package com.alrovio.pay.aop.log.service;

import com.alrovio.pay.aop.log.domain.LogType;

import java.util.List;

public interface LogTypeService {
    List<LogType> getAllValidLogTypes();
}
