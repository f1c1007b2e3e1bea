/*
 * Wraps a single user name string, set at construction and read back by getuserName.
 */
package com.prisazo.govindadas.model;

public class AdminPost {

    String uname;

    public AdminPost(String uname){
        this.uname=uname;
    }

    public String getuserName(){
        return uname;
    }

}
