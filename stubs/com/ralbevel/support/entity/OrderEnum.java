// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.entity;

/**
 * Orders with the header byte that frames carry at offset 3. Reading a setting sends the set order's header
 * with command byte 1.
 */
public enum OrderEnum {
    queryAuthState(0x01, "查询认证状态"),
    bindAuth(0x02, "绑定认证"),
    setTimeFormat(0x10, "时间格式"),
    setUserInfo(0x11, "用户信息"),
    setTarget(0x12, "目标"),
    setSleep(0x13, "睡眠设置"),
    setStandardAlert(0x14, "达标提醒"),
    setSleepMonitor(0x15, "睡眠监测"),
    setOnScreenDuration(0x16, "亮屏时长"),
    setPowerSaveMode(0x17, "省电模式"),
    setMotionTarget(0x18, "运动目标"),
    timeAlign(0x20, "时间对齐"),
    motionControl(0x21, "运动控制"),
    syncBloodOxygen(0x30, "同步血氧"),
    syncSleep(0x31, "同步睡眠"),
    MENSTRUAL_INFO_SET(0x50, "女性生理周期");

    private final int orderHeader;
    private final String orderName;

    OrderEnum(int orderHeader, String orderName) {
        this.orderHeader = orderHeader;
        this.orderName = orderName;
    }

    public int getOrderHeader() {
        return orderHeader;
    }

    public String getOrderName() {
        return orderName;
    }
}
