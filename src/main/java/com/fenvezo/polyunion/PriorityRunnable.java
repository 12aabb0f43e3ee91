/*
 * Runnable carrying a caller-set integer priority, exposed by field and getPriority.
 */
package com.fenvezo.polyunion;

public abstract class PriorityRunnable implements Runnable {


    public int priority;
    public PriorityRunnable(int priority) {
        this.priority=priority;
    }
    public int getPriority(){
        return priority;
    }
}
