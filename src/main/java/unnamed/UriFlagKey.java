/*
 * Value key that pairs a Uri with a recursive flag. equals and hashCode both use both fields, so
 * the same Uri with different flags gives two distinct keys.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
  public final Uri uri;
  public final boolean recursive;

  public UriFlagKey(boolean recursive, Uri uri) {
    this.uri = uri;
    this.recursive = recursive;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      return other != null && UriFlagKey.class.equals(other.getClass()) && uri.equals(((UriFlagKey) other).uri) && recursive == ((UriFlagKey) other).recursive;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return (uri.hashCode() * 31) + Boolean.hashCode(recursive);
  }
}
