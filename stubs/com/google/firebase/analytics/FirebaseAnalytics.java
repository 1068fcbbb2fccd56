// Stand-in for Firebase Analytics (not served): the event parameter names the app reads.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_CATEGORY = "item_category";

        private Param() {
        }
    }
}
