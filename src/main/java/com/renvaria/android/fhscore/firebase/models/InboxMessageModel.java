/*
 * One message as kept for the inbox: its text, kind, three further strings the sender supplies,
 * title and time stamp.
 */
package com.renvaria.android.fhscore.firebase.models;

import com.renvaria.android.fhscore.firebase.enums.CoreInboxMessageTypes;

public class InboxMessageModel {
	String message, senderId, senderUserName, extra, title;
	CoreInboxMessageTypes messageType;
	long timeStamp;

	public InboxMessageModel(String message, CoreInboxMessageTypes messageType, String senderId, String senderUserName, String extra, String title, long timeStamp) {
		this.message = message;
		this.messageType = messageType;
		this.senderId = senderId;
		this.senderUserName = senderUserName;
		this.extra = extra;
		this.title = title;
		this.timeStamp = timeStamp;
	}
}
