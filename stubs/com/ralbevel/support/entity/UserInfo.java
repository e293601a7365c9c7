// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity;

/** User info the ring stores, read back as JSON text. */
public class UserInfo {
    public int age;
    public int gender;
    public int height;
    public int weight;

    @Override
    public String toString() {
        return "UserInfo{age=" + age + ", gender=" + gender + ", height=" + height + ", weight=" + weight + "}";
    }
}
