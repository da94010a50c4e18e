/*
 * Checks a login against a username and password taken from the login.username and login.password
 * properties, each set to "Empty" when the property is not defined. Both request params are
 * required, and the match is an exact, case-sensitive comparison of each.
 */
package com.ai.bss.metadata.controller;

import com.ai.bss.metadata.exception.RestResponse;
import com.ai.bss.metadata.exception.ResultEnum;
import com.ai.bss.metadata.exception.ResultUtil;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Note 用于登陆界面
 */
@Controller
public class LoginController {

    /**
     * Injected from configuration; the request params of the same name hide these fields inside
     * login, which is why it reads them through this.
     */
    @Value("${login.username:Empty}")
    private String username;
    @Value("${login.password:Empty}")
    private String password;

    /**
     * 登陆
     * @param username 用户名
     * @param password  密码
     */
    @RequestMapping("/login")
    @ResponseBody
    public RestResponse<?> login(String username, String password) {
        // An empty or missing username or password returns the LoginParamException error before
        // any comparison.
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
			return ResultUtil.error(ResultEnum.LoginParamException);
		}

		// Both values must match with equals; a mismatch in either falls through to error "100".
		if (username.equals(this.username) && password.equals(this.password)) {
			return ResultUtil.getOK("登录成功");
		}

		return ResultUtil.error("100", "用户或者密码不正确");
    }

}
