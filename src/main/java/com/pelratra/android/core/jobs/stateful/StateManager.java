/*
 * Reads and replaces the current state data of one stateful job.
 */
package com.pelratra.android.core.jobs.stateful;

/**
 * 状态管理器
 *
 * @param <STATE_DATA>与此状态管理器关联的数据类型
 */
public interface StateManager<STATE_DATA> {

    STATE_DATA getCurrentStateData();

    void newStateData(STATE_DATA newStateData);
}
