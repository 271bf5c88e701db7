// Stands in for androidx.annotation.RecentlyNullable, the nullness marker of Google's SDK sources; no
// served jar holds it.
package androidx.annotation;

public @interface RecentlyNullable {}
