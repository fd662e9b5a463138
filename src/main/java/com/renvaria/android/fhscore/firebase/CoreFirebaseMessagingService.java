/*
 * Receives push messages and has CoreNotificationManager post the notification for each. A
 * message's data holds its kind under "type" (a CoreFCMMessageTypes name) and its content as JSON
 * under "payload": a title and message, for a cheer the sender's name and message, and for a badge
 * message one badge or a list of them.
 */
package com.renvaria.android.fhscore.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.renvaria.android.fhscore.firebase.enums.CoreFCMMessageTypes;
import com.renvaria.android.fhscore.firebase.models.CoreFCMGenericMessage;
import com.renvaria.android.fhscore.firebase.models.CustomNotifiacationModel;
import com.renvaria.android.fhscore.firebase.models.FitnessCMCheerCloverMessage;

public class CoreFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The payload stays raw JSON here; each branch below parses it into the model its kind
        // needs.
        String payload = remoteMessage.getData().get("payload");
        // Missing or unknown names come back as null rather than throwing.
        CoreFCMMessageTypes type = parseType(remoteMessage.getData().get("type"));
        CoreNotificationManager notificationManager = CoreNotificationManager.getInstance();
        // Badge messages leave before the generic parse, since their payload can be a list of
        // badges rather than one titled message.
        if (type == CoreFCMMessageTypes.LEADERBOARD_BADGE_OBTAINED_MESSAGE || type == CoreFCMMessageTypes.LEADERBOARD_NEW_BADGE_MESSAGE) {
            notificationManager.notifyLeaderBoardBadges(this, payload);
            return;
        }
        // The cheer and custom cases parse this same payload again into their own models.
        CoreFCMGenericMessage message = new Gson().fromJson(payload, CoreFCMGenericMessage.class);
        // With no usable type, the message is shown as a plain notification keyed by its "id"
        // entry.
        if (type == null) {
            notificationManager.notify(this, message.getTitle(), message.getMessage(), remoteMessage.getData().get("id"));
            return;
        }
        switch (type) {
            case GENERIC_MESSAGE:
                // Generic messages are stamped with the time of receipt.
                notificationManager.notifyGenericMessage(this, message.getTitle(), message.getMessage(), System.currentTimeMillis());
                break;
            case FITNESSBUDDY_ACCEPT_REJECT_REQUEST_MESSAGE:
                notificationManager.notifyFitnessCloversAcceptReject(this, message.getTitle(), message.getMessage());
                break;
            case FITNESSBUDDY_CHEER_MESSAGE:
                notificationManager.notifyFitnessCheerClover(this, new Gson().fromJson(payload, FitnessCMCheerCloverMessage.class));
                break;
            case CUSTOM_MESSAGE:
                notificationManager.notifyCustomNotification(this, message.getTitle(), message.getMessage(), new Gson().fromJson(payload, CustomNotifiacationModel.class));
                break;
            // Any other known kind is shown the same way as an untyped message.
            default:
                notificationManager.notify(this, message.getTitle(), message.getMessage(), remoteMessage.getData().get("id"));
        }
    }

    /**
     * valueOf matches constant names exactly, case included. A null name would throw
     * NullPointerException, hence the check before it; any other mismatch throws
     * IllegalArgumentException, which is caught here.
     */
    private static CoreFCMMessageTypes parseType(String name) {
        if (name == null) {
            return null;
        }
        try {
            return CoreFCMMessageTypes.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
