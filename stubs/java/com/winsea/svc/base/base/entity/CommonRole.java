package com.winsea.svc.base.base.entity;

/**
 * Stand-in for the platform's role of the signed-in user: only its id.
 */
public class CommonRole {

    private final String roleId;

    public CommonRole(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }
}
