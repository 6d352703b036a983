package com.telvovia.stbemu.services;

import java.io.Serializable;
import java.util.Timer;

/**
 * Abstract scheduled task.
 */
public abstract class ScheduledTask implements Serializable {
    @com.google.a.a.c_2(a = "startTime")
    public long startTime;
    @com.google.a.a.c_2(a = "endTime")
    public long endTime;

    transient Timer timer;
    TaskType type;

    public enum TaskType {
        RECORD;
        private int value = 0;

        TaskType() {
        }
    }
}
