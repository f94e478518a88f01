/*
 * Holds a time and two non-null strings as an immutable value; equality, hashing and the text form
 * are all built from the three fields.
 */
package app.spam.ui;

import kotlin.jvm.internal.Intrinsics;

public final class RecentItem {
   public final long time;
   public final String name;
   public final String sub;

   /**
    * Throws through Intrinsics when name or sub is null, so hashCode below can call both without
    * checks.
    */
   public RecentItem(long time, String name, String sub) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(sub, "sub");
      this.time = time;
      this.name = name;
      this.sub = sub;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RecentItem)) {
         return false;
      } else {
         RecentItem item = (RecentItem)other;
         if (this.time != item.time) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sub, item.sub);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields with multiplier 31 in declaration order, so items that are equal under
      // equals always share a hash.
      return (Long.hashCode(this.time) * 31 + this.name.hashCode()) * 31 + this.sub.hashCode();
   }

   @Override
   public String toString() {
      return "RecentItem(time=" + this.time + ", name=" + this.name + ", sub=" + this.sub + ")";
   }
}
