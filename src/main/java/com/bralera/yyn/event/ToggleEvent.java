/*
 * An immutable pair of left and right flags. The constructor takes left first, then right, even
 * though the fields are declared right first.
 */
package com.bralera.yyn.event;

public final class ToggleEvent {
  private final boolean right;
  private final boolean left;

  public final boolean getRight() {
    return this.right;
  }

  public final boolean getLeft() {
    return this.left;
  }

  public ToggleEvent(boolean left, boolean right) {
    this.left = left;
    this.right = right;
  }
}
