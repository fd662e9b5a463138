/*
 * Builds and posts local Android notifications through one shared instance. Each public notify
 * method builds a navigation Intent for the dashboard (or the badge screen) and nests it in an Intent for
 * NotificationActivity, along with the title and message. It then wraps that in a PendingIntent. A
 * private show method builds the notification, creates the channel on API 26 and later, and posts
 * it under a fresh id taken from a counter held in the singleton. Tapping the notification opens
 * NotificationActivity, which then starts the nested intent.
 */
package com.renvaria.android.fhscore.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.firebase.enums.CoreFCMMessageTypes;
import com.renvaria.android.fhscore.firebase.enums.CoreInboxMessageTypes;
import com.renvaria.android.fhscore.firebase.models.CustomNotifiacationModel;
import com.renvaria.android.fhscore.firebase.models.FitnessCMCheerCloverMessage;
import com.renvaria.android.fhscore.firebase.models.InboxMessageModel;
import com.renvaria.leaderboard.model.LeaderBoardNotificationModel;
import com.renvaria.leaderboard.views.activities.ActivityBadgeNotification;

public class CoreNotificationManager {

    /**
     * Private, so the eagerly built static instance below is the only one; callers go through
     * getInstance.
     */
    private CoreNotificationManager(){
    }

    /**
     * Created when the class loads, so getInstance never returns null and needs no lazy check.
     */
    private static CoreNotificationManager instance = new CoreNotificationManager();

    public static final String NOTIFICAITON_ID_KEY = "notification-id-for-removal";
    /**
     * Id counter shared by both show methods; each post takes the current value and increments it,
     * so ids run 10, 11, 12 and so on for the life of the process. Because every post gets a
     * distinct id, one notification never replaces another.
     */
    private int nextNotificationId = 10;

    /**
     * Passed both to the builder and to the channel created on API 26 and later; the two must
     * match, or the notification has no channel to go to on those versions.
     */
    private String channelId = "reflex_fcm_default_channel";


    public static synchronized CoreNotificationManager getInstance(){
        return instance;
    }

    /**
     * Posts a plain notification with the launcher icon that leads to the dashboard with action
     * HomeScreen.
     */
    public void notify(Context context, String title, String message, String notificationMessageId){

        showNotification(context, R.mipmap.ic_launcher, title, message, null);
    }

    public void notifyGenericMessage(Context context, String title, String message, long timeStamp){
        InboxMessageModel inboxMessage = new InboxMessageModel(message, CoreInboxMessageTypes.GENERIC_MESSAGE,"","","",title, timeStamp);
        // Goes through the same path as notify, so tapping also leads to the dashboard with action
        // HomeScreen.
        showNotification(context, R.mipmap.ic_launcher, title, message, CoreFCMMessageTypes.GENERIC_MESSAGE);
    }

    /**
     * Because the dashboard intent travels inside the NotificationActivity intent, tapping always
     * passes through that activity first.
     */
    private void showNotification(Context context, int smallIcon, String title, String message, CoreFCMMessageTypes messageType) {
        // Create intent to start the Home activity
        Intent intent = new Intent(context, ActivityDashboard.class);
        intent.setAction("HomeScreen");
        // If the dashboard is already at the top of its task, this flag has the intent delivered
        // to it rather than a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        notificationIntent.putExtra("notification_title",title);
        notificationIntent.putExtra("notification_message",message);
        // Sent as a Parcelable extra; NotificationActivity reads it back under this same key, so
        // the key strings in both classes must stay identical.
        notificationIntent.putExtra("navigation_intent",intent);
        // Android does not compare extras when matching PendingIntents, so each one takes the id
        // its notification is posted under as request code; FLAG_UPDATE_CURRENT then leaves the
        // extras of earlier notifications alone.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        nextNotificationId /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);



        // setAutoCancel removes the notification once it is tapped, and BigTextStyle lets a long
        // message expand beyond a single line.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setColor(ContextCompat.getColor(context,R.color.core_color))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.core_color));
        notificationBuilder.setContentText(message);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Post-increment: the first call gets 10 and leaves the counter at 11.
        int notificationId = nextNotificationId++;

        // Channels exist only from API 26. Creating one with an id that already exists does not
        // add a duplicate, so doing it on every post keeps the channel present without a separate
        // setup step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "Reflex notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Builds the same notification as showNotification, but takes the PendingIntent from the
     * caller so each inbox type can choose its own dashboard target.
     */
    private void showInboxNotification(Context context, int smallIcon, String title, String message, CoreInboxMessageTypes messageType, PendingIntent pendingIntent){
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setColor(ContextCompat.getColor(context,R.color.core_color))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(smallIcon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.core_color));
        notificationBuilder.setContentText(message);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        notificationBuilder.setAutoCancel(true);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Draws on the same counter as showNotification, so ids stay unique across both kinds of
        // notification.
        int notificationId = nextNotificationId++;

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, "Reflex notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Leads to the dashboard with action fitness_buddies_core, tab_pos 2 and isFromNotification
     * set to true, passing first through NotificationActivity.
     */
    public void notifyFitnessCloversAcceptReject(Context context, String title, String message){
        // Create intent to start the Home activity
        Intent intent = new Intent(context, ActivityDashboard.class);
        intent.setAction("fitness_buddies_core");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab_pos",2);
        intent.putExtra("isFromNotification",true);

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        notificationIntent.putExtra("notification_title",title);
        notificationIntent.putExtra("notification_message",message);
        notificationIntent.putExtra("navigation_intent",intent);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        nextNotificationId /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        showInboxNotification(context, R.mipmap.ic_launcher, title ,message, CoreInboxMessageTypes.FITNESS_ACCEPT_REJECT_MESSAGE, pendingIntent);

    }


    /**
     * The sender name becomes the title and the message text becomes the body, both on the
     * notification and in the extras passed to NotificationActivity; the target is tab_pos 1 with
     * action fitness_messages_core.
     */
    public void notifyFitnessCheerClover(Context context, FitnessCMCheerCloverMessage message){
        // Create intent to start the Home activity
        Intent intent = new Intent(context, ActivityDashboard.class);
        intent.setAction("fitness_messages_core");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab_pos",1);
        intent.putExtra("isFromNotification",true);

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        // The message model must not be null, because its getters are called here without a check.
        notificationIntent.putExtra("notification_title",message.getSenderUserName());
        notificationIntent.putExtra("notification_message",message.getMessage());
        notificationIntent.putExtra("navigation_intent",intent);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        nextNotificationId /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        showInboxNotification(context, R.mipmap.ic_launcher, message.getSenderUserName() ,message.getMessage(), CoreInboxMessageTypes.FITNESSBUDDY_CHEER_MESSAGE, pendingIntent);

    }

    public void notifyCustomNotification(Context context, String title, String message, CustomNotifiacationModel customMessage){
        // Create intent to start the Home activity
        Intent intent = new Intent(context, ActivityDashboard.class);
        intent.setAction("reflexHomeActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isFromNotification",true);

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        notificationIntent.putExtra("notification_title",title);
        notificationIntent.putExtra("notification_message",message);
        notificationIntent.putExtra("navigation_intent", intent);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        nextNotificationId /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        showInboxNotification(context, R.mipmap.ic_launcher, title, message, null, pendingIntent);
        handleCustomNotification(context, customMessage);

    }

    /**
     * A badge push, whose payload is one badge (title, badge name, level image, message, level
     * description) or a list of them; tapping it opens ActivityBadgeNotification with the payload.
     */
    public void notifyLeaderBoardBadges(Context context, String payload){
        JsonElement badges = new JsonParser().parse(payload);
        LeaderBoardNotificationModel badge = new Gson().fromJson(badges.isJsonArray() ? badges.getAsJsonArray().get(0) : badges, LeaderBoardNotificationModel.class);
        Intent intent = new Intent(context, ActivityBadgeNotification.class);
        intent.putExtra("badges", payload);

        Intent notificationIntent = new Intent(context, NotificationActivity.class);
        notificationIntent.putExtra("notification_title", badge.getTitle());
        notificationIntent.putExtra("notification_message", badge.getMessage());
        notificationIntent.putExtra("navigation_intent", intent);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        nextNotificationId /* Request code */,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        showInboxNotification(context, R.mipmap.ic_launcher, badge.getTitle(), badge.getMessage(), null, pendingIntent);
    }

    private void handleCustomNotification(Context context, CustomNotifiacationModel customMessage) {

    }
}
