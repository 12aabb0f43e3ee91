package com.fenvezo.polyunion;

import java.util.Comparator;

public class FloatDescComparator implements Comparator<Float> {
    @Override
    public int compare(Float o1, Float o2) {
        // The arguments are swapped so the sort is descending, e.g. 3.0 before 1.5.
        return Float.compare(o2, o1);
    }
}
