/*
 * Orders PriorityRunnable objects by descending priority: right minus left puts larger priority
 * values first.
 */
package com.fenvezo.polyunion;

import java.util.Comparator;

/**
 * 优先级
 */
public class ChannelPriorityComparator implements Comparator<PriorityRunnable> {
    //实现接口的方法
    @Override
    public int compare(PriorityRunnable left, PriorityRunnable right) {
        return right.getPriority() - left.getPriority();
    }
}
