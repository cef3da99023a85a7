/*
 * Login account row. password holds the encrypted value and token its salt; authOrganizationId
 * lists accessible organization ids as comma-terminated text, as in "1,2,"; isManage is 1 for
 * administrators.
 */
package com.alrovio.pay.app.user.domain;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Jackson writes createTime as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
@Data
@Table(name = "t_user")
public class User {

    /** 用户id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 用户名（手机号）   */
    @Column(name = "user_name")
    private String userName;

    /** 加密后的密码       */
    @Column(name = "password")
    private String password;

    /** 密码盐           */
    @Column(name = "token")
    private String token;

    /** 可访问的组织id，如 "1,2," */
    @Column(name = "auth_organization_id")
    private String authOrganizationId;

    /** 是否管理员 1：是  0：否 */
    @Column(name = "is_manage")
    private Integer isManage;

    /** 创建时间          */
    @Column(name = "create_time")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date createTime;
}
