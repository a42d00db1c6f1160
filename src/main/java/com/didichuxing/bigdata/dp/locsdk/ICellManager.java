/*
 * Declares the cell-tower manager contract: set up with a Context and torn down, scanning started,
 * stopped, refreshed or reset, and the device id, cell list and cell count read back.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import java.util.List;

/**
 * 基站相关信息管理类，负责获取周边基站列表
 */
public interface ICellManager {

    void init(Context context);

    void destroy();

    /**
     * 停止基站扫描
     */
    void stopListening();

    /**
     * 重新开始基站扫描
     */
    void startListening();

    /**
     * 刷新当前基站状态
     */
    void refresh();

    /**
     * 重置当前状态
     */
    void reset();

    String getDeviceId();

    List<Cgi> getCells();

    int getCellCount();

    /**
     * 设置状态
     */
    boolean setCellEnabled(boolean enabled);
}
