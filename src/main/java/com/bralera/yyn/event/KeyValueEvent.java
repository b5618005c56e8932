/*
 * Holds a key string and a value string as public, mutable fields.
 */
package com.bralera.yyn.event;

public final class KeyValueEvent {
  public String key, value;

  public KeyValueEvent(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
