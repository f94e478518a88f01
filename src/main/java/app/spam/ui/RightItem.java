/*
 * Holds a title, a subtitle and a body string as an immutable value; equality, hashing and the
 * text form all use the three fields.
 */
package app.spam.ui;

import kotlin.jvm.internal.Intrinsics;

public final class RightItem {
   public final String title;
   public final String sub;
   public final String body;

   public RightItem(String title, String sub, String body) {
      this.title = title;
      this.sub = sub;
      this.body = body;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RightItem)) {
         return false;
      } else {
         RightItem item = (RightItem)other;
         if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sub, item.sub)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.body, item.body);
         }
      }
   }

   @Override
   public int hashCode() {
      // Calls hashCode on each field, so a RightItem with any null field throws
      // NullPointerException here. equals compares through Intrinsics.areEqual and copes with
      // null.
      return (this.title.hashCode() * 31 + this.sub.hashCode()) * 31 + this.body.hashCode();
   }

   @Override
   public String toString() {
      return "RightItem(title=" + this.title + ", sub=" + this.sub + ", body=" + this.body + ")";
   }
}
