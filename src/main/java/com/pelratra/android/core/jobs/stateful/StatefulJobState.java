package com.pelratra.android.core.jobs.stateful;

import android.content.Context;

/**
 * The state associated with the execution of the job.
 *
 * 
 *
 * @param <STATE_DATA> 与此工作关联的状态数据的类型
 */
public abstract class StatefulJobState<STATE_DATA> {

    /**
     * Milliseconds since the epoch, taken when the state is created rather than when it is
     * handled.
     */
    private final long timestamp = System.currentTimeMillis();

    protected StatefulJobState() {
    }

    /**
      处理当前状态
     */
    public abstract StatefulJobResult<STATE_DATA> handle(Context context, STATE_DATA currentStateData);


    public abstract StateManager<STATE_DATA> getStateManager();


    public final long getTimestamp() {
        return timestamp;
    }
}
