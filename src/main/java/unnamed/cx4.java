package unnamed;

public final class cx4 implements ax0 {
  public final float a;

  /**
   * Out-of-range values are reported, but the value is kept.
   */
  public cx4(float percent) {
    this.a = percent;
    if (percent < 0.0f || percent > 100.0f) {
      gy2.a("The percent should be in the range of [0, 100]");
    }
  }

  @Override
  public final float a(long size, ba1 density) {
    // The corner is a percentage of the size's smaller dimension: 40 by 100 at 25 percent gives
    // 10.
    float minDimension = we6.b(size);
    float percent = this.a;
    return minDimension * (percent / 100.0f);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof cx4)) {
      return false;
    }
    // Float.compare keeps equality consistent with Float.hashCode, including NaN and signed zero.
    return Float.compare(this.a, ((cx4) obj).a) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.a);
  }

  @Override
  public final String toString() {
    return ak6.j("CornerSize(size = ", this.a, "%)");
  }
}
