/*
 * Carries one register row between the database code and its callers as plain fields with getters
 * and setters; nothing is checked, and id stays 0 until set.
 */
package com.example.qq292442560.Entity;

/**
 * 已激活的模块：一行 register 表（id, mac, time, name），time 为 yyyy-MM-dd 格式的到期日。
 */
public class RegisterEntity {
    private int id;
    private String mac;
    /**
     * Expiry date kept as text, such as 2099-12-31.
     */
    private String time;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
