package com.onesignal;

/**
 * Stands in for the OneSignal SDK 5 (com.onesignal:OneSignal), the members the app calls. There is
 * no push service here: the user has no push subscription and no OneSignal id yet (empty strings,
 * as the SDK reports before registering), and tags reach no server.
 */
public final class OneSignal {
    private static final User USER = new User();

    private OneSignal() {
    }

    public static User getUser() {
        return USER;
    }

    public static final class User {
        private final PushSubscription pushSubscription = new PushSubscription();

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }

        public String getOnesignalId() {
            return "";
        }

        public void addTag(String key, String value) {
        }
    }

    public static final class PushSubscription {
        public String getId() {
            return "";
        }
    }
}
