package com.jallezo.brandpost.model;

import com.jallezo.brandpost.he.a;
import com.jallezo.brandpost.he.c;

/**
 * Public annotated fields; notificationType is 0 when the key is absent.
 */
public class NotificationCategory {
    @a
    @c("categoryId")
    public String categoryId;
    @a
    @c("name")
    public String name;
    @a
    @c("notification_type")
    public int notificationType;
}
