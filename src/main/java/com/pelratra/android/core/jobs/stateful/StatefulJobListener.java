/*
 * Receives each new state produced by a stateful job for processing.
 */
package com.pelratra.android.core.jobs.stateful;

/**
 * 用于侦听有状态作业产生的状态的接口
 * 
 */
public interface StatefulJobListener {

    void statefulJobStateChanged(StatefulJobState<?> state);

}
