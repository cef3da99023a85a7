/*
 * Join row granting one menu to one user; a user's menus are all rows carrying their userId.
 */
package com.alrovio.pay.app.user.domain;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "t_user_menu")
public class UserMenu {

    /** 自增id          */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /** 用户id          */
    @Column(name = "user_id")
    private Integer userId;

    /** 菜单id          */
    @Column(name = "menu_id")
    private Integer menuId;
}
