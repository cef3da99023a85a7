/*
 * Manages non-admin users: listing, creating, updating and deleting them through UserDao, with
 * their menu links kept in UserMenuDao or set via SysMenuService. Create and update check
 * passwords against REGEX_PASSWORD, replace them with EntryPasswordUtil.encryptPwd output under a
 * newly generated token, and store organization ids as a comma-terminated string. Each write
 * method is transactional, so a user row and its menu rows commit or roll back together.
 */
package com.alrovio.pay.app.user.controller;

import com.alrovio.pay.app.user.dao.UserDao;
import com.alrovio.pay.app.user.dao.UserMenuDao;
import com.alrovio.pay.app.user.domain.User;
import com.alrovio.pay.app.user.domain.UserMenu;
import com.alrovio.pay.app.user.form.SysMenuEditForm;
import com.alrovio.pay.app.user.form.UserAddQuery;
import com.alrovio.pay.app.user.service.SysMenuService;
import com.alrovio.pay.common.domain.ResultReturn;
import com.alrovio.pay.common.util.EntryPasswordUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
public class UserController {
    //手机号验证
    public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    //密码校验
    public static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{6,20}$";

    @Autowired
    private UserDao userDao;

    @Autowired
    private SysMenuService sysMenuSvc;

    @Autowired
    private UserMenuDao userMenuDao;

    /**
     *查询用户列表
     */
    @GetMapping("/query")
    public ResultReturn query(){
        // The probe has isManage set to 0, the same value add stores for each user it creates, so
        // those users are the ones listed.
        User user = new User();
        user.setIsManage(0);
        List<User> list = userDao.select(user);
        return ResultReturn.ok(list);
    }

    /**
     * 添加用户
     */
    @PostMapping("/add")
    @Transactional
    public ResultReturn add(@RequestBody UserAddQuery user){

        //用户组织权限
        List<Integer> organizationIds = user.getOrganizationIds();
        //日期转换
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Checks run in a fixed order: blank credentials, username format, password format,
        // organizations, then duplicate name; the first failure is returned and nothing is
        // written.
        if(user.getUserName()==null ||  user.getPassword()==null || "".equals(user.getUserName()) ||  "".equals(user.getPassword())){
            return ResultReturn.error("用户名密码不能为空");
        }
        //用户名校验
        boolean match = Pattern.matches(REGEX_MOBILE, user.getUserName());
        if (!match) {
            return ResultReturn.error("用户名不满足格式。请输入手机号");
        }
        //用户密码校验
        match = Pattern.matches(REGEX_PASSWORD, user.getPassword());
        if (!match) {
            return ResultReturn.error("密码不满足格式。请输入6-20位大小写字母及数字组合");
        }
        if(organizationIds==null  || organizationIds.size()<1 ){
            return ResultReturn.error("请选择组织");
        }
        String oIds = "";
        // Builds a comma-terminated list, e.g. organizationIds [3, 7] gives "3,7," with the
        // trailing comma kept in the stored value.
        for(Integer oId: organizationIds){
            oIds = oIds.concat(oId.toString()).concat(",");
        }
        //校验用户名称是否重复
        User query = new User();
        query.setUserName(user.getUserName());
        User existing = userDao.selectOne(query);
        if(existing != null){
            return ResultReturn.error("该用户名已存在");
        }
        String token = EntryPasswordUtil.getToken();
        user.setToken(token);
        // The plain password on the form is overwritten with the encrypted value under the new
        // token, so the plain text is not what gets inserted.
        String password = EntryPasswordUtil.encryptPwd(user.getPassword(),token);
        user.setPassword(password);
        user.setAuthOrganizationId(oIds);
        try {
            // Formatting and reparsing with a seconds-precision pattern drops the milliseconds; if
            // parsing failed the error is only printed and createTime stays unset.
            user.setCreateTime(sdf.parse(sdf.format(new Date(System.currentTimeMillis()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        user.setIsManage(0);
        userDao.insertUseGeneratedKeys(user);
        // ids holds menu ids; after insertUseGeneratedKeys, user.getId() supplies the userId of
        // each UserMenu row and the returned value.
        List<Integer> ids = user.getIds();
        if(ids != null && ids.size()>0){
            List<UserMenu> menuList = new ArrayList<>();
            for(Integer item :ids){
                UserMenu menu = new UserMenu();
                menu.setUserId(user.getId());
                menu.setMenuId(item);
                menuList.add(menu);
            }
            userMenuDao.insertList(menuList);
        }
        return ResultReturn.ok(user.getId());
    }

    /**
     * 修改用户
     */
    @PostMapping("/update")
    @Transactional
    public ResultReturn update(@RequestParam("ids")List<Integer> ids,
                               @RequestParam("organizationIds")List<Integer> organizationIds,
                               @RequestParam("userId")Integer userId,
                               @RequestParam("password")String password){
        // This null check must come before findUserById, which takes an int, because unboxing a
        // null userId would throw.
        if(userId==null){
            return  ResultReturn.error("请选择用户");
        }
        if(organizationIds==null ||organizationIds.size()<1){
            return ResultReturn.error("请选择组织");
        }
        String oIds="";
        User item = userDao.findUserById(userId);
        if(item==null){
            return ResultReturn.error("该用户不存在");
        }
        // A null or empty password keeps the stored password and token; otherwise both are
        // replaced, as in add.
        if( !(password==null || "".equals(password))){
            //用户密码校验
            boolean match = Pattern.matches(REGEX_PASSWORD, password);
            if (!match) {
                return ResultReturn.error("密码不满足格式。请输入6-20位大小写字母及数字组合");
            }
            String token = EntryPasswordUtil.getToken();
            item.setToken(token);
            String newPassword = EntryPasswordUtil.encryptPwd(password, token);
            item.setPassword(newPassword);
        }
        // The organization string is rebuilt from the request and replaces the old one rather than
        // being merged with it.
        for(Integer oId: organizationIds){
            oIds = oIds.concat(oId.toString()).concat(",");
        }
        item.setAuthOrganizationId(oIds);
        userDao.updateByPrimaryKey(item);
        SysMenuEditForm form = new SysMenuEditForm();
        form.setUserId(userId);
        form.setIds(ids);
        // The menu ids go to SysMenuService in a SysMenuEditForm and its result is not checked, so
        // this method returns ok whatever it reports.
        sysMenuSvc.editUserMenu(form);
        return ResultReturn.ok();
    }

    /**
     * 删除用户
     */
    @PostMapping("/delete")
    @Transactional
    public ResultReturn delete(@RequestBody User user){
        if(user.getId()==null){
            return ResultReturn.error("请选择用户");
        }
        User item = userDao.findUserById(user.getId());
        if(item==null){
            return ResultReturn.error("该用户不存在");
        }
        userDao.delete(item);
        UserMenu userMenu = new UserMenu();
        userMenu.setUserId(user.getId());
        // Deletes every UserMenu row matching this userId, inside the same transaction as the user
        // delete.
        userMenuDao.delete(userMenu);
        return ResultReturn.ok();
    }
}
