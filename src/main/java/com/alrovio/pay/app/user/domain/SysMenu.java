/*
 * Menu entry holding a display name and a permission identifier string; UserMenu rows link users
 * to these entries by id.
 */
package com.alrovio.pay.app.user.domain;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "t_sys_menu")
public class SysMenu {

    /** 菜单id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 菜单名称         */
    @Column(name = "name")
    private String name;

    /** 权限标识         */
    @Column(name = "permission")
    private String permission;
}
