// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.util;

public class ViewConstants {
    public static int[] values;
}
