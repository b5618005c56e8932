/*
 * The number argument is ignored, so instances carry no data.
 */
package com.bralera.yyn.event;

public final class TextInputEvent {
  public TextInputEvent(String number) {
  }
}
