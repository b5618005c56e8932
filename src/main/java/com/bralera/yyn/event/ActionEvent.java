package com.bralera.yyn.event;

public final class ActionEvent {
  // Never returns normally; always throws.
  public final int getSize() {
    throw null;
  }

}
