/*
 * Carries an order's client as plain mutable fields, filled one at a time through the setters. id
 * is written by setId, but no getter here exposes it. All five fields still take part in Java
 * serialization, and each one stays null until its setter runs.
 */
package com.briritia.taxi10driver.repositories.orders.models;

import java.io.Serializable;

/**
 * The client of an order. Serializable because it travels inside Order in intent extras.
 */
public class Client implements Serializable {

    private Long id;
    private String name;
    private String surname;
    private String phone;
    private String minAvatar;

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getPhone() {
        return phone;
    }

    public String getMinAvatar() {
        return minAvatar;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMinAvatar(String minAvatar) {
        this.minAvatar = minAvatar;
    }
}
