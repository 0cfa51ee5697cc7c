/*
 * Stand-in for Chartboost's CBError, the holder of the error type of a failed load. No stand-in
 * fails, so the type has no values.
 */
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
    }
}
