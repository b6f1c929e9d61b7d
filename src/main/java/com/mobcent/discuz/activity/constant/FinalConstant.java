/*
 * Declares an empty interface with no constants and no methods.
 */
package com.mobcent.discuz.activity.constant;

public interface FinalConstant {
}
