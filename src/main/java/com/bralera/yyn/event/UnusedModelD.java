/*
 * Declares an empty public class whose instances carry no data at all.
 */
package com.bralera.yyn.event;

public class UnusedModelD {
}
