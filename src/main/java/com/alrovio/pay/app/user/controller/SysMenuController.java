/*
 * Exposes reading and replacing a user's menu assignments, with both operations delegated to
 * SysMenuService.
 */
package com.alrovio.pay.app.user.controller;

import com.alrovio.pay.app.user.form.SysMenuEditForm;
import com.alrovio.pay.app.user.service.SysMenuService;
import com.alrovio.pay.common.domain.ResultReturn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysMenuController {

    @Autowired
    private SysMenuService sysMenuSvc;

    @GetMapping("/query")
    public ResultReturn query(@RequestParam("userId")Integer userId){
        return ResultReturn.ok(sysMenuSvc.queryUserMenu(userId));
    }

    @PostMapping("/edit")
    public ResultReturn edit(@RequestBody SysMenuEditForm form){
        if(form.getUserId()==null){
            return ResultReturn.error("userId不能为空");
        }
        // The service builds the result itself, so success or failure messages come from
        // editUserMenu and not from this controller.
        return sysMenuSvc.editUserMenu(form);
    }
}
