package com.alrovio.pay.aop.log.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 操作日志
 */
@Data
@Table(name = "t_log")
public class Log {

    /** 自增id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 操作用户id       */
    @Column(name = "user_id")
    private String userId;

    /** 请求地址         */
    @Column(name = "request_url")
    private String requestUrl;

    /** 请求ip          */
    @Column(name = "ip")
    private String ip;

    /** 响应结果 0：成功  1：失败 */
    @Column(name = "response_code")
    private String responseCode;

    /** 操作时间         */
    @Column(name = "create_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date createTime;
}
