/*
 * Holds one selectable season entry with a display name, a position and a selected flag. @Keep
 * stops code shrinking from removing it.
 */
package com.bralera.yyn.feature.guide.model;

import androidx.annotation.Keep;

@Keep
public class GuideSeasonBean {
   private boolean enable;
   private String name;
   private int pos;
   private boolean selected;

   /**
    * Leaves selected false, so use the three-argument form for an entry that starts selected.
    */
   public GuideSeasonBean(String name, int pos) {
      this.name = name;
      this.pos = pos;
   }

   public GuideSeasonBean(String name, int pos, boolean selected) {
      this.name = name;
      this.pos = pos;
      this.selected = selected;
   }

   public String getName() {
      // An unset or null name reads back as an empty string, never null.
      String name = this.name;
      if (name == null) {
         name = "";
      }

      return name;
   }

   public int getPos() {
      return this.pos;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setPos(int pos) {
      this.pos = pos;
   }

   public void setSelected(boolean selected) {
      this.selected = selected;
   }
}
