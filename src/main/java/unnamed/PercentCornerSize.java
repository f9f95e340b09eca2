/*
 * Corner size given as a percentage of the shorter side of a size. A value outside 0 to 100 only
 * logs a warning and is still stored and used. Equality and hashing go by the percent alone.
 */
package unnamed;

public final class PercentCornerSize implements CornerSize {
  public final float percent;

  public PercentCornerSize(float percent) {
    this.percent = percent;
    if (percent < 0.0f || percent > 100.0f) {
      Logger.warnOutOfRange("The percent should be in the range of [0, 100]");
    }
  }

  @Override
  public final float toPx(long size, Density density) {
    // For example, a 200 by 300 size at 25 percent gives 200 times 0.25, which is 50 px; density
    // is not used.
    float minDimension = SizeUtils.minDimension(size);
    float percent = this.percent;
    return minDimension * (percent / 100.0f);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PercentCornerSize)) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
    // consistent with Float.hashCode.
    return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.percent);
  }

  @Override
  public final String toString() {
    return "CornerSize(size = " + this.percent + "%)";
  }
}
