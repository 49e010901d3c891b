// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), which needs a
// Firebase project and Google's servers: subscribing to a topic is accepted and does nothing.
package com.google.firebase.messaging;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public void subscribeToTopic(String topic) {
	}
}
