// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging), which needs a
// Firebase project and Google's servers: it records the topics the app subscribes to.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	private final Set<String> topics = new LinkedHashSet<String>();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public synchronized void subscribeToTopic(String topic) {
		topics.add(topic);
	}

	/** The topics subscribed so far (stand-in only, for checking). */
	public synchronized Set<String> getSubscribedTopics() {
		return new LinkedHashSet<String>(topics);
	}
}
