package com.alrovio.pay.app.user.form;

import java.util.List;

import lombok.Data;

/**
 * 用户菜单权限修改表单
 */
@Data
public class SysMenuEditForm {

    /** 用户id          */
    private Integer userId;

    /** 菜单id集合       */
    private List<Integer> ids;
}
