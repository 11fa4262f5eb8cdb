package com.quariria.security;

/**
 * One relative distinguished name of a CSR subject, e.g. ("CN", "name").
 */
public class SubjectItem {
    public final String name;
    public final String value;

    public SubjectItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
