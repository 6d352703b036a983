/*
 * Serializable base for scheduled tasks. It holds start and end times that Gson reads and writes
 * under fixed names, plus a task type and a timer.
 */
package com.telvovia.stbemu.services;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Timer;

/**
 * Abstract scheduled task.
 */
public abstract class ScheduledTask implements Serializable {
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;

    /**
     * Because it is transient, the timer is left out of serialized forms and is null after
     * deserialization.
     */
    transient Timer timer;
    TaskType type;

    public enum TaskType {
        RECORD;
        private int value = 0;

        TaskType() {
        }
    }
}
