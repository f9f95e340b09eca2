/*
 * Immutable value pairing a year, month and day of month with a UTC instant in milliseconds.
 * Ordering compares only the instant, while equals and hashCode use all four fields, so two dates
 * with the same instant but different calendar fields compare as 0 and still are not equal.
 */
package unnamed;

public final class CalendarDate implements Comparable {
   public final int year;
   public final int month;
   public final int dayOfMonth;
   public final long utcTimeMillis;

   public CalendarDate(int year, int month, int dayOfMonth, long utcTimeMillis) {
      this.year = year;
      this.month = month;
      this.dayOfMonth = dayOfMonth;
      this.utcTimeMillis = utcTimeMillis;
   }

   @Override
   public final int compareTo(Object o) {
      // A non-CalendarDate argument fails the cast with ClassCastException, and a null argument
      // fails when its utcTimeMillis is read.
      CalendarDate other = (CalendarDate) o;
      return ObjectUtils.compareLong(this.utcTimeMillis, other.utcTimeMillis);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof CalendarDate)) {
         return false;
      }
      CalendarDate other = (CalendarDate) o;
      if (this.year != other.year) {
         return false;
      }
      if (this.month != other.month) {
         return false;
      }
      if (this.dayOfMonth != other.dayOfMonth) {
         return false;
      }
      return this.utcTimeMillis == other.utcTimeMillis;
   }

   @Override
   public final int hashCode() {
      // Folds year, month and day with multiplier 31 through HashUtils.combine, then adds the
      // instant's hash, so dates that are equal always hash alike.
      int result = Integer.hashCode(this.year) * 31;
      int withMonth = HashUtils.combine(this.month, result, 31);
      int withDay = HashUtils.combine(this.dayOfMonth, withMonth, 31);
      return Long.hashCode(this.utcTimeMillis) + withDay;
   }

   @Override
   public final String toString() {
      return "CalendarDate(year=" + this.year + ", month=" + this.month + ", dayOfMonth=" + this.dayOfMonth + ", utcTimeMillis=" + this.utcTimeMillis + ')';
   }
}
