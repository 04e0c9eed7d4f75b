package com.winsea.svc.base.security.util;

import com.winsea.svc.base.base.entity.CommonRole;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Stand-in for the platform's sign-in service. The signed-in user is told by two request headers:
 * X-Comp-Id, the user's company id, and X-Role-Ids, the user's role ids separated by commas.
 */
public final class AuthSecurityUtils {

    private AuthSecurityUtils() {
    }

    public static UserInfo getCurrentUserInfo() {
        return new UserInfo(header("X-Comp-Id"));
    }

    public static List<CommonRole> getCurrentUserRoles() {
        List<CommonRole> roles = new ArrayList<>();
        String roleIds = header("X-Role-Ids");
        if (null != roleIds) {
            for (String roleId : roleIds.split(",")) {
                roles.add(new CommonRole(roleId.trim()));
            }
        }
        return roles;
    }

    private static String header(String name) {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return null == attributes ? null : attributes.getRequest().getHeader(name);
    }

    /** The signed-in user. */
    public static class UserInfo {

        private final String compId;

        public UserInfo(String compId) {
            this.compId = compId;
        }

        public String getCompId() {
            return compId;
        }
    }
}
