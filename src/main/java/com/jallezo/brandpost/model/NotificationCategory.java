/*
 * Public fields for one notification category, filled by Gson from categoryId, name and
 * notification_type. notificationType stays 0 when its key is absent.
 */
package com.jallezo.brandpost.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCategory {
    @Expose
    @SerializedName("categoryId")
    public String categoryId;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("notification_type")
    public int notificationType;
}
