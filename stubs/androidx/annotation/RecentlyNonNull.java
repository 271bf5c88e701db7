// Stands in for androidx.annotation.RecentlyNonNull, the nullness marker of Google's SDK sources; no
// served jar holds it.
package androidx.annotation;

public @interface RecentlyNonNull {}
